package id.co.evdavel.kios.depayment

import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.game.ConfirmGameSheet
import id.co.evdavel.kios.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A game voucher from the hub's game menu, with the game's help page, to the cart. */
@RunWith(RobolectricTestRunner::class)
class DepaymentGameTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun mobileLegendDiamondsGoToTheCart() {
        val home = Payment.hub()
        tap({ home.window.decorView }, "Voucher\nGame")
        val games = AppHost.next(home)!!
        tap({ games.window.decorView }, "Mobile Legend")
        val buy = AppHost.next(games) as androidx.fragment.app.FragmentActivity
        AppHost.waitUntil { "Cara melihat ID" in AppHost.texts(buy) }
        tap({ buy.window.decorView }, "Mobile Legend 86 Diamond")
        type(buy.window.decorView, R.id.et_id, "12345678")
        type(buy.window.decorView, R.id.et_server, "1234")
        buy.findViewById<View>(R.id.btn_next).performClick()
        val confirm = Payment.shown<ConfirmGameSheet>(buy).requireView()
        Payment.closesWhenRebuilt<ConfirmGameSheet>(buy)
        assertEquals("12345678|1234", Payment.text(confirm, R.id.tv_userid))
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        AppHost.waitUntil { shadowOf(buy).peekNextStartedActivity() != null }
        val back = AppHost.next(buy) as HomeActivity
        AppHost.waitUntil { back.findViewById<View>(R.id.v_cart)?.isShown == true }
        assertEquals("Rp24.000", Payment.text(back.window.decorView, R.id.tv_total_bill))
    }
}
