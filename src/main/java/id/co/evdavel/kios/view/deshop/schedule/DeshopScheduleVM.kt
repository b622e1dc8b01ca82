/*
 * Keeps the weekly opening schedule as LiveData and moves it between the repository and the views.
 * getSchedule fills the seven-day list, setSchedule swaps one day in it and saveSchedule syncs it
 * back, so all three share _schedules and the last two see an empty list until a load has posted.
 */
package id.co.evdavel.kios.view.deshop.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.ifBlankUse
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeshopScheduleVM @Inject constructor(private val repository: DeshopRepository) : ViewModel() {
    private val _schedules = MutableLiveData<List<DeshopScheduleModel>>()
    val schedule: LiveData<List<DeshopScheduleModel>> = _schedules

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _saved = MutableLiveData<Boolean>()
    val saved: LiveData<Boolean> = _saved

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * Loading is raised before the fetch and lowered after either branch, so it clears on failure
     * too; a blank message falls back to a fixed text.
     */
    fun getSchedule(): Job = viewModelScope.launch {
        _loading.postValue(true)
        val response = repository.getSchedules()
        if (response.success && response.data?.mySchedules != null) {
            _schedules.postValue(convertSchedule(response.data?.mySchedules!!))
        } else {
            _error.postValue(response.message.ifBlankUse("Gagal memuat jadwal"))
        }
        _loading.postValue(false)
    }

    fun setSchedule(schedule: DeshopScheduleModel): Job = viewModelScope.launch {
        // Works on a copy and posts it, so observers get a new list; every entry with a matching
        // day is replaced, and an unmatched day changes nothing.
        val current = ArrayList(_schedules.value ?: emptyList())
        debugLog(schedule.toString())
        for ((index, s) in current.withIndex()) {
            if (s.day == schedule.day) {
                current[index] = schedule
                debugLog("found")
            }
        }
        _schedules.postValue(current)
    }

    fun saveSchedule(): Job = viewModelScope.launch {
        _loading.postValue(true)
        // Days still marked closed are left out of the payload by scheduleToInput.
        val payload = scheduleToInput(_schedules.value ?: emptyList())
        val response = repository.syncSchedules(payload)
        if (response.success && response.data?.syncMySchedules != null) {
            _saved.postValue(true)
            repository.session.setDeshopSchedule(true)
        } else {
            _error.postValue(response.message.ifBlankUse("Gagal menyimpan jadwal"))
        }
        _loading.postValue(false)
    }

}
