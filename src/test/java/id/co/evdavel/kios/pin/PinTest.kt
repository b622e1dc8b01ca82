package id.co.evdavel.kios.pin

import id.co.evdavel.kios.depayment.Payment
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.PinState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.pin.ForgotPinActivity
import id.co.evdavel.kios.view.pin.PinSheet
import id.co.evdavel.kios.view.pin.RegisterPinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** PIN sheet, register/change PIN and forgot PIN by SMS code, from the profile's settings. */
@RunWith(RobolectricTestRunner::class)
class PinTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    /** Signs in and opens the profile tab of Home. */
    private fun profile(): HomeActivity {
        SignIn.account()
        val (_, splash) = SignIn.login()
        val home = next<HomeActivity>(splash!!)
        home.findViewById<View>(R.id.nav_profile).performClick()
        // the profile's own PIN check, answered before the test changes the PIN, must land first
        ShadowLooper.idleMainLooper()
        AppHost.waitUntil { StandInServer.quiet }
        return home
    }

    /** Taps the settings row titled [title] once the profile shows it. */
    private fun tapSetting(home: Activity, title: String) {
        var row: View? = null
        AppHost.waitUntil {
            val list = home.findViewById<RecyclerView>(R.id.rv_settings) ?: return@waitUntil false
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_setting_title)?.text == title }
            row != null
        }
        row!!.performClick()
        AppHost.waitUntil { true }
    }

    /** Opens the screen of class [T] that [from] started, passing over others started before it. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        var intent: Intent? = null
        AppHost.waitUntil {
            intent = generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == T::class.java.name }
            intent != null
        }
        return AppHost.open(intent!!) as T
    }

    /** Class names of the screens started since the last look. */
    private fun started(from: Activity) =
        generateSequence { shadowOf(from).nextStartedActivity }.map { it.component?.className }.toList()

    private fun sheet(home: FragmentActivity): PinSheet {
        AppHost.waitUntil { home.supportFragmentManager.findFragmentByTag("PIN")?.view != null }
        return home.supportFragmentManager.findFragmentByTag("PIN") as PinSheet
    }

    /** Types the PIN into the sheet once its check has ended, as the user would. */
    private fun typePin(sheet: PinSheet, pin: String) {
        val field = sheet.requireView().findViewById<EditText>(R.id.pin_view)
        AppHost.waitUntil { field.isEnabled && field.visibility == View.VISIBLE }
        field.setText(pin)
    }

    private fun enterNewPin(screen: Activity, pin: String, confirm: String = pin) {
        screen.findViewById<EditText>(R.id.et_pin1).setText(pin)
        screen.findViewById<EditText>(R.id.et_pin2).setText(confirm)
        screen.findViewById<View>(R.id.btn_next).performClick()
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString()

    // register, then change it in the same session: the profile now offers "Ganti Pin"
    @Test
    fun registersPinFromProfileThenChangesIt() {
        val home = profile()
        tapSetting(home, "Daftar Pin")
        val screen = next<RegisterPinActivity>(home)
        enterNewPin(screen, "135790")
        AppHost.waitUntil { screen.isFinishing }
        assertEquals("135790", PinState.pin(SignIn.account()))
        tapSetting(home, "Ganti Pin")
        Payment.closesWhenRebuilt<PinSheet>(home.also { sheet(it) })
        typePin(sheet(home), "135790")
        val change = next<RegisterPinActivity>(home)
        enterNewPin(change, "246802")
        AppHost.waitUntil { change.isFinishing }
        assertEquals("246802", PinState.pin(SignIn.account()))
    }

    // right PIN, then change
    @Test
    fun changesPinAfterRightOldPin() {
        PinState.setPin(SignIn.account(), "111111")
        val home = profile()
        tapSetting(home, "Ganti Pin")
        typePin(sheet(home), "111111")
        val screen = next<RegisterPinActivity>(home)
        enterNewPin(screen, "222222")
        AppHost.waitUntil { screen.isFinishing }
        assertEquals("222222", PinState.pin(SignIn.account()))
    }

    // the server's SMS reaches MySMSBroadcast as the device would deliver it
    @Test
    fun resetsForgottenPinWithSmsCode() {
        PinState.setPin(SignIn.account(), "111111")
        val home = profile()
        tapSetting(home, "Ganti Pin")
        sheet(home).requireView().findViewById<View>(R.id.btn_forgot_pin).performClick()
        val forgot = next<ForgotPinActivity>(home)
        AppHost.waitUntil { PinState.outbox.isNotEmpty() && forgot.findViewById<TextView>(R.id.tv_info).text.contains("Kami") }
        val sms = PinState.outbox.last()
        assertEquals(SignIn.account().phone, sms.phone)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).apply {
            putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms.text)
        }, SmsRetriever.SEND_PERMISSION)
        val screen = next<RegisterPinActivity>(forgot)
        enterNewPin(screen, "333333")
        AppHost.waitUntil { screen.isFinishing }
        assertEquals("333333", PinState.pin(SignIn.account()))
    }

    // a wrong PIN keeps the sheet open and says so; nothing else opens
    @Test
    fun wrongPinShowsPinSalah() {
        PinState.setPin(SignIn.account(), "111111")
        val home = profile()
        tapSetting(home, "Ganti Pin")
        val sheet = sheet(home)
        val toasts = ShadowToast.shownToastCount()
        typePin(sheet, "999999")
        AppHost.waitUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals("Pin Salah", toastText())
        assertTrue(sheet.isAdded)
        assertFalse(RegisterPinActivity::class.java.name in started(home))
    }

    // with no PIN on the server (reset since the profile loaded) the sheet offers registration
    @Test
    fun sheetOffersRegistrationWhenNoPin() {
        PinState.setPin(SignIn.account(), "111111")
        val home = profile()
        tapSetting(home, "Ganti Pin")
        PinState.clearPin(SignIn.account())
        sheet(home)
        AppHost.waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Anda belum mendaftarkan PIN, Mendaftar sekarang?", shadowOf(alert).message)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        next<RegisterPinActivity>(home)
    }

    // a wrong code typed into the code field shows the server's message and opens nothing
    @Test
    fun wrongSmsCodeIsRefused() {
        PinState.setPin(SignIn.account(), "111111")
        val home = profile()
        tapSetting(home, "Ganti Pin")
        sheet(home).requireView().findViewById<View>(R.id.btn_forgot_pin).performClick()
        val forgot = next<ForgotPinActivity>(home)
        val field = forgot.findViewById<EditText>(R.id.code_view)
        AppHost.waitUntil { PinState.outbox.isNotEmpty() && field.isEnabled && field.visibility == View.VISIBLE }
        val code = Regex("\\d{4}").find(PinState.outbox.last().text)!!.value
        val wrong = ((code.toInt() + 1) % 10_000).toString().padStart(4, '0')
        val toasts = ShadowToast.shownToastCount()
        field.setText(wrong)
        AppHost.waitUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals("Kode OTP salah", toastText())
        assertFalse(RegisterPinActivity::class.java.name in started(forgot))
        assertEquals("111111", PinState.pin(SignIn.account()))
    }
}
