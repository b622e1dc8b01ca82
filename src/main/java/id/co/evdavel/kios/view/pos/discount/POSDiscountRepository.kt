/*
 * Passes the discount screens' data access through to POSDAO: two live name searches split by
 * discount state, plus suspend barcode lookup and product update.
 */
package id.co.evdavel.kios.view.pos.discount

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import javax.inject.Inject

class POSDiscountRepository @Inject constructor(private val db: POSDAO) {

    /**
     * The term gets % on both sides, the SQL wildcard, so it can match anywhere in the searched
     * value.
     */
    fun searchDiscountProduct(name: String): LiveData<List<Product>> = db.searchDiscountProduct("%$name%")

    fun searchNotDiscountProduct(name: String): LiveData<List<Product>> = db.searchNotDiscountProduct("%$name%")

    suspend fun getProductByBarcode(barcode: String) = db.getProductByBarcode(barcode)

    suspend fun updateProduct(product: Product) = db.updateProduct(product)
}
