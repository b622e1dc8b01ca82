/*
 * Fetches data for depayment inquiries: products from the local DepaymentConfigDao and inquiry
 * results from DepaymentAPIService. Database reads move to Dispatchers.IO inside the block passed
 * to the inherited executeQuery. Each network inquiry is passed as a lambda to the inherited
 * callAPI, which returns the BaseResponse. The class keeps no state beyond its two injected
 * dependencies.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import id.co.evdavel.kios.data.api.endpoint.v2.DepaymentAPIService
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DepaymentInquiryRepository
@Inject constructor(private val api: DepaymentAPIService, private val db: DepaymentConfigDao) : BaseRepository() {

  // Matches on the service code through getProductByServiceCode, not on the product code that
  // getProductByCode uses, and the result is nullable.
  suspend fun getProductByFeature(code: String): Product? {
    return executeQuery { withContext(Dispatchers.IO) { db.getProductByServiceCode(code) } }
  }

  suspend fun getProductByCode(code: String): Product? {
    return executeQuery { withContext(Dispatchers.IO) { db.getProductByCode(code) } }
  }

  // The inquiry methods differ only in request type and detail payload. Post-paid PLN, Telkom,
  // PDAM, BPJS and Finance return typed details, while PLN non and PLN pre return Any.
  suspend fun inquiryPLNPost(
    request: OnlyIDInquiryRequest
  ): BaseResponse<BaseInquiryResponse<PLNDetail>> {
    return callAPI { api.inquiryPLNPostAsync(request) }
  }

  suspend fun inquiryPLNNon(
    request: OnlyIDInquiryRequest
  ): BaseResponse<BaseInquiryResponse<Any>> {
    return callAPI { api.inquiryPLNNonAsync(request) }
  }

  suspend fun inquiryPLNPre(
    request: PLNPreInquiryRequest
  ): BaseResponse<BaseInquiryResponse<Any>> {
    return callAPI { api.inquiryPLNPreAsync(request) }
  }

  suspend fun inquiryTelkom(
    request: OnlyIDInquiryRequest
  ): BaseResponse<BaseInquiryResponse<TelkomDetail>> {
    return callAPI { api.inquiryTelkomAsync(request) }
  }

  suspend fun inquiryPDAM(
    request: PDAMInquiryRequest
  ): BaseResponse<BaseInquiryResponse<PDAMDetail>> {
    return callAPI { api.inquiryPDAMAsync(request) }
  }

  suspend fun inquiryBPJS(
    request: BPJSInquiryRequest
  ): BaseResponse<BaseInquiryResponse<BPJSDetail>> {
    return callAPI { api.inquiryBPJSAsync(request) }
  }

  suspend fun inquiryFinance(
    request: FinanceInquiryRequest
  ): BaseResponse<BaseInquiryResponse<FinanceDetail>> {
    return callAPI { api.inquiryFinanceAsync(request) }
  }
}
