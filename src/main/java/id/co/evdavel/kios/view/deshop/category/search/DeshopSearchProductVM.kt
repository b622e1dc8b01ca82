/*
 * Pages through the merchant's own products via repository.searchMyProducts and exposes loading
 * state, error text and the accumulated product list as LiveData. One PaginationModel holds the
 * search key, ordering, limit, offset and total count. initAsSearch and initAsStock configure it,
 * refresh resets it, and loadData fetches with it. Results replace the list when the offset is 0
 * and are appended otherwise. editStock sends a stock change and then reloads from the first page.
 */
package id.co.evdavel.kios.view.deshop.category.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import id.co.evdavel.kios.fragment.FDeshopProduct
import id.co.evdavel.kios.type.MerchantProductChangeData
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.PaginationModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeshopSearchProductVM @Inject constructor(
    private val repository: DeshopRepository
) : ViewModel() {
    private val page = PaginationModel()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _products = MutableLiveData<List<FDeshopProduct>>()
    val products: LiveData<List<FDeshopProduct>> = _products

    fun initAsSearch(){
        page.limit = 20
        page.search = ""
        refresh()
    }

    fun initAsStock(){
        // The ordering is set before initAsSearch because that call immediately triggers the first
        // load.
        page.orderBy = "stocks"
        page.ascending = true
        initAsSearch()
    }

    fun refresh(){
        page.resetPage()
        loadData()
    }


    fun loadMore() {
        // This only runs after a load has finished: a null loading value also fails the check. For
        // example, 20 products held and a totalCount of 45 advance to the next page.
        if (_loading.value == false && (products.value?.size ?: 0) < page.totalCount) {
            page.setToNextPage()
            loadData()
        }
    }

    fun search(key: String){
        page.search = key
        refresh()
    }
    private fun loadData() = viewModelScope.launch {
        _loading.postValue(true)
        val response = repository.searchMyProducts(page)
        if (response.isResultOk) {
            // A new ArrayList is built, so the list observers already hold is never mutated.
            val currentList = ArrayList(_products.value ?: emptyList())
            if (page.offset == 0) currentList.clear()
            val newProducts = response.data!!.myProducts.data.map { it.fragments.fDeshopProduct }
            currentList.addAll(newProducts)
            _products.postValue(currentList)
            // The total is stored after each successful load so that loadMore knows when to stop.
            page.totalCount = response.data!!.myProducts.totalCount
        } else {
            // A blank server message becomes the fixed fallback text, but a null message posts
            // null.
            val errorMess = response.message?.let { if (it.isBlank()) "Gagal memuat produk" else it }
            _error.postValue(errorMess)
        }

        _loading.postValue(false)
    }


    fun editStock(productId: String, stock: Int): Job = viewModelScope.launch {
            val response = repository.editProduct(productId, MerchantProductChangeData(stocks = Input.optional(stock)))
            if (!response.isResultOk) {
                val errorMess = response.message?.let { if (it.isBlank()) "Gagal mengubah Stock" else it }
                _error.postValue(errorMess)
            }
            // The refresh runs whether or not the edit succeeded, and restarts from the first
            // page.
            refresh()
    }
}
