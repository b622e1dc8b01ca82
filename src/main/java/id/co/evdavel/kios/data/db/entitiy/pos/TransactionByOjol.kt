package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.ColumnInfo

/**
 * Result of POSDAO.getTransactionByOjol: columns type and total.
 */
data class TransactionByOjol(
        @ColumnInfo(name = "type") val ojol: String,
        @ColumnInfo(name = "total") val totalCount: Int
)
