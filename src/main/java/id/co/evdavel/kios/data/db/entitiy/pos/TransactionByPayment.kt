package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.ColumnInfo

/**
 * Result of POSDAO.getTransactionByPayment: columns type and total.
 */
data class TransactionByPayment(
    @ColumnInfo(name = "type") val payMethod: String,
    @ColumnInfo(name = "total") val totalPay : Long
)
