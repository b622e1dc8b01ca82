/*
 * Passes category reads and writes straight to the POS DAO. The LiveData list is fetched once,
 * when the repository is built, and insert suspends on the DAO call.
 */
package id.co.evdavel.kios.view.pos.category.selector

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import javax.inject.Inject

class POSSelectCategoryRepository @Inject constructor(private val db: POSDAO) {
    val allCategory: LiveData<List<Category>> = db.loadAllCategory()

    suspend fun insert(category: Category) {
        db.insertCategory(category)
    }
}
