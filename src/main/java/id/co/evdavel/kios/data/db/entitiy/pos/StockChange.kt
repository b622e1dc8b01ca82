package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@Entity(tableName = "pos_stock_change", indices = [(Index("product_id"))])
/**
 * Each row records one stock change for a product, and stock holds the amount changed rather than
 * a running total. stockId is null until Room assigns it (POSDAO.getStockChange does not read it).
 */
data class StockChange(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val stockId: Long? = null,    // id stock barang
        @ColumnInfo(name = "product_id") var productId: Long,    // id product
        var stock: Int,    // jumlah perubahan
        @ColumnInfo(name = "info") var description: String,    // deskripsi aktivitas perubahan
        @ColumnInfo(name = "last_edit") var lastEdit: Date?
) : Parcelable
