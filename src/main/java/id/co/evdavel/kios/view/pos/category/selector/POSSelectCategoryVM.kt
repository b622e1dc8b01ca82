/*
 * Exposes the repository's category LiveData to the selection screen and launches inserts in
 * viewModelScope. A pending insert is cancelled when the view model is cleared, and the caller
 * gets the Job back without waiting.
 */
package id.co.evdavel.kios.view.pos.category.selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import javax.inject.Inject
import kotlinx.coroutines.launch

class POSSelectCategoryVM @Inject constructor(private val repository: POSSelectCategoryRepository): ViewModel() {
    val allCategory: LiveData<List<Category>> = repository.allCategory

    fun insert(category: Category) = viewModelScope.launch {
        repository.insert(category)
    }
}
