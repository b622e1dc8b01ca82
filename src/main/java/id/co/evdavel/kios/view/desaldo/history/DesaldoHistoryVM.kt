/*
 * Holds the balance history list and a single top-up detail for the history screen, exposing them
 * as LiveData along with shared loading and error states. History is paged: loadNextHistory
 * appends each page to the list it already holds and moves the nextPage cursor from the response's
 * pagination. refresh resets the cursor and list before loading page one again. Both loaders post
 * to the same loading and error streams, so observers cannot tell which request they belong to.
 */
package id.co.evdavel.kios.view.desaldo.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import id.co.evdavel.kios.view.desaldo.data.DetailTopUpRequest
import id.co.evdavel.kios.view.desaldo.data.HistoryItem
import id.co.evdavel.kios.view.desaldo.data.HistoryRequest
import id.co.evdavel.kios.view.desaldo.data.TopUpResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class DesaldoHistoryVM @Inject constructor(private val repository: DesaldoRepository) : ViewModel(){
    private val _history = MutableLiveData<List<HistoryItem>>()
    val history: LiveData<List<HistoryItem>> = _history

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _topUpData = MutableLiveData<TopUpResponse?>()
    val topUpData: LiveData<TopUpResponse?> = _topUpData

    // 0 means there is no further page to load
    private var nextPage: Int = 1

    /**
     * Returns at once while the loading flag is true or when no page remains. Example: with 10
     * items shown and nextPage 2, a page of 10 items whose pagination.next is 3 leaves 20 items
     * and nextPage 3; a missing next makes nextPage 0 and stops later calls.
     */
    fun loadNextHistory() = viewModelScope.launch {
        if(_loading.value == true)return@launch
        if(nextPage == 0)return@launch
        _loading.postValue(true)
        val historyRequest = HistoryRequest("",nextPage)
        val response = repository.getHistory(historyRequest)
        if(response.success && response.data != null){
            // A new list holding the old items followed by the new page is built, so observers
            // receive a fresh instance.
            val currentList = arrayListOf<HistoryItem>().apply {
                addAll(_history.value ?: emptyList())
                addAll(response.data!!.list)
            }
            _history.postValue(currentList)
            nextPage = response.data?.pagination?.next ?: 0
        }else{
            // A blank message is replaced with the fallback text, while a null message is posted
            // as null.
            _error.postValue(response.message?.ifBlank { "Gagal memuat riwayat" })
        }
        _loading.postValue(false)
    }

    /**
     * setValue clears the list synchronously, so the load that follows starts appending from
     * empty; it must be called on the main thread.
     */
    fun refresh(){
        nextPage = 1
        _history.value = emptyList()
        loadNextHistory()
    }

    /**
     * Does not check the loading flag, so it can run while a history page is still loading, and
     * each call clears the flag when it ends.
     */
    fun loadTopUpDetail(id: String) = viewModelScope.launch{
        _loading.postValue(true)
        val request = DetailTopUpRequest(id)
        val response = repository.topUpDetail(request)
        if(response.success && response.data != null){
            _topUpData.postValue(response.data)
        }else{
            _error.postValue(response.message?.ifBlank { "Gagal memuat detail" })
        }
        _loading.postValue(false)
    }
}
