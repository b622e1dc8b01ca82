/*
 * Shows the payment cart, where the user removes one or all bills, views a bill's details and
 * pays. Cart and balance results come back through requestSuccess under a short key, and each cart
 * change ends in a reload keyed "a". That reload refreshes the list and sets total and totalPay.
 * Paying runs in order: a balance check, then the payment sheet, which checks the cash against
 * total, then the PIN sheet, which routes on with the cash.
 */
package id.co.evdavel.kios.view.depayment.cart

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.App
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.request.CartForm
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.module.depayment.balance.BalancePresenter
import id.co.evdavel.kios.module.depayment.cart.CartPresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.custom.DialogConfirmAction
import id.co.evdavel.kios.view.depayment.inquiry.FinanceDetail
import id.co.evdavel.kios.view.depayment.inquiry.ItemDetail
import id.co.evdavel.kios.view.depayment.inquiry.detail.DialogDetail
import id.co.evdavel.kios.view.depayment.inquiry.detail.FinanceDetailDialog
import id.co.evdavel.kios.view.depayment.viewholder.CartVH
import id.co.evdavel.kios.view.pin.PinSheet

import javax.inject.Inject

/**
 * Acts as the listener for cart row actions, the PIN sheet and the payment confirmation sheet.
 */
@AndroidEntryPoint(BaseActivityV2::class)
class DepaymentCartActivity : Hilt_DepaymentCartActivity(), CartVH.ItemListener,
    PinSheet.Listener , ConfirmPaymentSheet.Listener{

    @Inject
    lateinit var cartPresenter: CartPresenter

    /**
     * Attached in onCreate and detached in onDestroy, so balance checks only run while this screen
     * exists.
     */
    @Inject
    lateinit var balancePresenter: BalancePresenter

    /**
     * The detail dialogs are lazy, so none is built until the user first opens a bill of that
     * kind.
     */
    private val dialogDetail: DialogDetailCart by lazy{ DialogDetailCart(this) }
    private val detailInquiryDialog: DialogDetail by lazy{ DialogDetail(this) }
    private val detailFinanceDialog : FinanceDetailDialog by lazy{FinanceDetailDialog(this)}

    private lateinit var cartAdapter: Adapter<DepaymentCart,CartVH>
    /**
     * Backing list shared with cartAdapter; it is only replaced in requestSuccess, followed by a
     * notify.
     */
    private val cartList = ArrayList<DepaymentCart>()

    /**
     * price plus admin: the cash the customer must hand over, e.g. 100000 + 2500 = 102500.
     */
    private var total = 0
    /**
     * Cash entered in the payment sheet, kept until the PIN succeeds and then passed to the
     * purchase screen.
     */
    private var cash = 0
    /**
     * total minus commission: the balance needed, e.g. 102500 - 1000 = 101500.
     */
    private var totalPay = 0

    override fun providePresenter(): CartPresenter {
        return cartPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depayment_cart)
        initView()
        balancePresenter.attachView(this)
    }

    override fun onDestroy() {
        balancePresenter.dettachView()
        super.onDestroy()
    }

    override fun onPay(nominal: Int, sheet: ConfirmPaymentSheet) {
        // Cash equal to total is accepted; less keeps the sheet open with an error, e.g. 100000
        // against 102500.
        if( nominal < total ){
            sheet.showError("Uang yang dimasukkan kurang")
            return
        }

        // The sheet is closed and cash saved before the PIN sheet opens, since onPinSucceed reads
        // cash later.
        sheet.dismiss()
        cash = nominal
        val pin = PinSheet(this)
        pin.show(supportFragmentManager,"TRANSACTION")
    }

    override fun onPinSucceed(pin: String) {
        // The PIN goes into App.trPin for the purchase screen, and finish drops the cart from the
        // back stack.
        App.trPin = pin
        Router.depayment.toDepaymentPurcaseCart(this, cash)
        this.finish()
    }

    override fun onPinFailed() {
        customToast(findViewById<CoordinatorLayout>(R.id.root), "Pin Salah", null, true)
    }

    override fun initView() {
        // Each row is bound with this activity as its listener, so delete and detail taps come
        // back to onCartDelete and onCartDetail.
        cartAdapter = object : Adapter<DepaymentCart, CartVH>(R.layout.item_cart_v2, CartVH::class.java, DepaymentCart::class.java, cartList){
            override fun bindView(holder: CartVH, data: DepaymentCart?, position: Int) {
                holder.bind(data,this@DepaymentCartActivity)
            }
        }
        findViewById<RecyclerView>(R.id.rv_cart)?.let {
            with(it){
                layoutManager = LinearLayoutManager(it.context)
                adapter = cartAdapter
            }
        }

        // Clearing asks for confirmation first; the presenter's answer arrives as key "c".
        findViewById<ImageView>(R.id.btn_clear_cart)?.setOnClickListener {
            DialogConfirmAction(this,
                "Hapus Semua Tagihan",
                "Yakin akan menghapus semua tagihan di keranjang?",
                null,
                object : DialogConfirmAction.Listener{
                    override fun onOK() {
                        cartPresenter.clearCart()
                    }

                    override fun onCancel() {
                    }
                }
            ).show()
        }

        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {
            balancePresenter.checkBalance()
        }

        // Starts the first load; the result arrives as key "a".
        cartPresenter.getOverAll()
    }


    override fun onCartDelete(position: Int, data: DepaymentCart) {
        val dialog = DialogConfirmAction(this,
            "Hapus Tagihan",
            "Yakin akan menghapus tagihan ${data.customerName} (${data.customerNumber}) ?",
            null,
            object : DialogConfirmAction.Listener{
                override fun onOK() {
                    // The presenter deletes the bill, and its answer "d" triggers a full reload,
                    // while the row is also removed from the list at once.
                    cartPresenter.deleteCart(data)
                    cartAdapter.removeData(position)
                    cartAdapter.notifyItemChanged(position)
                }

                override fun onCancel() {

                }

            }
        )
        dialog.show()
    }

    override fun onCartDetail(data: DepaymentCart) {
        try{
            // serviceCode decides the JSON shape of details. The listed bill codes hold an array
            // of ItemDetail, "finance" holds one FinanceDetail object, and any other code goes to
            // DialogDetailCart, which is only shown when setData returns true.
            when(data.serviceCode){
                "telkom",
                "pln_pos",
                "pln_pre",
                "bpjs",
                "pdam",
                "pln_nontag"
                -> {
                    val details: List<ItemDetail> = Gson().fromJson(data.details, object : TypeToken<List<ItemDetail>?>() {}.type)
                    detailInquiryDialog.show(details)
                }
                "finance" -> {
                    val inquiry = Gson().fromJson(data.details, FinanceDetail::class.java)
                    detailFinanceDialog.show(inquiry)
                }
                else -> {
                    if (dialogDetail.setData(data.details, data.serviceCode)){
                        dialogDetail.show()
                    }
                }
            }
        }catch (e: Exception){
            // Bad or mismatched JSON is only logged, and no dialog opens.
            printDebugLog(e)
        }

    }


    override fun requestSuccess(key: String, response: Any?) {
        // The UI thread is needed because this callback touches views.
        runOnUiThread {
            when (key) {
                "a" -> {
                    with(response as CartForm?) {
                        if (this == null) return@with
                        // An empty cart closes the screen, so deleting or clearing the last bill
                        // leaves the screen after the reload.
                        if (carts.isEmpty()){
                            onBackPressed()
                        }else{
                            cartList.clear()
                            cartList.addAll(carts)
                            cartAdapter.notifyDataSetChanged()
                            findViewById<TextView>(R.id.tv_total)?.apply {
                                text = setFormatRupiahWithoutRp(price.toInt()+admin.toInt())
                            }
                            // Both totals are rebuilt from the fresh CartForm, so the payment
                            // checks never use stale amounts.
                            total = price.toInt()+admin.toInt()
                            totalPay = total - commission.toInt()
                            debugLog(this.toString())
                        }
                    }
                }
                "c" ->{
                    cartList.clear()
                    cartAdapter.notifyDataSetChanged()
                    // A clear resets the list and then reloads; the reload finds no bills, so the
                    // screen closes.
                    cartPresenter.getOverAll()
                }
                "d" -> {
                    cartPresenter.getOverAll()
                }
                "ck" -> {
                    val data = response as Int?
                    if (data == null) return@runOnUiThread
                    // Balance is compared with totalPay, not total. A balance of 101500 passes for
                    // a total of 102500 with a commission of 1000, but 101000 does not.
                    if (data < totalPay){
                        debugLog("$data < $totalPay")
                        customToast(findViewById<CoordinatorLayout>(R.id.root),"Maaf, saldo Anda tidak cukup", null, true)
                        return@runOnUiThread
                    }
                    // The payment sheet receives total as the amount the customer must cover.
                    ConfirmPaymentSheet(this, total).show(supportFragmentManager, "CONFIRM")
                }
            }
        }
    }

}
