/*
 * Holds the POS menu screen's state as LiveData: profile name, today's totals, support contacts,
 * and messages for errors, successes and loading. initData must run first, because only it wires
 * the backup helper's errors into the error LiveData. Backup turns the repository's data into JSON
 * with Gson and saves it through BackupUtils. Restore reads that JSON back, fills missing fields
 * with defaults and hands the result to the repository.
 */
package id.co.evdavel.kios.view.pos.menu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import id.co.evdavel.kios.view.auth.CS
import id.co.evdavel.kios.view.pos.utils.BackupUtils
import id.co.evdavel.kios.view.pos.utils.DataBackup
import kotlinx.coroutines.launch
import javax.inject.Inject

class POSMenuVM @Inject constructor(
    application: Application,
    private val repository: POSMenuRepository
) : AndroidViewModel(application) {

    val name = MutableLiveData<String>()
    val error = MutableLiveData<String>()
    val succed = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()

    /**
     * These are the repository's own LiveData objects, so the screen sees their updates without
     * the view model querying again.
     */
    val totalToday: LiveData<Long> = repository.todayTotal
    val profitToday: LiveData<Long> = repository.todayProfit
    val countToday: LiveData<Int> = repository.todayCount

    var csNumber: List<CS> = listOf()
    private val backupUtils = BackupUtils(application)
    private val gson = Gson()

    fun initData() {
        name.value = repository.getProfileName()
        // A null list from the repository becomes empty, so csNumber can be iterated without null
        // checks.
        csNumber = repository.getCSNumber() ?: listOf()
        backupUtils.onError = { error.postValue(it) }
    }

    fun isTutorComplete() = repository.posSession.tutorMenuComplete()

    fun setTutorComplete() {
        repository.posSession.setTutorMenuComplete()
    }

    @Deprecated("not used in release")
    fun backup() = viewModelScope.launch {
        val data = repository.getDatabackup()
        val json = gson.toJson(data)

        backupUtils.saveData(json)
        succed.postValue("Berhasil back up data")
    }

    @Deprecated("not used in release")
    fun restore() = viewModelScope.launch {
        val jsonData = backupUtils.loadBackup()
        // With no saved backup the restore stops here, posting an error before anything is parsed
        // or saved.
        if (jsonData == null) {
            error.postValue("Tidak ada backup tersimpan")
            return@launch
        }
        val data = gson.fromJson(jsonData, DataBackup::class.java)

        // patch
        data.product.forEach {
            if (it.wholesale == null || it.wholesale == 0L) {
                it.wholesale = it.price
            }
            if (it.unit == null) it.unit = "PCS"
        }

        data.cart.forEach {
            if (it.productWholesale == null || it.productWholesale == 0L) {
                it.productWholesale = it.productPrice
            }
            if (it.productUnit == null) it.productUnit = "PCS"
        }

        data.posTransaction.forEach {
            if (it.profit == null) it.profit = 0L
        }

        // Data reaches the repository only after all three lists are filled in.
        repository.saveData(data)
        succed.postValue("Berhasil restore data")
    }

    /**
     * Only checks that the file exists; its contents are not read.
     */
    fun isBackupExist() = backupUtils.getBackupFile().exists()

}
