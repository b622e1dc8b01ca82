/*
 * Keeps a searchable list of banks in which `banks` follows `_keyword` through switchMap, so each
 * new keyword runs `repository.searchBanks` again. `syncBanks` refreshes data through the
 * repository, reports failure through `error`, then resets the keyword to make the list reload.
 * `loading` is raised and lowered around the sync.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.banks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DesaldoBanksVM @Inject constructor(private val repository: DesaldoRepository) : ViewModel() {

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _keyword = MutableLiveData<String>()

    /**
     * Emits nothing until `search` or `syncBanks` first gives `_keyword` a value, because
     * switchMap does not fire on an unset source.
     */
    val banks: LiveData<List<DesaldoBank>> = Transformations.switchMap(_keyword) {
        repository.searchBanks(it)
    }

    fun syncBanks(): Job {
        return viewModelScope.launch {
            _loading.postValue(true)

            val success = repository.syncBanks()

            if (!success) {
                _error.postValue("Gagal memuat bank")
            }

            // Reset the keyword so the bank list is reloaded
            _keyword.postValue("")

            // Runs whether or not the sync succeeded, and is posted after the keyword reset.
            _loading.postValue(false)
        }
    }

    fun search(keyword: String?) {
        // Uses setValue, so it must be called on the main thread, and a null keyword is passed
        // straight to `searchBanks`.
        _keyword.value = keyword
    }
}
