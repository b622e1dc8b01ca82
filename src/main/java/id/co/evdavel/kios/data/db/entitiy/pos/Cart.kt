package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * One cart line. transactionId -1 marks the open cart; productId -1 marks an item typed in by hand.
 */
@Parcelize
@Entity(tableName = "pos_cart", indices = [Index("product_id"), Index("transaction_id")])
data class Cart(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "product_id") val productId: Long,
    @ColumnInfo(name = "product_name") val productName: String,
    @ColumnInfo(name = "product_unit") var productUnit: String?,
    @ColumnInfo(name = "product_price") val productPrice: Long,
    @ColumnInfo(name = "product_wholesale") var productWholesale: Long?,
    @ColumnInfo(name = "discount") val productDiscount: Int,
    val tax: Int,
    var quantity: Int,
    @ColumnInfo(name = "transaction_id") val transactionId: Long,
    @ColumnInfo(name = "last_edit") var lastEdit: Date?
) : Parcelable
