package id.co.evdavel.kios.home

import android.Manifest
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import dagger.hilt.android.EntryPointAccessors
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.DeshopState
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.service.gcm.FCMService
import id.co.evdavel.kios.view.depayment.DepaymentFragment
import id.co.evdavel.kios.view.deshop.home.DeshopFragment
import id.co.evdavel.kios.view.deshop.register.notregistered.DeshopNotRegisteredFragment
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.pos.home.POSFragment
import id.co.evdavel.kios.view.profile.ProfileFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    private val app get() = RuntimeEnvironment.getApplication()
    private val sessions get() = EntryPointAccessors.fromApplication(app, FCMService.FCMEntryPoint::class.java)

    /** Signs in from the launcher and follows the logged-in start to Home. */
    private fun home(): HomeActivity {
        val splash = SignIn.login().second!!
        AppHost.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return AppHost.next(splash) as HomeActivity
    }

    private fun tap(home: HomeActivity, item: Int): Fragment? {
        home.findViewById<View>(item).performClick()
        ShadowLooper.idleMainLooper()
        return home.supportFragmentManager.fragments.firstOrNull { it.isVisible && it.id == R.id.container_home }
    }

    /** Taps each spotlight of the point-of-sale tutorial on the control it highlights, as a first-time user does. */
    private fun followTutorial(home: HomeActivity) {
        AppHost.waitUntil { spotlight(home.window.decorView) != null }
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val spot = spotlight(home.window.decorView) ?: return
            val target = spot.javaClass.getDeclaredField("targetBounds").apply { isAccessible = true }.get(spot) as Rect
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                spot.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, target.exactCenterX(), target.exactCenterY(), 0))
        }
        error("the tutorial is still shown")
    }

    private fun spotlight(v: View): View? = v.takeIf { it.javaClass.simpleName == "TapTargetView" && it.isShown }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { spotlight(g.getChildAt(it)) } }

    @Test
    fun homeSendsTokenAndLocationLoadsMerchantAndEachTabOpensItsPage() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", DeshopState.Category("7", "Sembako"), approved = true)
        // The device: permissions granted and a GPS fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.2227; longitude = 106.8; time = System.currentTimeMillis()
        })
        val splash = SignIn.login().second!!
        account.fcmToken = "" // what login sent; Home must send the token again
        AppHost.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = AppHost.next(splash) as HomeActivity

        AppHost.waitUntil {
            account.fcmToken.isNotEmpty() && HomeState.location(account) != null &&
                sessions.appSession().getDeshopMerchant() != null
        }
        assertEquals(sessions.session().getFCMID(), account.fcmToken)
        assertEquals(-6.2227, HomeState.location(account)!!.latitude, 1e-6)
        assertEquals("Sembako", sessions.appSession().getDeshopMerchant()!!.categoy?.name)
        assertTrue(home.supportFragmentManager.fragments.firstOrNull { it.isVisible && it.id == R.id.container_home } is DepaymentFragment)

        assertTrue(tap(home, R.id.nav_pos) is POSFragment)
        followTutorial(home)
        assertTrue(tap(home, R.id.nav_deshop) is DeshopFragment)
        assertTrue(tap(home, R.id.nav_profile) is ProfileFragmentV2)
        assertTrue(tap(home, R.id.nav_depayment) is DepaymentFragment)
        // turned, Home finds its pages again and shows one at a time
        AppHost.rebuilt(home) { assertTrue(tap(it as HomeActivity, R.id.nav_pos) is POSFragment) }
    }

    @Test
    fun shopWaitingForApprovalOpensTheNotRegisteredPage() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", DeshopState.Category("7", "Sembako"))
        val home = home()
        AppHost.waitUntil { sessions.appSession().getDeshopMerchant() != null }

        val page = tap(home, R.id.nav_deshop)
        assertTrue(page is DeshopNotRegisteredFragment)
        assertEquals("Menunggu Verifikasi", page!!.requireView().findViewById<TextView>(R.id.label_deshop).text.toString())
    }
}
