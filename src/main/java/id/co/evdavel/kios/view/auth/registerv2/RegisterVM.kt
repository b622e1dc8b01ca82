/*
 * Drives the merchant registration form: it holds the chosen province, regency, district and
 * village as LiveData, plus the store's map location, loading, success and error state for the
 * screen to observe. The screen passes in a prepared RegisterRequestV2 through setData, then calls
 * register with the name and address. register checks those two strings, resolves a Firebase
 * Messaging token, saves it to the session and the request, and then submitRegister.
 * submitRegister checks that every area level and the location are chosen, attaches the merchant
 * details and sends the request through the repository.
 */
package id.co.evdavel.kios.view.auth.registerv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import id.co.evdavel.kios.data.api.response.AreaResponse
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.view.auth.MerchantRequestV2
import id.co.evdavel.kios.view.auth.RegisterRequestV2
import id.co.evdavel.kios.view.deshop.data.models.LocationModel

import javax.inject.Inject

import kotlinx.coroutines.launch

class RegisterVM @Inject constructor(
    private val repository: RegisterRepository,
    private val authSession: AuthSessionV2
) : ViewModel() {

    private val _prov = MutableLiveData<AreaResponse>()
    val prov : LiveData<AreaResponse>
        get() = _prov

    private val _kab = MutableLiveData<AreaResponse>()
    val kab : LiveData<AreaResponse>
        get() = _kab

    private val _kec = MutableLiveData<AreaResponse>()
    val kec : LiveData<AreaResponse>
        get() = _kec

    private val _kel = MutableLiveData<AreaResponse>()
    val kel : LiveData<AreaResponse>
        get() = _kel

    private val _location = MutableLiveData<LocationModel>()
    val location : LiveData<LocationModel>
        get() = _location

    private val _loading = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean>
        get() = _loading

    private val _success = MutableLiveData<Boolean>()
    val success : LiveData<Boolean>
        get() = _success

    private val _error = MutableLiveData<String>()
    val error : LiveData<String>
        get() = _error

    /**
     * Set only by setData, so setData must run before register; touching an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var request : RegisterRequestV2

    /**
     * Choosing a province clears only the regency, so a regency from the previous province cannot
     * be submitted; the district and village keep whatever they held.
     */
    fun setProv (area: AreaResponse) {
        _prov.value = area
        _kab.value = null
    }

    fun setKab (area: AreaResponse) {
        _kab.value = area
        _kec.value = null
    }

    fun setKec (area: AreaResponse) {
        _kec.value = area
        _kel.value = null
    }

    fun setKel (area: AreaResponse) {
        _kel.value = area
    }

    fun setLocation(locationModel: LocationModel) {
        _location.value = locationModel
    }


    fun setData(requestV2: RegisterRequestV2) {
        request = requestV2
    }

    /**
     * A blank or whitespace-only name or address posts the message and stops. Otherwise the submit
     * happens later, once the token lookup completes, not inside this call.
     */
    fun register(name : String, address : String) {
        if (name.isBlank() || address.isBlank()) {
            _error.value = "Nama dan alamat tidak boleh kosong!"
        } else {
            try {
                // The listener runs asynchronously when the token task finishes; submitRegister is
                // called from inside it, so the request always carries the resolved token or the
                // fallback value.
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { obj: Task<InstanceIdResult> ->
                    // a failed task has no result; fall back like an unsupported device
                    val token = if (!obj.isSuccessful) {
                        "fcm_not_supported"
                    } else {
                        obj.result?.token  ?: "fcm_not_supported"
                    }

                    debugLog("FCM KEY = $token")
                    authSession.saveFCMID(token)
                    request.fcmToken = token
                    submitRegister(name, address)
                }
            } catch (e : Exception) {
                request.fcmToken = "fcm_not_supported"
                submitRegister(name, address)
            }
        }
    }

    /**
     * The selections are checked in a fixed order, and the first missing one posts its message and
     * ends the coroutine. For example, with a province and regency chosen but no district, only
     * "Pilih Kecamatan" is shown.
     */
    private fun submitRegister(name : String, address : String) = viewModelScope.launch {
        val province = prov.value ?: run {
            _error.postValue("Pilih Provinsi")
            return@launch
        }

        val kabupaten = kab.value ?: run {
            _error.postValue("Pilih Kabupaten")
            return@launch
        }

        val kecamatan = kec.value ?: run {
            _error.postValue("Pilih Kecamatan")
            return@launch
        }

        val kelurahan = kel.value ?: run {
            _error.postValue("Pilih Kelurahan")
            return@launch
        }

        val locationModel = location.value ?: run {
            _error.postValue("Pilih Lokasi Toko di Map")
            return@launch
        }

        // Area fields carry each selection's nama. The coordinates are sent as strings, with the
        // longitude in length_store.
        val merchantRequestV2 = MerchantRequestV2(
            name = name,
            province = province.nama,
            city = kabupaten.nama,
            district = kecamatan.nama,
            village = kelurahan.nama,
            address_store = address,
            latitude_store = locationModel.lat.toString(),
            length_store = locationModel.lon.toString(),
        )

        request.merchant = merchantRequestV2

        // Loading is raised only after validation passes, so a missing selection never shows the
        // spinner. It is lowered after either outcome.
        _loading.postValue(true)
        val response  = repository.register(request)

        if (response.isResultOk) {
            _success.postValue(true)
        } else {
            // A failure without a message posts an empty string to error.
            _error.postValue(response.message ?: "")
        }
        _loading.postValue(false)
    }
}
