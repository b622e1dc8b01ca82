/*
 * Passes stock and product calls through to the injected POSDAO, wrapping search names in %
 * wildcards for pattern matching.
 */
package id.co.evdavel.kios.view.pos.stock

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.StockChange
import javax.inject.Inject

class POSStockRepository @Inject constructor(private val db: POSDAO) {
    suspend fun changeStock(stockChange: StockChange): Long = db.changeStock(stockChange)

    /**
     * Each search wraps the name, for example "mie" becomes "%mie%", and returns the DAO's
     * LiveData.
     */
    fun searchEmptyProduct(name: String): LiveData<List<Product>> = db.searchEmptyProduct("%$name%")
    fun searchAvailableProduct(name: String): LiveData<List<Product>> = db.searchAvailableProduct("%$name%")
    fun searchExpiredProduct(name: String): LiveData<List<Product>> = db.searchExpiredProduct("%$name%")

    suspend fun getProductByBarcode(barcode: String) = db.getProductByBarcode(barcode)
    /**
     * The whole product, including its expiry, is written back through updateProduct.
     */
    suspend fun updateExpire(product: Product) {
        db.updateProduct(product)
    }

    suspend fun addExpireLog(stockChange: StockChange) {
        // A single change goes through the DAO's list insert by being wrapped in a one-item list.
        db.insertStocks(listOf(stockChange))
    }
}
