/*
 * Runs the forgot-PIN screen: it asks the presenter to send an OTP, shows a 30-second countdown
 * before a resend is allowed, and sends the entered code for confirmation. The presenter answers
 * through showLoading, requestSuccess and requestFailure, which branch on a string key. The known
 * keys are "for" for the initial send, "res" for resend and "conf" for confirm. An SMS Retriever
 * broadcast receiver can fill the code field itself. That triggers the same text watcher that
 * confirms a typed code, and the receiver is unregistered on the first OTP or on destroy,
 * whichever comes first.
 */
package id.co.evdavel.kios.view.pin

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.google.android.gms.auth.api.phone.SmsRetriever

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.module.pin.PinPresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.service.gcm.MySMSBroadcast
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.sensorText
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.animator.silent
import id.co.evdavel.kios.support.animator.wheel

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_forget_pin.*

import org.jetbrains.anko.alert

/**
 * Hilt_ForgotPinActivity is the generated base class over BaseActivityV2 that injects presenter
 * during super.onCreate, so presenter is ready by the time initView runs.
 */
@AndroidEntryPoint(BaseActivityV2::class)
class ForgotPinActivity : Hilt_ForgotPinActivity(), PinContract.View, MySMSBroadcast.OTPReceiveListener {

    @Inject lateinit var presenter: PinPresenter
    override fun providePresenter(): PinPresenter {
        return presenter
    }

    /**
     * Only initCoundownTimer replaces this, and it cancels the previous timer first, so at most
     * one countdown updates tv_timer.
     */
    private var timer: CountDownTimer? = null

    private lateinit var smsBroadcast: MySMSBroadcast

    /**
     * Both onOTPReceived and onDestroy unregister smsBroadcast, and this flag stops the second
     * call from unregistering again, which Android rejects with IllegalArgumentException.
     */
    private var smsRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pin)
        initView()
        initSMS()
    }

    override fun initView() {
        btn_back?.setOnClickListener { onBackPressed() }
        // Its success comes back as requestSuccess("for") with the phone number used in tv_info.
        presenter.forgotPin()
        code_view.requestFocus()
        showKeyboard(code_view)
        code_view?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Confirmation fires when the text length is exactly 4, whether typed or set by
            // onOTPReceived. Typing "1234" sends once, and a fifth character does not send again.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0!=null&&p0.toString().length==4){
                    presenter.forgotPinConfirm(p0.toString())
                }
            }
        })
        btn_refresh?.setOnClickListener {
            presenter.forgotPinResend()
        }
        // The refresh button is shown only from this countdown's onFinish.
        initCoundownTimer(30000L)
        timer?.start()
    }

    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            when (key) {
                // Resend request: animate the refresh button
                "res" -> {
                    if (status) {
                        tv_timer?.gone()
                        btn_refresh?.wheel()
                    } else {
                        btn_refresh?.silent()
                        // After a successful resend, the refresh button stays hidden until the new
                        // countdown's onFinish shows it again.
                    }
                }
                else -> {
                    // Any key other than "res" swaps the code field for the avi spinner while
                    // loading.
                    if (status) {
                        code_view?.disable()
                        code_view?.invisible()
                        avi?.visible()
                    } else {
                        code_view?.enable()
                        code_view?.visible()
                        code_view?.requestFocus()
                        showKeyboard(code_view as View)
                        avi?.invisible()
                    }
                }
            }
        }
    }

    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when (key) {
                "for" -> (response as String?)?.let {
                    tv_info?.text =
                            "Kami sudah mengirimkan kode OTP ke nomor ${sensorText(it)}. Masukkan kode untuk melanjutkan"
                }
                "res" -> {
                    btn_refresh?.gone()
                    tv_timer?.visible()
                    // A successful resend restarts the full 30 seconds.
                    initCoundownTimer(30000L)
                    timer?.start()
                }
                "conf" -> {
                    // Cancelling first keeps onFinish from touching views after finish() removes
                    // this screen.
                    timer?.cancel()
                    Router.toChangeForgotPin(this)
                    finish()
                }
            }
        }
    }

    override fun requestFailure(code: Int, message: String?) {
        super.requestFailure(code, message)
        runOnUiThread {
            // A null message is shown as the text "null".
            customToast(root, message.toString(), null, true)
        }
    }

    private fun initCoundownTimer(ms: Long) {
        timer?.cancel()
        // Ticks every 1000 ms with the remaining time. For example, 29500 ms gives sec 29, shown
        // as "29".
        timer = object : CountDownTimer(ms, 1000L) {
            override fun onFinish() {
                tv_timer?.gone()
                btn_refresh?.visible()
                btn_refresh?.animate()?.rotation(0F)
                btn_refresh?.enable()
            }

            override fun onTick(ms: Long) {
                val sec = ms / 1000
                tv_timer?.text = String.format("%02d", sec)
            }
        }
    }

    /**
     * Back only leaves the screen after the user confirms in the dialog.
     */
    override fun onBackPressed() {
        alert {
            message = "Apa Anda yakin batal merubah pin?"
            positiveButton("Ya") {
                super.onBackPressed()
                it.dismiss()
            }
            negativeButton("Tidak") {
                it.dismiss()
            }
        }.show()
    }

    fun initSMS() {
        smsBroadcast = MySMSBroadcast()
        smsBroadcast.initOTPListener(this)
        val mIntent = IntentFilter()
        mIntent.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // SmsRetriever.SEND_PERMISSION limits which senders can deliver SMS_RETRIEVED_ACTION to
        // this receiver.
        applicationContext.registerReceiver(smsBroadcast, mIntent, SmsRetriever.SEND_PERMISSION, null)
        smsRegistered = true

        // Wait for the OTP SMS through the SMS Retriever API
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener {
            debugLog("sms started")
        }
        task.addOnFailureListener {
            debugLog("sms failed cause ${it.message}")
        }
    }

    override fun onOTPReceived(otp: String) {
        // setText goes through the TextWatcher, so a 4-character OTP confirms automatically.
        code_view?.setText(otp)
        debugLog("message otp activity: $otp")
        if (smsRegistered) {
            applicationContext.unregisterReceiver(smsBroadcast)
            smsRegistered = false
        }
    }

    override fun onDestroy() {
        if (smsRegistered) {
            applicationContext.unregisterReceiver(smsBroadcast)
            smsRegistered = false
        }
        super.onDestroy()
    }

    override fun onOTPTimeOut() {
        // A timeout is only logged, and manual entry still works.
        debugLog("sms timout")
    }

}
