/*
 * Passes the repository's category LiveData to the screen and runs each insert in viewModelScope,
 * so an unfinished insert is cancelled when the view model is cleared.
 */
package id.co.evdavel.kios.view.pos.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class POSCategoryVM @Inject constructor(private val repository: POSCategoryRepository) : ViewModel() {

    val allCategoryWithProducts: LiveData<List<CategoryWithProducts>> =
        repository.allCategoryAndProduct

    /**
     * The returned Job lets a caller wait for or cancel the insert; POSCategoryActivity ignores
     * it.
     */
    fun insert(category: Category): Job = viewModelScope.launch {
        repository.insert(category)
    }

}
