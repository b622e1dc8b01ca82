/*
 * Holds navigation helpers that start screens from a nullable Activity or Context and do nothing
 * when it is null. Each helper builds an explicit intent with Anko's intentFor, adds extras as
 * key–value pairs and sets flags that decide the back stack. CLEAR_TASK with NEW_TASK wipes the
 * task, CLEAR_TOP trims it back to an existing screen, and NEW_TASK alone leaves it in place.
 * Logging out is handed to LogoutWorker, and depayment routes are reached through the depayment
 * property.
 */
package id.co.evdavel.kios.router

import android.app.Activity
import android.content.Context
import android.content.Intent

import id.co.evdavel.kios.service.worker.logout.LogoutWorker
import id.co.evdavel.kios.view.auth.UpdateResponse
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import id.co.evdavel.kios.view.browser.WebBrowserActivity
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.pin.ForgotPinActivity
import id.co.evdavel.kios.view.pin.RegisterPinActivity
import id.co.evdavel.kios.view.update.UpdateActivity

import org.jetbrains.anko.intentFor

object Router {

    /**
     * Lets callers reach DepaymentRouter's routes as Router.depayment.
     */
    val depayment = DepaymentRouter

    /**
     * By default the message is empty and the logout is not forced; both values go to LogoutWorker
     * unchanged.
     */
    fun logOut(context: Context?, message: String = "", force: Boolean = false) {
        context?.let {
            LogoutWorker.start(it, message, force)
        }
    }

    fun restart(activity: Activity?) {
        activity?.let {
            it.startActivity(it.intentFor<SplashActivity>().apply {
                // CLEAR_TASK only works together with NEW_TASK; the pair removes every activity in
                // the task, so the splash screen becomes the root and back cannot return to old
                // screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    fun toHome(activity: Activity?) {
        activity?.let {
            it.startActivity(it.intentFor<HomeActivity>().apply {
                // Same pair as restart, so home becomes the only activity and earlier screens,
                // such as auth screens, are gone.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    fun toHomeNoRestart(activity: Activity?) {
        activity?.let {
            it.startActivity(it.intentFor<HomeActivity>().apply {
                // If a HomeActivity is already in the task, the activities above it are finished
                // and it comes to the front; otherwise a new one is pushed on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    fun toRegisterPin(activity: Activity?) {
        activity?.let {
            // The "mode" extra selects the flow in RegisterPinActivity; the three PIN helpers
            // differ only in "register", "change" (which also carries oldPin) and "forgot".
            it.startActivity(it.intentFor<RegisterPinActivity>("mode" to "register").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    fun toChangePin(activity: Activity?, oldPin: String) {
        activity?.let {
            it.startActivity(
                it.intentFor<RegisterPinActivity>(
                    "mode" to "change",
                    "oldPin" to oldPin
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
        }
    }

    fun toChangeForgotPin(activity: Activity?) {
        activity?.let {
            it.startActivity(it.intentFor<RegisterPinActivity>("mode" to "forgot").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    fun toForgotPin(activity: Activity?) {
        activity?.let {
            it.startActivity(it.intentFor<ForgotPinActivity>().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

    }

    fun toUpdateActivity(activity: Activity?, updateResponse: UpdateResponse) {
        activity?.let {
            it.startActivity(
                it.intentFor<UpdateActivity>("data" to updateResponse).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Clearing the task leaves the update screen as the only activity, so back
                    // cannot lead into the rest of the app.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
        }
    }

    fun toBrowserActivity(activity: Activity?, url: String, title: String) {
        activity?.let {
            it.startActivity(
                it.intentFor<WebBrowserActivity>(
                    "url" to url,
                    "title" to title
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
        }
    }
}
