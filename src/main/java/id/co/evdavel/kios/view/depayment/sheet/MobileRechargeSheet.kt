/*
 * Runs a bottom sheet where a phone number is entered and a pulsa, voucher or data package product
 * is picked in a separate selector activity. The result is then paid at once, added to the cart
 * or, in collective mode, added as a customer, each through DepaymentCallback. newInstance must
 * supply the callback, serviceCode and mode before the sheet is shown, and serviceCode picks the
 * title, icon and selector activity. viewState is CHECK while the number or product is missing,
 * and becomes PAY once onActivityResult has stored the chosen product and built a DepaymentCart
 * from it. confirm reads viewState to decide whether to validate the input or to price the cart
 * and hand it over, and every change to the number field sends the sheet back to CHECK.
 */
package id.co.evdavel.kios.view.depayment.sheet

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.formatPhoneNumber
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.moreThan
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.DepaymentEvent
import id.co.evdavel.kios.view.depayment.callback.DepaymentCallback
import id.co.evdavel.kios.view.depayment.collective.customer.CustomerData
import id.co.evdavel.kios.view.depayment.selector.SelectNominalPulsaActivity
import id.co.evdavel.kios.view.depayment.selector.SelectPaketDataActivity
import id.co.evdavel.kios.view.depayment.selector.SelectVoucherV2Activity

import kotlin.Pair

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.internals.AnkoInternals

class MobileRechargeSheet : BaseSheet(), DepaymentEvent {

    /**
     * Decides which branch confirm runs; only setView assigns it.
     */
    private var viewState = ViewState.CHECK
    /**
     * When true, the sheet adds a customer to a collective list instead of building a payment,
     * hides the add-to-cart button and never shows the price detail.
     */
    private var isCollective = false
    /**
     * Read at the start of initView, so the sheet must come from newInstance. Codes other than the
     * three handled leave the default title and icon, and the select button then opens nothing.
     */
    private lateinit var serviceCode: String
    private var callback: DepaymentCallback? = null
    /**
     * Set from the selector result; confirm treats null as no product chosen yet.
     */
    private var product: Product? = null
    /**
     * Built from the same selector result. Before it is handed to the callback, confirm rewrites
     * its admin and commission from the entered total.
     */
    private var cart: DepaymentCart? = null

