/*
 * Shows one collector's customers for collective bill payment, lets the user add customers per
 * service, runs a bulk inquiry over them and moves the inquired bills into the cart. The activity
 * reads a Collector from the "data" intent extra and hands it to the view model. It then reacts to
 * the view model's LiveData: the customer list fills the adapter, the progress count sets the main
 * button's label and action, and cartInserted opens the cart and closes this screen. Inquiry
 * sheets, the phone sheet and the contact picker return new customers through callbacks that pass
 * them on to the view model.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import id.co.evdavel.kios.support.base.BaseActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.Collector
import id.co.evdavel.kios.data.api.response.CustomerListItem
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.custom.DialogConfirmAction
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.callback.DepaymentCallback
import id.co.evdavel.kios.view.depayment.collective.addcontacts.AddCollectiveContactActivity
import id.co.evdavel.kios.view.depayment.collective.addcontacts.AddPhoneSheet
import id.co.evdavel.kios.view.depayment.collective.addcontacts.ContactsAdapter
import id.co.evdavel.kios.view.depayment.collective.addcontacts.showContactImportDialog
import id.co.evdavel.kios.view.depayment.collective.pulsanominal.ConfirmMarginSheet
import id.co.evdavel.kios.view.depayment.collective.pulsanominal.SelectCollectiveNominalPulsaSheet
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet
import id.co.evdavel.kios.view.depayment.inquiry.ItemDetail
import id.co.evdavel.kios.view.depayment.inquiry.detail.DialogDetail
import id.co.evdavel.kios.view.depayment.sheet.MobileRechargeSheet
import id.co.evdavel.kios.view.depayment.viewholder.CustomerVH
import kotlinx.android.synthetic.main.activity_depayment_customer.*
import org.jetbrains.anko.alert

/**
 * Extends the Hilt-generated base built over BaseActivity. It implements CustomerVH.ItemListener
 * so row taps come back here, and DepaymentCallback so the inquiry sheets opened below can report
 * the customers they create.
 */
