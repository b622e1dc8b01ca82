/*
 * Debounces station searches and exposes their results as LiveData. searchStation posts the key
 * into keyword after 400 ms from a Timer thread, hence postValue rather than setValue. switchMap
 * then moves searchResult onto the repository query for the new key and drops the previous one.
 * cancelTypingSearch cancels only the most recently scheduled timer.
 */
package id.co.evdavel.kios.view.depayment.ticketing.stations

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import id.co.evdavel.kios.data.db.AppDB
import id.co.evdavel.kios.view.depayment.ticketing.models.Station
import java.util.Timer
import java.util.TimerTask

class StationSearchVM(application: Application): AndroidViewModel(application) {

    private val repository = StationSearchRepository(AppDB.getDatabase(application).ticketDao())
    private var timer: Timer? = null

    private val keyword: MutableLiveData<String> = MutableLiveData<String>()

    val searchResult: LiveData<List<Station>> = Transformations.switchMap(keyword) {
        repository.searchStation(it)
    }

    fun searchStation(key: String){
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    keyword.postValue(key)
                }
            }, 400L)
        }
    }

    fun cancelTypingSearch(){ timer?.cancel() }
}
