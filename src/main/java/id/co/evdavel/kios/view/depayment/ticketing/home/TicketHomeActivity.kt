/*
 * Form screen for a train or plane ticket search. The user picks origin and destination stations,
 * travel dates, a round trip and passenger counts, and sees a list of their existing bookings.
 * Each input is handed to TicketHomeVM, and the screen shows form values through the view model's
 * observed LiveData. Station and passenger pickers report back through the LocationSearchSheet
 * callback and a lambda, and an isFormComplete emission opens SearchTrainActivity. Bookings reload
 * on every onResume and on swipe-to-refresh.
 */
package id.co.evdavel.kios.view.depayment.ticketing.home

import android.app.DatePickerDialog
import android.os.Bundle

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.animator.wheelHalf
import id.co.evdavel.kios.support.base.BaseActivity
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.displayImage
import id.co.evdavel.kios.support.drawableIcon
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.capitalizeEachWord
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.ticketing.detail.DetailBookActivity
import id.co.evdavel.kios.view.depayment.ticketing.home.selector.SheetPassengerCount
import id.co.evdavel.kios.view.depayment.ticketing.models.BookItem
import id.co.evdavel.kios.view.depayment.ticketing.models.Station
import id.co.evdavel.kios.view.depayment.ticketing.stations.LocationSearchSheet
import id.co.evdavel.kios.view.depayment.ticketing.trains.SearchTrainActivity
import id.co.evdavel.kios.view.depayment.ticketing.utils.calendar2DayDateString

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_ticket_home.*

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor

class TicketHomeActivity : BaseActivity(), LocationSearchSheet.LocationSearchCallback {
    companion object {
        /**
         * Intent extra key. In initState the values "train" and "plane" choose the icons and
         * texts; the raw value is also passed on to each LocationSearchSheet.
         */
        const val stateProductParam = "product"
    }

