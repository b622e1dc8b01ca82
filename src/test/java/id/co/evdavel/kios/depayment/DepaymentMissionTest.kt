package id.co.evdavel.kios.depayment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.text
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.DepaymentState
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.mission.MissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** A mission from the hub's strip, its progress counted from the merchant's purchases. */
@RunWith(RobolectricTestRunner::class)
class DepaymentMissionTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun missionOpensWithItsProgressAndAFinishedOneShowsItsReward() {
        val today = LocalDate.now()
        val account = SignIn.account()
        repeat(3) { i ->
            DepaymentState.transactions.add(DepaymentState.Transaction(i + 1, account, "$today 09:00:00", listOf(DepaymentState.Item(
                i + 1, i + 1, "pln_pos", 401, "PLN Pascabayar", "51234567890$i", "PELANGGAN $i", "", 100_000, 2500, 1000, 101_500, "completed"))))
        }
        HomeState.missions(account).add(HomeState.Mission(10, "${today.withDayOfMonth(1)}", "${today.plusDays(5)}", "4",
            "Bayar 10 tagihan PLN", "Bonus Rp10.000", "Bayar tagihan <b>PLN</b> bulan ini"))
        HomeState.missions(account).add(HomeState.Mission(2, "${today.withDayOfMonth(1)}", "${today.plusDays(5)}", "4",
            "Bayar 2 tagihan PLN", "Bonus Rp2.000", "Bayar dua tagihan PLN"))
        val home = Payment.hub()
        val strip = { home.findViewById<RecyclerView>(R.id.rv_mission) }
        // each mission's progress comes with an answer of its own
        AppHost.waitUntil { strip().childCount == 2 && (0..1).all { text(strip().getChildAt(it), R.id.tv_progress) == "3" } }

        tap(strip, "Bayar 10 tagihan PLN")
        val mission = AppHost.next(home) as MissionActivity
        val root = mission.window.decorView
        assertEquals("3", text(root, R.id.tv_progress))
        assertEquals("/10", text(root, R.id.tv_target))
        assertEquals("Bonus Rp10.000", text(root, R.id.tv_reward))
        assertEquals(View.GONE, root.findViewById<View>(R.id.v_notif).visibility)

        tap(strip, "Bayar 2 tagihan PLN")
        val done = (AppHost.next(home) as MissionActivity).window.decorView
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.img_finish).visibility)
        assertEquals(View.GONE, done.findViewById<View>(R.id.v_detail_progress).visibility)
        val end = today.plusDays(5)
        assertTrue(text(done, R.id.tv_notif).endsWith("paling lambat 7 hari setelah ${end.dayOfMonth} " +
            "${done.resources.getStringArray(R.array.bulan)[end.monthValue - 1]} ${end.year}"))
    }
}