@AndroidEntryPoint(BaseActivity::class)
class DepaymentCustomerActivityV2 :
  Hilt_DepaymentCustomerActivityV2(),
  CustomerVH.ItemListener,
  DepaymentCallback {

  /**
   * Lazy, so the dialog is only built the first time a row's detail is opened.
   */
  private val dialogDetail by lazy { DialogDetail(this) }

  /**
   * The list starts empty and is filled by the resultCustomerList observer. Each row is bound with
   * this activity as its listener, which routes delete and detail taps to onDelete and onDetail.
   */
  private val customerAdapter by lazy {
    object : Adapter2<CustomerListItem, CustomerVH>(
      R.layout.item_cart_v2,
      CustomerVH::class.java,
      CustomerListItem::class.java,
      emptyList()
    ) {
      override fun bindView(
        holder: CustomerVH,
        data: CustomerListItem,
        position: Int
      ) {
        holder.bind(data, this@DepaymentCustomerActivityV2)
      }

    }
  }

  /**
   * Scoped to this activity, so the view model and its loaded list survive configuration changes.
   */
  private val vm: DepaymentCustomerVM by lazy {
    ViewModelProvider(this).get(DepaymentCustomerVM::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_depayment_customer)
    // initView runs first and starts loadCustomers before any observer is attached. A value the
    // LiveData already holds is still delivered once initObservers subscribes.
    initView()
    initObservers()
  }

  private fun initObservers() {
    vm.resultCustomerList.observe(this) {
      customerAdapter.updateList(it)
    }

    vm.loading.observe(this) {
      // A null value counts as not loading and stops the refresh spinner.
      swipe?.isRefreshing = it == true
    }

    vm.error.observe(this) {
      // A null message still shows a toast, with empty text.
      errorToast(this, root, it.orEmpty())
    }

    // progress counts finished inquiries, and the when branches are checked in order. At 0 the
    // button starts a bulk inquiry. When progress equals vm.total() it pays everything. Any other
    // count shows a disabled counter, for example 3 of 5 gives "3/5 Dimuat". With a total of 0,
    // progress 0 matches the first branch.
    vm.progress.observe(this, Observer {
      debugLog(it.toString())
      when (it) {
        0 -> {
          btn_add_to_cart?.apply {
            text = "Inquiry Semua Tagihan"
            setOnClickListener {
              // The button is disabled before the run starts so a second tap cannot begin another
              // run. A later progress value sets its state again.
              this@apply.disable()
              vm.bulkInquiry()
            }
            enable()
          }
          loading?.gone()
        }
        vm.total() -> {
          loading?.gone()
          btn_add_to_cart?.apply {
            text = "Bayar Semua"
            setOnClickListener {
              // Bills that failed inquiry are the total minus the successes. For example, 5 total
              // and 4 successes gives 1, and the user must confirm before the remaining 4 go to
              // the cart.
              val failedInquiry = vm.total() - vm.getSuccess()
              if (failedInquiry > 0) {
                alert {
                  message =
                    "$failedInquiry tagihan yang gagal inquiry tidak akan ditambahkan ke keranjang, refresh untuk inquiry ulang"
                  positiveButton("Lanjutkan") {
                    vm.purchaseCart()
                    it.dismiss()
                  }

                  negativeButton("Batal") {
                    it.dismiss()
                  }
                }.show()
              } else {
                vm.purchaseCart()
              }
            }
            enable()
          }
        }
        else -> {
          loading?.visible()
          btn_add_to_cart?.apply {
            text = "$it/${vm.total()} Dimuat"
            disable()
          }
        }
      }
    })

    vm.cartInserted.observe(this) { insert ->
      if (insert) {
        Router.depayment.toDepaymentCart(this)
        finish()
      }
    }

    vm.nominals.observe(this) { nominals ->
      SelectCollectiveNominalPulsaSheet.newInstace(nominals) {
        vm.confirmNominal(it)
      }.show(supportFragmentManager, "contacts")

    }

    vm.requireMargin.observe(this) {
      // The margin entered in the sheet is passed to the purchaseCart overload that takes it.
      ConfirmMarginSheet.newInstance {
        vm.purchaseCart(it)
      }.show(supportFragmentManager, "margin")
    }
  }

  override fun onDelete(position: Int, data: CustomerListItem) {
    // Deletion happens only after confirmation and uses the customer's id. Cancelling leaves the
    // list unchanged.
    DialogConfirmAction(
      this,
      "Hapus Pelanggan",
      "Yakin akan menghapus Pelanggan ${data.customer.customerNumber} ?",
      null,
      object : DialogConfirmAction.Listener {
        override fun onOK() {
          vm.deleteCustomer(data.customer.id)
        }

        override fun onCancel() {

        }
      }
    ).show()
  }

  /**
   * Called by an inquiry sheet with the customer entered there; the view model creates it.
   */
  override fun onAddCustomer(customer: CustomerData) {
    vm.createCustomer(customer)
  }

  override fun onDetail(data: CustomerListItem) {
    // Prepaid mobile rows never open a detail dialog.
    if (data.customer.service.code == "mobile_pre") {
      return
    }
    // detail holds a JSON array that is parsed into ItemDetail entries. A null detail does
    // nothing, and a parse error is only logged, so no dialog appears.
    try {
      data.detail?.let {
        val type = object : TypeToken<List<ItemDetail>>() {}.type
        val list: List<ItemDetail> = Gson().fromJson(it, type)
        dialogDetail.show(list)
      }
    } catch (e: Exception) {
      printDebugLog(e)
    }
  }

  override fun initView() {
    // Without this extra no customers are loaded and the title and user views keep their layout
    // text.
    val data = intent.getParcelableExtra<Collector>("data")
    if (data != null) {
      tv_title?.text = data.description
      tv_user?.text = data.fullname

      vm.setCollector(data)
      vm.loadCustomers(data.id)

    }

    btn_back?.setOnClickListener {
      onBackPressed()
    }

    // This listener only applies until the first progress value arrives; the progress observer
    // then replaces it.
    btn_add_to_cart?.setOnClickListener {
      vm.bulkInquiry()
    }

    swipe?.setOnRefreshListener {
      vm.refresh()
    }

    btn_search?.setOnClickListener {
      v_search?.visible()
      v_title?.gone()
      et_search?.apply {
        requestFocus()
        showKeyboard(this)
      }
    }


    rv_customer?.adapter = customerAdapter

    et_search?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Every text change runs a new search with the full current text.
        vm.search(s.toString())
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }

    })

    // These are the items added to the speed dial, in this order. Each gets the id the action
    // listener below switches on.
    setupFAB(R.id.fab_bpjs, R.drawable.ic_bpjs_logo, "Tambah BPJS")
    setupFAB(R.id.fab_indihome, R.drawable.ic_indihome, "Tambah Indihome")
    setupFAB(R.id.fab_pdam, R.drawable.ic_pdam, "Tambah PDAM")
    setupFAB(R.id.fab_pln, R.drawable.ic_pln, "Tambah PLN Pasca")
    setupFAB(R.id.fab_pulsa, R.drawable.ic_pulsa, "Tambah Pulsa")

    speedDial?.setOnActionSelectedListener(object : SpeedDialView.OnActionSelectedListener {
      override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
        return when (actionItem.id) {
          R.id.fab_pdam -> {
            DepaymentInquirySheet.newInstance(
              DepaymentProduct("PDAM", R.drawable.ic_pdam, "pdam"),
              this@DepaymentCustomerActivityV2, true
            )
              .show(supportFragmentManager, "customer")
            true
          }

          R.id.fab_indihome -> {
            DepaymentInquirySheet.newInstance(
              DepaymentProduct("Indihome", R.drawable.ic_indihome, "telkom"),
              this@DepaymentCustomerActivityV2, true
            )
              .show(supportFragmentManager, "customer")
            true
          }
          R.id.fab_bpjs -> {
            DepaymentInquirySheet.newInstance(
              DepaymentProduct("BPJS", R.drawable.ic_bpjs_logo, "bpjs"),
              this@DepaymentCustomerActivityV2, true
            )
              .show(supportFragmentManager, "customer")
            true
          }
          R.id.fab_paket_data -> {
            MobileRechargeSheet.newInstance(
              this@DepaymentCustomerActivityV2,
              "paket_data", true
            )
              .show(supportFragmentManager, "paket_data")
            true
          }
          R.id.fab_pln -> {
            DepaymentInquirySheet.newInstance(
              DepaymentProduct("PLN\nPascabayar", R.drawable.ic_pln, "pln_pos"),
              this@DepaymentCustomerActivityV2, true
            )
              .show(supportFragmentManager, "customer")
            true
          }
          R.id.fab_pulsa -> {
            // Offers two ways to add pulsa customers. One is manual entry through AddPhoneSheet
            // for the "mobile_pre" service, which adds one number. The other is a contact import
            // screen whose result arrives in onActivityResult under REQ_CONTACTS.
            showContactImportDialog(
              {
                AddPhoneSheet.newInstance("mobile_pre") {
                  vm.addPulsaCustomer(listOf(it))
                }.show(supportFragmentManager, "contact")
              },
              {
                startActivityForResult(
                  AddCollectiveContactActivity.getIntent(this@DepaymentCustomerActivityV2),
                  REQ_CONTACTS
                )
              }
            )
            true
          }
          else -> false
        }
      }

    })
  }


  /**
   * While the search bar is open, back closes it and restores the title. Only a back press with
   * search closed leaves the screen.
   */
  override fun onBackPressed() {
    if (v_search?.visibility == View.VISIBLE) {
      v_search?.gone()
      v_title?.visible()
    } else super.onBackPressed()
  }

  /**
   * Builds one speed-dial item with a white button, and a white label on the depayment color. The
   * label is clickable, so tapping the text selects the action too.
   */
  private fun setupFAB(id: Int, icon: Int, title: String) {
    speedDial?.addActionItem(
      SpeedDialActionItem.Builder(id, icon)
        .setFabBackgroundColor(
          ResourcesCompat.getColor(
            this.resources,
            R.color.white,
            this.theme
          )
        )
        .setLabel(title)
        .setLabelColor(getCompatColor(R.color.white))
        .setLabelBackgroundColor(getCompatColor(R.color.colorDepayment))
        .setLabelClickable(true)
        .create()
    )
  }

  override fun onAddCart(cart: DepaymentCart) {

  }

  override fun onPayDirectly(cart: DepaymentCart) {

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Cancelled results are ignored for every request code.
    if (resultCode != Activity.RESULT_OK) return

    if (requestCode == REQ_CONTACTS && data != null) {
      // The picked contacts are read from the "data" extra and all added at once as pulsa
      // customers. A missing list adds nothing.
      val contacts =
        data.getParcelableArrayListExtra<ContactsAdapter.ContactModel>("data")
      if (contacts != null) {
        vm.addPulsaCustomer(contacts)
      }
    }
  }

  companion object {
    /**
     * The request code that marks the contact import result in onActivityResult.
     */
    private const val REQ_CONTACTS = 1
  }
}
