/*
 * Shows the cart screen: rows and totals come from the view model's LiveData, and taps open bottom
 * sheets whose results go back to the view model. The ojol switch and its label follow the stored
 * ojol value, where "Langsung" means none is chosen. The justOpen flag keeps the first restore of
 * that value from opening the selection sheet. Confirm passes the current totals and ojol value to
 * the payment screen, and an empty cart closes the screen.
 */
package id.co.evdavel.kios.view.pos.cart

import android.os.Bundle
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.view.pos.dialogs.POSConfirmSheet
import id.co.evdavel.kios.view.pos.dialogs.POSEditCartSheet
import id.co.evdavel.kios.view.pos.dialogs.POSSelectOjolSheet
import id.co.evdavel.kios.view.pos.payment.POSPaymentActivity
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint(AppCompatActivity::class)
class POSCartActivity : Hilt_POSCartActivity(), ProductCartVH.Listener,
    POSEditCartSheet.Listener,
    POSSelectOjolSheet.Listener {
    /**
     * Assigned in initView before any observer is registered, because the allCart observer calls
     * updateList on it.
     */
    private lateinit var cartAdapter: Adapter2<Cart, ProductCartVH>
    private val vm: POSCartVM by lazy { ViewModelProvider(this).get(POSCartVM::class.java) }
    private val sheetOjol: POSSelectOjolSheet by lazy { POSSelectOjolSheet(this) }
    /**
     * Stays true until the first ojol emission, so the switch listener can tell a restored value
     * from a user toggle.
     */
    private var justOpen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_cart)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }
        // Starts with an empty list until allCart emits, and each row gets this activity as its
        // listener, so row taps reach onClick and onCartChange.
        cartAdapter = object : Adapter2<Cart, ProductCartVH>(
            R.layout.item_pos_product_cart,
            ProductCartVH::class.java,
            Cart::class.java,
            emptyList()
        ) {
            override fun bindView(holder: ProductCartVH, data: Cart, position: Int) {
                holder.bind(data, this@POSCartActivity)
            }
        }

        findViewById<ImageView>(R.id.btn_clear_cart)?.setOnClickListener {
            clearCart()
        }

        findViewById<RecyclerView>(R.id.rv_cart)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = cartAdapter
            it.isNestedScrollingEnabled = false
        }

        findViewById<CardView>(R.id.btn_confirm)?.setOnClickListener {
            // The extras are whatever the LiveData hold at tap time, which can be null if cartInfo
            // or ojol has not emitted yet.
            AnkoInternals.internalStartActivity(
                this@POSCartActivity,
                POSPaymentActivity::class.java, arrayOf(
                    "info" to vm.cartInfo.value,
                    "ojol" to vm.ojol.value
                )
            )
        }

        // The sheet is only shown on user toggles, not when the stored value restores the switch
        findViewById<Switch>(R.id.switch_ojol)?.setOnCheckedChangeListener { compoundBtn, b ->
            if (b) {
                if (!justOpen) sheetOjol.show(supportFragmentManager, "ojol")
            } else vm.clearOjol()
        }

        // Any empty emission closes the screen, whether it comes from clearing the cart or from
        // the last row being removed.
        vm.allCart.observe(this) {
            cartAdapter.updateList(it.map { it.cart })
            if (it.isEmpty()) {
                onBackPressed()
            }
        }

        vm.cartInfo.observe(this) { cartInfo ->
            findViewById<TextView>(R.id.tv_nCart)?.text = cartInfo.ncart.toString()
            findViewById<TextView>(R.id.tv_subtotal)?.text =
                setFormatRupiah(cartInfo.subtotal)
            findViewById<TextView>(R.id.tv_total_tax)?.text =
                setFormatRupiah(cartInfo.ttax)
            findViewById<TextView>(R.id.tv_total_discount)?.text =
                setFormatRupiah(cartInfo.tdiscount)
            findViewById<TextView>(R.id.tv_total)?.text = setFormatRupiah(cartInfo.total)

        }

        // Only the second element of the pair is shown, and an open edit sheet is dismissed so the
        // message is not left under it.
        vm.toastMessage.observe(this) {
            errorToast(findViewById<CoordinatorLayout>(R.id.root), it.second)
            sheetUpdate?.dismiss()
        }

        // Setting isChecked here fires the switch listener, but on the first emission justOpen is
        // still true, so the sheet stays closed. For example, a stored value of "Langsung"
        // unchecks the switch and hides the label, while any other name checks it and shows that
        // name.
        vm.ojol.observe(this) {
            findViewById<Switch>(R.id.switch_ojol).isChecked = it!="Langsung"
            justOpen=false
            if (it == "Langsung")
                findViewById<TextView>(R.id.tv_ojol_app)?.gone()
            else
                findViewById<TextView>(R.id.tv_ojol_app)?.visible()
            findViewById<TextView>(R.id.tv_ojol_app)?.text=it
        }
    }

    /**
     * Keeps only the most recent edit sheet so onCartChange and the toast observer can dismiss it.
     */
    private var sheetUpdate: POSEditCartSheet? = null
    override fun onClick(cart: Cart) {
        sheetUpdate = POSEditCartSheet(this, cart)
        sheetUpdate?.show(supportFragmentManager, "cart")
    }

    /**
     * A quantity of zero closes the sheet before the update is sent, and the view model decides
     * what a zero quantity does to the row.
     */
    override fun onCartChange(cart: Cart) {
        if (cart.quantity == 0)
            sheetUpdate?.dismiss()
        vm.updateCart(cart)
    }

    private fun clearCart() {
        // The cart is cleared only from onOK, and both buttons dismiss the sheet.
        val sheet = POSConfirmSheet(object : POSConfirmSheet.Listener {
            override fun onOK(sheet: POSConfirmSheet) {
                vm.clearCart()
                sheet.dismiss()
            }

            override fun onCancel(sheet: POSConfirmSheet) {
                sheet.dismiss()
            }

        })
        sheet.setUpText("Yakin akan membersihkan keranjang?", "Bersihkan", "Batal")
        sheet.show(supportFragmentManager, "clear")
    }

    override fun onOjolSelected(name: String) {
        vm.setOjol(name)
    }

    /**
     * Unchecking the switch runs its listener's else branch, which calls clearOjol, so cancelling
     * also resets the stored choice.
     */
    override fun onCancelOjolSelect(){
        findViewById<Switch>(R.id.switch_ojol)?.isChecked=false
    }

}
