/*
 * Holds the paged list of order previews for one tab, either ongoing or completed, and exposes it
 * as LiveData together with loading and error state. initData sets the mode and page size and then
 * applies a default sort. Both a sort change and a search change go through refresh, which cancels
 * any running load, clears the list and starts again from the first page. loadMore appends the
 * next page only while no load is running and fewer items are held than the total the server last
 * reported. The single PaginationModel is mutable query state that each repository call reads.
 */
package id.co.evdavel.kios.view.deshop.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.fragment.FTransactionPreview
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.OrderByModel
import id.co.evdavel.kios.view.deshop.data.models.PaginationModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeshopOrdersVM @Inject constructor(
    private val repository: DeshopRepository
) : ViewModel() {

    /**
     * Chooses between the ongoing and completed queries in loadData; it stays false until initData
     * sets it.
     */
    private var isOngoing: Boolean = false

    private val _transactions = MutableLiveData<List<FTransactionPreview?>>()
    val transactions: LiveData<List<FTransactionPreview?>> = _transactions

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * Holds the limit, sort, search text and totalCount; the methods below change it in place
     * before each load.
     */
    private val page = PaginationModel()

    private var loadJob: Job? = null

    private val _orderBy = MutableLiveData<OrderByModel>()
    val orderBy: LiveData<OrderByModel> = _orderBy
    /**
     * The order of entries matters: initData picks entry 1 (createdAt ascending) for ongoing
     * orders and entry 0 (createdAt descending) for completed ones.
     */
    val orderByList = listOf(
        OrderByModel("createdAt", "Terbaru", false),
        OrderByModel("createdAt", "Terdahulu", true),
        OrderByModel("price", "Total Terbanyak", false),
        OrderByModel("price", "Total Terendah", true)
    )

    fun initData(isOngoing: Boolean) {
        this.isOngoing = isOngoing
        page.limit = 20

        if (isOngoing) {
            orderBy(1)
        } else {
            orderBy(0)
        }
    }

    fun refresh() {
        // Cancelling first keeps an earlier load from appending its page onto the list that is
        // cleared next.
        loadJob?.cancel()
        _transactions.value = listOf()
        page.resetPage()
        loadJob = loadData()
    }

    fun loadMore() {
        // A loading value that is still null fails the == false check, so no load starts. For
        // example, 20 items held with a totalCount of 45 loads the next page, while 45 of 45 does
        // not.
        if (_loading.value == false && (_transactions.value?.size ?: 0) < page.totalCount) {
            page.setToNextPage()
            loadJob = loadData()
        }
    }

    fun orderBy(index: Int) {
        _orderBy.value = orderByList[index]
        page.orderBy = orderByList[index].key
        page.ascending = orderByList[index].isAscending
        refresh()
    }

    fun search(key: String) {
        page.search = key
        refresh()
    }

    /**
     * Appends the new page to the current list instead of replacing it, which is why refresh must
     * clear the list first. A null item or a missing fragment becomes a null entry. Loading is
     * posted back to false after both success and error.
     */
    private fun loadData(): Job = viewModelScope.launch {
        _loading.postValue(true)
        if (!isOngoing) {
            val res = repository.getCompleteOrders(page)
            if (res.isResultOk) {
                val list = ArrayList(_transactions.value ?: listOf())
                val data = res.data!!
                list.addAll(data.completedOrder.data.map { it?.fragments?.fTransactionPreview })
                _transactions.postValue(list)

                // loadMore compares the size of the held list against this total.
                page.totalCount = data.completedOrder.totalCount

            } else {
                // A blank message is replaced by a default text, while a null message is posted as
                // null.
                _error.postValue(res.message?.ifBlank { "Gagal memuat transaksi selesai" })
            }

        } else {
            val res = repository.getOngoingOrders(page)
            if (res.isResultOk) {
                val list = ArrayList(_transactions.value ?: listOf())
                val data = res.data!!
                list.addAll(data.onGoingOrder.data.map { it?.fragments?.fTransactionPreview })
                _transactions.postValue(list)

                page.totalCount = data.onGoingOrder.totalCount

            } else {
                _error.postValue(res.message?.ifBlank { "Gagal memuat transaksi berlangsung" })
            }
        }
        _loading.postValue(false)
    }

}
