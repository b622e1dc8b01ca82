/*
 * Runs the forgot-password request in viewModelScope and reports it through three LiveData streams
 * that the activity observes. Loading is posted true before the call and false after it, and the
 * outcome goes to isSuccess or to error.
 */
package id.co.evdavel.kios.view.auth.forgot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForgotPasswordVM @Inject constructor(private val repository: ForgotPasswordRepository) : ViewModel() {

    private val _isSuccess = MutableLiveData<Boolean>()
    val isSuccess: LiveData<Boolean> = _isSuccess

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * Assigned at the start of forgotPassword; reading it before any call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mEmail: String

    fun forgotPassword(email: String): Job = viewModelScope.launch {
        mEmail = email
        _isLoading.postValue(true)
        val result = repository.forgotPassword(email)
        // Only a successful response counts; a failure, offline included, posts its message.
        if (result.success) {
            _isSuccess.postValue(true)
        } else {
            _error.postValue(result.message)
        }
        // Posted on both paths, so the button re-enables after a failure as well as after a
        // success.
        _isLoading.postValue(false)
    }
}
