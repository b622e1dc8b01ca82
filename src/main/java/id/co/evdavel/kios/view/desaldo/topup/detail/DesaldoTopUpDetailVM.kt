/*
 * Drives the top-up detail screen: it holds the given top-up, counts down to its payment deadline,
 * and cancels it through the repository. setDetail must be called first, because it both publishes
 * the top-up and starts the CountDownTimer, and cancelTopUp reads the top-up's id from that state.
 * The timer posts the remaining time to deadline once a second and sets status to "Kadaluarsa" on
 * expiry; onCleared stops it.
 */
package id.co.evdavel.kios.view.desaldo.topup.detail

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.support.ifBlankUse
import id.co.evdavel.kios.view.desaldo.data.CancelTopUpRequest
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import id.co.evdavel.kios.view.desaldo.data.TopUpResponse
import id.co.evdavel.kios.view.desaldo.parseJSTimestamp2Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DesaldoTopUpDetailVM @Inject constructor(private val repository: DesaldoRepository) :
    ViewModel() {
    private val _detail = MutableLiveData<TopUpResponse>()
    val detail: LiveData<TopUpResponse> get() = _detail

    private val _deadline = MutableLiveData<String>()
    val deadline: LiveData<String> get() = _deadline

    private val _status = MutableLiveData<String>()
    val status: LiveData<String> get() = _status

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    private val _canceled = MutableLiveData<Boolean>()
    val canceled: LiveData<Boolean> get() = _canceled

    private var timer: CountDownTimer? = null

    fun setDetail(detail: TopUpResponse) {
        _detail.value = detail
        setUpCounter(detail.createdAt, detail.limit)
    }

    private fun setUpCounter(timeStamp: String, limit: Long) {
        // Deadline in epoch milliseconds: the creation time plus limit seconds, so a limit of 3600
        // adds 3,600,000 ms.
        val createdAt = parseJSTimestamp2Date(timeStamp).time + (limit * 1000)
        val now = System.currentTimeMillis()
        val difference = createdAt - now
        // If the deadline has already passed, no timer starts and the top-up is marked expired at
        // once.
        if (difference > 0) {
            timer = object : CountDownTimer(difference, 1000) {
                override fun onTick(left: Long) {
                    // Splits the remaining ms into parts: left 3,725,000 gives hour 1, minute 2
                    // and second 5, shown as "1 Jam 2 Menit 5 Detik"; minutes are shown whenever
                    // hours are, even at zero.
                    val second = (left / 1000) % 60
                    val minute = (left / (1000 * 60)) % 60
                    val hour = (left / (1000 * 60 * 60)) % 24

                    val h = if (hour > 0) "$hour Jam " else ""
                    val m = if (hour > 0 || minute > 0) "$minute Menit " else ""
                    val remaining = "$h$m$second Detik"

                    _deadline.value = remaining
                }

                override fun onFinish() {
                    _status.value = "Kadaluarsa"
                }

            }
            timer?.start()
        } else {
            _status.value = "Kadaluarsa"
        }
    }

    fun cancelTopUp() = viewModelScope.launch {
        val cancel = CancelTopUpRequest(_detail.value?.id.toString())
        val resource = repository.cancelTopUp(cancel)
        if (!resource.success) {
            // postValue is used because this runs inside the coroutine, and a blank message falls
            // back to a fixed text.
            _error.postValue(
                resource.message.ifBlankUse("Gagal membatalkan topup"))
        } else {
            _canceled.postValue(true)
        }
    }

    fun getFinanceContact(): String {
        return repository.getFinanceContact()
    }

    override fun onCleared() {
        // Stops the ticks so the timer no longer writes to LiveData after the ViewModel is
        // cleared.
        timer?.cancel()
        super.onCleared()
    }
}
