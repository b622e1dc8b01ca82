/*
 * Keeps one collector's customer list and turns it into purchase carts for collective bill
 * payment. loadCustomers must run first, because it stores the collector id that the add and
 * refresh paths reuse. The full list lives in customerList, and search publishes filtered copies
 * of it. bulkInquiry runs one inquiry per customer, writes each result into the list items in
 * place and collects DepaymentCart entries in carts. purchaseCart then adjusts the mobile carts
 * for the seller's margin and sends every cart to the repository. addPulsaCustomer, then
 * confirmNominal, adds phone contacts in two steps: pick a nominal, then create.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import id.co.evdavel.kios.data.api.response.Collector
import id.co.evdavel.kios.data.api.response.CustomerListItem
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.depayment.collective.addcontacts.getOperator
import id.co.evdavel.kios.view.depayment.collective.addcontacts.ifNameNotEqualNumberPrintAll
import id.co.evdavel.kios.view.depayment.collective.addcontacts.ContactsAdapter
import id.co.evdavel.kios.view.depayment.inquiry.BPJSInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.BaseInquiryResponse
import id.co.evdavel.kios.view.depayment.inquiry.generateInquiryItemDetails
import id.co.evdavel.kios.view.depayment.inquiry.OnlyIDInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.PDAMInquiryRequest

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DepaymentCustomerVM @Inject constructor(private val repository: DepaymentCustomerRepository) :
    ViewModel() {
    /**
     * Counts customers whose inquiry succeeded in the current bulk run. bulkInquiry resets it,
     * doInquiry and processInquiry increase it, and getSuccess exposes it.
     */
    private var inquirySuccess = 0
    private var mCollector: Collector? = null
    private val gson by lazy { Gson() }
    /**
     * Stays empty until loadCustomers sets it; createCustomer, createPulsaCustomer and refresh all
     * send this value.
     */
    private var mIdCollector = ""

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> get() = _error
    private val _loading = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> get() = _loading
    private val _requireMargin = MutableLiveData<Boolean>()
    val requireMargin: LiveData<Boolean> get() = _requireMargin
    private val _cartInserted = MutableLiveData<Boolean>()
    val cartInserted: LiveData<Boolean> get() = _cartInserted
    /**
     * The unfiltered list: search always filters from here, so narrowing a search does not lose
     * items, and inquiry results are written into these same item objects.
     */
    private var customerList: List<CustomerListItem> = emptyList()
    private val _resultCustomerList = MutableLiveData<List<CustomerListItem>>()
    val resultCustomerList: LiveData<List<CustomerListItem>> get() = _resultCustomerList

    /**
     * Cleared only by bulkInquiry; purchaseCart sends the whole list and does not empty it.
     */
    private val carts = arrayListOf<DepaymentCart>()

    fun setCollector(collector: Collector) {
        mCollector = collector
    }

    /**
     * Builds fresh CustomerListItem objects from the response, so a reload drops earlier inquiry
     * results; a successful response with no customers leaves the old list published.
     */
    fun loadCustomers(idCollector: String) = viewModelScope.launch {
        mIdCollector = idCollector
        _loading.postValue(true)
        val response = repository.getCustomer(mIdCollector)
        if (response.success == true) {
            response.data?.customers?.let { customerResponse ->
                customerList = customerResponse.map { customer ->
                    CustomerListItem(customer, null, null, customer.product?.name, null)
                }
                _resultCustomerList.postValue(customerList)
            }
        } else {
            _error.postValue(response.message.toString())
        }

        _loading.postValue(false)
    }

    /**
     * No error is posted when creation fails; the list is refreshed only on success, and pending
     * contacts are discarded either way.
     */
    fun createCustomer(data: CustomerData) = viewModelScope.launch {
        _loading.postValue(true)
        val customerForm = CustomerForm(
            mIdCollector, data.customerNumber, data.serviceId, data.productId
        )
        val customerResponse = repository.createCustomer(customerForm)
        if (customerResponse.success == true) {
            refresh()
        }
        contactsTemp.clear()
        _loading.postValue(false)
    }

    fun createPaketDataCustomer(data: ContactsAdapter.ContactModel) {
        createPulsaCustomer(listOf(data))
    }

    private fun createPulsaCustomer(data: List<ContactsAdapter.ContactModel>) =
        viewModelScope.launch {
            // Drops contacts whose number already appears inside a customer number in the
            // currently displayed list, so an active search narrows this duplicate check.
            val list = data.filter { _resultCustomerList.value?.any { cust -> cust.customer.customerNumber.contains(it.no!!) } != true }
            if (list.isEmpty()) return@launch

            _loading.postValue(true)

            // The service id comes from the first contact's product and applies to every new
            // customer; it falls back to 0 when that product is not found.
            val productId = data[0].productId
            val prod = repository.getProductById(productId)

            val customers = list.map {
                val serviceId = prod?.serviceId ?: 0
                val customerNumber = ifNameNotEqualNumberPrintAll(it.name, it.no)
                CustomerData(customerNumber, it.productId, serviceId)
            }
            val request = CustomerAddMultiRequest(mIdCollector, customers)
            val response = repository.createMultiCustomer(request)

            // A blank message is replaced with a fixed text; the list is refreshed whether or not
            // the request succeeded.
            if (response.success != true) {
                val err = if (response.message?.isBlank() == true) {
                    "Gagal Menambah Customer, Ulangi Lagi"
                } else {
                    response.message
                }
                _error.postValue(err)
            }
            refresh()
            _loading.postValue(false)
        }

    /**
     * Contacts waiting for a nominal: addPulsaCustomer fills it, confirmNominal gives each contact
     * a productId, and createCustomer clears it.
     */
    private val contactsTemp by lazy { arrayListOf<ContactsAdapter.ContactModel>() }
    fun addPulsaCustomer(customers: List<ContactsAdapter.ContactModel>) = viewModelScope.launch {
        _loading.postValue(true)
        contactsTemp.clear()
        contactsTemp.addAll(customers)
        val res = repository.getProductByServiceCode("mobile_pre").orEmpty()
        // keep only nominals that every operator offers
        val list = res.groupBy { it.nominal }.filter {
            listOf(
                "Axis", "Indosat", "Telkomsel", "XL", "Smartfren", "Tri"
            ).all { s -> it.value.any { detail -> detail.description.contains(s, true) } }
        }
        _nominals.postValue(if (list.isEmpty()) arrayListOf(50000, 100000) else list.keys.sorted())
        _loading.postValue(false)
    }

    fun confirmNominal(nominal: Int) = viewModelScope.launch {
        // The first contact with no matching product posts an error and aborts the whole batch,
        // but contacts handled before it keep their new productId.
        for (c in contactsTemp) {
            val operator = getOperator(c.no).toString()
            c.productId = repository.getPulsaProductId(operator, nominal) ?: run {
                _error.postValue("Produk Id tidak ditemukan")
                return@launch
            }
        }
        // Starts a separate coroutine; that call uses the first contact's productId to find the
        // service id.
        createPulsaCustomer(contactsTemp)
    }

    fun deleteCustomer(id: String) = viewModelScope.launch {
        _loading.postValue(true)
        val deleted = repository.deleteCustomer(id)
        if (deleted.success == true) {
            refresh()
        }
        _loading.postValue(false)
    }

    fun refresh() {
        loadCustomers(mIdCollector)
    }

    /**
     * Customer numbers match case-sensitively, names ignore case.
     */
    fun search(keyword: String) = viewModelScope.launch {
        _resultCustomerList.postValue(customerList.filter {
            it.customer.customerNumber.contains(keyword) || it.name.toString()
                .contains(keyword, ignoreCase = true)
        })
    }

    /**
     * Launches every inquiry at once, so getSuccess read right after this call returns a partial
     * count; progress reports completion as items gain a detail.
     */
    fun bulkInquiry() {
        inquirySuccess = 0
        carts.clear()
        customerList.forEachIndexed { index, customer ->
            doInquiry(index, customer)
        }
    }

    /**
     * Service codes not listed below leave the item unchanged. Any exception is only logged, so
     * that customer gets no cart and is not counted.
     */
    private fun doInquiry(index: Int, data: CustomerListItem) = viewModelScope.launch {
        try {
            when (data.customer.service.code) {
                "mobile_pre", "paket_data" -> {
                    ++inquirySuccess
                    val customer = customerList[index]
                    customer.name = data.customer.customerNumber
                    customer.detail = data.customer.customerNumber
                    val cart = generateMobileRechargeCart(data)
                    cart?.let { carts.add(it) }
                }

                "telkom" -> {
                    val response = repository.inquiryTelkom(OnlyIDInquiryRequest(data.customer.customerNumber))
                    processInquiry(index, data, response)
                }

                "pln_pos" -> {
                    val response = repository.inquiryPLNPost(OnlyIDInquiryRequest(data.customer.customerNumber))
                    processInquiry(index, data, response)
                }

                "bpjs" -> {
                    val response =
                        repository.inquiryBPJS(BPJSInquiryRequest(data.customer.customerNumber, "1"))
                    processInquiry(index, data, response)
                }

                "pdam" -> {
                    // PDAM inquiry needs the product code; without one the item is marked as an
                    // error instead of being queried.
                    val prod = repository.getProductById(data.customer.productId)?.code
                    if (prod.isNullOrBlank()) {
                        customerList[index].isError = true
                        customerList[index].detail =
                            "Kesalahan pada product id ${data.customer.productId}"
                    } else {
                        val response =
                            repository.inquiryPDAM(PDAMInquiryRequest(data.customer.customerNumber, prod))
                        processInquiry(index, data, response, prod)
                    }
                }
            }
            // Posts the same list object after each inquiry so observers and progress recount it.
            _resultCustomerList.postValue(customerList)
            delay(50)
        } catch (e: Exception) {
            debugLog("${e.message} Inquiry Error")
        }


    }

    /**
     * On failure the response message becomes the item's detail. On success total is price plus
     * admin, so 100000 and 2500 give 102500. prod is passed only for PDAM, which makes
     * generateCart look the product up by code rather than by feature.
     */
    private suspend fun processInquiry(
        index: Int, data: CustomerListItem, response: BaseResponse<*>, prod: String? = null
    ) {
        if (!response.success) {
            customerList[index].isError = true
            customerList[index].detail = response.message
        } else {
            ++inquirySuccess
            val customer = customerList[index]
            val inquiryResp = (response.data as BaseInquiryResponse<*>?)
            customer.name = inquiryResp?.customerName
            customer.total =
                (inquiryResp?.price ?: 0L) + (inquiryResp?.admin ?: 0L)
            customer.detail =
                gson.toJson(generateInquiryItemDetails(data.customer.service.code, inquiryResp!!))
            val cart = generateCart(data.customer.service.code, prod, inquiryResp)
            cart?.let { carts.add(it) }
        }
    }

    /**
     * Read with total() to show how many inquiries succeeded out of all customers.
     */
    fun getSuccess() = inquirySuccess

    fun total() = customerList.size

    fun purchaseCart(pulsaMargin: Int? = null) = viewModelScope.launch {
        val mobileRecharge =
            carts.firstOrNull { it.serviceCode == "mobile_pre" || it.serviceCode == "paket_data" }
        // Phone carts need a margin: without one this only asks the UI for it and returns, and the
        // UI calls again with the value.
        if (mobileRecharge != null && pulsaMargin == null) {
            _requireMargin.postValue(true)
            return@launch
        }
        if (pulsaMargin != null) {
            // shift admin and commission so the selling price matches the product price plus margin
            carts.filter { it.serviceCode == "mobile_pre" }.forEach {
                val productNominal = (repository.getProductById(it.productId)?.nominal ?: 0)
                // Worked example: nominal 10000, margin 2000, price 10500, admin 0, commission 150
                // gives diff 1500, so admin becomes 1500 and commission 1650: the customer pays
                // 12000, the nominal plus the margin. Adding the same diff to both leaves admin
                // minus commission unchanged.
                val diff =
                    productNominal + pulsaMargin - (it.price.toInt() + it.admin.toInt())
                it.admin = (it.admin.toInt() + diff).toString()
                it.commission = (it.commission.toInt() + diff).toString()
            }

            // Example: product price 25000, margin 1000, cart price 24000, admin 500 gives diff
            // 1500. Admin becomes 2000 and commission rises by 1500, so the customer pays 26000. A
            // missing product counts as price 0, leaving only the margin.
            carts.filter { it.serviceCode == "paket_data" }.forEach {
                val productPrice =
                    repository.getProductById(it.productId)?.price?.plus(pulsaMargin) ?: (pulsaMargin + 0)
                val diff =
                    productPrice - (it.price.toInt() + it.admin.toInt())
                it.admin = (it.admin.toInt() + diff).toString()
                it.commission = (it.commission.toInt() + diff).toString()
            }
        }
        // Posts whatever the repository returns for the purchase.
        _cartInserted.postValue(repository.purchaseCart(carts))
    }

    private val _nominals = MutableLiveData<List<Int>>()
    val nominals: LiveData<List<Int>> get() = _nominals
    /**
     * Counts items with a detail; every inquiry branch above sets one, on success or error, so
     * this rises as inquiries finish.
     */
    val progress: LiveData<Int> = Transformations.map(_resultCustomerList) { list ->
        list.count { it.detail != null }
    }

    /**
     * A missing product posts an error and returns null, but processInquiry has already counted
     * the customer as successful. BPJS carts store "1", the same value the BPJS inquiry request
     * sends.
     */
    private suspend fun generateCart(
        code: String,
        prod: String?,
        inquiryResp: BaseInquiryResponse<*>
    ): DepaymentCart? {
        val product = when {
            prod == null -> repository.getProductByFeature(code)
            else -> repository.getProductByCode(prod)
        } ?: run {
            _error.postValue("Terjadi Kesalahan Konfigurasi")
            return null
        }
        val details = gson.toJson(generateInquiryItemDetails(code, inquiryResp))
        return DepaymentCart(
            id = 0,
            serviceId = product.serviceId,
            productId = product.id,
            serviceCode = code,
            customerNumber = inquiryResp.customerNumber,
            customerName = inquiryResp.customerName,
            description = "${inquiryResp.description} | Kolektif ${mCollector?.username}",
            price = inquiryResp.price.toString(),
            admin = inquiryResp.admin.toString(),
            commission = inquiryResp.commission.toString(),
            data = if (code == "bpjs") "1" else product.code,
            details = details
        )
    }

    private suspend fun generateMobileRechargeCart(
        customer: CustomerListItem
    ): DepaymentCart? {
        val prod = repository.getProductById(customer.customer.productId) ?: return null
        // Splits the stored number on "-": "08123 - Home" gives number "08123" and name "Home",
        // and with no dash both come from the whole value. Price is the product price minus admin,
        // so 10500 and 500 give 10000, and price plus admin equals the product price.
        val nominal = customer.customer.customerNumber.split("-")
        return DepaymentCart(
            id = 0,
            productId = customer.customer.productId,
            customerNumber = nominal[0].trim(),
            customerName = (if (1 <= nominal.lastIndex) nominal[1] else nominal[0]).trim(),
            description = "${prod.name} | Kolektif ${mCollector?.username}",
            price = (prod.price - prod.admin).toString(),
            admin = prod.admin.toString(),
            commission = prod.commission.toString(),
            data = prod.code,
            serviceCode = customer.customer.service.code,
            serviceId = prod.serviceId,
            details = prod.name
        )
    }

}
