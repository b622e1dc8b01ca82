/*
 * Drives the PIN flows (check, register, compare, update, and forgot/resend/confirm/reset) by
 * turning each request into a sequence of view states. Each public method follows the same
 * pattern. It first posts a loading state tagged with an operation key, then runs the matching
 * interactor call inside a GlobalScope coroutine. When the call returns, it clears the loading
 * state and posts either a failure or a keyed success pair. The interactor returns a Pair whose
 * first element is compared against 200 and whose second element is parsed as JSON by checkPin,
 * comparePin and forgotPin. Only checkPin writes to the session.
 */
package id.co.evdavel.kios.module.pin

import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.NetworkingState.ResponseFailure
import id.co.evdavel.kios.support.NetworkingState.ResponseSuccess
import id.co.evdavel.kios.support.NetworkingState.ShowLoading
import id.co.evdavel.kios.support.base.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.FormBody
import org.json.JSONObject

/**
 * The view is inherited from BasePresenter and may be null, so every state assignment uses a safe
 * call and is skipped when no view is attached.
 */
class PinPresenter @Inject constructor(private val interactor: PinInteractor, private val appSession:AppSessionV2)
    : BasePresenter(), IPinPresenter {


    override fun forgotPin() {
        // Loading is set on the caller's thread before the coroutine starts, so the view reacts
        // before the request goes out.
        view?.networkState = ShowLoading(Pair(FORGOT,true))
        GlobalScope.launch {
            val r = interactor.forgotPin()
            // evaluated but not used; the view is updated either way
            val notDestroyed = view?.networkState !is NetworkingState.Destroy
            // Loading is cleared before either result on both branches, so the view always sees
            // ShowLoading false first. These assignments run on the Default dispatcher thread that
            // GlobalScope.launch uses, not on the caller's thread.
            view?.networkState = ShowLoading(Pair(FORGOT,false))
            if (r.first != 200) {
                view?.networkState = ResponseFailure(r)
            } else {
                // The body must look like {"data":{"phone":...}}. A missing key makes
                // getJSONObject or getString throw inside the coroutine, so no success state is
                // posted.
                val json = JSONObject(r.second.toString())
                val phone = json.getJSONObject("data").getString("phone")
                view?.networkState = ResponseSuccess(Pair(FORGOT,phone))
            }
        }
    }

    override fun forgotPinResend() {
        view?.networkState = ShowLoading(Pair(RESEND,true))
        GlobalScope.launch {
            val r = interactor.forgotPinResend()
            // evaluated but not used; the view is updated either way
            val notDestroyed = view?.networkState !is NetworkingState.Destroy
            view?.networkState = ShowLoading(Pair(RESEND,false))
            if (r.first != 200) {
                view?.networkState = ResponseFailure(r)
            } else {
                // A resend success is posted only after a one-second suspension; delay pauses the
                // coroutine without blocking its thread.
                delay(1000L)
                //resend flag - true
                view?.networkState = ResponseSuccess(Pair(RESEND,true))
            }
        }
    }

    override fun forgotPinConfirm(code: String) {
        view?.networkState = ShowLoading(Pair(CONFIRM, true))
        // The code the user typed is sent as the single form field "otp".
        val request = FormBody.Builder().apply {
            add("otp",code)
        }.build()

        GlobalScope.launch {
            val r = interactor.forgotPinConfirm(request)
            // evaluated but not used; the view is updated either way
            val notDestroyed = view?.networkState !is NetworkingState.Destroy
            view?.networkState = ShowLoading(Pair(CONFIRM, false))
            if (r.first != 200) {
                view?.networkState = ResponseFailure(r)
            } else {
                view?.networkState = ResponseSuccess(Pair(CONFIRM, true))
            }
        }
    }

    override fun forgotPinUpdate(pin:String) {
        view?.networkState = ShowLoading(Pair(UPDATE_FORGOT,true))
        val request = FormBody.Builder().apply {
            // This forgot-PIN reset sends only the new PIN, unlike updatePin, which also sends the
            // old one.
            add("newpin",pin)
        }.build()

        GlobalScope.launch {
            val r = interactor.forgotPinUpdate(request)
            // evaluated but not used; the view is updated either way
            val notDestroyed = view?.networkState !is NetworkingState.Destroy
            view?.networkState = ShowLoading(Pair(UPDATE_FORGOT,false))
            if (r.first != 200) {
                view?.networkState = ResponseFailure(r)
            }else {
                view?.networkState = ResponseSuccess(Pair(UPDATE_FORGOT,true))
            }
        }
    }



    override fun checkPin() {
        view?.networkState = ShowLoading(Pair(CHECK,true))
        GlobalScope.launch {
            val r = interactor.checkPin()
            // evaluated but not used; the view is updated either way
            val notDestroyed = view?.networkState !is NetworkingState.Destroy
            view?.networkState = ShowLoading(Pair(CHECK, false))
            if (r.first != 200) {
                view?.networkState = ResponseFailure(r)
            } else {
                // A true status marks the PIN as set in the session before success is posted. A
                // false status leaves the session untouched, but it is still delivered as
                // ResponseSuccess carrying false.
                val json = JSONObject(r.second.toString())!!
                val jsonObj = json.getJSONObject("data")
                val status = jsonObj.getBoolean("status")
                if(status)appSession.pinSet()
                view?.networkState = ResponseSuccess(Pair(CHECK,status))
            }
        }
    }


    override fun updatePin(oldPin: String, newPin: String) {



        view?.networkState = ShowLoading(Pair(UPDATE,true))

        // Both PINs go in one form body, as the fields "oldpin" and "newpin".
        val request = FormBody.Builder().apply {
            add("oldpin",oldPin)
            add("newpin",newPin)
        }.build()

        GlobalScope.launch {
            val r = interactor.updatePin(request)
            // evaluated but not used; the view is updated either way
            val notDestroyed = view?.networkState !is NetworkingState.Destroy
            view?.networkState = ShowLoading(Pair(UPDATE, false))
            if (r.first != 200) {
                view?.networkState = ResponseFailure(r)
            } else {
                view?.networkState = ResponseSuccess(Pair(UPDATE,true))
            }
        }
    }

    override fun comparePin(pin: String,istransaction:Boolean) {

        view?.networkState = ShowLoading(Pair(COMPARE,true))

        // The builder is built only inside the coroutine. For example, pin "1234" with
        // istransaction true sends pin=1234 and action=transaction; with false, only pin=1234 is
        // sent.
        val request = FormBody.Builder().apply {
            add("pin",pin)
            if(istransaction)add("action","transaction")
        }


        GlobalScope.launch {
            val r = interactor.comparePin(request.build())
            // evaluated but not used; the view is updated either way
            val notDestroyed = view?.networkState !is NetworkingState.Destroy
            view?.networkState = ShowLoading(Pair(COMPARE, false))
            if (r.first != 200) {
                view?.networkState = ResponseFailure(r)
            } else {
                val json = JSONObject(r.second.toString())!!
                val jsonObj = json.getJSONObject("data")
                val status = jsonObj.getBoolean("status")
                // A 200 reply whose status is false still arrives as ResponseSuccess, so the view
                // must read the boolean to tell a match from a mismatch.
                view?.networkState = ResponseSuccess(Pair(COMPARE,status))
            }
        }
    }


    override fun registerPin(pin: String) {
        view?.networkState = ShowLoading(Pair(REGISTER,true))

        val request = FormBody.Builder().apply {
            add("pin",pin)
        }.build()

        GlobalScope.launch {
            val r = interactor.registerPin(request)
            // evaluated but not used; the view is updated either way
            val notDestroyed = view?.networkState !is NetworkingState.Destroy
            view?.networkState = ShowLoading(Pair(REGISTER, false))
            if (r.first != 200) {
                view?.networkState = ResponseFailure(r)
            } else {
                // Registration success always carries true, because the response body is not read.
                view?.networkState = ResponseSuccess(Pair(REGISTER,true))
            }
        }

    }


    /**
     * These keys tag every loading and success payload so the view can tell operations apart.
     * ResponseFailure carries the interactor's raw pair instead, without any key.
     */
    companion object {
        const val CHECK = "ch"
        const val REGISTER = "reg"
        const val FORGOT = "for"
        const val CONFIRM = "conf"
        const val UPDATE = "up"
        const val UPDATE_FORGOT = "ufor"
        const val COMPARE = "comp"
        const val RESEND = "res"
    }
}
