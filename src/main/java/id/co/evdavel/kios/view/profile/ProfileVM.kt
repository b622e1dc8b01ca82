/*
 * Builds the settings list and account data the profile view shows, from a mix of fixed items and
 * values kept in the session. Settings flow through a MediatorLiveData: a fixed item list comes
 * first, then session-backed PIN and share-format values rewrite matching items in it. Profile and
 * verification status are stored in the session as JSON strings and parsed with Gson on each
 * change. onViewCreated wires the sources, fills the list and starts repository syncs in
 * viewModelScope; settings stay empty until it runs.
 */
package id.co.evdavel.kios.view.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.CheckVerificationResponse
import id.co.evdavel.kios.model.ProfileResponse
import id.co.evdavel.kios.model.SettingItem
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.view.auth.CS
import id.co.evdavel.kios.view.auth.DepaymentProfileResponse

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileVM @Inject constructor(private val repository: ProfileRepository) : ViewModel() {

    private val _settingList = MutableLiveData<List<SettingItem>>()
    private val _isPinSet = repository.session.isPinSetLive()
    private val _formatShare = repository.session.getShareFormatLive()
    private val _settings = MediatorLiveData<List<SettingItem>>()
    val settings: LiveData<List<SettingItem>> = _settings

    val depaymentBalance: LiveData<Int> = repository.session.getBalanceLive()
    val desaldoBalance: LiveData<Long> = repository.session.getDesaldoBalanceLive()

    private val _depaymentProfile = MutableLiveData<DepaymentProfileResponse>()
    val depaymentProfile: LiveData<DepaymentProfileResponse> = _depaymentProfile

    private val _verificationStatus: StringLiveSharedPreference = repository.session.getBalanceVerificationStatusLive()
    /**
     * Malformed JSON yields null instead of throwing, so observers must handle a null status.
     */
    val verificationStatus = Transformations.map(_verificationStatus) { status ->
        return@map try {
            Gson().fromJson(status, CheckVerificationResponse::class.java)
        } catch (ex: JsonSyntaxException) {
            null
        }
    }


    private val _profile = repository.session.getProfileLiveString()
    /**
     * A null or blank stored string maps to null, meaning no profile is saved.
     */
    val profile: LiveData<ProfileResponse?> = Transformations.map(_profile) { profile ->
        return@map if (profile.isNullOrBlank()) null
        else Gson().fromJson(profile, ProfileResponse::class.java)
    }


    // Shown as "<merchant id, 3 digits>-<second part of the merchant uuid>"
    val depaymentId = Transformations.map(_depaymentProfile) {
        // Example: merchant id 7 with uuid "a1b2-c3d4-e5" gives "007-c3d4". A uuid without a dash
        // leaves an empty second part, giving "007-". %03d only pads, so id 1234 stays "1234".
        val strContent = it.merchant.uuid.split("-")
        val prefix = if (strContent.size > 1) strContent[1] else ""
        val postfix = String.format("%03d", it.merchant.id)
        val finalUUID = "$postfix-$prefix"
        return@map "(ID Loket / Kode Referral: $finalUUID)"
    }

    fun onViewCreated() {
        // Added first, so the list is in place before the PIN and format sources patch it. Any
        // list it emits replaces earlier patches.
        _settings.addSource(_settingList) { _settings.value = it }
        _settings.addSource(_isPinSet) { isSet ->
            val list = ArrayList(_settings.value ?: emptyList())
            // A set PIN offers "change PIN" in place of "register PIN"; an unset one offers the
            // reverse. On an empty list nothing changes.
            if (isSet) {
                list.forEachIndexed { index: Int, item: SettingItem ->
                    if (item.id == R.id.setting_register_pin) {
                        list[index] = SettingItem(R.id.setting_change_pin, "Ganti Pin")
                    }
                }
            } else
                list.forEachIndexed { index: Int, item: SettingItem ->
                    if (item.id == R.id.setting_change_pin) {
                        list[index] = SettingItem(R.id.setting_register_pin, "Daftar Pin")
                    }
                }
            _settings.value = list
        }

        _settings.addSource(_formatShare) {
            val list = ArrayList(_settings.value ?: emptyList())
            list.forEachIndexed { index: Int, item: SettingItem ->
                if (item.id == R.id.setting_format_invoice) {
                    // Puts the stored share format on the invoice-format item, so the row shows
                    // its current value.
                    list[index].value = it
                }
            }
            _settings.value = list
        }

        initSettingList()
        checkVerification()
        checkPin()

        // Reads the saved profile synchronously; this drives depaymentId.
        _depaymentProfile.value = repository.session.getDepaymentProfile()
    }

    private fun initSettingList() {
        val list = listOf(
            SettingItem(R.id.setting_register_pin, "Daftar Pin"),
            SettingItem(R.id.setting_format_invoice, "Format Share Nota"),
            SettingItem(R.id.setting_set_print, "Pengaturan Printer"),
            SettingItem(R.id.setting_call_cs, "Hubungi Customer Service"),
            SettingItem(R.id.setting_open_web, "Buka Kios Deliv Web"),
            SettingItem(R.id.setting_terms, "Ketentuan Layanan"),
            SettingItem(R.id.setting_privacy, "Kebijakan Privasi")
        )
        _settingList.value = list
    }

    fun getCSContact(): List<CS>? {
        // Returns null when the app config or its general section is missing.
        return repository.session.getAppConfig()?.general?.csNumber
    }

    fun setFormatNota(format: String) {
        repository.session.setShareFormat(format)
    }

    /**
     * Each sync returns its Job and runs in viewModelScope, so it is cancelled when the ViewModel
     * is cleared.
     */
    fun checkVerification() = viewModelScope.launch {
        repository.syncVerification()
    }

    fun syncDesaldo() = viewModelScope.launch {
        repository.syncSaldo()
        debugLog("Im running")
    }

    fun checkPin() = viewModelScope.launch {
        // The result is saved in the session, which _isPinSet follows, as it does RegisterPinActivity's.
        val isSet = repository.isPinSet()
        debugLog("PIN IS SET: $isSet")
    }
}
