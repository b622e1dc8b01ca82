package id.co.evdavel.kios.data.db.entitiy.pos

import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.parcelize.Parcelize

/**
 * Cart summary read by POSDAO.getCartInfo: item count (column item), the list price sum (subtotal),
 * the discount and tax sums, the amount to pay (total = subtotal - tdiscount + ttax) and its profit
 * over the buying prices.
 */
@Parcelize
data class CartInfo(
    @ColumnInfo(name = "item") val ncart: Int,
    val total: Long,
    val profit: Long,
    val subtotal: Long,
    val ttax: Long,
    val tdiscount: Long
) : Parcelable
