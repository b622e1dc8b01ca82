/*
 * Backs a ticket booking detail screen: it loads one booking by code, publishes the response and
 * status text through LiveData, and lets the user pay for or cancel that booking. loadBookDetail
 * has to succeed first, because pay, cancel, getWagonName and getSeats read the last loaded
 * response and the stored book code. Paying checks the balance against the price plus admin copied
 * from the detail, then reloads the detail. A pending booking gets a countdown timer, which is
 * replaced on each reload and cancelled when the view model is cleared.
 */
package id.co.evdavel.kios.view.depayment.ticketing.detail

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.DataFactory
import id.co.evdavel.kios.data.api.APIServiceFactory
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.support.getAuthToken
import id.co.evdavel.kios.view.depayment.ticketing.models.BookDetailResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.CancelForm
import id.co.evdavel.kios.view.depayment.ticketing.models.DetailBookForm
import id.co.evdavel.kios.view.depayment.ticketing.models.PayForm
import id.co.evdavel.kios.view.depayment.ticketing.models.SeatDetail
import id.co.evdavel.kios.view.depayment.ticketing.models.SeatForm
import id.co.evdavel.kios.view.depayment.ticketing.models.WagonName
import id.co.evdavel.kios.view.depayment.ticketing.utils.timestampGetDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TicketDetailBookVM(application: Application): AndroidViewModel(application) {

    /**
     * The auth token is read once, when the view model is built, and handed to the API service
     * factory.
     */
    private val repository = TicketDetailBookRepository(APIServiceFactory.createDepayment(
        TicketAPIService::class.java, application.getAuthToken()), application)

    private val appSession by lazy {
        DataFactory.appSession(application)
    }

    val detailBookResponse = MutableLiveData<BookDetailResponse>()
    /**
     * The first value names the operation ("detail" or "pay") and the second is its on/off flag,
     * so the view can tell which spinner to toggle; cancel also reports under "detail".
     */
    val loading = MutableLiveData<Pair<String, Boolean>>()
    val error = MutableLiveData<String>()
    val paymentSucceed = MutableLiveData<Boolean>()
    val isCanceled = MutableLiveData<Boolean>()
    val linkTicket = MutableLiveData<String>()
    var notaID: Int = 0
    /**
     * Stays empty until loadBookDetail runs, and is then reused by refresh and cancel.
     */
    private var mBookCode : String = ""
    /**
     * Price and admin are filled by loadBookDetail, and pay requires the balance to cover their
     * sum.
     */
    val dataPayment = SheetPaymentFinish.DataPayment()
    val statusInfo = MutableLiveData<String>()
    var seatForm : SeatForm? = null
    private var timer: CountDownTimer? = null
    var isPayment: Boolean = false
    fun loadBookDetail(bookCode: String) = viewModelScope.launch {
        loading.postValue("detail" to true)
        mBookCode = bookCode
        val response = repository.getBookDetail(DetailBookForm(bookCode))
        if (response.success){
            detailBookResponse.postValue(response.data)
            response.data?.also { data ->
                dataPayment.price = data.price.balance.toLong()
                dataPayment.admin = data.price.admin.toLong()
                // Runs on every successful load, so a refresh restarts the countdown from the new
                // time limit.
                processStatus(data.status, data.timeLimit)

                // Stays null until a detail loads successfully, and keeps the last booking's
                // values after a later failed load.
                seatForm = SeatForm(
                    data.departure.station.id,
                    data.arrival.station.id,
                    data.departure.date,
                    data.train.number
                )
            }
        }else {
            error.postValue(response.message.toString())
        }
        loading.postValue("detail" to false)
    }

    fun refresh() = loadBookDetail(mBookCode)

    fun pay() = viewModelScope.launch {
        loading.postValue("pay" to true)

        val responseBalance = repository.getBalance()
        // A missing balance counts as 0. For example, with a price of 150000 and an admin fee of
        // 7500, the balance must be at least 157500 or the payment stops here.
        val balance = responseBalance.data?.balance ?: 0
        if (balance < (dataPayment.admin + dataPayment.price)){
            error.postValue("Saldo Kurang")
            loading.postValue("pay" to false)
            return@launch
        }
        val currentLocation = appSession.getCurrentLocation()
        val response = repository.pay(PayForm(detailBookResponse.value?.bookingCode.toString(), currentLocation.second, currentLocation.first))
        if (response.success){
            // Each detail entry overwrites the ticket link and notaID, so the last entry's values
            // are the ones kept.
            response.data?.detail?.forEach {
                linkTicket.postValue(it.eTicketUrl)
                notaID = it.id.toInt()
            }
            paymentSucceed.postValue(true)
        }else {
            error.postValue(response.message.toString())
            paymentSucceed.postValue(false)
        }
        loading.postValue("pay" to false)
        // Reloads the booking so the status text and timer reflect the state after payment.
        refresh()
    }


    private fun processStatus(status: String, timeLimit: String) {
        // Stops the previous countdown before a new status is posted, so an old timer cannot
        // overwrite the new text.
        timer?.cancel()
        when(status){
            "completed" -> statusInfo.postValue("Booking Selesai")
            "cancel" -> statusInfo.postValue("Booking Dibatalkan")
            "expired" -> statusInfo.postValue("Booking Kadaluwarsa")
            "pending" -> {
                timer?.cancel()
                // An unparsable time limit becomes 0, which makes delta negative and shows the
                // booking as expired.
                val timeInMilis = timestampGetDate(timeLimit)?.time ?: 0
                var delta = timeInMilis - System.currentTimeMillis()
                if (delta > 0){
                    // Counts down to the payment deadline, updating the status every second
                    timer = object : CountDownTimer(
                        timeInMilis - System.currentTimeMillis(),
                        1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Example: 125000 ms gives 125 total seconds, shown as 2 minutes 5
                            // seconds. The minutes wrap at an hour, so 3725000 ms also shows 2
                            // minutes 5 seconds.
                            val totalSeconds = millisUntilFinished / 1000
                            val seconds = (totalSeconds % 60).toInt()
                            val minutes = (millisUntilFinished / (1000 * 60) % 60).toInt()
                            statusInfo.postValue("Bayar Sebelum: $minutes Menit $seconds Detik")
                        }
                        override fun onFinish() {
                            statusInfo.postValue("Booking Kadaluwarsa")
                            // Reloads the booking to get its status after the deadline passes.
                            refresh()
                        }
                    }
                    timer?.start()
                }else{
                    statusInfo.postValue("Booking Kadaluwarsa")
                }
            }
        }
    }

    fun cancel(reason : String) = viewModelScope.launch {
        loading.postValue("detail" to true)
        // Uses the stored book code and the transaction id from the last loaded detail.
        val response = repository.cancel(CancelForm(mBookCode, detailBookResponse.value?.transactionId.toString(), reason))
        if (response.success){
            isCanceled.postValue(true)
        }else {
            error.postValue(response.message.toString())
        }
        loading.postValue("detail" to false)
    }

    /**
     * Looks only at the first passenger, and prefers the changed seat's wagon whenever its wagon
     * code is non-blank.
     */
    fun getWagonName(): WagonName? {
        return detailBookResponse.value?.let {
            it.passengers?.let { arrayList ->
                arrayList[0]?.run {
                    if (changedSeat.wagonCode.isNullOrBlank()){
                        WagonName(wagonCode, wagonNumber)
                    }else{
                        val wagonCode = changedSeat.wagonCode.toString()
                        val wagonNumber = changedSeat.wagonNumber.toString()
                        WagonName(wagonCode, wagonNumber)
                    }
                }
            }
        }
    }

    fun getSeats(): ArrayList<SeatDetail>? {
        // Builds one entry per passenger, using the changed seat's row and column when the changed
        // wagon code is non-blank and the original seat otherwise.
        return detailBookResponse.value?.passengers?.mapTo(ArrayList()){ p ->
            p.run {
                if (changedSeat.wagonCode.isNullOrBlank()){
                    SeatDetail(p.seat.row, p.seat.column)
                }else {
                    SeatDetail(changedSeat.seat?.row.toString(), changedSeat.seat?.column.toString())
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so it no longer posts status text or triggers a refresh after the
        // view model is gone.
        timer?.cancel()
    }



}
