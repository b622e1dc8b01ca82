/*
 * Passes date-range report queries straight to the POS DAO. Each method returns LiveData, so
 * callers observe the values the DAO emits for the given from/to range.
 */
package id.co.evdavel.kios.view.pos.report.overall

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.TransactionByOjol
import id.co.evdavel.kios.data.db.entitiy.pos.TransactionByPayment
import java.util.Date
import javax.inject.Inject

class POSReportAllRepository @Inject constructor(
    private val db: POSDAO){

    fun loadTransactionTotal(from: Date, to: Date): LiveData<Long> {
        return this.db.getTransactionTotal(from, to)
    }

    fun loadtransactionByPayment(from: Date, to: Date): LiveData<List<TransactionByPayment>> {
        return this.db.getTransactionByPayment(from, to)
    }

    fun loadTransactionByOjol(from: Date, to: Date):
            LiveData<List<TransactionByOjol>> {
        return this.db.getTransactionByOjol(from, to)
    }

    /**
     * Counts transactions in the range as an Int, separate from the Long value that
     * loadTransactionTotal returns.
     */
    fun countTransaction(from: Date, to: Date): LiveData<Int> {
        return this.db.countTransaction(from, to)
    }
}
