/*
 * Shows a bottom sheet where the user enters a customer ID for a bill product and then checks,
 * pays or adds the bill to the cart. newInstance stores the product in the arguments and sets the
 * callback and add-only flag directly on the instance. onActivityCreated wires the views,
 * subscribes to DepaymentSheetVM, and then passes the product to the view model, whose
 * depaymentProduct emission calls setView to tailor the form to the product code. User actions go
 * to the view model, and its LiveData results drive the layout or go out through
 * DepaymentCallback. Contact, scanner and product-picker screens return through onActivityResult,
 * routed by the three request codes.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import id.co.evdavel.kios.support.base.BaseSheet

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.formatPhoneNumber
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.barcode.ScannerActivity
import id.co.evdavel.kios.view.depayment.DepaymentEvent
import id.co.evdavel.kios.view.depayment.callback.DepaymentCallback
import id.co.evdavel.kios.view.depayment.inquiry.detail.DialogDetail
import id.co.evdavel.kios.view.depayment.inquiry.detail.FinanceDetailDialog
import id.co.evdavel.kios.view.depayment.selector.SelectNominalPLNActivity
import id.co.evdavel.kios.view.depayment.selector.SelectPDAMActivity

import org.jetbrains.anko.intentFor

/**
 * The sheet implements DepaymentEvent, so the host can drive the pay button's busy state through
 * onCheckBalance.
 */
@AndroidEntryPoint(BaseSheet::class)
class DepaymentInquirySheet : Hilt_DepaymentInquirySheet(), DepaymentEvent {
    /**
     * When true, the sheet only registers a customer. The check button then calls doAddCustomer
     * instead of doInquiry, and the month controls are disabled. It is set only by newInstance and
     * is not saved in the arguments.
     */
    private var isOnlyAdd: Boolean = false

    /**
     * Receives pay, add-to-cart and add-customer results. It is assigned only in newInstance, so
     * an instance created any other way starts with null.
     */
    private var listener: DepaymentCallback? = null

    /**
     * Scoped to this sheet through ViewModelProvider(this), so its state lasts as long as the
     * sheet.
     */
    private val vm: DepaymentSheetVM by lazy {
        ViewModelProvider(this).get(DepaymentSheetVM::class.java)
    }

    /**
     * Built on first use from the sheet's context. If there is no context, the value is null and
     * the safe call at the show site skips the dialog.
     */
    private val detailDialog by lazy {
        context?.let {
            DialogDetail(it)
        }
    }

    /**
     * Used only for the "finance" code, to show the inquiry extras as a FinanceDetail.
     */
    private val financeDialog by lazy {
        context?.let {
            FinanceDetailDialog(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.sheet_depayment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Rebuilt by the system after a rotation or restore, the sheet has no callback, so it closes.
        if (listener == null) return dismiss()
        // initView runs before the product is set, so the click handlers and the initial focus are
        // in place before the depaymentProduct observer calls setView.
        initView()
        initObserver()
        arguments?.getParcelable<DepaymentProduct>("data")?.let {
            vm.setProductMode(it)
        }
    }

    private fun initObserver() {
        // Fires once the view model has the product. The title's line breaks are flattened into
        // spaces so it fits on one line.
        vm.depaymentProduct.observe(viewLifecycleOwner, {
            requireView().findViewById<AppCompatTextView>(R.id.tv_title)?.text =
                it.title.replace("\n", " ")
            requireView().findViewById<AppCompatImageView>(R.id.img_icon)?.let { img ->
                Glide.with(img.context).load(it.icon).into(img)
            }

            setView(it.code)

            // Only finance products pass their inner product to the view model here. The other
            // codes get a product from the picker, via selectProduct, or not at all.
            if (it.code == "finance") {
                vm.setFinanceProduct(it.product)
            }
        })

        // While an inquiry runs, the check button, the ID field and the product selector are
        // locked so the request cannot change mid-flight.
        vm.loading.observe(viewLifecycleOwner, {
            if (it) {
                requireView().findViewById<AppCompatButton>(R.id.btn_check)?.text =
                    "Memuat Tagihan..."
                requireView().findViewById<AppCompatButton>(R.id.btn_check)?.disable()
                requireView().findViewById<AppCompatEditText>(R.id.et_id)?.disable()
                requireView().findViewById<FrameLayout>(R.id.btn_select)?.disable()
                requireView().findViewById<ProgressBar>(R.id.loading)?.visible()
            } else {
                requireView().findViewById<AppCompatButton>(R.id.btn_check)?.text = "Cek Tagihan"
                requireView().findViewById<AppCompatButton>(R.id.btn_check)?.enable()
                requireView().findViewById<FrameLayout>(R.id.btn_select)?.enable()
                requireView().findViewById<AppCompatEditText>(R.id.et_id)?.enable()
                requireView().findViewById<ProgressBar>(R.id.loading)?.gone()
            }
        })

        // A null error hides the label. Any other value shows the label with that text.
        vm.error.observe(viewLifecycleOwner, {
            if (it == null) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_error)?.gone()
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tv_error)?.visible()
            }
            requireView().findViewById<AppCompatTextView>(R.id.tv_error)?.text = it
        })

