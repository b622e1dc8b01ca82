/*
 * Validates the credentials, obtains a Firebase instance token, stores it, and sends the login
 * through LoginRepository inside viewModelScope. isLoading becomes true before the token lookup
 * and false after the request finishes. isSuccess posts true on an OK result, and error carries
 * either the validation message or the server message.
 */
package id.co.evdavel.kios.view.auth.loginv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.iid.FirebaseInstanceId
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.view.auth.LoginRequestV2
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginVM @Inject constructor(private val repository: LoginRepository,
                                  private val authSession: AuthSessionV2) : ViewModel() {

    private val _isSuccess = MutableLiveData<Boolean>()
    val isSuccess: LiveData<Boolean> = _isSuccess

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun login(email: String, password: String) {
        // The blank check also rejects whitespace-only input such as "  ". It returns before
        // isLoading is set, so the spinner never appears in that case.
        if (email.isBlank() || password.isBlank()) {
            _error.value = "Email atau password tidak boleh kosong!"
            return
        }

        _isLoading.value = true

        try {
            // The request is sent only from the completion listener, so the login waits for the
            // token lookup. The catch handles exceptions thrown while starting the lookup and
            // sends the request with the placeholder token instead.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task->
                // A failed task throws on getResult, so fall back to the placeholder token
                val refreshToken = (if (task.isSuccessful) task.result?.token else null) ?: "fcm_not_supported"
                debugLog("FCM KEY = $refreshToken")
                authSession.saveFCMID(refreshToken)
                val req = LoginRequestV2(email, password, refreshToken)
                sendLogin(req)
            }
        } catch (e: Exception) {
            val req = LoginRequestV2(email, password, "fcm_not_supported")
            sendLogin(req)
        }
    }

    private fun sendLogin(req: LoginRequestV2) = viewModelScope.launch {
        val response = repository.login(req)

        if (response.isResultOk) {
            _isSuccess.postValue(true)
        } else {
            // A null message posts an empty string, so observers still receive an error event.
            _error.postValue(response.message ?: "")
        }

        // This runs after the call whether or not the result is OK, so the sign-in button is
        // re-enabled in both cases.
        _isLoading.value = false
    }
}
