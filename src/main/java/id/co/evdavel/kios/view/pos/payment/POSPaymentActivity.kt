/*
 * Takes payment for a cart: cash through two suggested amounts, the exact total or a typed amount,
 * or through an e-wallet or card tile. The cart total, profit and an optional "ojol" value come
 * from the intent into POSPaymentVM. Each click sets a pay method and pay total on the ViewModel,
 * while observers redraw the total, change and suggestions. Cash is confirmed in
 * POSConfirmCashSheet and tiles in POSConfirmPaySheet; both lead to purchaseTransaction. A posted
 * transaction id then opens the invoice screen and closes this one.
 */
package id.co.evdavel.kios.view.pos.payment

import androidx.appcompat.app.AppCompatActivity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.view.pos.dialogs.POSConfirmCashSheet
import id.co.evdavel.kios.view.pos.dialogs.POSConfirmPaySheet
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceActivity
import id.co.evdavel.kios.view.pos.utils.MenuModel
import id.co.evdavel.kios.view.pos.utils.POSUtils
import kotlinx.android.synthetic.main.activity_pos_select_payment.*
import org.jetbrains.anko.startActivity

@AndroidEntryPoint(AppCompatActivity::class)
class POSPaymentActivity: Hilt_POSPaymentActivity(), POSEWalletVH.Listener, POSConfirmPaySheet.Listener {
    /**
     * Built on first use, which is in handleExtra, after super.onCreate has run.
     */
    private val vm by lazy { ViewModelProvider(this).get(POSPaymentVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pos_select_payment)

        // handleExtra runs before initView, so the prefilled custom amount is set before any text
        // watcher exists and does not call setPayTotal.
        handleExtra()
        initView()
    }

    private fun handleExtra() {
        // Forwarded to the ViewModel only when the extra is present.
        val ojol = intent?.getStringExtra("ojol")
        ojol?.let { vm.setOjol(it) }

        // get total from cart
        intent?.getParcelableExtra<CartInfo>("info")?.let {
            vm.setTotal(it.total)
            // Prefills the field and its hint with the raw total, for example 25000, unformatted
            // because the currency watcher is not attached yet.
            et_cash_custom?.setText(it.total.toString())
            et_cash_custom?.hint = it.total.toString()
            vm.profit = it.profit
        }
    }

    private fun initView() {
        btn_back?.setOnClickListener { onBackPressed() }

        rv_ewallet?.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(context, 2)
            // Both grids use the same item layout and holder, and pass this activity as the
            // POSEWalletVH.Listener.
            adapter = object : Adapter2<MenuModel, POSEWalletVH>(
                R.layout.item_pos_pay, POSEWalletVH::class.java, MenuModel::class.java,
                POSUtils.eWallets
            ) {
                override fun bindView(holder: POSEWalletVH, data: MenuModel, position: Int) {
                    holder.bind(data, this@POSPaymentActivity)
                }
            }
        }

        rv_cards?.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(context, 2)
            adapter = object : Adapter2<MenuModel, POSEWalletVH>(
                R.layout.item_pos_pay, POSEWalletVH::class.java, MenuModel::class.java,
                POSUtils.cards
            ) {
                override fun bindView(holder: POSEWalletVH, data: MenuModel, position: Int) {
                    holder.bind(data, this@POSPaymentActivity)
                }
            }
        }

        tv_cash1?.setOnClickListener {
            clickCash(tv_cash1)
            vm.setPayMethod("Tunai")
            // Falls back to 0 if suggestCash has not emitted yet.
            vm.setPayTotal(vm.suggestCash.value?.first ?: 0)
        }

        tv_cash2?.setOnClickListener {
            clickCash(tv_cash2)
            vm.setPayMethod("Tunai")
            vm.setPayTotal(vm.suggestCash.value?.second ?: 0)
        }

        tv_cash_pas?.setOnClickListener {
            clickCash(tv_cash_pas)
            vm.setPayMethod("Tunai")
            vm.setPayTotal(vm.total.value ?: 0)
        }

        tv_cash_custom?.setOnClickListener {
            clickCash(tv_cash_custom)
            vm.setPayMethod("Tunai")

            // Swaps the custom label for the input field. clickCash skips its reset branch for
            // tv_cash_custom, so the field stays visible.
            et_cash_custom?.visible()
            et_cash_custom?.requestFocus()
            it.gone()
            showKeyboard(et_cash_custom)
        }

        // Registered before the parsing watcher below, which then reads the formatted text.
        et_cash_custom?.addTextChangedListener(CurrencyTextWatcher(et_cash_custom))

        et_cash_custom?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var value = 0L
                if (!s.isNullOrBlank()) {
                    // Turns the formatted text back into a Long. Blank input counts as 0.
                    value = s.toString().clearLongCurrency()
                }
                vm.setPayTotal(value)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        btn_charge?.setOnClickListener {
            val total = vm.totalAmount
            val payed = vm.payReturn.value ?: 0
            // The sheet receives totalAmount and payReturn, and runs the purchase only through its
            // callback.
            POSConfirmCashSheet(total, payed) { vm.purchaseTransaction() }
                .show(supportFragmentManager, "cash")
        }

        vm.total.observe(this, Observer {
            tv_total?.text = setFormatRupiah(it)
        })

        vm.payReturn.observe(this, Observer {
            tv_return?.text = setFormatRupiah(it)
            // The change row shows only for a positive amount. Zero or negative hides it.
            if (it > 0)
                v_return?.visible()
            else
                v_return?.gone()
        })

        vm.suggestCash.observe(this, Observer {
            tv_cash1?.text = setFormatRupiah(it.first)
            tv_cash2?.text = setFormatRupiah(it.second)
        })

        vm.toastMessage.observe(this, Observer {
            errorToast(root, it.second)
        })

        vm.transactionResultId.observe(this, Observer {
            startActivity<POSInvoiceActivity>("id" to it)
            // Finishing keeps Back from returning to a paid cart.
            finish()
        })
    }

    /**
     * Tile path: clickCash(null) resets every cash option. The charge button is hidden because
     * confirmation goes through POSConfirmPaySheet, which calls onConfirmPayment. The pay total is
     * set to the full cart total.
     */
    override fun onClickMenu(data: MenuModel) {
        clickCash(null)

        v_charge?.gone()
        vm.setPayMethod(data.name)
        vm.setPayTotal(vm.total.value ?: 0)
        POSConfirmPaySheet(this, data.name, vm.total.value ?: 0)
            .show(supportFragmentManager, "pay")
    }

    /**
     * Always shows the charge button and re-enables the three preset options. For null or any view
     * other than tv_cash_custom, it also hides and unfocuses the input, restores the custom label
     * and highlights tv.
     */
    private fun clickCash(tv: TextView?) {
        v_charge?.visible()
        tv_cash1?.unclicked()
        tv_cash2?.unclicked()
        tv_cash_pas?.unclicked()

        if (tv?.id != R.id.tv_cash_custom) {
            tv_cash_custom?.visible()
            et_cash_custom?.gone()
            hideKeyboard(et_cash_custom)
            et_cash_custom?.clearFocus()

            tv?.clicked()
        }
    }

    /**
     * Disabling the chosen option marks it as selected and blocks repeat taps until unclicked
     * re-enables it.
     */
    private fun TextView.clicked() {
        isEnabled = false
        setTextColor(this@POSPaymentActivity.getCompatColor(R.color.white))
    }

    private fun TextView.unclicked() {
        isEnabled = true
        setTextColor(this@POSPaymentActivity.getCompatColor(R.color.textBlack))
    }

    override fun onConfirmPayment() {
        vm.purchaseTransaction()
    }
}
