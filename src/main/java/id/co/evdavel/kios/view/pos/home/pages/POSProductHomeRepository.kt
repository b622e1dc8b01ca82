/*
 * Passes POSDAO queries straight through, for one category's products by id and for favourite
 * products. Both are returned as the DAO's LiveData.
 */
package id.co.evdavel.kios.view.pos.home.pages

import androidx.lifecycle.LiveData

import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import id.co.evdavel.kios.data.db.entitiy.pos.Product

import javax.inject.Inject

class POSProductHomeRepository
@Inject constructor(
        private val db: POSDAO
) {
    fun loadProducts(categoryId: Long): LiveData<CategoryWithProducts> = db.loadCategoryWithProducts(categoryId)

    fun loadFavorite(): LiveData<List<Product>> = db.loadFavoriteCategory()
}