    /**
     * Filled in initView and shown in the select button's label each time setView enters CHECK.
     */
    private var mProductAlias = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_mobile_recharge, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Rebuilt by the system after a rotation or restore, the sheet has no callback or
        // serviceCode, so it closes.
        if (callback == null) return dismiss()
        initView()
    }

    override fun initView() {
        // Each handled code sets the alias, title and icon; the same three codes choose the
        // selector activity in the select button's listener.
        with(serviceCode) {
            when (this) {
                "mobile_pre" -> {
                    mProductAlias = "Pulsa"

                    requireView().findViewById<TextView>(R.id.tv_title)?.text =
                        "Beli Pulsa Prabayar"
                    requireView().findViewById<ImageView>(R.id.img_icon)?.setImageResource(R.drawable.ic_pulsa)
                }
                "v_data" -> {
                    mProductAlias = "Voucher"

                    requireView().findViewById<TextView>(R.id.tv_title)?.text =
                        "Beli Voucher Fisik"
                    requireView().findViewById<ImageView>(R.id.img_icon)
                        ?.setImageResource(R.drawable.ic_voucher_internet)
                }
                "paket_data" -> {
                    mProductAlias = "Paket Data"

                    requireView().findViewById<TextView>(R.id.tv_title)?.text =
                        "Beli Paket Data"
                    requireView().findViewById<ImageView>(R.id.img_icon)
                        ?.setImageResource(R.drawable.ic_paket_data)
                }
                else -> {}
            }
        }

        // The select button checks the phone number first, then opens the selector for serviceCode
        // with the number in the "phone" extra. Request code 1 equals REQ_PRODUCT, so the picked
        // product comes back through onActivityResult.
        requireView().findViewById<CardView?>(R.id.btn_select_nominal)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (requireView().findViewById<EditText?>(R.id.et_id)?.text.isNullOrBlank()) {
                        requireView().findViewById<TextView?>(R.id.tv_error)
                            ?.let { it.showError("No. Hp tidak boleh kosong") }

                        return
                    }

                    with(serviceCode) {
                        when (this) {
                            "mobile_pre" -> {
                                startActivityForResult(
                                    activity?.let {
                                        AnkoInternals.createIntent(
                                            it,
                                            SelectNominalPulsaActivity::class.java,
                                            arrayOf<Pair<String, Any?>>()
                                        ).putExtra(
                                            "phone",
                                            requireView().findViewById<EditText?>(R.id.et_id)?.text.toString()
                                        )
                                    },
                                    1
                                )
                            }
                            "v_data" -> {
                                startActivityForResult(
                                    activity?.let {
                                        AnkoInternals.createIntent(
                                            it,
                                            SelectVoucherV2Activity::class.java,
                                            arrayOf<Pair<String, Any?>>()
                                        ).putExtra(
                                            "phone",
                                            requireView().findViewById<EditText?>(R.id.et_id)?.text.toString()
                                        )
                                    },
                                    1
                                )
                            }
                            "paket_data" -> {
                                startActivityForResult(
                                    activity?.let {
                                        AnkoInternals.createIntent(
                                            it,
                                            SelectPaketDataActivity::class.java,
                                            arrayOf<Pair<String, Any?>>()
                                        ).putExtra(
                                            "phone",
                                            requireView().findViewById<EditText?>(R.id.et_id)?.text.toString()
                                        )
                                    },
                                    1
                                )
                            }
                        }
                    }
                }
            })

        // Both buttons run confirm; true pays straight away, while false adds to the cart and
        // closes the sheet.
        requireView().findViewById<AppCompatButton?>(R.id.btn_confirm)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    confirm(true)
                }
            })

        requireView().findViewById<AppCompatButton?>(R.id.btn_add_to_cart)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    confirm(false)
                }
            })
        requireView().findViewById<AppCompatImageView?>(R.id.btn_close)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    dismiss()
                }
            })
        // Every change to the number, whether typed or set from a picked contact, returns the
        // sheet to CHECK and hides the price detail; product and cart keep their last values.
        requireView().findViewById<EditText?>(R.id.et_id)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    setView(ViewState.CHECK)
                }
            })
        // Opens a contact picker limited to phone entries; when no app can handle it, a toast is
        // shown instead.
        requireView().findViewById<FrameLayout?>(R.id.btn_contact)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    try {
                        val i = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                        i.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                        startActivityForResult(i, REQ_CONTACT)
                    } catch (e: ActivityNotFoundException) {
                        activity?.let {
                            Toast.makeText(
                                it,
                                getString(R.string.msg_n_contact),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
        // CurrencyTextWatcher formats the total as it is typed; confirm removes dots from this
        // text before parsing it.
        requireView().findViewById<EditText?>(R.id.et_total)
            ?.addTextChangedListener(
                CurrencyTextWatcher(
                    requireView().findViewById<EditText?>(
                        R.id.et_total
                    )
                )
            )

        // The sheet always opens in CHECK, with focus and keyboard on the number field.
        setView(ViewState.CHECK)
    }

    /**
     * Validates input and completes the sheet's action. isDirect only matters for a normal
     * payment: true calls onPayDirectly and leaves the sheet open, false calls onAddCart and
     * dismisses.
     */
    private fun confirm(isDirect: Boolean) {
        // Clears any earlier error so only the message from this attempt shows.
        requireView().findViewById<TextView?>(R.id.tv_error)?.gone()
        when (viewState) {
            // In CHECK, only the two missing-input errors act. With a number and a product already
            // set nothing happens here, because the move to PAY is made by onActivityResult.
            ViewState.CHECK -> {
                if (requireView().findViewById<EditText?>(R.id.et_id)?.text.isNullOrBlank()) {
                    requireView().findViewById<TextView?>(R.id.tv_error)
                        ?.let { it.showError("No. Hp tidak boleh kosong") }
                    setView(ViewState.CHECK)

                    requireView().findViewById<EditText?>(R.id.et_id)?.requestFocus()
                    activity?.showKeyboard(
                        requireView().findViewById<EditText>(
                            R.id.et_id
                        )
                    )
                    return
                } else if (product == null) {
                    // Focus goes to the select button because the missing piece is the product,
                    // not the number.
                    activity?.hideKeyboard(requireView().findViewById<EditText>(R.id.et_id))
                    requireView().findViewById<CardView?>(R.id.btn_select_nominal)?.requestFocus()
                    requireView().findViewById<TextView?>(R.id.tv_error)
                        ?.let { it.showError("Pilih nominal terlebih dahuu") }

                    setView(ViewState.CHECK)
                    return
                }
            }
            ViewState.PAY -> {
                // Collective mode skips the total and the pricing. The number and the product's id
                // and serviceId, each 0 when no product is set, go to onAddCustomer and the sheet
                // closes.
                if (isCollective) {
                    callback?.onAddCustomer(
                        CustomerData(
                            requireView().findViewById<EditText?>(R.id.et_id)?.text.toString(),
                            product?.id ?: 0,
                            product?.serviceId ?: 0
                        )
                    )
                    dismiss()
                    return
                }

                if (requireView().findViewById<EditText?>(R.id.et_total)?.text.isNullOrBlank()) {
                    requireView().findViewById<TextView?>(R.id.tv_error)
                        ?.let { it.showError("Total Tidak Boleh Kosong") }
                    return
                }

                // Totals that moreThan reports as larger than 1,000,000,000 are refused before any
                // arithmetic.
                if (requireView().findViewById<EditText>(R.id.et_total)
                        .moreThan(1000000000)
                ) {
                    requireView().findViewById<TextView?>(R.id.tv_error)
                        ?.let { it.showError(getString(R.string.msg_big_cash)) }

                    return
                }

                // With no cart built, PAY does nothing. The parse below drops the dots of the
                // total, and Integer.parseInt throws NumberFormatException for text that is still
                // not a plain integer.
                if (cart != null) {
                    // Amount entered above the selling price
                    val realPrice =
                        Integer.parseInt(
                            requireView().findViewById<EditText?>(R.id.et_total)?.text.toString()
                                .replace(".", "")
                        ) - (Integer.parseInt(cart?.price) + Integer.parseInt(cart?.admin) - Integer.parseInt(
                            cart?.commission
                        ))

                    // For example, price 8,500, admin 2,000 and commission 1,000 give a selling
                    // price of 9,500, so a total of 12,000 leaves realPrice at 2,500; any total
                    // under 9,500 is refused here.
                    if (realPrice < 0) {
                        requireView().findViewById<TextView?>(R.id.tv_error)
                            ?.let {
                                it.showError(
                                    "Harga yang dimasukkan kurang dari harga jual"
                                )
                            }
                        return
                    }

                    // realPrice is the shop's whole margin, so it becomes the commission, and admin
                    // grows by the part above the selling price. With the numbers above, admin
                    // becomes 3,500 and commission 2,500: the customer pays 8,500 + 3,500 = 12,000.
                    cart?.admin = (Integer.parseInt(cart?.admin) + realPrice - Integer.parseInt(cart?.commission)).toString()
                    // Keeping the prefilled total, which is the product price, makes realPrice
                    // equal the old commission, so admin and commission stay as they were.
                    cart?.commission = realPrice.toString()


                    // Direct payment keeps the sheet open, so onCheckBalance can show progress on
                    // its confirm button.
                    if (isDirect) {
                        callback?.onPayDirectly(cart!!)
                    } else {
                        callback?.onAddCart(cart!!)
                        dismiss()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled selector or picker, leave the sheet as it
     * was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        requireView().findViewById<TextView?>(R.id.tv_error)?.gone()

        when (requestCode) {
            // The selected product arrives as the "data" Parcelable extra.
            REQ_PRODUCT -> {
                (data?.getParcelableExtra<Product>("data"))?.apply {
                    // The cart's price is the product price minus its admin, so cart price plus
                    // admin gives back the product price: a price of 10,500 with admin 2,000
                    // stores 8,500. The number at selection time fills both phone fields.
                    cart = DepaymentCart(
                        0,
                        serviceId,
                        id,
                        this@MobileRechargeSheet.serviceCode,
                        requireView().findViewById<EditText?>(R.id.et_id)?.text.toString(),
                        requireView().findViewById<EditText?>(R.id.et_id)?.text.toString(),
                        description,
                        (price - admin).toString(),
                        admin.toString(),
                        commission.toString(),
                        code,
                        name
                    )
                }

                // The same extra is read again to show the product name, prefill the total with
                // the price and switch to PAY. The cart is built first, so it already exists once
                // PAY is reached.
                data?.getParcelableExtra<Product>(
                    "data"
                )?.apply {
                    requireView().findViewById<TextView?>(R.id.tv_select_nominal)?.text =
                        this.name
                    product = this

                    // The hint shows the price in rupiah format with the trailing " ,-" removed,
                    // so the price stays visible if the field is cleared.
                    requireView().findViewById<EditText?>(R.id.et_total)
                        ?.hint =
                        setFormatRupiahWithoutRp(this.price).replace(" ,-", "")
                    requireView().findViewById<EditText?>(R.id.et_total)
                        ?.setText("${this.price}")
                    setView(ViewState.PAY)
                }
            }
            // Reads the picked entry's phone number and writes it, formatted, into the number
            // field. That write fires the field's watcher, so the sheet goes back to CHECK.
            REQ_CONTACT -> {
                val contactUri: Uri? = data?.data
                val cursor: Cursor? =
                    activity?.contentResolver?.query(contactUri!!, null, null, null, null)
                // Places the cursor on the picked row before its column is read.
                cursor?.moveToFirst()
                // "data1" is the phone number column of the picked contact
                val columnIndex: Int? = cursor?.getColumnIndex("data1")
                val phoneNumber = cursor?.getString(columnIndex!!).toString()
                requireView().findViewById<EditText?>(R.id.et_id)
                    ?.setText(formatPhoneNumber(phoneNumber))
                cursor?.close()
            }
        }
    }

    /**
     * Switches the widgets to the given state and records it in viewState, which the next confirm
     * reads.
     */
    private fun setView(state: ViewState) {
        when (state) {
            ViewState.CHECK -> {
                // In CHECK the select label goes back to its prompt, replacing any product name
                // shown before.
                requireView().findViewById<TextView?>(R.id.tv_select_nominal)
                    ?.text = "Pilih Nominal ${mProductAlias}"

                // Collective mode turns the confirm button into an add-customer button and hides
                // add-to-cart.
                if (isCollective) {
                    requireView().findViewById<AppCompatButton?>(R.id.btn_confirm)
                        ?.text = "Tambahkan Pelanggan"
                    requireView().findViewById<AppCompatButton?>(R.id.btn_add_to_cart)
                        ?.gone()
                } else {
                    requireView().findViewById<AppCompatButton?>(R.id.btn_add_to_cart)
                        ?.visible()
                }
                requireView().findViewById<LinearLayout>(R.id.v_detail).gone()

                requireView().findViewById<EditText?>(R.id.et_id)?.requestFocus()
                activity?.showKeyboard(requireView().findViewById<EditText>(R.id.et_id))

                viewState = ViewState.CHECK
            }


            ViewState.PAY -> {
                requireView().findViewById<TextView?>(R.id.tv_error)?.gone()
                // In collective mode PAY only records the state; the detail with the total stays
                // hidden.
                if (!isCollective) {
                    requireView().findViewById<AppCompatButton?>(R.id.btn_add_to_cart)
                        ?.visible()
                    requireView().findViewById<LinearLayout>(R.id.v_detail).visible()

                    // GlobalScope.launch runs off the main thread, so after the 100 ms wait the
                    // focus and keyboard calls go through runOnUiThread.
                    GlobalScope.launch {
                        delay(100)
                        activity?.runOnUiThread {
                            requireView().findViewById<EditText?>(R.id.et_total)
                                ?.requestFocus()
                            activity?.showKeyboard(requireView().findViewById<EditText>(R.id.et_total))
                        }
                    }
                }

                viewState = ViewState.PAY
            }
            else -> {}
        }
    }

    /**
     * Shows the progress bar while isLoading is true and disables the confirm button so it can't
     * be pressed twice; false re-enables it and restores the "Bayar Langsung" label.
     */
    override fun onCheckBalance(isLoading: Boolean) {
        requireView().findViewById<ProgressBar?>(R.id.loading)?.isVisible = isLoading
        requireView().findViewById<AppCompatButton?>(R.id.btn_confirm)?.isEnabled = !isLoading
        requireView().findViewById<AppCompatButton?>(R.id.btn_confirm)?.text =
            if (isLoading) "Memproses" else "Bayar Langsung"
    }

    companion object {
        /**
         * Request code for the selector; the select button passes the literal 1, which has to stay
         * equal to this.
         */
        private const val REQ_PRODUCT: Int = 1
        private const val REQ_CONTACT: Int = 2

        /**
         * The only way to give the sheet its callback, serviceCode and mode; an instance built any
         * other way has no callback and dismisses itself in onActivityCreated.
         */
        fun newInstance(
            callback: DepaymentCallback,
            serviceCode: String,
            isCollective: Boolean = false
        ): MobileRechargeSheet {
            return MobileRechargeSheet().also {
                it.callback = callback
                it.serviceCode = serviceCode
                it.isCollective = isCollective
            }
        }
    }
}
