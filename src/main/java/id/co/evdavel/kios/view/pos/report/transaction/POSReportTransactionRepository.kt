/*
 * Gives the view model the DAO's LiveData of transactions between two dates, with no filtering or
 * caching of its own.
 */
package id.co.evdavel.kios.view.pos.report.transaction

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import java.util.Date
import javax.inject.Inject

class POSReportTransactionRepository @Inject constructor(
    private val db: POSDAO
) {

    fun loadTransactionFrom(from: Date, to: Date): LiveData<List<POSTransaction>> = db.getTransaction(from, to)
}
