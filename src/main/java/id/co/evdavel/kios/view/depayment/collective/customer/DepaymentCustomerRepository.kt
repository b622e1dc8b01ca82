/*
 * Serves the collective bill-payment customer screens by combining local product and cart data
 * from DepaymentConfigDao with remote inquiry and customer calls on DepaymentAPIService. Each
 * database method switches to Dispatchers.IO inside BaseRepository's executeQuery, or
 * executeUpdate for writes. Each network method hands its request to callAPI. The repository keeps
 * no state of its own beyond the injected service and DAO, so its methods can be called in any
 * order.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService
import id.co.evdavel.kios.data.api.response.CustomerResponse
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.depayment.inquiry.BPJSDetail
import id.co.evdavel.kios.view.depayment.inquiry.BPJSInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.BaseInquiryResponse
import id.co.evdavel.kios.view.depayment.inquiry.OnlyIDInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.PDAMDetail
import id.co.evdavel.kios.view.depayment.inquiry.PDAMInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.PLNDetail
import id.co.evdavel.kios.view.depayment.inquiry.TelkomDetail

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.FormBody

class DepaymentCustomerRepository @Inject constructor(
    private val api: DepaymentAPIService,
    private val db: DepaymentConfigDao
): BaseRepository() {

    suspend fun getProductByFeature(code: String): Product? = executeQuery {
        withContext(Dispatchers.IO) { db.getProductByServiceCode(code) }
    }

    suspend fun getProductByCode(code: String): Product? = executeQuery {
        withContext(Dispatchers.IO) { db.getProductByCode(code) }
    }

    suspend fun getProductById(id: Int): Product? = executeQuery {
        withContext(Dispatchers.IO) { db.getProductById(id) }
    }

    /**
     * Unlike the single-product lookups above, this returns every product matched for the service
     * code as a nullable list.
     */
    suspend fun getProductByServiceCode(serviceCode: String): List<Product>? = executeQuery {
        withContext(Dispatchers.IO) { db.getProductsByServiceCode(serviceCode) }
    }

    // Operator name is wrapped as a LIKE pattern for the query
    suspend fun getPulsaProductId(operator: String, nominal: Int): Int? = executeQuery {
        // For example, operator "tsel" with nominal 10000 is passed as "%tsel%" and 10000, so any
        // stored operator name containing "tsel" can match.
        withContext(Dispatchers.IO) { db.getPulsaProdutId("%$operator%", nominal) }
    }

    /**
     * All carts go to the DAO in one bulk insert, and executeUpdate turns the outcome into the
     * Boolean result.
     */
    suspend fun purchaseCart(carts: List<DepaymentCart>): Boolean = executeUpdate {
        withContext(Dispatchers.IO) { db.bulkAddCart(carts) }
    }

    /**
     * The inquiry methods pass their request unchanged to the matching API call, and the generic
     * type fixes which bill detail the response carries.
     */
    suspend fun inquiryPLNPost(request: OnlyIDInquiryRequest): BaseResponse<BaseInquiryResponse<PLNDetail>> = callAPI {
        api.inquiryPLNPostAsync(request)
    }

    suspend fun inquiryTelkom(request: OnlyIDInquiryRequest): BaseResponse<BaseInquiryResponse<TelkomDetail>> = callAPI {
        api.inquiryTelkomAsync(request)
    }

    suspend fun inquiryPDAM(request: PDAMInquiryRequest): BaseResponse<BaseInquiryResponse<PDAMDetail>> = callAPI {
        api.inquiryPDAMAsync(request)
    }

    suspend fun inquiryBPJS(request: BPJSInquiryRequest): BaseResponse<BaseInquiryResponse<BPJSDetail>> = callAPI {
        api.inquiryBPJSAsync(request)
    }

    suspend fun getCustomer(idCollector : String): BaseResponse<CustomerResponse> {
        // The paging fields are fixed at offset 0 and limit 50, so each call asks only for the
        // first 50 customers of the given collector.
        val request = FormBody.Builder()
            .add("offset", "0")
            .add("limit", "50")
            .add("collectorId", idCollector)
            .build()

        return callAPI {
            api.getCustomerAsync(request)
        }
    }

    suspend fun deleteCustomer(idCustomer : String): BaseResponse<Any> {
        // The customer id is sent as a form field named "id".
        val request = FormBody.Builder()
            .add("id", idCustomer)
            .build()

        return callAPI {
            api.deleteCustomerAsync(request)
        }
    }

    /**
     * Unlike get and delete, the typed form object is passed to the API as is instead of being
     * built into a FormBody here.
     */
    suspend fun createCustomer(request : CustomerForm): BaseResponse<Any> = callAPI {
        api.createCustomerAsync(request)
    }

    suspend fun createMultiCustomer(request : CustomerAddMultiRequest): BaseResponse<Any> = callAPI {
        api.createMultiCustomerAsync(request)
    }
}
