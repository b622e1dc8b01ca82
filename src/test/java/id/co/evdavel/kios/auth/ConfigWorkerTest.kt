package id.co.evdavel.kios.auth

import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigWorkerTest {
    @Before fun server() { StandInServer.start().useForApp(); workManagerOnline() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun reopeningTheAppFetchesNewConfigWithoutAScreen() {
        val session = RuntimeEnvironment.getApplication().getSharedPreferences("mitra-deshop-session", 0)
        SignIn.account()
        SignIn.login()
        AppHost.waitUntil { session.getString("configV", "")!!.isNotEmpty() }

        // The server's service config changes; the splash of a reopened app only schedules ConfigWorker.
        StandInServer.services += StandInServer.Service(3, "pln_pre", "Token PLN", 1, listOf(
            StandInServer.Product(301, "PLN20", "PLN 20.000", "Token PLN 20.000", 21500, 1500, 200, 20000, 1)))
        StandInServer.configTimestamp = "2"
        StandInServer.financeNumber = "081200000099"
        AppHost.launch()

        AppHost.waitUntil { session.getString("configV", "") == "2" }
        assertEquals(3, session.getInt("pln_pre", 0))
        assertEquals("Token PLN", appDb("SELECT name FROM service WHERE code = 'pln_pre'"))
        assertEquals(true, "081200000099" in session.getString("appconfig", "")!!)
    }
}
