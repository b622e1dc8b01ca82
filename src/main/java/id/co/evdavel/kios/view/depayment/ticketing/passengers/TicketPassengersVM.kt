/*
 * Collects passenger details for a train booking and submits the booking. Adult and baby counts in
 * the form cache size a local PassengerForm through initEmptyPassenger. That call must come before
 * savePassenger, which only overwrites existing indices, and each save writes the whole form back
 * to the cache. The passengers LiveData re-reads the cached form whenever the repository's
 * passenger source emits, and isComplete is recomputed from those emissions. submit checks
 * completeness, builds a BookForm from the cached route, train and passenger data, calls the
 * repository and posts the response with a loading flag around it.
 */
package id.co.evdavel.kios.view.depayment.ticketing.passengers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.api.APIServiceFactory
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.support.getAuthToken
import id.co.evdavel.kios.view.depayment.ticketing.models.BookForm
import id.co.evdavel.kios.view.depayment.ticketing.models.BookResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.Passenger
import id.co.evdavel.kios.view.depayment.ticketing.models.PassengerForm
import id.co.evdavel.kios.view.depayment.ticketing.models.Trains
import id.co.evdavel.kios.view.depayment.ticketing.utils.FormCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch


class TicketPassengersVM(application: Application) : AndroidViewModel(application) {

    private val apiService: TicketAPIService = APIServiceFactory
        .createDepayment(TicketAPIService::class.java, application.getAuthToken())

    private val repository = TicketPassengersRepository(apiService, FormCache(application), application)

    /**
     * The first element flips on every showError call and the second holds the message text.
     */
    val errorMessage: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()

    /**
     * Working copy of the form: edits land here first and the whole form is then saved to the
     * cache.
     */
    private val passengerData: PassengerForm = PassengerForm(arrayListOf(),arrayListOf())

    val bookResponse: MutableLiveData<BaseResponse<BookResponse>> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The emitted value is ignored, and each emission triggers a fresh read of the cached
     * passenger form.
     */
    val passengers: LiveData<PassengerForm> = Transformations.map(repository.passenger) {
        repository.cache.getPassengerData()
    }

    // First: all adults have a name, second: all babies have a name
    val isComplete: LiveData<Pair<Boolean, Boolean>> = Transformations.map(passengers) {
        // Checks the local passengerData rather than the mapped value. A blank name, including
        // whitespace only, marks the group incomplete, and an empty group counts as complete.
        var isAdultComplete = true
        passengerData.adults.forEach {
            if(it.name.isBlank()) isAdultComplete = false
        }

        var isBabyComplete = true
        passengerData.babies.forEach {
            if(it.name.isBlank()) isBabyComplete = false
        }

        Pair(isAdultComplete, isBabyComplete)
    }

    /**
     * Appends to the lists, so calling it twice doubles them. For example, 2 adults and 1 baby in
     * the cache give two adult entries flagged true and one baby entry flagged false.
     */
    fun initEmptyPassenger(){
        for(i in 0 until repository.cache.getAdultCount()){
            passengerData.adults.add(Passenger("","","","","","",true))
        }
        for(i in 0 until repository.cache.getBabyCount()){
            passengerData.babies.add(Passenger("","","","","","",false))
        }
        repository.cache.savePassengerData(passengerData)
    }

    /**
     * isAdult picks the list, and index must already exist in it, otherwise the assignment throws
     * IndexOutOfBoundsException.
     */
    fun savePassenger(passenger: Passenger, index: Int){
        if(passenger.isAdult){
            passengerData.adults[index] = passenger
        }else{
            passengerData.babies[index] = passenger
        }

        repository.cache.savePassengerData(passengerData)
    }

    fun showError(message: String) {
        // Toggling the flag makes repeated calls with the same message still yield a different
        // Pair, starting at true when no error was set.
        errorMessage.value = Pair(!(errorMessage.value?.first ?: false), message)
    }

    fun getCityAndStation(): String {
        val trainRoute = repository.cache
        val depart = trainRoute.getDepart()
        val arrive = trainRoute.getArrive()
        // A null depart or arrive station shows up as the text null in this string.
        return "${depart?.stationCity} (${depart?.stationCode}) \u2192 ${arrive?.stationCity} (${arrive?.stationCode})"
    }

    fun getTrains(): Trains? {
        val trainRoute = repository.cache
        return trainRoute.getTrain()
    }

    fun submit(): Job = viewModelScope.launch {
        val adultStatus = isComplete.value
        // isComplete is a mapped LiveData, so its value stays null until it is observed and
        // passengers has emitted, and null is handled as incomplete.
        if(adultStatus == null || !adultStatus.first){
            showError("Lengkapi data penumpang terlebih dahulu")
            return@launch
        }

        val babyStatus = isComplete.value
        if(babyStatus == null || !babyStatus.second){
            showError("Lengkapi data penumpang terlebih dahulu")
            return@launch
        }

        loading.postValue(true)
        val trainRoute = repository.cache
        val train = trainRoute.getTrain()
        val arrive = trainRoute.getArrive()
        val depart = trainRoute.getDepart()

        // Every nullable field goes through toString, so missing values are sent as the text null.
        // Seat class, grade and adult price come from the first seat entry.
        val formData = BookForm(
            origin = depart?.stationCode.toString(),
            destination = arrive?.stationCode.toString(),
            date = trainRoute.getDateGoFormatted(),
            trainNumber = train?.trainNumber.toString(),
            seatClass = train?.seats?.get(0)?.seatClass.toString(),
            grade = train?.seats?.get(0)?.grade.toString(),
            adult = trainRoute.getAdultCount().toString(),
            baby = trainRoute.getBabyCount().toString(),
            trainName = train?.trainName.toString(),
            departureStation = depart?.stationName.toString(),
            departureTime = train?.departureTime.toString(),
            departureDate = train?.departureDate.toString(),
            arrivalStation = arrive?.stationName.toString(),
            arrivalTime = train?.arrivalTime.toString(),
            arrivalDate = train?.arrivalDate.toString(),
            priceAdult = train?.seats?.get(0)?.priceAdult.toString(),
            passengers = passengerData,

        )

        val response = repository.book(formData)

        // postValue posts from whichever thread runs this, and loading is cleared only after book
        // has returned.
        bookResponse.postValue(response)
        loading.postValue(false)
    }

}
