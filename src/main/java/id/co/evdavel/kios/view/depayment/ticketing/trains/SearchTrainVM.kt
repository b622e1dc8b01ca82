/*
 * Holds the train search screen's state. At construction it builds the repository with the
 * application's auth token and reads the cached stations, date and passenger counts once into
 * fixed strings. Results, loading and completion are exposed as LiveData. searchTrain brackets the
 * repository call with isLoading. selectTrain stores the chosen train before signalling
 * isProcessDone.
 */
package id.co.evdavel.kios.view.depayment.ticketing.trains

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.api.APIServiceFactory
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.support.getAuthToken
import id.co.evdavel.kios.view.depayment.ticketing.models.Trains
import id.co.evdavel.kios.view.depayment.ticketing.utils.FormCache
import id.co.evdavel.kios.view.depayment.ticketing.utils.calendar2DayDateString
import kotlinx.coroutines.launch

class SearchTrainVM(application: Application) : AndroidViewModel(application) {

    private val repository: SeachTrainRepository
    val trainsResponse = MutableLiveData<BaseResponse<List<Trains>>>()
    val isProcessDone = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val origin: String
    val destination: String
    val title: String
    val subtitle: String

    init {
        repository = SeachTrainRepository(
                api = APIServiceFactory.createDepayment(TicketAPIService::class.java, application.getAuthToken()),
                cache = FormCache(application),
                context = application
        )

        // A missing station or code becomes the string "null", which is what getTrains then
        // receives.
        origin = repository.cache.getDepart()?.stationCode.toString()
        destination = repository.cache.getArrive()?.stationCode.toString()

        title = "${repository.cache.getDepart()?.stationCity} → ${repository.cache.getArrive()?.stationCity}"
        subtitle =
            "${
                application.calendar2DayDateString(repository.cache.getDateGo())
            } · ${repository.cache.getAdultCount()} Dewasa ${repository.cache.getBabyCount()} Bayi"
    }

    /**
     * The response is posted before loading is cleared, so results are queued before the list is
     * shown again.
     */
    fun searchTrain() = viewModelScope.launch {
        isLoading.postValue(true)
        trainsResponse.postValue(repository.getTrains(origin, destination))
        isLoading.postValue(false)
    }

    /**
     * The train is saved before the post, so the cache already holds it when isProcessDone
     * observers react.
     */
    fun selectTrain(train: Trains) = viewModelScope.launch {
        repository.cache.saveTrain(train)
        isProcessDone.postValue(true)
    }
}
