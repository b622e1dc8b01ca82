/*
 * Holds the state of a shop form that either registers a new merchant or edits the user's existing
 * one, and exposes each field as LiveData for the screen to observe. Categories load once on
 * construction, and setupAsEdit fills the fields from the server's merchant record. The setters
 * write the same LiveData that submit later reads, so selections have to be made before
 * submitting. Both submit paths pack province, regency and street into a JSON address and call the
 * repository. On success they resync the stored merchant, and failures are reported through error.
 */
package id.co.evdavel.kios.view.deshop.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.google.gson.Gson
import id.co.evdavel.kios.MerchantCategoriesQuery
import id.co.evdavel.kios.MyMerchantQuery
import id.co.evdavel.kios.RegisterMerchantMutation
import id.co.evdavel.kios.data.api.response.AreaResponse
import id.co.evdavel.kios.type.MerchantInput
import id.co.evdavel.kios.type.MerchantInputChangeData
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.DeshopMerchantAddress
import id.co.evdavel.kios.view.deshop.data.models.LocationModel
import id.co.evdavel.kios.view.deshop.utils.parseDeshopMerchantAddress
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeshopRegisterVM @Inject constructor(private val repository: DeshopRepository) : ViewModel() {
    private var _merchantCategories: List<MerchantCategoriesQuery.MerchantCategory>? = null
    private val _prov = MutableLiveData<AreaResponse>()
    private var _shopImage: File? = null
    val prov: LiveData<AreaResponse> = _prov
    private val _kab = MutableLiveData<AreaResponse>()
    val kab: LiveData<AreaResponse> = _kab
    private val _location = MutableLiveData<LocationModel>()
    val location: LiveData<LocationModel> = _location
    private val _selectedMerchantCategory = MutableLiveData<MerchantCategoriesQuery.MerchantCategory>()
    val selectedMerchantCategory: LiveData<MerchantCategoriesQuery.MerchantCategory> = _selectedMerchantCategory

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _registeredMerchant = MutableLiveData<RegisterMerchantMutation.RegisterMerchant>()
    val registeredMerchant: LiveData<RegisterMerchantMutation.RegisterMerchant> = _registeredMerchant

    private val _myMerchant = MutableLiveData<MyMerchantQuery.MyMerchant>()
    val myMerchant: LiveData<MyMerchantQuery.MyMerchant> = _myMerchant

    private val _isEdited = MutableLiveData<Boolean>()
    val isEdited: LiveData<Boolean> = _isEdited

    /**
     * Only setupAsEdit sets this, and only after the server returns a merchant. Nothing here
     * resets it, so once it is set every later submit edits.
     */
    private var isEdit = false //Flag untuk submit, bisa dari register baru atau EDIT

    init {
        loadMerchantCategories()
    }

    /**
     * If the response has no merchant, nothing is posted and isEdit stays false, so submit falls
     * back to registering. Values go through postValue because this runs in a coroutine.
     */
    fun setupAsEdit() = viewModelScope.launch {
        _loading.postValue(true)
        val request = repository.myMerchant()

        request.data?.myMerchant?.let { merchant ->
            //set lat lon
            _location.postValue(LocationModel(merchant.latitude, merchant.longitude))

            //set category
            merchant.category.firstOrNull()?.let {
                // Only the first category is copied, rebuilt with its id and name, so submitEdit
                // reads it like a category picked from the list.
                _selectedMerchantCategory.postValue(MerchantCategoriesQuery.MerchantCategory(
                    id = it.id,
                    name = it.name
                ))
            }

            //set prov kab
            parseDeshopMerchantAddress(merchant.address)?.let {
                // The first argument is left empty, because both submit paths read only the area's
                // nama when building the address.
                _prov.postValue(AreaResponse("", it.province))
                _kab.postValue(AreaResponse("", it.city))
            }

            _myMerchant.postValue(merchant)
            isEdit = true
        }
        _loading.postValue(false)
    }

    private fun loadMerchantCategories() = viewModelScope.launch {
        _loading.postValue(true)

        val response = repository.merchantCategories()
        // On a failed request or an empty list, _merchantCategories stays null.
        // getMerchantCategories then returns null and selectCategory does nothing.
        if (response.data?.merchantCategories.isNullOrEmpty() || !response.success) {
            _error.postValue("Gagal memuat kategori")
        } else {
            _merchantCategories = response.data?.merchantCategories
        }
        _loading.postValue(false)
    }

    fun getMerchantCategories() = _merchantCategories

    /**
     * @param index as position in _merchantCategories
     */
    fun selectCategory(index: Int) {
        // The ?. only guards a list that never loaded. An index outside the loaded list still
        // throws.
        _merchantCategories?.get(index)?.let {
            _selectedMerchantCategory.value = it
        }
    }

    /**
     * These setters assign value directly, so they must be called on the main thread, unlike the
     * postValue calls in the coroutines.
     */
    fun setProv(area: AreaResponse) {
        _prov.value = area
        _kab.value = null //reset when change
    }

    fun setKab(area: AreaResponse) {
        _kab.value = area
    }

    fun setLocation(locationModel: LocationModel) {
        _location.value = locationModel
    }

    fun setShopImage(imageFile: File) {
        _shopImage = imageFile
    }

    fun submit(
        name: String,
        desc: String,
        address: String,
        phone: String,
        referralCode: String?,
    ) {
        // The route depends on isEdit alone. The referral code is used only when registering.
        if (!isEdit) submitRegister(name, desc, address, phone, referralCode) else submitEdit(
            name,
            desc,
            address,
            phone)
    }

    private fun submitRegister(
        name: String,
        desc: String,
        address: String,
        phone: String,
        referralCode: String?,
    ) = viewModelScope.launch {
        // Checks run in order: province, regency, location, category, then image. The first one
        // missing posts its message and stops before loading is set, so loading never turns on for
        // a rejected form.
        val requiredProv = _prov.value
            ?: return@launch _error.postValue("Pilih Provinsi")
        val requiredKab = _kab.value
            ?: return@launch _error.postValue("Pilih Kabupaten")
        val requiredLocation = _location.value
            ?: return@launch _error.postValue("Pilih Lokasi Toko di Map")
        val requiredCategory = _selectedMerchantCategory.value
            ?: return@launch _error.postValue("Pilih Kategori Toko")

        // A file that was chosen but no longer exists on disk is treated as no photo.
        if (_shopImage == null
            || _shopImage?.exists() == false) return@launch _error.postValue("Pilih Foto Toko")

        _loading.postValue(true)

        //pack as address json
        val addressJson =
            Gson().toJson(DeshopMerchantAddress(requiredProv.nama, requiredKab.nama, address))

        // The upload gets the file's path through toString, with the type always given as
        // image/jpeg whatever the file is.
        val fileUpload = FileUpload("image/jpeg", _shopImage.toString())
        // Input.fromNullable lets the referral code go out as null when the user gave none.
        val _natDay = Input.fromNullable(referralCode)
        val merchantInput = MerchantInput(name,
            phone,
            desc,
            requiredLocation.lat,
            requiredLocation.lon,
            fileUpload,
            _natDay,
            addressJson,
            requiredCategory.id)

        val request = repository.registerMerchant(merchantInput)
        // A call can succeed yet return no merchant, and that case gets the generic message. The
        // sync is awaited before posting, so observers react only after the stored merchant is
        // refreshed.
        if (!request.success) {
            _error.postValue(request.message)
        } else {
            if (request.data?.registerMerchant == null)
                _error.postValue("Terjadi Gangguan")
            else {
                saveMyMerchantData()
                _registeredMerchant.postValue(request.data?.registerMerchant)
            }
        }

        _loading.postValue(false)
    }

    private fun submitEdit(
        name: String,
        desc: String,
        address: String,
        phone: String,
    ) = viewModelScope.launch {
        _loading.postValue(true)

        // Input.optional leaves out any null value, so an unset category, location or image is
        // simply not sent in the change.
        val _name = Input.optional(name)
        // The address is always sent. A missing province or regency becomes an empty string inside
        // the JSON, for example {province:"", city:"", ...} when setupAsEdit could not parse the
        // old address.
        val addressJson =
            Gson().toJson(DeshopMerchantAddress(_prov.value?.nama
                ?: "", _kab.value?.nama
                ?: "", address))
        val _addressJson = Input.optional<Any>(addressJson)
        val _phone = Input.optional(phone)
        val _desc = Input.optional(desc)

        val _category = Input.optional(_selectedMerchantCategory.value?.id)

        val _lat = Input.optional(_location.value?.lat)
        val _lon = Input.optional(_location.value?.lon)

        // A new image is sent only when a file was chosen and still exists. Otherwise the image
        // field is omitted.
        val _image = Input.optional(
            if (_shopImage != null && _shopImage?.exists() == true) FileUpload(
                "image/jpeg",
                _shopImage.toString()) else null)

        val input = MerchantInputChangeData(_name,
            _phone,
            _desc,
            _lat,
            _lon,
            _image,
            _addressJson,
            merchantCategoryId = _category)
        val request = repository.changeMerchantData(input)
        // The edit path checks isResultOk rather than success. A blank message becomes a generic
        // retry text, and a null message is posted as null.
        if (request.isResultOk) {
            saveMyMerchantData()
            _isEdited.postValue(true)
        } else {
            _error.postValue(request.message?.ifBlank { "Terjadi kesalahan, coba lagi" })
        }

        _loading.postValue(false)
    }

    /** Sync the merchant data from backend */
    private suspend fun saveMyMerchantData() {
        // Both submit paths suspend here until the sync finishes, before they announce success.
        repository.syncMyMerchantData()
    }
}
