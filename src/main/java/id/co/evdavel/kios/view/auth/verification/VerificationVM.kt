/*
 * Keeps the two verification photos and the current page. Each set call stores a file and moves
 * forward one page, and back steps clear the latest file. sendDocument resizes both files, then
 * either uploads them or returns the user to the page of a missing photo. It reports loading,
 * success and errors as LiveData for the activity.
 */
package id.co.evdavel.kios.view.auth.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.support.resizeImage

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

class VerificationVM @Inject constructor(
    private val repository: VerficationRepository
) : ViewModel() {

    private var _ktp: File? = null
    private var _ktpSelfie: File? = null

    private val _page = MutableLiveData<Int>()
    val page: LiveData<Int> get() = _page

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _verificationSuccess = MutableLiveData<Boolean>()
    val verificationSuccess: LiveData<Boolean> get() = _verificationSuccess

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    fun setKtpFile(file: File) {
        _ktp = file
        // Taking the ID photo moves to page 1, the selfie step.
        _page.value = 1
    }

    fun setKtpSelfie(file :File){
        _ktpSelfie = file
        _page.value = 2
    }

    // Steps back one page, dropping the last taken photo; false when already on the first page
    fun ifCanBackReturnTrue(): Boolean = when {
        _ktpSelfie != null -> {
            _page.value = 1
            _ktpSelfie = null
            true
        }
        _ktp != null -> {
            _page.value = 0
            _ktp = null
            true
        }
        else -> false
    }

    /**
     * It runs in viewModelScope, so the work is cancelled if the view model is cleared.
     */
    fun sendDocument() = viewModelScope.launch {
        try {
            // A failed resize is only logged, and the upload then goes ahead with the files as
            // they are.
            _ktp?.let { resizeImage(it, 600) }
            _ktpSelfie?.let { resizeImage(it, 600) }
        } catch (e: Exception) {
            e.printDebugLog()
        }

        // These local copies let the null checks below smart-cast, so the repository gets non-null
        // files.
        val ktp = _ktp
        val ktpSelfie = _ktpSelfie
        when {
            // If the ID photo is missing, the user goes back to page 0; if only the selfie is
            // missing, to page 1.
            ktp == null -> _page.postValue(0)
            ktpSelfie == null -> _page.postValue(1)
            else -> {
                _loading.postValue(true)
                val response = repository.sendVerification(ktp, ktpSelfie)
                if(response.success) _verificationSuccess.postValue(true)
                else _error.postValue(response.message)
                _loading.postValue(false)
            }
        }
    }



}