    /**
     * Assigned in initView, which onCreate runs before initObserver, so the bookLists observer
     * always finds it set.
     */
    private lateinit var booksAdapter: Adapter2<BookItem, BookVH>
    private val vm by lazy { ViewModelProvider(this).get(TicketHomeVM::class.java) }
    /**
     * One picker is shared by both date fields, so each click calls setup again to replace the
     * initial date and listener before show.
     */
    private val datePicker by lazy { DatePickerFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_home)
        initView()
        initObserver()
        // Stations load once per creation, while bookings load in onResume, so returning from the
        // detail or search screens refreshes the list.
        vm.loadStations()
    }

    override fun onResume() {
        super.onResume()
        vm.loadBookList()
    }

    private fun initObserver() {
        vm.isLoading.observe(this) {
            swipe?.isRefreshing = it
            // Search stays disabled while a request runs, so a second tap cannot start an
            // overlapping search.
            if (it) button_search?.disable() else button_search?.enable()
        }
        vm.bookLists.observe(this) {
            if (it.isNotEmpty()) label1.visible()
            else label1.gone()

            booksAdapter.updateList(it)
        }
        vm.stationResponse.observe(this) {
            if (!it.success) {
                requestFailure(it.code, it.message)
                errorToast(parent_view, it.message.toString())
            }
        }
        vm.passengerCount.observe(this) {
            // first is the adult count and second the baby count, so (2, 1) shows "2 Dewasa, 1
            // Bayi", and a zero baby count adds nothing.
            text_passenger?.text = "${it.first} Dewasa"
            if (it.second > 0)
                text_passenger.append(", ${it.second} Bayi")
        }
        vm.dateReturn.observe(this) {
            // A null return date means a one-way trip and hides the return date group.
            group_date_return?.apply { if (it == null) gone() else visible() }
            if (it != null) text_date_return?.text = calendar2DayDateString(it)
        }
        vm.dateGo.observe(this) {
            if (it != null) text_date_go?.text = calendar2DayDateString(it)
        }
        vm.depart.observe(this) {
            if (it != null) text_from?.text = "${it.stationCity.capitalizeEachWord()} (${it.stationCode})"
        }
        vm.arrive.observe(this) {
            if (it != null) text_to?.text = "${it.stationCity.capitalizeEachWord()} (${it.stationCode})"
        }
        vm.errorMessage.observe(this) { errorToast(parent_view, it.second) }
        // Every emission opens the search screen; clearTop reuses an existing instance and drops
        // anything above it.
        vm.isFormComplete.observe(this) { startActivity(intentFor<SearchTrainActivity>().clearTop()) }
    }

    override fun initView() {
        initState()
        label1?.gone()
        btn_up?.gone()
        val productParam = intent?.getStringExtra(stateProductParam)

        text_from?.let {
            it.setOnClickListener {
                // The selected station comes back through onLocationSelected, with isTo telling
                // the two sheets apart.
                LocationSearchSheet.newInstance(this, "from", productParam).show(supportFragmentManager, "from")
            }
        }
        text_to?.let {
            it.setOnClickListener {
                LocationSearchSheet.newInstance(this, "to", productParam).show(supportFragmentManager, "to")
            }
        }
        button_back?.let { it.setOnClickListener { onBackPressed() } }
        button_swap_direction?.let {
            it.setOnClickListener {
                // Swapping needs both stations, otherwise an error message is emitted instead of
                // animating.
                if (vm.depart.value == null || vm.arrive.value == null)
                    vm.showError("Isi stasiun terlebih dahulu")
                else {
                    button_swap_direction?.wheelHalf()
                    animateSwap()
                }
            }
        }
        button_round_trip?.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(parent_view)
            if (isChecked) {
                group_date_return?.visible()
                // Switching round trip on seeds the return date with the current departure date.
                // Switching it off sets null, which the dateReturn observer also treats as
                // one-way.
                vm.setDateReturn(vm.selectedDateGo())
            } else {
                group_date_return?.gone()
                vm.setDateReturn(null)
            }
        }
        text_passenger?.let {
            it.setOnClickListener {
                // The current adult and baby counts preselect the sheet, and its callback writes
                // both counts back together.
                SheetPassengerCount.newInstance(4, vm.getAdult(), vm.getBaby()) { p, r ->
                    vm.setPassenger(p, r)
                    container?.scrollTo(0, 0)
                }.show(supportFragmentManager, "passenger")
            }
        }
        text_date_go?.let {
            it.setOnClickListener {
                // The Calendar starts from now and only its date fields are replaced, so the time
                // of day stays the current time. DatePickerDialog's month is zero-based, as
                // Calendar.MONTH expects.
                datePicker.setup(vm.selectedDateGo(), DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    vm.setDateGo(Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DATE, day)
                    })
                })
                datePicker.show(supportFragmentManager, "go")
            }
        }
        text_date_return?.let {
            it.setOnClickListener {
                // The return picker opens on the chosen return date, or on the departure date when
                // none is set yet.
                datePicker.setup(vm.selectedDateReturn() ?: vm.selectedDateGo(), DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    vm.setDateReturn(Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DATE, day)
                    })
                })
                datePicker.show(supportFragmentManager, "return")
            }
        }
        button_search?.let { it.setOnClickListener { vm.searchTrain() } }

        booksAdapter = object : Adapter2<BookItem, BookVH>(R.layout.item_ticket_book, BookVH::class.java, BookItem::class.java, emptyList()) {
            override fun bindView(holder: BookVH, data: BookItem, position: Int) {
                holder.bind(data) {
                    // Taps on expired or cancelled bookings do nothing. Completed bookings pass
                    // their downloadUrl as "link", and other statuses pass null.
                    if (!it.status.equals("expired", true) && !it.status.equals("cancel", true)) {
                        val url = if (it.status.equals("completed", true)) it.downloadUrl else null
                        startActivity(intentFor<DetailBookActivity>(
                                "bookingCode" to it.bookingCode,
                                "link" to url).clearTop())
                    }
                }
            }
        }
        rv_book_list?.adapter = booksAdapter
        container?.setOnScrollChangeListener { v: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            if (v != null && v.canScrollVertically(-1)) {
                app_bar?.elevation = 6F
                btn_up?.visible()
            } else {
                app_bar?.elevation = 0F
                btn_up?.gone()
            }
        }
        btn_up?.let {
            it.setOnClickListener {
                container?.smoothScrollTo(0, 0)
            }
        }
        swipe?.setOnRefreshListener { vm.loadBookList() }
        container?.scrollTo(0, 0)
    }

    private fun initState() {
        val product = intent?.getStringExtra(stateProductParam)
        // Any other value, including a missing extra, leaves the layout's default texts and icons.
        when (product) {
            "train" -> showTrain()
            "plane" -> showPlane()
        }
    }

    private fun showTrain() {
        text_from?.drawableIcon(R.drawable.ic_train_start)
        text_to?.drawableIcon(R.drawable.ic_train_end)
        button_search?.text = getString(R.string.text_button_search_train)
        text_title?.text = getString(R.string.text_title_train)
        icon_title?.displayImage(this, R.drawable.ic_train)
    }

    private fun showPlane() {
        text_from?.drawableIcon(R.drawable.ic_plane_take_off)
        text_to?.drawableIcon(R.drawable.ic_plane_land)
        button_search?.text = getString(R.string.text_button_search_plane)
        text_title?.text = getString(R.string.text_title_plane)
        icon_title?.displayImage(this, R.drawable.ic_plane)
    }

    /**
     * isTo routes the station to the destination; otherwise it becomes the origin.
     */
    override fun onLocationSelected(data: Station, isTo: Boolean) {
        if (isTo) vm.setDestination(data) else vm.setOrigin(data)
        container?.scrollTo(0, 0)
    }


    /**
     * Each field slides to the other's position. With text_from at y 100 and text_to at y 200,
     * text_to moves by -100 and text_from by +100. The stations swap in the view model only when
     * text_from's animation ends, and the swapped labels arrive through the depart and arrive
     * observers. Assigning y back to the stored value returns translationY to zero, so both views
     * snap back into place.
     */
    private fun animateSwap() {
        val yFrom = text_from.y
        val yTo = text_to.y
        text_to.animate().translationY(yFrom - yTo).withEndAction {
            text_to.y = yTo
        }.start()
        text_from.animate().translationY(yTo - yFrom).withEndAction {
            vm.swapStation()
            text_from.y = yFrom
        }.start()
    }
}
