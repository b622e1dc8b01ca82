/*
 * Hosts eight product pages in a swipeable pager with one tab each, and switches the toolbar
 * between a title bar and a search bar. Typed search text goes only to the PDAM, Paket Data and
 * Voucher Fisik pages, at positions 1, 4 and 5. The state field records which bar is showing, and
 * the search button, the clear button, tab changes and back presses each update it together with
 * the two views.
 */
package id.co.evdavel.kios.view.depayment.product

import id.co.evdavel.kios.support.base.BaseActivity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Pager2Adapter
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import kotlinx.android.synthetic.main.activity_list_product.*

@AndroidEntryPoint(BaseActivity::class)
class DepaymentListProductActivity : Hilt_DepaymentListProductActivity() {

    private val pagerAdapter: Pager2Adapter by lazy { Pager2Adapter(this) }

    // Starts as TITLE; onBackPressed reads it to decide whether back closes the search bar or the
    // screen.
    private var state = ViewState.TITLE

    private enum class ViewState {
        SEARCH, TITLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_product)
        initView()
    }

    override fun initView() {
        initToolbar()

        // The order here fixes the positions (PDAM 1, Paket Data 4, Voucher Fisik 5) that
        // executeSearch casts by and onTabSelected shows the search button for; reordering would
        // make a cast fail.
        with(pagerAdapter) {
            addFragment(PascaBayarFragment(), "Pasca")
            addFragment(PdamFragment(), "PDAM")
            addFragment(PLNPraFragment(), "PLN Prabayar")
            addFragment(PulsaFragment(), "Pulsa")
            addFragment(PaketDataFragment(), "Paket Data")
            addFragment(VoucherInetFragment(), "Voucher Fisik")
            addFragment(GameFragment(), "Voucher Game")
            addFragment(EMoneyFragment(), "E-Money")
        }

        view_pager?.let { pager ->
            pager.adapter = pagerAdapter
            // With eight pages the limit is 7, so the pages are kept alive rather than destroyed
            // when swiped away.
            pager.offscreenPageLimit = if (pagerAdapter.itemCount > 1) pagerAdapter.itemCount - 1 else 1
        }

        with(tab) {
            TabLayoutMediator(this, view_pager) { tab, position ->

                tab.text = pagerAdapter.getTitle(position)

            }.attach()
        }

        et_search?.apply {
            // Every edit, including the clears done when leaving search mode, ends in
            // executeSearch with the whole current text.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    executeSearch(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        tab?.let { tab ->
            tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to position 0, which hides the search button.
                    val position = tab?.position ?: 0

                    // Changing tabs always closes search mode; clearing the text also fires the
                    // TextWatcher with an empty query.
                    et_search?.text?.clear()
                    hideKeyboard(et_search)
                    v_title?.visible()
                    v_search?.gone()

                    state = ViewState.TITLE

                    when (position) {
                        // Only pages that executeSearch forwards to show the button.
                        1, 4, 5 -> btn_search?.visible()
                        else -> btn_search?.invisible()
                    }
                }
            })
        }
    }

    private fun initToolbar() {

        btn_back1?.setOnClickListener {
            onBackPressed()
        }

        btn_back?.setOnClickListener {
            onBackPressed()
        }

        btn_search?.setOnClickListener {
            v_search?.visible()
            v_title?.gone()

            et_search?.requestFocus()
            showKeyboard(et_search)

            state = ViewState.SEARCH
        }

        // Clear leaves search mode the same way a back press or tab change does.
        btn_clear?.setOnClickListener {
            et_search?.text?.clear()
            hideKeyboard(et_search)

            v_title?.visible()
            v_search?.gone()

            state = ViewState.TITLE
        }
    }

    override fun onBackPressed() {
        // In search mode back only closes the search bar, and the next press leaves the screen.
        if (state == ViewState.SEARCH) {
            et_search?.text?.clear()
            hideKeyboard(et_search)

            v_title?.visible()
            v_search?.gone()

            state = ViewState.TITLE
        } else super.onBackPressed()
    }

    private fun executeSearch(query: String) {
        // The target page comes from the pager's current item; any position other than 1, 4 or 5
        // ignores the query.
        val position = view_pager.currentItem

        when (position) {
            1 -> {
                val fragment = pagerAdapter.getFragment(1) as PdamFragment
                fragment.search(query)
            }
            4 -> {
                val fragment = pagerAdapter.getFragment(4) as PaketDataFragment
                fragment.search(query)
            }
            5 -> {
                val fragment = pagerAdapter.getFragment(5) as VoucherInetFragment
                fragment.search(query)
            }
            else -> {
                /* do nothing */
            }
        }
    }
}
