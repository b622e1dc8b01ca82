package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Cart summary read by POSDAO.getCartInfo: item count (column item), the amount to pay (total) and
 * its profit over the buying prices. The queries return no tax or discount column, so those read 0
 * and the subtotal is the total.
 */
@Parcelize
data class CartInfo(
    @ColumnInfo(name = "item") val ncart: Int,
    val total: Long,
    val profit: Long
) : Parcelable {
    @IgnoredOnParcel @Ignore val subtotal: Long = total
    @IgnoredOnParcel @Ignore val ttax: Long = 0
    @IgnoredOnParcel @Ignore val tdiscount: Long = 0
}
