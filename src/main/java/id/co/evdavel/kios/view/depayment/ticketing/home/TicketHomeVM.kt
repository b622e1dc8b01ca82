/*
 * Holds the state of a station-to-station booking search form as LiveData, plus a list of pending
 * bookings. The init block builds the repository and sets defaults, which later setters replace.
 * loadStations fetches stations only when none are stored locally and saves them through the
 * repository, and loadBookList publishes the pending bookings. searchTrain checks the form in a
 * fixed order, saves it through the repository, and then sets isFormComplete. Every validation
 * failure goes through showError.
 */
package id.co.evdavel.kios.view.depayment.ticketing.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.api.APIServiceFactory
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.data.db.AppDB
import id.co.evdavel.kios.support.TimeHelper
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.support.getAuthToken
import id.co.evdavel.kios.view.depayment.ticketing.models.BookItem
import id.co.evdavel.kios.view.depayment.ticketing.models.Station
import id.co.evdavel.kios.view.depayment.ticketing.utils.FormCache
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TicketHomeVM(
    application: Application
) : AndroidViewModel(application) {
    private val repository: TicketHomeRepository

    val stationResponse = MutableLiveData<BaseResponse<List<Station>>>()
    val isLoading = MutableLiveData<Boolean>()
    val isFormComplete = MutableLiveData<Boolean>()
    /**
     * The Boolean flips on every showError call, so each message is a new value even when the text
     * repeats.
     */
    val errorMessage = MutableLiveData<Pair<Boolean,String>>()
    val passengerCount = MutableLiveData<Pair<Int,Int>>()  // adult, baby
    val dateGo = MutableLiveData<Calendar>()
    val dateReturn = MutableLiveData<Calendar>()
    var depart = MutableLiveData<Station?>()
    var arrive = MutableLiveData<Station?>()

    val bookLists = MutableLiveData<List<BookItem>>()

    init {
        val db = AppDB.getDatabase(application)

        repository = TicketHomeRepository(
            api = APIServiceFactory.createDepayment(
                TicketAPIService::class.java,
                application.getAuthToken()
            ),
            db = db.ticketDao(),
            cache = FormCache(application),
            context = application
        )
        // The defaults are one adult, no babies and an outbound date of tomorrow.
        passengerCount.value = Pair(1, 0)
        val dd = Calendar.getInstance()
        dd.add(Calendar.DATE, 1)
        dateGo.value = dd
    }

    fun loadStations() = viewModelScope.launch {
        val countStation = repository.countStation()
        // Any stored station count above zero skips the network call; a null count counts as zero.
        if ((countStation ?: 0) > 0) return@launch

        // The loading indicator is shown only when isSavedStations() returns false.
        if (repository.isSavedStations() == false) {
            isLoading.postValue(true)
        }

        val response = repository.getStations()
        // The response is posted before the null check, so observers also receive failed
        // responses.
        stationResponse.postValue(response)
        if (response.data == null) {
            isLoading.postValue(false)
            return@launch
        }

        repository.updateAllStation(response.data!!)
        // An empty list is still written but leaves the saved flag unset.
        if(response.data!!.isNotEmpty()) repository.setSavedStations(true)
        isLoading.postValue(false)
    }

    fun loadBookList() = viewModelScope.launch {
        isLoading.postValue(true)

        val response = repository.getBooList()

        if (response.success) {
            // Only entries whose status is "pending" are published; null data leaves bookLists
            // unchanged.
            response.data?.let { list ->
                bookLists.postValue(list.filter { it.status == "pending" })
            }
        } else {
            showError("Gagal memuat daftar booking")
        }

        isLoading.postValue(false)
    }

    fun setPassenger(adult: Int, baby: Int) {
        passengerCount.value = Pair(adult, baby)
    }

    /**
     * Without a value, these fall back to the form defaults of one adult and zero babies.
     */
    fun getAdult() = passengerCount.value?.first ?: 1
    fun getBaby() = passengerCount.value?.second ?: 0

    fun setDateGo(calendar: Calendar) {
        val dataTime = calendar.timeInMillis
        val todayTime = TimeHelper.getToday().first.time

        // A date earlier than the start of TimeHelper's today is rejected, and dateGo keeps its
        // old value.
        if (dataTime < todayTime){
            showError("Tanggal tidak valid")
            return
        }
        dateGo.postValue(calendar)
    }
    fun selectedDateGo() = dateGo.value ?: Calendar.getInstance()

    fun setDateReturn(calendar: Calendar?){
        dateReturn.postValue(calendar)
    }
    fun selectedDateReturn() = dateReturn.value

    fun setOrigin(station: Station){
        depart.value = station
    }
    fun setDestination(station: Station){
        arrive.value = station
    }
    /**
     * Both stations are exchanged through a temporary, including when one of them is null.
     */
    fun swapStation() {
        val stationDepart = depart.value
        depart.value = arrive.value
        arrive.value = stationDepart
    }

    fun searchTrain(){
        if (depart.value == null) {
            showError("Stasiun keberangkatan wajib diisi")
            return
        }
        if (arrive.value == null) {
            showError("Stasiun tujuan wajib diisi")
            return
        }
        // Stations are compared by stationCode, not by object identity.
        if (arrive.value?.stationCode == depart.value?.stationCode) {
            showError("Stasiun keberangkatan & tujuan tidak boleh sama")
            return
        }

        dateReturn.value?.let {
            // This check runs only when a return date is set. If dateGo is null it compares
            // against 0, so any return date passes; a return time of 1000 ms against a departure
            // of 2000 ms is rejected.
            if (it.timeInMillis < (dateGo.value?.timeInMillis ?: 0L))
            {
                showError("Hari kepulangan kurang dari hari keberangkatan")
                return
            }
        }

        // This is reached only after both stations passed the null checks above.
        repository.saveForm(
            depart = depart.value!!,
            arrive = arrive.value!!,
            dateGo = dateGo.value!!,
            dateReturn = dateReturn.value,
            adultCount = getAdult(),
            babyCount = getBaby()
        )

        isFormComplete.value = true
    }

    fun showError(message: String) {
        // The flag alternates between calls: false or unset becomes true, and the next call gives
        // false.
        val it = (errorMessage.value?.first ?: false)
        errorMessage.value = Pair(!it, message)
    }

}
