/*
 * Backs a single shop order's detail screen: it loads an order by id, runs approve, send and
 * finish requests through the repository, and publishes the results as LiveData. The action
 * methods read the current order from orderDetail and do nothing until one has been posted.
 * Approve and send replace the order from the mutation response, while finish reloads it by id.
 * updateData is the shared sink: it posts the order and starts or stops the countdown that feeds
 * deadline. Each request posts loading true before and false after, and a failure posts the server
 * message or a fallback text to error.
 */
package id.co.evdavel.kios.view.deshop.order

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.google.android.gms.maps.model.LatLng
import id.co.evdavel.kios.MConfirmOrderMutation
import id.co.evdavel.kios.MSendOrderMutation
import id.co.evdavel.kios.QOrderDetailQuery
import id.co.evdavel.kios.fragment.FTransactionDetail
import id.co.evdavel.kios.type.ConfirmOrderInput
import id.co.evdavel.kios.type.Kurir
import id.co.evdavel.kios.type.SendOrderInput
import id.co.evdavel.kios.type.Status
import id.co.evdavel.kios.type.UpdateInput
import id.co.evdavel.kios.type.ValidateOrderInput
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.utils.toDateOrNull
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeshopOrderDetailVM @Inject constructor(private val repository: DeshopRepository) :
  ViewModel() {

  private val _loading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> = _loading

  private val _showDeliveryMessage = MutableLiveData<String?>()
  val showDeliveryMessage: LiveData<String?> = _showDeliveryMessage

  private val _error = MutableLiveData<String?>()
  val error: LiveData<String?> = _error

  private val _deadline = MutableLiveData<String?>()
  val deadline: LiveData<String?> = _deadline

  private val _orderDetail = MutableLiveData<FTransactionDetail>()
  val orderDetail: LiveData<FTransactionDetail> = _orderDetail

  /**
   * Set only by loadData, so refresh, updateTracking and transactionId throw if read before the
   * first loadData call.
   */
  private lateinit var idTransaction: String
  val transactionId: String
    get() = idTransaction

  fun loadData(id: String) = viewModelScope.launch {
    idTransaction = id
    _loading.postValue(true)
    val response = repository.getOrdersDetail(idTransaction)
    if (response.isResultOk) {
      val data = response.data as QOrderDetailQuery.Data
      updateData(data.getOrder.fragments.fTransactionDetail)
    } else {
      // The fallback text with the code is used only for a non-null blank message; a null message
      // is posted as null.
      _error.postValue(
        if (response.message?.isBlank() == true)
          "Gagal memuat detail order (code ${response.code})"
        else response.message
      )
    }
    _loading.postValue(false)
  }

  fun refresh() {
    loadData(idTransaction)
  }

  fun confirmOrder(isApproved: Boolean) = viewModelScope.launch {
    val existingOrder = orderDetail.value ?: return@launch
    _loading.postValue(true)
    // Each item's productId and quantity are sent unchanged, so an approval resends the quantities
    // currently held.
    val params = ValidateOrderInput(
      id = existingOrder.id,
      approve = isApproved,
      products = existingOrder.items.map {
        UpdateInput(
          productId = it.productId,
          quantity = it.quantity
        )
      }
    )

    val response = repository.confirmOrder(params)
    if (response.isResultOk) {
      val data = response.data as MConfirmOrderMutation.Data
      updateData(data.validateOrder.fragments.fTransactionDetail)
    } else {
      _error.postValue(
        if (response.message?.isBlank() == true) "Terjadi kesalahan, mohon coba lagi"
        else response.message
      )
    }
    _loading.postValue(false)
  }

  /**
   * ongkir is sent as a decimal string, so 15000 becomes "15000".
   */
  fun sendOrder(isUsing3rdParty: Boolean, ongkir: Int) = viewModelScope.launch {
    val existingOrder = orderDetail.value ?: return@launch
    _loading.postValue(true)
    val params = SendOrderInput(
      id = existingOrder.id,
      kurir = if (isUsing3rdParty) Kurir.PIHAK_KETIGA else Kurir.KIRIM_SENDIRI,
      deliveryCost = Input.optional(ongkir.toString())
    )

    val response = repository.sendOrder(params)
    if (response.isResultOk) {
      val data = response.data as MSendOrderMutation.Data
      updateData(data.sendOrder.fragments.fTransactionDetail)

      // The phone comes from the order read before the mutation and is posted only for a
      // third-party courier.
      if (isUsing3rdParty)
        _showDeliveryMessage.postValue(existingOrder.user.phone)
    } else {
      _error.postValue(
        if (response.message?.isBlank() == true) "Terjadi kesalahan, mohon coba lagi"
        else response.message
      )
    }
    _loading.postValue(false)
  }

  fun finishOrder() = viewModelScope.launch {
    val existingOrder = orderDetail.value ?: return@launch
    _loading.postValue(true)
    val input = ConfirmOrderInput(existingOrder.id)
    val response = repository.finishOrder(input)
    if (response.isResultOk) {
      // Finishing returns no order data here, so the order is reloaded by id; that reload runs in
      // its own coroutine and posts its own loading values.
      refresh()
    } else {
      _error.postValue(
        if (response.message?.isBlank() == true) "Terjadi kesalahan, mohon coba lagi"
        else response.message
      )
    }
    _loading.postValue(false)
  }

  /**
   * One timer is shared by every update; it is cancelled before it is replaced and when the
   * ViewModel is cleared.
   */
  private var timer: CountDownTimer? = null
  private fun updateData(data: FTransactionDetail) {
    _orderDetail.postValue(data)
    // Complete orders blank the deadline and stop the countdown. Other orders restart it only when
    // expired parses, so an unparseable value leaves any running timer alone.
    if (data.status == Status.COMPLETE) {
      _deadline.postValue("")
      timer?.cancel()
    } else {
      val dateTime = data.expired?.toDateOrNull()
      if (dateTime != null) startTimer(dateTime)
    }
  }

  private fun startTimer(date: Date) {
    timer?.cancel()
    // Remaining milliseconds until expiry; zero or less means already expired, so the deadline is
    // blanked instead.
    val def = date.time.minus(System.currentTimeMillis())
    if (def > 0) {
      timer = object : CountDownTimer(def, 1000) {
        override fun onFinish() {
          _deadline.postValue("")
        }

        override fun onTick(p0: Long) {
          // For 3,723,000 ms this gives "1 Jam 2 Menit 3 Detik". Hours wrap at 24, so 25 hours
          // left (90,000,000 ms) shows as 1 Jam.
          val second = (p0 / 1000 % 60).toInt()
          val minute = (p0 / (1000 * 60) % 60).toInt()
          val hour = (p0 / (1000 * 60 * 60) % 24).toInt()
          _deadline.postValue("$hour Jam $minute Menit $second Detik")
        }
      }
      timer?.start()
    } else {
      _deadline.postValue("")
    }
  }

  fun updateTracking(lat: Double, lon: Double) = viewModelScope.launch {
    // Uses the id from the last loadData; the repository result is not read.
    repository.updateTracking(idTransaction, lat, lon)
  }

  override fun onCleared() {
    timer?.cancel()
    super.onCleared()
  }

  fun getMyMerchantLocation(): LatLng? {
    // Returns null when the session holds no merchant.
    val me = repository.session.getDeshopMerchant()
    return if (me != null) LatLng(me.latitude, me.longitude) else null
  }
}
