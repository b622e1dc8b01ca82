/*
 * Turns a start and end date into the stock change query the view model observes.
 */
package id.co.evdavel.kios.view.pos.stock.history

import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import java.util.Date
import javax.inject.Inject

class POSStockHistoryRepository @Inject constructor(private val db: POSDAO) {

    fun loadHistory(from: Date, to: Date) = db.getStockChange(from, to)

}
