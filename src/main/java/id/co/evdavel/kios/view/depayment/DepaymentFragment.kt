/*
 * The fragment is the payment home screen: it attaches four injected presenters to itself as their
 * view, fills a category menu and a horizontal mission list, and routes taps to other screens or
 * bottom sheets. Presenters report back through showLoading, requestSuccess and requestFailure,
 * keyed by a short string, and every branch runs on the UI thread. A direct payment is a chain of
 * calls: onPayDirectly stores the cart and totals, the balance result under "ck" opens
 * ConfirmPaymentSheet, onPay opens PinSheet, and onPinSucceed routes to the purchase screen with
 * the cash entered. The fields total, totalPay, cash and isPayDirectly hold that chain's state,
 * and onPayDirectlyFailed resets them. Two broadcast receivers refresh the balance text and the
 * notification badge.
 */
package id.co.evdavel.kios.view.depayment

import id.co.evdavel.kios.support.base.BaseFragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.App
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.request.CartForm
import id.co.evdavel.kios.data.api.response.MissionResponse
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.data.session.SingleCartSessionV2
import id.co.evdavel.kios.model.depayment.CategoryProduct
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.module.depayment.balance.BalancePresenter
import id.co.evdavel.kios.module.depayment.cart.CartPresenter
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter
import id.co.evdavel.kios.module.depayment.mission.MissionPresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.animator.bounce
import id.co.evdavel.kios.support.animator.silent
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.getCurrentBalance
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.callback.DepaymentCallback
import id.co.evdavel.kios.view.depayment.cart.ConfirmPaymentSheet
import id.co.evdavel.kios.view.depayment.collective.customer.CustomerData
import id.co.evdavel.kios.view.depayment.home.DepaymentSearchSheet
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet
import id.co.evdavel.kios.view.depayment.sheet.EMoneySheet
import id.co.evdavel.kios.view.depayment.sheet.MobileRechargeSheet
import id.co.evdavel.kios.view.depayment.viewholder.MissionItem
import id.co.evdavel.kios.view.depayment.viewholder.MissionVH
import id.co.evdavel.kios.view.depayment.viewholder.ProductCategoryVH
import id.co.evdavel.kios.view.pin.PinSheet
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_depayment_v2.view.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class DepaymentFragment : Hilt_DepaymentFragment(),
    DepaymentCallback,
    ConfirmPaymentSheet.Listener,
    PinSheet.Listener {

    @Inject
    lateinit var session : AppSessionV2

    @Inject
    lateinit var cartSingleSession: SingleCartSessionV2

    /**
     * Both receivers are created in initReceiver and registered on the activity, so they live
     * until onDestroy rather than only as long as the view.
     */
    private lateinit var notifReceiver: BroadcastReceiver
    private lateinit var saldoReceiver: BroadcastReceiver

    @Inject
    lateinit var cartPresenter : CartPresenter

    @Inject
    lateinit var balancePresenter : BalancePresenter

    @Inject
    lateinit var localConfigPresenter : LocalConfigPresenter

    @Inject
    lateinit var missionPresenter : MissionPresenter

    /**
     * The sheet opened last from onProductClick. Loading events for "ck" are forwarded to it while
     * it is shown, and it is dismissed after a single transaction succeeds.
     */
    private var activeSheet : BottomSheetDialogFragment? = null

    /**
     * One search sheet instance is reused for every tap on the search button; its product list is
     * filled only in the "train" branch of requestSuccess.
     */
    internal val searhSheet : DepaymentSearchSheet by lazy {
        DepaymentSearchSheet()
    }

    /**
     * This same list instance is handed to missionAdapter, so clearing and refilling it, then
     * notifying the adapter, is what updates the mission row.
     */
    internal val missionList : ArrayList<MissionItem> by lazy {
        arrayListOf()
    }

    /**
     * For a direct payment, total is price plus admin and totalPay is total minus commission, e.g.
     * price 50000, admin 2500, commission 1000 gives total 52500 and totalPay 51500; cash is the
     * amount later typed into the confirmation sheet.
     */
    internal var total = 0
    internal var totalPay = 0
    private var cash = 0

    /**
     * True only between onPayDirectly and the next "ck" result, or until onAddCart, onProductClick
     * or a failed balance check clears it.
     */
    internal var isPayDirectly = false

    companion object{
        /**
         * Action strings matched by the IntentFilters in initReceiver.
         */
        const val NOTIF_RECEIVER = "homenotif"
        const val SALDO_RECEIVER = "homesaldo"
    }

    internal lateinit var menuCategoryAdapter : Adapter<CategoryProduct, ProductCategoryVH>
    internal lateinit var missionAdapter : Adapter<MissionItem, MissionVH>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_depayment_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Presenters are attached before any request starts so their callbacks have a view to
        // report to; onDestroyView detaches them in the same order.
        balancePresenter.attachView(this)
        cartPresenter.attachView(this)
        localConfigPresenter.attachView(this)
        missionPresenter.attachView(this)

        initView()
        initReceiver()

        // The "finance" result calls checkKereta, and only that "train" result sets up the search
        // sheet, so the search list is complete only after both replies.
        localConfigPresenter.getFinanceMenu()

        // With isPayDirectly false at this point, the "ck" result only refreshes the balance text.
        balancePresenter.checkBalance()
        missionPresenter.getMissionList()
    }

    override fun onDestroyView() {
        balancePresenter.dettachView()
        cartPresenter.dettachView()
        localConfigPresenter.dettachView()
        missionPresenter.dettachView()
        super.onDestroyView()
    }

    private fun initReceiver(){
        // initReceiver runs again each time a view is created while the fragment object may still
        // hold receivers from an earlier view, so old ones are unregistered first to avoid
        // registering twice.
        if (this::saldoReceiver.isInitialized) activity?.unregisterReceiver(saldoReceiver)
        if (this::notifReceiver.isInitialized) activity?.unregisterReceiver(notifReceiver)
        saldoReceiver = object : BroadcastReceiver(){
            override fun onReceive(p0: Context?, p1: Intent?) {
                // The receiver ignores the intent's contents and rereads the stored balance from
                // the context; view is null-safe because the receiver can outlive the view.
                context?.let { context ->
                    val currentBalance = context.getCurrentBalance()
                    view?.tv_saldo?.text = setFormatRupiah(currentBalance)
                }
            }
        }
        activity?.registerReceiver(saldoReceiver, IntentFilter(SALDO_RECEIVER))

        notifReceiver = object : BroadcastReceiver(){
            override fun onReceive(p0: Context?, p1: Intent?) {
                view?.notif_badge?.visible()
            }
        }
        activity?.registerReceiver(notifReceiver, IntentFilter(NOTIF_RECEIVER))
    }

    /**
     * Receivers are registered on the activity in initReceiver, so they are released here in
     * onDestroy, not in onDestroyView.
     */
    override fun onDestroy() {
        activity?.unregisterReceiver(saldoReceiver)
        activity?.unregisterReceiver(notifReceiver)
        super.onDestroy()
    }

    override fun initView() {

        setupMenu()

        requireView().btn_notif?.setOnClickListener {
            Router.depayment.toNotification(activity)
        }

        context?.let { context ->
            val currentBalance = context.getCurrentBalance()
            requireView().tv_saldo?.text = setFormatRupiah(currentBalance)
        }

        requireView().v_cart?.setOnClickListener{
            Router.depayment.toDepaymentCart(activity)
        }

        // The scroll tutorial appears at most once: the flag is saved as soon as it is shown.
        if (!session.isShownTutor()){
            requireView().tutor_scroll?.visible()
            requireView().tutor_scroll?.bounce()
            session.setTutorShown(true)
        }

        requireView().btn_search?.setOnClickListener {
            activity?.let { activity ->
                searhSheet.show(activity.supportFragmentManager, "search")
            }
        }
    }

    private fun setupMenu(){
        requireView().menu0?.setOnClickListener {
            Router.depayment.toDeposit(activity)
        }
        requireView().menu1?.setOnClickListener {
            Router.depayment.toDepaymentCollective(activity)
        }
        requireView().menu2.setOnClickListener {
            Router.depayment.toDepaymentHistory(activity)
        }
        requireView().menu3?.setOnClickListener {
            Router.depayment.toListProduct(activity)

        }

        // The menu data starts from DepaymentConfig.getMenuDepayment(); requestSuccess later edits
        // it by position, appending to index 3 and possibly removing index 2.
        menuCategoryAdapter = object : Adapter<CategoryProduct, ProductCategoryVH>(
            R.layout.item_category_product,
            ProductCategoryVH::class.java,
            CategoryProduct::class.java,
            DepaymentConfig.getMenuDepayment()
        ){
            override fun bindView(holder: ProductCategoryVH, data: CategoryProduct?, position: Int) {
                holder.bind(data){
                    onProductClick(it)
                }
            }
        }
        requireView().rv_menu_product?.apply {
            // Nested scrolling is off so the outer NestedScrollView handles all vertical scrolling
            // of the menu list.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context)
            adapter = menuCategoryAdapter
        }

        missionAdapter = object : Adapter<MissionItem, MissionVH>(
            R.layout.view_statistics,
            MissionVH::class.java,
            MissionItem::class.java,
            missionList
        ){
            override fun bindView(holder: MissionVH, data: MissionItem?, position: Int) {
                holder.bind(data){
                    onMissionClick(it)
                }
            }
        }

        requireView().rv_mission?.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            adapter = missionAdapter
            setHasFixedSize(true)
        }

        requireView().container?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            if (v?.canScrollVertically(-1) == true){
                requireView().appbar?.setElevation(6f)
                requireView().tutor_scroll.silent()
                requireView().tutor_scroll.gone()
                requireView().fab_up?.visible()
            }else{
                requireView().appbar?.setElevation(0f)
                requireView().fab_up?.gone()
            }
        })

        // Starts the screen at the top so the listener above begins in its "at top" state.
        requireView().container?.scrollTo(0, 0)

        requireView().fab_up?.setOnClickListener {
            requireView().container?.smoothScrollTo(0, 0)
        }

    }

    fun onMissionClick(data : MissionItem) {
        Router.depayment.toMissionDetail(activity, data)
    }

    fun onProductClick(product : DepaymentProduct) {
        // Any leftover direct-payment totals are cleared on each product tap so a new sheet never
        // starts with an earlier cart's amounts.
        onPayDirectlyFailed()
        // Codes with their own sheet are listed first; any other code falls through to the inquiry
        // sheet. Under "ticketing" only "train" navigates, "plane" and "hotel" show a toast, and
        // any other value does nothing.
        when (product.code) {
            "emoney" -> {
                activity?.let { activity ->
                    activeSheet = EMoneySheet(this, product)
                    activeSheet?.show(activity.supportFragmentManager, product.code)
                }
            }
            "mobile_pre",
            "v_data",
            "paket_data" -> {
                activity?.let { activity ->
                    activeSheet = MobileRechargeSheet.newInstance(this, product.code)
                    activeSheet?.show(activity.supportFragmentManager, "mobile")
                }
            }
            "v_game" -> Router.depayment.toGame(activity)
            "ticketing" -> {
                when(product.product){
                    "train" -> {
                        Router.depayment.toTicketSearch(activity, "train")
                    }
                    "plane",
                    "hotel" -> {
                        activity?.successToast(requireView().root, "Segera Hadir :)")
                    }
                }
            }
            else -> {
                activity?.let { activity ->
                    activeSheet = DepaymentInquirySheet.newInstance(product, this)
                    activeSheet?.show(activity.supportFragmentManager, "inqiry")
                }
            }
        }
    }

    override fun onAddCustomer(customer: CustomerData){

    }

    override fun onAddCart(cart: DepaymentCart){
        // Clearing the flag keeps a later "ck" result from opening the confirmation sheet; the
        // insert result comes back under "i".
        isPayDirectly = false
        cartPresenter.insertCart(cart)
    }

    override fun onPayDirectly(cart: DepaymentCart){
        isPayDirectly = true

        // The cart is saved to the single-cart session here, before the balance check, rather than
        // inserted into the cart list.
        cartSingleSession.saveCart(cart)

        total = cart.price.toInt() + cart.admin.toInt()
        totalPay = total - cart.commission.toInt()
        // The decision to continue is made when this result reaches the "ck" branch of
        // requestSuccess.
        balancePresenter.checkBalance()
    }

    override fun onPay(nominal: Int, sheet : ConfirmPaymentSheet){
        // The cash entered is checked against total, not totalPay: with total 52500, entering
        // 50000 shows the error and keeps the sheet open, while 60000 dismisses it, stores 60000
        // as cash and asks for the PIN.
        if (nominal < total){
            sheet.showError("Uang yang dimasukkan kurang")
        }else{
            sheet.dismiss()

            this@DepaymentFragment.cash = nominal

            activity?.let { activity ->
                PinSheet(this)
                    .show(activity.supportFragmentManager, "TRANSACTION")
            }
        }
    }

    override fun onPinSucceed(pin: String) {
        // The PIN is kept on App and the route carries the cash entered plus true.
        App.trPin = pin
        Router.depayment.toDepaymentPurcaseCart(activity, cash, true)
    }

    override fun onPinFailed() {
        activity?.errorToast(requireView().root, "Pin Salah")
    }

    override fun onResume() {
        super.onResume()

        // When App reports a finished single transaction, the last product sheet is closed and the
        // flag is cleared so this runs once per success.
        if (App.singleTransactionSuccess){
            activeSheet?.dismiss()
            App.singleTransactionSuccess = false
        }

        // The cart summary is reloaded on each resume; its result arrives under "a".
        cartPresenter.getOverAll()

        if (session.isNotifNew()){
            requireView().notif_badge?.visible()
        }else{
            requireView().notif_badge?.gone()
        }

        if (App.isNeedSaldoUpdate){
            App.isNeedSaldoUpdate = false
            missionPresenter.getMissionList()
            // Missions reload at once, but the balance check runs ten seconds later and is posted
            // back to the UI thread; if the activity is gone by then, activity is null and nothing
            // runs.
            GlobalScope.launch {
                delay(10_000L)
                activity?.runOnUiThread {
                    balancePresenter.checkBalance()
                }
            }
        }
    }

    override fun showLoading(key: String, status: Boolean) {
        activity?.runOnUiThread {
            when(key){
                "ck" -> {
                    // Only sheets that implement DepaymentEvent and are still shown get the
                    // balance-check loading state.
                    if (activeSheet is DepaymentEvent && activeSheet?.isAdded == true){
                        (activeSheet as DepaymentEvent).onCheckBalance(status)
                    }
                }
            }
        }
    }

    override fun requestSuccess(key: String, response: Any?) {
        activity?.runOnUiThread {
            when(key){
                "a" -> {
                    response as CartForm?
                    if (response != null) {
                        // An empty cart hides the cart bar; otherwise, e.g. 2 carts with price
                        // 100000 and admin 5000 show "2 Tagihan" and a formatted 105000.
                        if (response.carts.isEmpty()){
                            requireView().v_cart?.gone()
                        }else{
                            requireView().tv_n_bill?.text = "${response.carts.size} Tagihan"
                            requireView().tv_total_bill?.text = setFormatRupiah(response.price.toInt() + response.admin.toInt())
                            requireView().v_cart?.visible()
                        }
                    }
                }
                "finance" -> {
                    // The finance products are appended to the category at position 3, and only
                    // that row is redrawn.
                    response as ArrayList<DepaymentProduct>
                    menuCategoryAdapter.mData?.let { data ->
                        data[3]?.products?.addAll(response)
                    }
                    menuCategoryAdapter.notifyItemChanged(3)

                    localConfigPresenter.checkKereta()
                }
                "train" -> {
                    response as Boolean?
                    if (response == false){
                        menuCategoryAdapter.mData?.removeAt(2)
                        menuCategoryAdapter.notifyDataSetChanged()
                    }
                    searhSheet.setup(menuCategoryAdapter.mData?: listOf()){
                        onProductClick(it)
                    }
                }
                "ck" -> {
                    response as Int?
                    if (response != null) {
                        requireView().tv_saldo?.text = setFormatRupiah(response)

                        // With totalPay 51500, a balance of 51000 shows the insufficient-balance
                        // toast and resets the payment state, while 52000 opens the confirmation
                        // sheet for total 52500.
                        if (isPayDirectly){
                            if (response < totalPay){
                                debugLog("$response < $totalPay")
                                activity?.errorToast(requireView().root, "Maaf, saldo Anda tidak cukup")
                                onPayDirectlyFailed()
                            }else{
                                // Cleared before the sheet opens so later balance results only
                                // update the text.
                                isPayDirectly = false
                                activity?.let { activity ->
                                    ConfirmPaymentSheet(this, total)
                                        .show(activity.supportFragmentManager, "CONFIRM")
                                }
                            }
                        }
                    }

                }
                "i" ->{
                    activity?.customToast(requireView().root, "Tagihan ditambahkan ke Keranjang", null)
                    cartPresenter.getOverAll()
                }
                "m" -> {
                    response as MissionResponse?
                    if (response != null) {
                        if (response.data.isNotEmpty()){
                            requireView().v_mission?.visible()
                        }else{
                            requireView().v_mission?.gone()
                        }
                        // The list is rebuilt from the response, one MissionItem per entry, and
                        // then the progress of each mission is requested.
                        missionList.clear()
                        response.data.forEach {
                            missionList.add(MissionItem(it))
                        }
                        missionAdapter.notifyDataSetChanged()
                        doCheckMissionProgress()
                    }
                }
                "s" -> {
                    response as Pair<*, *>?
                    if (response != null) {
                        // The pair's first value is a position in missionList and its second the
                        // new progress, as sent by doCheckMissionProgress through getStats.
                        missionList[response.first as Int].progress = response.second as Int
                        missionAdapter.notifyItemChanged(response.first as Int)
                    }
                }
            }
        }
    }

    internal fun onPayDirectlyFailed(){
        isPayDirectly = false
        total = 0
        cash = 0
        totalPay = 0
    }

    internal fun doCheckMissionProgress(){
        // One stats request per mission, each carrying its list index so the "s" result can update
        // the matching row.
        missionList.forEachIndexed { index, mission ->
            missionPresenter.getStats(
                mission.mission.fromDate,
                mission.mission.toDate,
                mission.mission.serviceId,
                index
            )
        }
    }

    override fun requestFailure(code: Int, message: String?) {
        activity?.runOnUiThread {
            // A null message is shown as the text "null", since toString is called on the nullable
            // value.
            activity?.errorToast(requireView().root, message.toString())
        }
    }

}
