/*
 * Screen for requesting a password reset by email. The send button checks the field and passes the
 * address to ForgotPasswordVM, and observers on that view model's LiveData drive the spinner,
 * error toasts and the confirmation view. After success the same button is rebound so it opens the
 * device's email app instead of sending again.
 */
package id.co.evdavel.kios.view.auth.forgot

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.observe
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.loadHTML
import id.co.evdavel.kios.support.visible
import kotlinx.android.synthetic.main.activity_forgot_password.*

@AndroidEntryPoint(MyBaseActivity::class)
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {
    private val vm: ForgotPasswordVM by viewModels()

    override fun getLayoutResource(): Int {
        return R.layout.activity_forgot_password
    }

    override fun initViews() {

        btn_send?.setOnClickListener {
            hideKeyboard(et_email)
            // Empty or whitespace-only input stops here with a toast, so the view model never
            // receives it.
            if (et_email?.text.isNullOrBlank()) {
                errorToast(this, root, "Email wajib diisi")
                return@setOnClickListener
            }
            vm.forgotPassword(et_email?.text?.toString() ?: "")
        }

    }

    override fun initObservers() {

        // The button stays disabled while a request runs, which blocks a second send until the
        // first finishes.
        vm.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                loading?.visible()
                btn_send?.disable()
            } else {
                loading.gone()
                btn_send?.enable()
            }
        }

        // The posted value is not read, so any emission switches to the sent state; mEmail is
        // already set because forgotPassword assigns it before the request.
        vm.isSuccess.observe(this) {
            et_email?.gone()
            label1?.loadHTML("Instruksi penggantian password sudah terkirim ke email <font color=#009de0>${vm.mEmail}</font>. Buka kotak masuk email Anda, cek kotak spam jika perlu")
            // Replacing the listener means later taps open the mail app instead of sending the
            // request again.
            btn_send?.setOnClickListener {
                openEmailClient()
            }
            btn_send?.text = "Buka Email"
        }

        vm.error.observe(this) { error ->
            errorToast(this, root, error)
        }
    }

    override fun initData() {

    }

    private fun openEmailClient() {
        // Builds a launcher intent for whatever app is registered in the email category.
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            errorToast(this, root, "Aplikasi email tidak ditemukan")
        }
    }
}
