/*
 * Collects an e-money customer id and a product nominal, then passes the built cart item to the
 * depayment callback, either to pay at once or to add to the cart. The sheet moves between two
 * states through setView: CHECK hides the detail panel and the cart button and keeps the id field
 * focused, while PAY shows the price breakdown and both actions. Choosing a nominal starts
 * SelectEMoneyActivity, and its result in onActivityResult fills the breakdown, builds the
 * DepaymentCart and enters PAY. Any edit to the id field drops the sheet back to CHECK.
 * onCheckBalance lets the caller show a loading state on the confirm button.
 */
package id.co.evdavel.kios.view.depayment.sheet

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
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
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.google.gson.Gson
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.model.depayment.EmoneyDetail
import id.co.evdavel.kios.support.formatPhoneNumber
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.view.depayment.DepaymentEvent
import id.co.evdavel.kios.view.depayment.callback.DepaymentCallback
import id.co.evdavel.kios.view.depayment.selector.SelectEMoneyActivity
import id.co.evdavel.kios.view.depayment.sheet.ViewState.CHECK
import id.co.evdavel.kios.view.depayment.sheet.ViewState.PAY
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.toast

/**
 * menu supplies the title, the icon and the product list handed to the nominal picker. callback
 * receives the finished cart item and is null when the sheet is built with the default arguments.
 */
