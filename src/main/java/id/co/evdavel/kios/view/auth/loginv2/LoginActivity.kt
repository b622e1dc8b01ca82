/*
 * Presents the sign-in screen. The sign-in button hides the keyboard and passes the email and
 * password text to LoginVM, and the view model's LiveData results drive the screen. A success
 * restarts navigation through Router, an error shows a toast on root, and loading shows the
 * spinner while disabling the button. A local flag tracks whether the password is currently shown
 * or masked.
 */
package id.co.evdavel.kios.view.auth.loginv2

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.setVectorTint
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.auth.forgot.ForgotPasswordActivity
import kotlinx.android.synthetic.main.activity_login_v2.*
import org.jetbrains.anko.intentFor

@AndroidEntryPoint(MyBaseActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    private val vm: LoginVM by viewModels()
    /**
     * Starts false to match a masked field. toggleHidePassword reads this flag before flipping it,
     * so it must stay in step with the field's transformation method.
     */
    private var isPasswordShown = false

    override fun getLayoutResource() = R.layout.activity_login_v2

    override fun initViews() {

        btn_show_password?.setOnClickListener {
            toggleHidePassword()
        }

        btn_sign_in?.setOnClickListener {
            this@LoginActivity.hideKeyboard(et_password)
            // A missing view or missing text becomes an empty string, which LoginVM rejects as
            // blank before any network call is made.
            vm.login(et_email?.text?.toString() ?: "", et_password?.text?.toString() ?: "")
        }

        btn_forgot_password?.setOnClickListener {
            startActivity(intentFor<ForgotPasswordActivity>())
        }

    }

    override fun initData() {

    }

    override fun initObservers() {
        vm.isSuccess.observe(this, Observer {
            if (it) {
                // Only a true value triggers the restart, and any false value is ignored.
                Router.restart(this)
            }
        })
        vm.error.observe(this, Observer {
            errorToast(root, it)
        })
        // Disabling the button while loading keeps repeated taps from starting a second login.
        vm.isLoading.observe(this, Observer {
            if (it) {
                loading?.visible()
                btn_sign_in?.disable()
            } else {
                loading.gone()
                btn_sign_in?.enable()
            }
        })
    }

    private fun toggleHidePassword() {
        // When the password is shown, masking comes back with the invisible icon in black.
        // Otherwise the transformation is cleared to reveal plain text, with the visible icon in
        // the primary color.
        if (isPasswordShown) {
            et_password?.transformationMethod = PasswordTransformationMethod()
            btn_show_password?.apply {
                setImageResource(R.drawable.ic_invisible)
                setVectorTint(R.color.textBlack)
            }
        } else {
            et_password?.transformationMethod = null
            btn_show_password?.apply {
                setImageResource(R.drawable.ic_visible)
                setVectorTint(R.color.colorPrimary)
            }
        }
        isPasswordShown = !isPasswordShown
    }

}
