package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Cart summary read by POSDAO.getCartInfo: item count (column item) and the amount to pay, which the
 * queries name profit (their total column sums stock). They return no tax, discount or profit
 * column, so those read 0 and the subtotal is the total.
 */
@Parcelize
data class CartInfo(
    @ColumnInfo(name = "item") val ncart: Int,
    @ColumnInfo(name = "profit") val total: Long
) : Parcelable {
    @IgnoredOnParcel @Ignore val profit: Long = 0
    @IgnoredOnParcel @Ignore val subtotal: Long = total
    @IgnoredOnParcel @Ignore val ttax: Long = 0
    @IgnoredOnParcel @Ignore val tdiscount: Long = 0
}