        // A null result returns to the input state, with the check button shown and the bill group
        // hidden. A result hides the check button, shows the bill group and clears any leftover
        // error.
        vm.inquiryResult.observe(viewLifecycleOwner, {
            if (it == null) {
                requireView().findViewById<AppCompatButton>(R.id.btn_check)?.visible()
                requireView().findViewById<Group>(R.id.group_bills)?.gone()
            } else {
                vm.clearError()
                requireView().findViewById<Group>(R.id.group_bills)?.visible()
                requireView().findViewById<AppCompatButton>(R.id.btn_check)?.gone()
                requireView().findViewById<AppCompatTextView>(R.id.tv_name)?.text =
                    it.customerName
                requireView().findViewById<AppCompatTextView>(R.id.tv_desc)?.text =
                    it.description
                requireView().findViewById<AppCompatTextView>(R.id.tv_admin)?.text =
                    setFormatRupiah(it.admin)
                requireView().findViewById<AppCompatTextView>(R.id.tv_bills)?.text =
                    setFormatRupiah(it.price)
                // The total is price plus admin. For example, a price of 100000 and an admin fee
                // of 2500 gives 102500. It goes through setFormatRupiahWithoutRp, while the
                // separate lines use setFormatRupiah.
                requireView().findViewById<AppCompatTextView>(R.id.tv_total)?.text =
                    setFormatRupiahWithoutRp(it.price.plus(it.admin))
            }
        })

        // The first item of the pair selects the path. True means pay directly, and the sheet
        // stays open so onCheckBalance can show progress. False means add to cart, after which the
        // sheet closes.
        vm.cartResult.observe(viewLifecycleOwner, {
            if (it.first) {
                listener?.onPayDirectly(it.second)
            } else {
                listener?.onAddCart(it.second)
                dismiss()
            }
        })

        vm.selectedProduct.observe(viewLifecycleOwner, {
            requireView().findViewById<AppCompatTextView>(R.id.tv_product)?.text = it.name
        })

        // The month field is rewritten only when the first item is true. Its watcher then
        // re-validates the new text.
        vm.bpjsMonth.observe(viewLifecycleOwner, {
            if (it.first) {
                requireView().findViewById<AppCompatEditText>(R.id.et_month)?.setText(it.second.toString())
            }
        })

        vm.customerAdd.observe(viewLifecycleOwner, {
            listener?.onAddCustomer(it)
            dismiss()
        })

