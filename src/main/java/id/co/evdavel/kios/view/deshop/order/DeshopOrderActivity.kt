/*
 * Shows one shop order, loaded by the id in the intent through a view model, and redraws the
 * title, status, customer, items, totals, payment split and rating each time the order detail live
 * data emits. A status-dependent bottom button opens a sheet that calls the view model to confirm,
 * send or finish the order, and the reloaded order comes back through the same observer. The
 * activity binds a location updates service in onStart and unbinds it in onStop. While it is
 * bound, location updates are requested only for a picked-up order carried by the shop's own
 * courier, and removed otherwise. A transaction notification broadcast and a swipe refresh both
 * reload the order.
 */
package id.co.evdavel.kios.view.deshop.order

import id.co.evdavel.kios.support.base.MyBaseActivity
import id.co.evdavel.kios.support.base.MyBaseSheet

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.fragment.FTransactionDetail
import id.co.evdavel.kios.service.location.LocationUpdatesService
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.copyText
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.displayAsLocalDate
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setformatRupiah
import id.co.evdavel.kios.support.shareLocation
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.type.Kurir
import id.co.evdavel.kios.type.Status
import id.co.evdavel.kios.view.deshop.order.dilaogs.DeshopConfirmationSheet
import id.co.evdavel.kios.view.deshop.order.dilaogs.SendBy3rdPartySheet
import id.co.evdavel.kios.view.deshop.order.dilaogs.SendOrderOptionSheet
import id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceActivity
import id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapActivity
import id.co.evdavel.kios.view.deshop.utils.display
import id.co.evdavel.kios.view.deshop.utils.parseDeshopUserAddress
import id.co.evdavel.kios.view.deshop.utils.parseDistance
import id.co.evdavel.kios.view.deshop.utils.toDateOrNull
import id.co.evdavel.kios.view.pos.dialogs.DialogImage
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor

/**
 * Hilt generates the base class; the activity also takes item taps from OrderItemAdapter through
 * its Listener.
 */
@AndroidEntryPoint(MyBaseActivity::class)
class DeshopOrderActivity : Hilt_DeshopOrderActivity(), OrderItemAdapter.Listener {

