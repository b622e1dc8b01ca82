/*
 * Reads everything an invoice needs for one transaction id from POSDAO, and the shop profile from
 * the session. Only loadTransaction returns a nullable value, which the view model uses to stop
 * early.
 */
package id.co.evdavel.kios.view.pos.invoice

import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.view.pos.utils.POSProfile

import javax.inject.Inject

class POSInvoiceRepository @Inject constructor(
    private val db: POSDAO,
    val session: AppSessionV2,
) {
    suspend fun loadCart(transId: Long): List<Cart> {
        return db.getCartOfTransaction(transId)
    }

    suspend fun loadCartInfo(transId: Long): CartInfo {
        return db.getCartInfo(transId)
    }

    suspend fun loadTransaction(transId: Long): POSTransaction? {
        return db.getTransaction(transId)
    }

    fun loadProfile(): POSProfile {
        return session.getPOSProfile()
    }
}
