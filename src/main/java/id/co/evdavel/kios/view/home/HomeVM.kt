/*
 * Runs the home screen's startup syncs and exposes two observable values: whether a location
 * update finished, and the stored merchant parsed from JSON. initRequiredData starts three
 * separate coroutines in viewModelScope, so they run independently and none waits for another.
 * checkDeshopMerchant saves the fetched merchant into appSession, while deshopMerchant reads its
 * JSON string from appSession.
 */
package id.co.evdavel.kios.view.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.view.deshop.data.models.DeshopMerchantModel
import id.co.evdavel.kios.view.deshop.data.models.MerchantCategoryModel
import id.co.evdavel.kios.view.deshop.utils.parseDeshopMerchantAddress
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeVM @Inject constructor(
    private val repository: HomeRepository,
    private val authSession: AuthSessionV2,
    private val appSession: AppSessionV2
) : ViewModel() {

    private val _isLocationUpdated = MutableLiveData<Boolean>()
    val isLocationUpdated: LiveData<Boolean> get() = _isLocationUpdated


    private val _deshopMerchant = appSession.getDeshopMerchantLiveString()
    /**
     * Malformed JSON maps to null instead of crashing the observer.
     */
    val deshopMerchant = Transformations.map(_deshopMerchant) {
        try {
            Gson().fromJson(it, DeshopMerchantModel::class.java)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * The three launches are not sequenced, so their completion order is not fixed.
     */
    fun initRequiredData() {
        refreshFCMId()
        checkDeshopMerchant()
        syncVerification()

    }

    private fun refreshFCMId() = viewModelScope.launch {
        // Skipped when no FCM id is stored.
        authSession.getFCMID()?.also { repository.refreshFCMId(it) }
    }

    /**
     * The location is saved locally as strings before the server call, and true is posted only if
     * both calls return without throwing.
     */
    fun updateUserLocatiom(lat: Double, lon: Double) = viewModelScope.launch {
        appSession.saveCurrentLocation(lat.toString(), lon.toString())
        repository.updateLocation(lat, lon)
        _isLocationUpdated.postValue(true)
    }

    private fun checkDeshopMerchant() = viewModelScope.launch {
        // Only the first category is kept, and it is null when the list is empty.
        repository.myMerchant().data?.myMerchant?.also {
            // The address joins the street and a recased city, for example "Jl. Mawar 5" with
            // "BANDUNG BARAT" becomes "Jl. Mawar 5, Bandung barat".
            appSession.saveDeshopMerchant(
                DeshopMerchantModel(it.id, it.name,
                    it.description,
                    it.latitude,
                    it.longitude,
                    it.sourceImage,
                    it.isApproved,
                    it.status,
                    address = parseDeshopMerchantAddress(it.address)?.let { parsed ->
                        parsed.address + ", " + parsed.city.toLowerCase().capitalize()
                    }.toString(),
                    categoy = it.category.firstOrNull()?.let { category ->
                        MerchantCategoryModel(category.id, category.name)
                    }))
        }
    }

    private fun syncVerification() = viewModelScope.launch {
        repository.syncVerification()
    }


}
