package id.co.evdavel.kios.depayment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import id.co.evdavel.kios.R
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.product.DepaymentListProductActivity
import id.co.evdavel.kios.view.depayment.product.PLNPraFragment
import id.co.evdavel.kios.view.depayment.product.PascaBayarFragment
import id.co.evdavel.kios.view.depayment.product.PdamFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The price list's tabs, read from the payment config stored at sign-in. */
@RunWith(RobolectricTestRunner::class)
class DepaymentPriceListTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> listOf()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    private inline fun <reified T : Fragment> page(list: DepaymentListProductActivity) =
        list.supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    @Test
    fun tabsListTheStoredProductsAndPdamIsSearched() {
        val home = Payment.hub()
        home.findViewById<View>(R.id.menu3).performClick()
        val list = AppHost.next(home) as DepaymentListProductActivity
        AppHost.waitUntil { texts(page<PascaBayarFragment>(list)).containsAll(listOf("PLN Pascabayar", "BPJS Kesehatan")) }
        // the finance houses follow the other bills
        page<PascaBayarFragment>(list).findViewById<RecyclerView>(R.id.rv_products).scrollToPosition(5)
        AppHost.waitUntil { texts(page<PascaBayarFragment>(list)).containsAll(listOf("Telkom Indihome", "Fif Group", "Wom Finance")) }
        AppHost.waitUntil { texts(page<PLNPraFragment>(list)).containsAll(listOf("Token PLN 20.000", "Token PLN 50.000")) }

        list.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        AppHost.waitUntil { texts(page<PdamFragment>(list)).containsAll(listOf("Pdam Kota Bandung", "Pdam Dki Jakarta")) }
        list.findViewById<View>(R.id.btn_search).performClick()
        type(list.window.decorView, R.id.et_search, "jakarta")
        AppHost.waitUntil { "Pdam Kota Bandung" !in texts(page<PdamFragment>(list)) && "Pdam Dki Jakarta" in texts(page<PdamFragment>(list)) }
    }
}
