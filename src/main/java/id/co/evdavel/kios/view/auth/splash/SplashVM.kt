/*
 * Runs a splash screen: it reports login state, logs a user in through two chained requests, and
 * refreshes remote configuration before choosing between an update prompt and the home screen.
 * Results reach the screen only through the LiveData fields, posted with postValue from coroutines
 * in viewModelScope. The config path stores app config and profiles, starts a progress timer, and
 * downloads config only when the server timestamp or the stored APK version differs from what was
 * saved. Each successful config path ends in checkUpdateOrGoHome, which sets progress to 100 and
 * emits updateData or launchHome.
 */
package id.co.evdavel.kios.view.auth.splash

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.model.ProfileResponse
import id.co.evdavel.kios.service.worker.config.ConfigWorker
import id.co.evdavel.kios.support.SingleLiveEvent
import id.co.evdavel.kios.view.auth.AppConfigResponse
import id.co.evdavel.kios.view.auth.AuthRepository
import id.co.evdavel.kios.view.auth.AuthRequest
import id.co.evdavel.kios.view.auth.AuthResponse
import id.co.evdavel.kios.view.auth.CheckConfigResponse
import id.co.evdavel.kios.view.auth.DepaymentLoginRequest
import id.co.evdavel.kios.view.auth.DepaymentLoginResponse
import id.co.evdavel.kios.view.auth.DepaymentProfileResponse
import id.co.evdavel.kios.view.auth.UpdateResponse
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashVM @Inject constructor(
    application: Application,
    private val repository: AuthRepository
) : AndroidViewModel(application) {

    /**
     * Replaced by initCountdownProgress and cancelled by the config paths and onCleared.
     */
    var timer: CountDownTimer? = null

    val updateData = SingleLiveEvent<UpdateResponse>()

    val authLoading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    val phoneToOTP = MutableLiveData<String>()
    val isNotRegistered = MutableLiveData<Boolean>()
    val configStatus = MutableLiveData<String>()
    val launchHome = SingleLiveEvent<Boolean>()

    /**
     * The timer adds 5 per tick, config paths then post 90, and the update check posts 100.
     */
    val progress = MutableLiveData<Int>()

    fun isLoggedIn(): Boolean {
        return repository.authSession.isLogin()
    }

    /**
     * A 404 from the first request means not registered rather than an error; every exit sets
     * authLoading back to false.
     */
    fun login(phoneOrEmail: String) = viewModelScope.launch {
        authLoading.postValue(true)
        val resp = repository.loginDepayment(DepaymentLoginRequest(phoneOrEmail))
        if (resp.code == 404) {
            isNotRegistered.postValue(true)
            authLoading.postValue(false)
            return@launch
        }
        if (!resp.success) {
            error.postValue(resp.message.toString())
            authLoading.postValue(false)
            return@launch
        }
        val data = resp.data as DepaymentLoginResponse?
        val askData = AuthRequest(data?.name.toString(), data?.phone.toString(), data?.email.toString())
        val respAsk = repository.login(askData)
        if (!respAsk.success) {
            error.postValue(respAsk.message.toString())
            authLoading.postValue(false)
            return@launch
        }
        val dataPhone = respAsk.data as AuthResponse?
        dataPhone?.let { phoneToOTP.postValue(it.phone) }
        authLoading.postValue(false)
    }

    /**
     * Config counts as present when any non-blank config version is stored.
     */
    fun isHaveConfig(): Boolean {
        return repository.appSession.getConfigVersion().isNotBlank()
    }

    fun initConfig() {
        doUpdateConfig()
    }

    /**
     * A failed request posts error and ends the coroutine without reaching checkUpdateOrGoHome.
     */
    private fun doUpdateConfig() = viewModelScope.launch {
        loadProfilesAndAppConfig()
        initCountdownProgress()
        configStatus.postValue("Memeriksa konfigurasi...")

        val respCheck = repository.checkDepaymentConfig()
        if (!respCheck.success) {
            error.postValue(respCheck.message.toString())
            return@launch
        }
        // When dataCheck is null, its timestamp becomes "null", so the comparison below fails and
        // the text "null" is later saved as the config version, which isHaveConfig then treats as
        // present.
        val dataCheck = respCheck.data as CheckConfigResponse?
        // Skip reloading when both the config timestamp and the APK version are unchanged
        if(dataCheck?.timestamp.toString() == repository.appSession.getConfigVersion()
            && 32 == repository.appSession.getAPKVersion()){
            progress.postValue(90)
            timer?.cancel()
            checkUpdateOrGoHome(true)
            return@launch
        }

        configStatus.postValue("Memuat Konfigurasi...")
        val respLoad = repository.getDepaymentConfig()
        if (!respLoad.success) {
            error.postValue(respLoad.message.toString())
            return@launch
        }
        // Missing config data is not treated as an error: it skips saving and leaves both stored
        // versions unchanged.
        val config = respLoad.data ?: run {
            checkUpdateOrGoHome(true)
            return@launch
        }

        configStatus.postValue("Meyimpan Konfigurasi...")
        val status = repository.saveConfig(config)
        if (!status) {
            error.postValue("Terjadi Kesalahan")
            return@launch
        }
        // Versions are saved only after saveConfig succeeds, so a failed save makes the next run
        // download config again.
        repository.appSession.saveAPKVersion(32)
        repository.appSession.saveConfigVersion(dataCheck?.timestamp.toString())
        progress.postValue(90)
        timer?.cancel()
        checkUpdateOrGoHome(true)
    }

    /**
     * With isConfigLoaded false and no newer version, ConfigWorker is scheduled before going home.
     * A failed check still goes home, and null data emits nothing.
     */
    fun checkUpdateOrGoHome(isConfigLoaded: Boolean = false) = viewModelScope.launch {
        configStatus.postValue("Memeriksa pembaruan...")
        val resp = repository.checkUpdate()
        progress.postValue(100)
        if (!resp.success) {
            error.postValue(resp.message)
            launchHome.postValue(true)
            return@launch
        }

        (resp.data as UpdateResponse?)?.let {
            // For example, versionCode 33 posts updateData, while 32 or lower goes home.
            if (it.versionCode.toInt() > 32) {
                updateData.postValue(it)
            } else {
                if (!isConfigLoaded) {
                    ConfigWorker.startSingle(getApplication())
                }
                launchHome.postValue(true)
            }
        }
    }

    private fun initCountdownProgress() {
        timer?.cancel()
        var progressInit = 0
        // Ticks every 500 ms over 8000 ms. onFinish does nothing, so progress keeps the last tick
        // value until a config path posts 90.
        timer = object : CountDownTimer(8000, 500) {
            override fun onTick(p0: Long) {
                progressInit += 5
                progress.postValue(progressInit)
            }

            override fun onFinish() {
            }
        }
        timer?.start()
    }

    /**
     * A 401 from either profile request posts "refresh" on error. Other failures are ignored, and
     * any returned data is still saved.
     */
    private suspend fun loadProfilesAndAppConfig() {
        val respAppConfig = repository.getAppConfig()
        (respAppConfig.data as AppConfigResponse?)?.let {
            repository.appSession.saveAppConfig(it)
        }

        val respDepayment = repository.getDepaymentProfile()
        val respOther = repository.getProfile()
        if ((!respDepayment.isResultOk && respDepayment.code == 401) ||
            (!respOther.isResultOk && respOther.code == 401)
        ) {
            error.postValue("refresh")
        }
        val data = respDepayment.data as DepaymentProfileResponse?
        data?.let {
            repository.appSession.saveDepaymentProfile(it)
        }

        val profile = respOther.data as ProfileResponse?
        profile?.let {
            repository.appSession.saveProfile(it)
        }
    }

    /**
     * Stops the timer so its ticks no longer post progress once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }
}