class EMoneySheet(
    private val callback: DepaymentCallback? = null,
    private val menu: DepaymentProduct = DepaymentProduct("", 0, "")
) : BaseSheet(), DepaymentEvent {

    /**
     * Decides what the confirm button does; only setView assigns it, so it matches the state last
     * drawn.
     */
    private var viewState = CHECK
    /**
     * Built only when a nominal is chosen while the id is non-blank. It stays set after a later
     * return to CHECK, but the add-to-cart button is hidden then and the CHECK branch of confirm
     * does not read it.
     */
    private var cart: DepaymentCart? = null
    /**
     * Read only in the CHECK branch of the confirm button; while it is empty, that branch asks for
     * a product to be chosen.
     */
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after a rotation or restore, the sheet has no callback, so it closes.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_emoney, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Resetting to CHECK also restores the "Pilih Nominal" label, so the nominal branch must
            // set the product name after this.
            setView(CHECK)
            when (requestCode) {
                // Picked contact: fill the id field with its phone number
                111 -> {
                    val contactData: Uri? = data?.data
                    val cursor: Cursor? =
                        activity?.contentResolver?.query(contactData!!, null, null, null, null)
                    cursor?.moveToFirst()
                    val column: Int? = cursor?.getColumnIndex(Phone.NUMBER)
                    val number = cursor?.getString(column!!).toString()
                    // Setting the text fires afterTextChanged, which resets the view to CHECK
                    // again and shows the clear icon.
                    requireView().findViewById<EditText?>(R.id.et_id)
                        ?.setText(formatPhoneNumber(number))
                    cursor?.close()
                }
                // Selected nominal: show its details and build the cart item
                SelectEMoneyActivity.EMONEY_CODE -> data?.getParcelableExtra<Product>("data")?.let {
                    // A nominal picked before any id is typed is dropped: the error shows, no cart
                    // is built and the sheet stays in CHECK.
                    if (requireView().findViewById<EditText?>(R.id.et_id)?.text.isNullOrBlank()) {
                        requireView().findViewById<TextView?>(R.id.tv_error)
                            ?.showError("Id Pelanggan tidak boleh kosong")
                        return@let
                    }
                    requireView().findViewById<TextView?>(R.id.tv_select_nominal)?.text = it.name
                    // Example: price 10000 with admin 1500 shows a nominal of 8500, an admin fee
                    // of 1500 and a total of 10000 without the Rp prefix.
                    requireView().findViewById<TextView?>(R.id.tv_nominal)?.text =
                        setFormatRupiah(it.price - it.admin)
                    requireView().findViewById<TextView?>(R.id.tv_admin)?.text =
                        setFormatRupiah(it.admin)
                    requireView().findViewById<TextView?>(R.id.tv_total)?.text =
                        setFormatRupiahWithoutRp(it.price)

                    // The typed id fills two of the cart's fields. The amounts are stored as
                    // strings, with the nominal as price minus admin, and the full detail,
                    // including menu, is carried as JSON built from EmoneyDetail.
                    cart = DepaymentCart(
                        0,
                        it.serviceId,
                        it.id,
                        "emoney",
                        requireView().findViewById<EditText?>(R.id.et_id)?.text.toString(),
                        requireView().findViewById<EditText?>(R.id.et_id)?.text.toString(),
                        it.description,
                        (it.price - it.admin).toString(),
                        it.admin.toString(),
                        it.commission.toString(),
                        it.code,
                        Gson().toJson(
                            EmoneyDetail(
                                menu,
                                requireView().findViewById<EditText?>(R.id.et_id)?.text.toString(),
                                it.name,
                                it.admin,
                                it.price - it.admin
                            )
                        ).toString()
                    )
                    // Shows the breakdown and the add-to-cart button, hides the keyboard and
                    // switches confirm to direct payment.
                    setView(PAY)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        // These two card-based icons take a 16-digit card number instead of a phone id, so the
        // hint changes and the contact picker is hidden. Every other icon keeps the layout's
        // defaults.
        when(menu.icon) {
            R.drawable.ic_emoney_mandiri_emoney, R.drawable.ic_emoney_tapcash -> {
                requireView().findViewById<EditText?>(R.id.et_id)?.hint =
                    "Masukkan 16 Digit No. Kartu"
                requireView().findViewById<FrameLayout?>(R.id.btn_contact)?.gone()
            }
        }

        // Line breaks in the menu title are replaced with spaces for the header.
        requireView().findViewById<TextView?>(R.id.tv_title)?.text =
            menu.title.replace("\n", " ")
        requireView().findViewById<ImageView?>(R.id.img_icon)?.setImageResource(menu.icon)

        // The id field gets focus and the keyboard on open, so typing can start at once.
        requireView().findViewById<EditText?>(R.id.et_id)?.requestFocus()
        activity?.showKeyboard(requireView().findViewById<EditText?>(R.id.et_id) as View)

        requireView().findViewById<CardView?>(R.id.btn_select_nominal)?.setOnClickListener {
            // The request code must match the nominal branch in onActivityResult.
            startActivityForResult(
                activity?.intentFor<SelectEMoneyActivity>(
                    "data" to menu.product
                ),
                SelectEMoneyActivity.EMONEY_CODE
            )
        }

        // Clears any earlier error first, then acts according to viewState.
        requireView().findViewById<AppCompatButton?>(R.id.btn_confirm)?.setOnClickListener {
            requireView().findViewById<TextView?>(R.id.tv_error)?.gone()
            when (viewState) {
                CHECK -> {
                    // A blank id keeps the sheet in CHECK and returns focus and the keyboard to
                    // the id field.
                    if (requireView().findViewById<EditText?>(R.id.et_id)?.text.isNullOrBlank()) {
                        requireView().findViewById<TextView?>(R.id.tv_error)
                            ?.showError("Id Pelanggan tidak boleh kosong")
                        setView(CHECK)
                        requireView().findViewById<EditText?>(R.id.et_id)?.requestFocus()
                        activity?.showKeyboard(requireView().findViewById<EditText>(R.id.et_id))
                    } else {
                        // With an id but no product code, the keyboard hides, focus moves to the
                        // nominal card and the prompt to choose a product appears.
                        if (code.isEmpty()) {
                            activity?.hideKeyboard(requireView().findViewById<EditText>(R.id.et_id))
                            requireView().findViewById<CardView?>(R.id.btn_select_nominal)
                                ?.requestFocus()
                            requireView().findViewById<TextView?>(R.id.tv_error)
                                ?.showError("Pilih produk terlebih dahulu")
                            setView(CHECK)
                        }
                    }
                }
                // Only the nominal branch enters PAY, and it assigns the cart first, so the cart is
                // set whenever this runs.
                PAY -> cart?.let {
                    callback?.onPayDirectly(it)
                }
                else -> {}
            }
        }

        // Acts only once a cart exists. Adding closes the sheet, while the direct payment path
        // above leaves the sheet open for the callback to handle.
        requireView().findViewById<AppCompatButton?>(R.id.btn_add_to_cart)?.setOnClickListener {
            cart?.let {
                callback?.onAddCart(it)
                dismiss()
            }
        }

        requireView().findViewById<EditText?>(R.id.et_id)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit, including clearing, voids the breakdown: the view returns to CHECK, and
            // the clear icon shows only while there is text.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView?>(R.id.tv_error)?.gone()
                setView(CHECK)
                if (!s.isNullOrBlank()) requireView().findViewById<ImageView?>(R.id.btn_clear)
                    ?.visible()
                else requireView().findViewById<ImageView?>(R.id.btn_clear)?.gone()
            }
        })

        // Request code 111 ties this pick to the contact branch in onActivityResult. A device with
        // no contacts picker gets a toast instead of an uncaught ActivityNotFoundException.
        requireView().findViewById<FrameLayout?>(R.id.btn_contact)?.setOnClickListener {
            try {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply {
                        type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    },
                    111
                )
            } catch (e: ActivityNotFoundException) {
                activity?.toast(getString(R.string.msg_n_contact))
            }
        }

        // Clearing goes through setText, so the text watcher hides this icon and resets the view
        // to CHECK.
        requireView().findViewById<ImageView?>(R.id.btn_clear)
            ?.setOnClickListener { requireView().findViewById<EditText?>(R.id.et_id)?.setText("") }

        requireView().findViewById<AppCompatImageView?>(R.id.btn_close)
            ?.setOnClickListener { dismiss() }

        // Every new view starts in CHECK, with the detail panel and the cart button hidden.
        setView(CHECK)
    }

    /**
     * Applies the labels, visibility and keyboard for the given state, then records that state in
     * viewState.
     */
    private fun setView(viewCase: ViewState) {
        when (viewCase) {
            CHECK -> {
                requireView().findViewById<AppCompatButton>(R.id.btn_confirm).text =
                    "Cek Tagihan"
                requireView().findViewById<TextView?>(R.id.tv_select_nominal)?.text =
                    "Pilih Nominal"
                requireView().findViewById<AppCompatButton?>(R.id.btn_add_to_cart)?.gone()
                requireView().findViewById<LinearLayout>(R.id.v_detail).gone()

                // The text watcher runs this on every keystroke, so the keyboard stays up while
                // typing.
                activity?.showKeyboard(requireView().findViewById<EditText?>(R.id.et_id) as View)
                viewState = CHECK
            }
            PAY -> {
                requireView().findViewById<TextView?>(R.id.tv_error)?.gone()
                requireView().findViewById<AppCompatButton>(R.id.btn_confirm).text =
                    getText(R.string.bayar_langsung)
                requireView().findViewById<AppCompatButton?>(R.id.btn_add_to_cart)?.visible()
                requireView().findViewById<LinearLayout>(R.id.v_detail).visible()

                // In PAY, the id field loses focus as well as the keyboard, leaving the breakdown
                // and both buttons in view.
                activity?.hideKeyboard(requireView().findViewById<EditText?>(R.id.et_id) as View)
                requireView().findViewById<EditText?>(R.id.et_id)?.clearFocus()

                viewState = PAY
            }
            else -> {}
        }
    }

    /**
     * Called through DepaymentEvent while a request runs: the spinner shows and the confirm button
     * is disabled with a processing label. When loading ends, the button is re-enabled and
     * labelled for direct payment.
     */
    override fun onCheckBalance(isLoading: Boolean) {
        requireView().findViewById<ProgressBar?>(R.id.loading)?.isVisible = isLoading

        requireView().findViewById<AppCompatButton?>(R.id.btn_confirm)?.apply {
            isEnabled = !isLoading
            text = if (isLoading) "Memproses" else "Bayar Langsung"
        }
    }
}
