/*
 * Shows a report screen with two swipeable tabs, a summary page and a transaction-history page,
 * both held in one pager adapter. onCreate sets the layout and then calls initView, which fills
 * the adapter before it is attached to the pager and linked to the tab strip.
 */
package id.co.evdavel.kios.view.pos.report

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Pager2Adapter
import id.co.evdavel.kios.view.pos.report.overall.POSReportAllFragment
import id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionFragment

@AndroidEntryPoint(FragmentActivity::class)
class POSReportActivity : Hilt_POSReportActivity() {

    private val pager2Adapter: Pager2Adapter by lazy {
        Pager2Adapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_report)
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        // Fragments are added in order, so position 0 is the summary and position 1 is the
        // history. The titles given here are what the tab mediator reads back for each position.
        pager2Adapter.apply {
            addFragment(POSReportAllFragment(), "Ringkasan")
            addFragment(POSReportTransactionFragment(), "Riwayat Transaksi")
        }

        findViewById<ViewPager2>(R.id.view_pager)?.adapter = pager2Adapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab), findViewById<ViewPager2>(R.id.view_pager)) { tab, position ->
            tab.text = pager2Adapter.getTitle(position)
        }.attach()
    }
}
