/*
 * Holds the state of a bill-payment form and turns it into an inquiry and then a cart entry. The
 * state is the payment mode, the selected product, the finance code and the BPJS month count.
 * Callers set the mode with setProductMode, and when needed a product through selectProduct or
 * setFinanceProduct, before calling doInquiry. doInquiry picks a repository call from the mode
 * code and posts the response to inquiryResult. generateCart reads that stored response, so
 * changing the month clears it and forces a new inquiry. Errors, loading flags and results all
 * reach the view through LiveData.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.depayment.collective.customer.CustomerData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DepaymentSheetVM @Inject constructor(
    private val repository: DepaymentInquiryRepository
) : ViewModel() {

    // Form
    private var isNeedProduct = false
    val selectedProduct = MutableLiveData<Product>()
    val depaymentProduct = MutableLiveData<DepaymentProduct>()
    /**
     * The first value is true when the month was changed with the step buttons and false when set
     * directly. The second is the month count, kept within 1..12, and a missing value is read as
     * 1.
     */
    val bpjsMonth = MutableLiveData<Pair<Boolean, Int>>()

    private val gson: Gson by lazy { Gson() }

    val error = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()

    val inquiryResult =
        MutableLiveData<BaseInquiryResponse<*>>()
    val cartResult = MutableLiveData<Pair<Boolean, DepaymentCart>>()

    val customerAdd = MutableLiveData<CustomerData>()

    private var financeProduct: String = ""

    fun setIsNeedProduct(isNeed: Boolean) {
        isNeedProduct = isNeed
    }

    /**
     * The code is kept for the finance inquiry request. The product lookup runs in the background,
     * and if it returns null the current selection stays as it was.
     */
    fun setFinanceProduct(code: String) {
        financeProduct = code
        viewModelScope.launch {
            val product = repository.getProductByCode(code)
            if (product != null) selectProduct(product)
        }
    }

    /**
     * The month is capped at 12. With no value yet, the count is read as 1, so the first call
     * posts (true, 2). The inquiry is cleared because its amount depends on the month count.
     */
    fun addBPJSMonth() {
        val currentMonth = bpjsMonth.value?.second ?: 1
        if (currentMonth == 12) return
        bpjsMonth.postValue(true to currentMonth + 1)
        clearInquiry()
    }

    fun minBPJSMonth() {
        val currentMonth = bpjsMonth.value?.second ?: 1
        if (currentMonth == 1) return
        bpjsMonth.postValue(true to currentMonth - 1)
        clearInquiry()
    }

    /**
     * Out-of-range input such as 0 or 13 is ignored, and no value is posted.
     */
    fun setBPJSMonth(month: Int) {
        if (month !in 1..12) return
        bpjsMonth.postValue(false to month)
        clearInquiry()
    }

    fun clearError() {
        error.postValue(null)
    }

    fun clearInquiry() {
        inquiryResult.postValue(null)
    }

    fun setProductMode(product: DepaymentProduct) {
        depaymentProduct.postValue(product)
    }

    fun selectProduct(product: Product) {
        selectedProduct.postValue(product)
    }

    /**
     * Posts a CustomerData built from the trimmed-free id and the product's id and service id.
     * Validation failures post an error message instead.
     */
    fun doAddCustomer(id: String) = viewModelScope.launch {
        if (id.isBlank()) {
            error.postValue("ID Pel Kosong")
            return@launch
        }

        val code = depaymentProduct.value?.code
        var product = selectedProduct.value
        if (isNeedProduct && product == null) {
            if (code == "pdam") {
                error.postValue("Pilih kota/cabang terlebih dahulu")
            } else {
                error.postValue("Pilih produk terlebih dahulu")
            }
            return@launch
        }

        // Without a selection, the product is looked up by the mode code. If no mode is set, the
        // code is null and toString passes the text "null".
        if (product == null) {
            product = repository.getProductByFeature(code.toString())
        }

        if (product == null) {
            error.postValue("Terjadi Kesalahan Konigurasi")
            return@launch
        }

        customerAdd.postValue(CustomerData(id, product.id, product.serviceId))
    }

    /**
     * Any earlier result is cleared first, so generateCart cannot use a response that belongs to a
     * different customer id.
     */
    fun doInquiry(id: String) = viewModelScope.launch {
        clearInquiry()

        if (id.isBlank()) {
            error.postValue("ID Pel Kosong")
            return@launch
        }

        val code = depaymentProduct.value?.code
        val product = selectedProduct.value
        if (isNeedProduct && product == null) {
            if (code == "pdam") {
                error.postValue("Pilih kota/cabang terlebih dahulu")
            } else {
                error.postValue("Pilih produk terlebih dahulu")
            }
            return@launch
        }

        // Loading is raised only after validation passes, so validation errors never leave the
        // loading flag on.
        loading.postValue(true)
        // Unknown product codes skip the request and only stop the loading state
        val result = when (code) {
            "pln_nontag" -> repository.inquiryPLNNon(OnlyIDInquiryRequest(id.trim()))
            "finance" -> repository.inquiryFinance(
                FinanceInquiryRequest(
                    id.trim(),
                    financeProduct
                )
            )
            "bpjs" -> {
                // The month count goes to the request as text; for example, 3 months is sent as
                // "3".
                val bpjsMonth = bpjsMonth.value?.second ?: 1
                repository.inquiryBPJS(BPJSInquiryRequest(id.trim(), bpjsMonth.toString()))
            }
            "pdam" -> repository.inquiryPDAM(
                PDAMInquiryRequest(
                    id.trim(),
                    product?.code.toString()
                )
            )
            "pln_pos" -> repository.inquiryPLNPost(OnlyIDInquiryRequest(id.trim()))
            "pln_pre" -> repository.inquiryPLNPre(
                PLNPreInquiryRequest(
                    id.trim(),
                    product?.code.toString()
                )
            )
            "telkom" -> repository.inquiryTelkom(OnlyIDInquiryRequest(id.trim()))
            else -> null
        }

        // A failed response posts its message. A null result posts neither data nor error.
        if (result != null) {
            if (result.success) {
                inquiryResult.postValue(result.data)
            } else {
                error.postValue(result.message)
            }
        }

        loading.postValue(false)
        debugLog("done")
    }

    /**
     * Builds a cart entry from the selected product, or the product found by mode code, and the
     * stored inquiry response. The isDirect flag is passed through unchanged.
     */
    fun generateCart(isDirect: Boolean) = viewModelScope.launch {
        val productCode = depaymentProduct.value
        val code = productCode?.code.toString()
        var product = selectedProduct.value
        if (product == null) {
            product = repository.getProductByFeature(code)
        }

        if (product == null) {
            error.postValue("Terjadi Kesalahan Konigurasi")
            return@launch
        }

        // A prior successful inquiry is required; without one, an error is posted and no cart is
        // produced.
        val inquiry = inquiryResult.value ?: run {
            error.postValue("Terjadi Kesalahan Inquiry")
            return@launch
        }

        // Finance carts store the response's own extras as JSON. Other modes store item details
        // built from the mode code and the response. If serialization throws, the exception is
        // logged and the extras become an empty string.
        val extras = try {
            if (code == "finance") gson.toJson(inquiry.extras)
            else gson.toJson(generateInquiryItemDetails(depaymentProduct.value?.code, inquiryResult.value))
        } catch (e: Exception) {
            printDebugLog(e)
            ""
        }

        // BPJS carts keep the month count here; for example, 2 months gives "2". Other modes keep
        // the product code.
        val customerDesc = if (code == "bpjs") {
            val bpjsMonth = bpjsMonth.value?.second ?: 1
            bpjsMonth.toString()
        } else product.code

        // The price, admin and commission amounts are stored as their string forms.
        val cart = DepaymentCart(
            0,
            product.serviceId,
            product.id,
            code,
            inquiry.customerNumber,
            inquiry.customerName,
            inquiry.description,
            inquiry.price.toString(),
            inquiry.admin.toString(),
            inquiry.commission.toString(),
            customerDesc,
            extras
        )

        cartResult.postValue(isDirect to cart)
    }
}
