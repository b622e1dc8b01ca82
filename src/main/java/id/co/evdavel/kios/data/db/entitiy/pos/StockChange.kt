package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@Entity(tableName = "stock", indices = [(Index("stockId"))])
/**
 * Each row records one stock change for a product, and stock holds the amount changed rather than
 * a running total.
 */
data class StockChange(
        @PrimaryKey val stockId: Long,    // id stock barang
        var productId: Long,    // id product
        var stock: Int,    // jumlah perubahan
        var description: String,    // deskripsi aktivitas perubahan
        var lastEdit: Date?
) : Parcelable