    // location updates bindings
    private var mLocationUpdateRequested = false
    /**
     * Set true only once onServiceConnected has run; onStop checks it so unbindService is called
     * only after a connection was made.
     */
    private var mBound = false
    private var mService: LocationUpdatesService? = null
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            mService = (service as LocationUpdatesService.LocalBinder).service
            mBound = true
            debugLog("connected")
            // setupStatus may already have run while mService was null, leaving no request made,
            // so the current order's status is replayed once the service is available.
            vm.orderDetail.value?.let { setupStatus(it.status, it.delivery.kurir == Kurir.PIHAK_KETIGA) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // With mService null, the next setupStatus call computes mLocationUpdateRequested as
            // false, so a later reconnection requests updates again.
            mService = null
            mBound = false
            debugLog("disconnected")
        }
    }

    private val itemAdapter by lazy {
        OrderItemAdapter(this)
    }

    private val dialogImage by lazy {
        DialogImage(this)
    }

    /**
     * Its orderDetail, deadline, loading, error and showDeliveryMessage live data are all observed
     * in initObservers.
     */
    private val vm by viewModels<DeshopOrderDetailVM>()

    override fun getLayoutResource(): Int = R.layout.activity_deshop_order

    /**
     * Every listener reads vm.orderDetail.value at tap time, so it acts on whichever order was
     * loaded last.
     */
    override fun initViews() {
        findViewById<AppCompatImageView>(R.id.btn_location_driver)?.setOnClickListener {
            // dest stays null until an order is loaded; the map still opens with the merchant
            // location alone.
            val dest =  vm.orderDetail.value?.location?.let {
                LatLng(it.destLat, it.destLon)
            }
            startActivity(DeshopOrderMapActivity.getIntent(this, dest, vm.getMyMerchantLocation()))
        }

        findViewById<AppCompatImageView>(R.id.btn_call_user)?.setOnClickListener {
            vm.orderDetail.value?.user?.phone?.let {
                Utils.call(this, it)

            }
        }

        findViewById<AppCompatImageView>(R.id.btn_chat_user)?.setOnClickListener {
            vm.orderDetail.value?.user?.phone?.let {
                Utils.sendMessage(this, it)
            }
        }

        findViewById<AppCompatImageView>(R.id.btn_print)?.setOnClickListener {
            startActivity(DeshopInvoiceActivity.getIntent(this,
                vm.orderDetail.value?.id.toString(),
                vm.orderDetail.value?.ref.toString()))
        }

        findViewById<AppCompatTextView>(R.id.btn_share_loc)?.setOnClickListener {
            vm.orderDetail.value?.location?.let {
                shareLocation(it.destLat, it.destLon)
            }
        }

        // Copies the text as displayed, so a saved note is included on its own line in
        // parentheses.
        findViewById<AppCompatTextView>(R.id.tv_user_address)?.setOnClickListener {
            val address = findViewById<AppCompatTextView>(R.id.tv_user_address)?.text?.toString() ?: ""
            copyText("Alamat dan catatan", address)
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe)?.setOnRefreshListener {
            // The loading live data drives the spinner, so refreshing is switched off by the
            // loading observer rather than here.
            vm.refresh()
        }

        findViewById<RecyclerView>(R.id.rv_orders)?.adapter = itemAdapter

    }

    override fun initObservers() {
        // The whole screen is rebuilt on each emission; the scroll container becomes visible only
        // after the first order arrives.
        vm.orderDetail.observe(this) {
            findViewById<NestedScrollView>(R.id.container)?.visible()

            findViewById<TextView>(R.id.tv_title)?.text = "Pesanan #${it.ref}"

            findViewById<TextView>(R.id.tv_subtitle)?.let { tv ->
                // reason if cancel
                val reasonCancel = it.reasonCancel
                // A cancellation reason takes precedence over the status text and turns it red;
                // otherwise COMPLETE is green and every other status uses the primary color.
                if (reasonCancel != null) {
                    tv.text = "Pesanan batal karena ${reasonCancel.toLowerCase()}"
                    tv.setTextColor(tv.context.getCompatColor(R.color.red))
                } else {
                    tv.text = it.status.display()

                    if (it.status == Status.COMPLETE) {
                        tv.setTextColor(tv.context.getCompatColor(R.color.green))
                    } else {
                        tv.setTextColor(tv.context.getCompatColor(R.color.colorPrimary))
                    }
                }

            }

            if (it.status == Status.PICKUP) {

                // An order in PICKUP gets its courier's display name appended after the subtitle
                // text set above.
                findViewById<TextView>(R.id.tv_subtitle)?.append(" ${it.delivery.kurir?.display() ?: ""}")
            }
            // Runs on every emission, so location requests start or stop as the status changes
            // after a refresh or an action.
            setupStatus(it.status, it.delivery.kurir == Kurir.PIHAK_KETIGA)


            findViewById<AppCompatTextView>(R.id.tv_user_name)?.text = "${it.user.name}  •  ${it.location.distance}"
            // The address view is written only when parsing succeeds. An address A with note N
            // shows A and then (N) on the next line; a blank or null note shows A alone.
            parseDeshopUserAddress(it.location.destAddress)?.let { a ->
                findViewById<AppCompatTextView>(R.id.tv_user_address)?.let { tv ->
                    tv.text = "${a.address}${a.note?.let { note ->
                        if (note.isBlank()) ""
                        else "\n($note)"
                    } ?: ""}"
                }
            }

            // Counts units, not lines: two of one item and three of another shows 5 Barang
            // Dipesan.
            findViewById<TextView>(R.id.label2)?.text = "${it.items.sumBy { it1 ->
                it1.quantity
            }} Barang Dipesan"

            itemAdapter.updateList(it.items)

            findViewById<TextView>(R.id.tv_date)?.text = it.createdAt.toDateOrNull()?.displayAsLocalDate(this) ?: ""
            // The subtotal is recomputed from the items rather than taken from the order: 15000 x
            // 2 plus 5000 x 1 gives 35000.
            findViewById<TextView>(R.id.tv_price)?.text = setformatRupiah(it.items.sumBy { it1 ->
                it1.price.toInt() * it1.quantity
            }.toString())
            // Tax is always shown as zero, whatever the order holds.
            findViewById<TextView>(R.id.tv_tax)!!.text = setformatRupiah("0")
            findViewById<TextView>(R.id.tv_label_delivery)?.text = "Ongkos Kirim (${parseDistance(it.location.distance)})"
            findViewById<TextView>(R.id.tv_delivery)?.text = setformatRupiah(it.delivery.deliveryCost.toString())
            findViewById<AppCompatTextView>(R.id.tv_total)?.text = setformatRupiah(it.price.toString())

            // Cash and saldo lines are each shown only when their amount is above zero, so a split
            // payment shows both lines and a zero amount hides its line.
            findViewById<AppCompatTextView>(R.id.tv_payment_cash)?.let { tv ->
                tv.text = "Cash ${setformatRupiah(it.cash.toString())}"
                if (it.cash > 0) {
                    tv.visible()
                } else {
                    tv.gone()
                }
            }

            findViewById<AppCompatTextView>(R.id.tv_payment_saldo)?.let { tv ->
                tv.text = "Saldo ${setformatRupiah(it.desaldo.toString())}"
                if (it.desaldo > 0) {
                    tv.visible()
                } else {
                    tv.gone()

                }
            }

            // The rating panel appears only when a rate exists with a non-zero rating. A rating
            // outside 1 to 5 still shows the stars but leaves the label empty.
            if (it.rate != null && it.rate.rating != 0) {
                findViewById<ConstraintLayout>(R.id.v_rate)?.visible()
                findViewById<View>(R.id.line1)?.visible()
                findViewById<RatingBar>(R.id.rating_bar)?.rating = it.rate.rating.toFloat()
                findViewById<TextView>(R.id.tv_comment)?.apply {
                    if (it.rate.comment.isNullOrBlank()) {
                        gone()
                    } else {
                        text = "\"${it.rate.comment}\""
                        visible()
                    }
                }
                findViewById<TextView>(R.id.tv_rate)?.text = when (it.rate.rating) {
                    1 -> "Sangat Buruk"
                    2 -> "Buruk"
                    3 -> "Cukup"
                    4 -> "Baik"
                    5 -> "Sangat Baik"
                    else -> ""
                }
            } else {
                findViewById<ConstraintLayout>(R.id.v_rate)?.gone()
                findViewById<View>(R.id.line1)?.gone()
            }
        }

        // A null or blank deadline hides both the divider and the deadline group.
        vm.deadline.observe(this) {
            if (it.isNullOrBlank()) {
                findViewById<View>(R.id.line_deadline)?.gone()
                findViewById<FrameLayout>(R.id.group_deadline)?.gone()
            } else {
                findViewById<View>(R.id.line_deadline)?.visible()
                findViewById<FrameLayout>(R.id.group_deadline)?.visible()
                findViewById<TextView>(R.id.tv_deadline)?.text = it
            }
        }

        // While a request is loading, the action button is disabled so it cannot be tapped again
        // until loading ends.
        vm.loading.observe(this) { loading ->
            findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = loading
            findViewById<AppCompatButton>(R.id.btn_validation)?.let {
                if (loading) {
                    it.disable()
                } else {
                    it.enable()
                }
            }

        }

        vm.error.observe(this) {
            // A null error message is shown as empty text.
            errorToast(this, findViewById<CoordinatorLayout>(R.id.root)!!, it.orEmpty())
        }

        vm.showDeliveryMessage.observe(this) {
            Toast.makeText(this, it.toString(), Toast.LENGTH_LONG).show()
            // After a third-party send, the message is toasted and a sheet opens. The phone it
            // returns opens a message to that number; null does nothing.
            SendBy3rdPartySheet.newInstance { it?.let { phone -> Utils.sendMessage(this, phone) } }.show(supportFragmentManager, null)
        }
    }

    override fun initData() {
        val idOrder = intent.getStringExtra(ID_ORDER)
        // A missing or blank id closes the screen. The receivers below are still registered, so
        // the unregister calls in onDestroy always have a matching registration.
        if (idOrder.isNullOrBlank()) {
            onBackPressed()
        } else {
            vm.loadData(idOrder)
        }

        registerReceiver(notifReceiver, IntentFilter("transaction_deshop"))
        // The action string must match exactly the one the location service broadcasts with, or
        // locationReceiver never fires.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
            IntentFilter("id.co.evdavel.kios.service.location.locationupdatesforegroundservice.broadcast"))
    }

    override fun onItemClick(data: FTransactionDetail.Item) {
        // Only items with an image source open the image dialog; other taps are ignored.
        data.sourceImage?.let {
            dialogImage.setImageDeshop(it)
            dialogImage.show()
        }
    }

    private fun setupStatus(status: Status, is3rdParty: Boolean) {
        // Views hidden here are never shown again by this method, so they stay hidden for the life
        // of the screen.
        if (status == Status.COMPLETE || status == Status.CONFIRM) {
            findViewById<FrameLayout>(R.id.v_action)?.gone()
        }

        if (status == Status.COMPLETE) {
            findViewById<Group>(R.id.group_communication)?.gone()
        }

        if (status == Status.CONFIRM) {
           findViewById<TextView>(R.id.label_deadline)?.text = "Selesai Otomatis"
        }


        // For PICKUP with the shop's own courier and the service bound, the first call requests
        // updates and sets the flag; later calls with the same status skip the request. Any other
        // status, or a third-party courier, removes updates and clears the flag. If mService is
        // null, the flag ends false so a later call tries again.
        mLocationUpdateRequested = if (status == Status.PICKUP && !is3rdParty) {
            if (!mLocationUpdateRequested) {
                mService?.requestLocationUpdates()
                debugLog("requested!")
            }

            mService != null
        } else {
            mService?.removeLocationUpdates()

            false
        }

        // Only OFFER, ACCEPT and PICKUP set the button; other statuses leave its previous text and
        // listener in place. Each listener captures the status it was built with and passes it to
        // statusSheet.
        findViewById<AppCompatButton>(R.id.btn_validation)?.apply {
            when (status) {
                Status.OFFER -> {
                    text = "Konfirmasi Pesanan"
                    setOnClickListener { statusSheet(status).show(supportFragmentManager, null) }
                }
                Status.ACCEPT -> {
                    text = "Kirim Pesanan"
                    setOnClickListener { statusSheet(status).show(supportFragmentManager, null) }
                }
                Status.PICKUP -> {
                    text = "Pesanan Diterima Pelanggan"
                    setOnClickListener { statusSheet(status).show(supportFragmentManager, null) }
                }
                else -> {}
            }


        }
    }

    /**
     * The sheet that moves the order one step on from the status its button was built with: confirm
     * (or refuse) an offer, send an accepted order by the shop's own courier or a third party at the
     * fee typed, and finish a picked-up order.
     */
    private fun statusSheet(status: Status): MyBaseSheet = when (status) {
        // OFFER passes accept and refuse callbacks. The else branch, reached from the button only
        // with PICKUP, finishes the order and gives the second callback an empty action.
        Status.OFFER -> DeshopConfirmationSheet.newInstance({ vm.confirmOrder(true) }, { vm.confirmOrder(false) })
        // The order's delivery cost, or 0 if no order is loaded, is passed to the sheet; the
        // sheet's choice and fee go to sendOrder.
        Status.ACCEPT -> SendOrderOptionSheet.newInstance(vm.orderDetail.value?.delivery?.deliveryCost ?: 0) { isThirdParty, ongkir ->
            vm.sendOrder(isThirdParty, ongkir)
        }
        else -> DeshopConfirmationSheet.newInstance({ vm.finishOrder() }, {}, true)
    }

    // refreshes the order when a deshop transaction notification arrives
    private val notifReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                vm.refresh()
            }
        }
    }

    /**
     * Receives the service's local location broadcasts but only logs them, and only while bound;
     * the screen is not updated.
     */
    private val locationReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (mBound && mService != null) {
                    debugLog("location updated")
                }
            }
        }
    }

    override fun onDestroy() {
        unregisterReceiver(notifReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)
        // onStop does not clear mService, so the reference from the last connection is still used
        // here to stop updates.
        mService?.removeLocationUpdates()
        dialogImage.hide()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val serviceIntent = Intent(this, LocationUpdatesService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running; mService is set later,
        // asynchronously, in onServiceConnected.
        bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        // mService is left as it is, so onDestroy can still call removeLocationUpdates on it.
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
        super.onStop()
    }

    companion object {
        /**
         * initData reads the order id from this extra key.
         */
        private const val ID_ORDER = "idorder"

        fun getIntent(context: Context, id: String) =
            context.intentFor<DeshopOrderActivity>(ID_ORDER to id).clearTop()
    }
}
