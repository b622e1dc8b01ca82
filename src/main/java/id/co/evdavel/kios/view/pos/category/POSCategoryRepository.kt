/*
 * Wraps POSDAO for the category screen. It holds one LiveData of categories with their products,
 * taken once when the repository is constructed, and offers a suspending insert through the same
 * DAO.
 */
package id.co.evdavel.kios.view.pos.category

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import javax.inject.Inject

class POSCategoryRepository @Inject constructor(private val db: POSDAO) {

    val allCategoryAndProduct: LiveData<List<CategoryWithProducts>> = db.loadCategoryWithProducts()

    suspend fun insert(category: Category) {
        db.insertCategory(category)
    }

}
