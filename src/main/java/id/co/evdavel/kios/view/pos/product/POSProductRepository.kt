/*
 * Passes product reads and writes, including their category links, to POSDAO. It also queues
 * images for sync and stores the sync worker id in the POS SharedPreferences.
 */
package id.co.evdavel.kios.view.pos.product

import android.content.SharedPreferences
import id.co.evdavel.kios.di.POSSharedPrefs
import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.ProductsWithCategory
import id.co.evdavel.kios.data.db.entitiy.pos.SyncStack
import javax.inject.Inject

class POSProductRepository @Inject constructor(
    private val db: POSDAO,
    @POSSharedPrefs private val pref: SharedPreferences
) {

    fun loadCategoryProducts(categoryId: Long): LiveData<CategoryWithProducts> {
        return db.loadCategoryWithProducts(categoryId)
    }

    suspend fun insert(product: Product, categoryIds: List<Long>): Long {
        return db.insertProductWithCategory(product, categoryIds)
    }

    suspend fun update(product: Product, categoryIds: List<Long>) {
        return db.updateProductWithCategory(product, categoryIds)
    }

    suspend fun loadProductCategory(productId: Long): ProductsWithCategory? {
        return db.loadProductsWithCategoryNoLive(productId)
    }

    suspend fun deleteProduct(product: Product) {
        return db.deleteProduct(product)
    }

    suspend fun addImageStack(image: String) {
        // Adds the image as a sync stack entry of type "image" with id 0.
        db.pushStack(SyncStack(0, image, "image", null))
    }

    fun saveWorkerId(id: String) {
        // apply writes in the background and replaces any earlier id under "syncworker".
        pref.edit()
            .putString("syncworker", id)
            .apply()
    }
}
