/*
 * Supplies the POS menu screen with today's sales total, profit and transaction count from the
 * database, and the shop name and support numbers from the app session. It also builds a full
 * backup of the POS tables and restores one.
 */
package id.co.evdavel.kios.view.pos.menu

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.TimeHelper
import id.co.evdavel.kios.view.auth.CS
import id.co.evdavel.kios.view.pos.utils.DataBackup
import id.co.evdavel.kios.view.pos.utils.POSSessionV2
import javax.inject.Inject

class POSMenuRepository @Inject constructor(
    private val db: POSDAO,
    private val session: AppSessionV2,
    val posSession: POSSessionV2
) {
    /**
     * Computed once at construction, so the three LiveData queries stay bound to that start and
     * end range.
     */
    private val today = TimeHelper.getToday()
    val todayTotal: LiveData<Long> = db.getTransactionTotal(today.first, today.second)
    val todayProfit: LiveData<Long> = db.getTransactionProfit(today.first, today.second)
    val todayCount: LiveData<Int> = db.countTransaction(today.first, today.second)

    fun getProfileName(): String = session.getPOSProfile().shopName
    /**
     * Returns null when no app config or general section is stored.
     */
    fun getCSNumber(): List<CS>? = session.getAppConfig()?.general?.csNumber
    suspend fun getDatabackup(): DataBackup {
        val allData = DataBackup()
        allData.product = db.allProduct()
        allData.category = db.allCategory()
        allData.cart = db.allCart()
        allData.posTransaction = db.allTransaction()
        allData.stockChange = db.allStock()
        allData.productCategoryCrossRef = db.allCross()
        return allData
    }
    suspend fun saveData(dataBackup: DataBackup) { db.backup(dataBackup) }
}
