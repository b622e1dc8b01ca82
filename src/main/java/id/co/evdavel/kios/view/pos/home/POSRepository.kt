/*
 * Gives the point-of-sale home screen one access point to the local DAO, the remote API and the
 * session store. Both LiveData fields are fetched from the DAO once, at construction. Cart edits
 * and the sync backup are written through the DAO, and the sync download goes through callAPI.
 */
package id.co.evdavel.kios.view.pos.home

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.api.endpoint.v2.POSAPI
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.pos.utils.DataBackup
import id.co.evdavel.kios.view.pos.utils.POSSessionV2
import javax.inject.Inject

class POSRepository @Inject constructor(
    private val db: POSDAO,
    val session: POSSessionV2,
    private val api: POSAPI
): BaseRepository() {
    val categorywProduct: LiveData<List<CategoryWithProducts>> = db.loadCategoryWithProducts()
    val cartInfo: LiveData<CartInfo> = db.getCartInfo()

    suspend fun getProduct(productId: Long): Product? = db.getProduct(productId)

    suspend fun updateCartByProduct(
        product: Product
    ) {
        db.editCartFromProduct(product)
    }

    suspend fun addManualCart(cart: Cart) = db.addManualCart(cart)

    suspend fun getSyncData(): BaseResponse<DataBackup> = callAPI { api.getSyncDataAsync() }

    /**
     * Returns whatever executeUpdate yields for the backup write; POSVM reads it as a Boolean
     * success flag.
     */
    suspend fun saveDataSync(backup: DataBackup) = executeUpdate {
        db.backup(backup)
    }
}