        // Starts each new set of observers with no error showing.
        vm.clearError()
    }

    override fun initView() {
        if (isOnlyAdd) {
            requireView().findViewById<AppCompatButton>(R.id.btn_check)?.text =
                "Tambahkan Customer"
            requireView().findViewById<AppCompatEditText>(R.id.et_month)?.disable()
            requireView().findViewById<AppCompatImageView>(R.id.btn_add)?.disable()
            requireView().findViewById<AppCompatImageView>(R.id.btn_min)?.disable()

        } else {
            requireView().findViewById<AppCompatButton>(R.id.btn_check)?.text = "Cek Tagihan"
        }

        requireView().findViewById<AppCompatImageView>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }

        // The keyboard is hidden and focus cleared before the request, so the loading state and
        // the result are not covered.
        requireView().findViewById<AppCompatButton>(R.id.btn_check)?.setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.et_id)?.let {
                activity?.hideKeyboard(it)
                it.clearFocus()
            }

            if (isOnlyAdd) {
                // Both paths pass the raw field text to the view model. An empty field is sent as
                // an empty string.
                vm.doAddCustomer(requireView().findViewById<AppCompatEditText>(R.id.et_id)?.text.toString())
            } else {
                vm.doInquiry(requireView().findViewById<AppCompatEditText>(R.id.et_id)?.text.toString())
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.et_id)?.let {
            it.requestFocus()
            activity?.showKeyboard(it)
        }

        // Any edit, including text set by the contact picker, the scanner or the clear button,
        // drops the error and the old inquiry. The inquiry observer then shows the check button
        // again, so a bill is never shown for an ID other than the current one.
        requireView().findViewById<AppCompatEditText>(R.id.et_id)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.clearError()
                vm.clearInquiry()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        requireView().findViewById<AppCompatImageView>(R.id.btn_clear)?.setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.et_id)?.setText("")
        }

        // Both buttons ask the view model to build a cart item. The flag decides between paying
        // directly and adding to the cart, and cartResult reports back with that same flag.
        requireView().findViewById<AppCompatButton>(R.id.btn_pay)?.setOnClickListener {
            vm.generateCart(true)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_add_to_cart)?.setOnClickListener {
            vm.generateCart(false)
        }
    }

    /**
     * Reconfigures the shared layout for one product code. Each branch sets both the visible and
     * the hidden state, so nothing left over from an earlier code stays on screen.
     */
    private fun setView(code: String) {
        // Numeric input is the default. Only "pdam" and "telkom" switch to the phone class below,
        // which also allows characters such as the dash in "021-xxx".
        requireView().findViewById<AppCompatEditText>(R.id.et_id).setInputType(InputType.TYPE_CLASS_NUMBER)

        // The detail button uses the inquiry result current at click time. If no inquiry has run,
        // it does nothing. Any exception from building or showing a dialog, including a failed
        // cast of the extras, is logged and not thrown.
        requireView().findViewById<AppCompatButton>(R.id.btn_detail)?.setOnClickListener {
            if (code != "finance") {
                vm.inquiryResult.value?.let {
                    try {
                        detailDialog?.show(generateInquiryItemDetails(code, it))
                    } catch (e: Exception) {
                        printDebugLog(e)
                    }
                }
            } else {
                vm.inquiryResult.value?.let {
                    try {
                        financeDialog?.show((it.extras as FinanceDetail))
                    } catch (e: Exception) {
                        printDebugLog(e)
                    }
                }
            }
        }

        // Only these two codes need the user to choose a product before an inquiry. The view model
        // is told so it can require one.
        if (code == "pln_pre" || code == "pdam") {
            requireView().findViewById<Group>(R.id.group_select_product)?.visible()
            vm.setIsNeedProduct(true)
        } else {
            requireView().findViewById<Group>(R.id.group_select_product)?.gone()
            vm.setIsNeedProduct(false)
        }

        // A BPJS inquiry starts at one month. The plus and minus buttons step the count in the
        // view model, and the field is written back through the bpjsMonth observer.
        if (code == "bpjs") {
            requireView().findViewById<Group>(R.id.group_bpjs_month)?.visible()
            vm.setBPJSMonth(1)

            requireView().findViewById<AppCompatImageView>(R.id.btn_add)?.setOnClickListener {
                vm.addBPJSMonth()
            }

            requireView().findViewById<AppCompatImageView>(R.id.btn_min)?.setOnClickListener {
                vm.minBPJSMonth()
            }

            requireView().findViewById<AppCompatEditText>(R.id.et_month)?.addTextChangedListener(object: TextWatcher {
                // Keeps the field between 1 and 12. Empty or 0 is replaced with "1" and 15 with
                // "12". Each replacement fires this watcher again, so the view model then gets the
                // clamped value. Only text already in range reaches setBPJSMonth directly.
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (s.isNullOrEmpty()) {
                            requireView().findViewById<AppCompatEditText>(R.id.et_month)?.setText("1")
                        } else {
                            if (s.toString().toInt() > 12) {
                                requireView().findViewById<AppCompatEditText>(R.id.et_month)?.setText("12")
                            } else if (s.toString().toInt() < 1) {
                                requireView().findViewById<AppCompatEditText>(R.id.et_month)?.setText("1")
                            } else {
                                vm.setBPJSMonth(s.toString().toInt())
                            }
                        }
                    } catch (e: NumberFormatException) {
                        // ignored
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } else {
            requireView().findViewById<Group>(R.id.group_bpjs_month)?.gone()
        }

        if (code == "pdam") {
            requireView().findViewById<AppCompatEditText>(R.id.et_id).setInputType(InputType.TYPE_CLASS_PHONE)
            requireView().findViewById<AppCompatTextView>(R.id.tv_product)?.text =
                "Pilih Cabang/Kota"
            requireView().findViewById<AppCompatImageView>(R.id.img_product)?.setImageResource(R.drawable.ic_factory)
        } else if (code == "telkom") {
            requireView().findViewById<AppCompatEditText>(R.id.et_id).setInputType(InputType.TYPE_CLASS_PHONE)
            requireView().findViewById<AppCompatTextView>(R.id.tv_note)?.visible()
            requireView().findViewById<AppCompatTextView>(R.id.tv_note)?.text =
                "Masukkan kode area jika ada. Contoh: 021-xxx"
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tv_note)?.gone()
            requireView().findViewById<AppCompatTextView>(R.id.tv_product)?.text =
                "Pilih Produk"
            requireView().findViewById<AppCompatImageView>(R.id.img_product)?.setImageResource(R.drawable.ic_coin)
        }

        // The action icon inside the ID field depends on the code. E-money numbers come from the
        // contact book, these bill codes come from a barcode scan, and every other code hides the
        // icon.
        when (code) {
            "emoney" -> {
                requireView().findViewById<AppCompatImageView>(R.id.btn_action)?.visible()
                requireView().findViewById<AppCompatImageView>(R.id.btn_action)?.setImageResource(
                    R.drawable.ic_phone_book
                )
                requireView().findViewById<AppCompatImageView>(R.id.btn_action)?.setOnClickListener {
                    try {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI
                        )
                        // Narrowing the pick to phone entries lets onActivityResult read the
                        // NUMBER column from the returned row.
                        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                        startActivityForResult(intent, REQ_GET_CONTACT)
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
            }
            "pln_nontag", "pln_pos", "pln_pre", "bpjs", "pdam" -> {
                requireView().findViewById<AppCompatImageView>(R.id.btn_action)?.visible()
                requireView().findViewById<AppCompatImageView>(R.id.btn_action)?.setImageResource(
                    R.drawable.ic_barcode_mini
                )
                requireView().findViewById<AppCompatImageView>(R.id.btn_action)?.setOnClickListener {
                    startActivityForResult(
                        activity.run {
                            this?.let {
                                it.intentFor<ScannerActivity>()
                            }
                        },
                        REQ_SCAN_ID
                    )
                }
            }
            else -> {
                requireView().findViewById<AppCompatImageView>(R.id.btn_action)?.gone()
            }
        }

        // Only PDAM (branch/city) and prepaid PLN (nominal) open a picker. For every other code,
        // the empty listener replaces any picker set up for an earlier code.
        when (code) {
            "pdam" -> {
                requireView().findViewById<FrameLayout>(R.id.btn_select)?.setOnClickListener {
                    startActivityForResult(
                        context.run {
                            this?.let {
                                it.intentFor<SelectPDAMActivity>()
                            }
                        }, REQ_PRODUCT
                    )
                }
            }
            "pln_pre" -> {
                requireView().findViewById<FrameLayout>(R.id.btn_select)?.setOnClickListener {
                    startActivityForResult(
                        context.run {
                            this?.let {
                                it.intentFor<SelectNominalPLNActivity>()
                            }
                        }, REQ_PRODUCT
                    )
                }
            }
            else -> {
                requireView().findViewById<FrameLayout>(R.id.btn_select)?.setOnClickListener {
                    // do nothing
                }
            }
        }
    }


    /**
     * Results other than RESULT_OK, including a cancelled picker, are ignored. The request code
     * then routes the data to the matching handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // Reads the number from the first row of the picked contact and normalises it with
            // formatPhoneNumber before filling the ID field. The cursor is closed after the text
            // is set.
            REQ_GET_CONTACT -> {
                val uri: Uri? = data?.data
                var cursor: Cursor? =
                    activity?.contentResolver?.query(uri!!, null, null, null, null)
                cursor?.moveToFirst()
                val phoneIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val phone = cursor?.getString(phoneIndex!!).toString()
                requireView().findViewById<AppCompatEditText>(R.id.et_id)?.setText(formatPhoneNumber(phone))
                cursor?.close()
            }
            // The scanner returns the code as a "data" string extra. Filling the field triggers
            // the ID watcher, which resets any earlier inquiry.
            REQ_SCAN_ID -> {
                data?.getStringExtra("data")?.let {
                    requireView().findViewById<AppCompatEditText>(R.id.et_id)?.setText(it)
                }
            }
            // The earlier inquiry and error are cleared before the new product is stored, because
            // a bill checked for the old product no longer applies.
            REQ_PRODUCT -> {
                data?.getParcelableExtra<Product>("data")?.let {
                    vm.clearInquiry()
                    vm.clearError()
                    vm.selectProduct(it)
                }
            }
        }
    }

    /**
     * Called by the host while it checks the balance for a direct payment. During the check, the
     * pay button is disabled, labelled "Memproses" and shows its own spinner. Afterwards its label
     * and state are restored.
     */
    override fun onCheckBalance(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.loading_pay)?.isVisible = isLoading
        requireView().findViewById<AppCompatButton>(R.id.btn_pay)?.isEnabled = !isLoading
        requireView().findViewById<AppCompatButton>(R.id.btn_pay)?.text =
            if (isLoading) "Memproses" else "Bayar Langsung"
    }

    companion object {
        /**
         * These codes tell apart the three startActivityForResult calls in setView, so each must
         * stay distinct.
         */
        const val REQ_GET_CONTACT = 1
        const val REQ_SCAN_ID = 2
        const val REQ_PRODUCT = 3

        /**
         * Only the product goes into the arguments. The callback and the add-only flag are plain
         * fields, so a copy of the sheet rebuilt from its arguments alone has neither.
         */
        fun newInstance(depaymentProduct: DepaymentProduct, callback: DepaymentCallback, isCollective: Boolean = false) : DepaymentInquirySheet {
            return DepaymentInquirySheet().apply {
                arguments = Bundle().apply {
                    putParcelable("data", depaymentProduct)
                }
                listener = callback
                isOnlyAdd = isCollective
            }
        }
    }
}
