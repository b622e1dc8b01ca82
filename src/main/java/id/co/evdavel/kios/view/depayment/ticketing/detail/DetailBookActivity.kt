/*
 * Shows a booking's details (stations, times, price, passengers, status) and lets the user pay,
 * change seats, cancel, open the ticket link or print a receipt. onCreate builds the views and
 * click handlers, subscribes to the view model's LiveData, and only then reads the intent extras
 * that start the load. Payment runs from ConfirmPaymentSheet to onPay, which checks that the cash
 * covers price plus admin, then to PinSheet and onPinSucceed, which calls vm.pay. The "pay"
 * loading state opens the finish sheet, and paymentSucceed either stops its spinner or dismisses
 * it. Returning from seat selection with request code 111 reloads the booking.
 */
package id.co.evdavel.kios.view.depayment.ticketing.detail

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import id.co.evdavel.kios.R
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.openBrowser
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.cart.ConfirmPaymentSheet
import id.co.evdavel.kios.view.depayment.ticketing.home.TicketHomeActivity
import id.co.evdavel.kios.view.depayment.ticketing.models.PassengerDetail
import id.co.evdavel.kios.view.depayment.ticketing.seat.TicketSeatActivity
import id.co.evdavel.kios.view.depayment.ticketing.utils.calendar2DayDateString
import id.co.evdavel.kios.view.depayment.ticketing.utils.parseString2Calendar
import id.co.evdavel.kios.view.pin.PinSheet

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.activity_ticket_detail_book.*

import org.jetbrains.anko.intentFor

// A Hilt activity, since the PIN sheet it shows is a Hilt fragment.
@AndroidEntryPoint(AppCompatActivity::class)
class DetailBookActivity : Hilt_DetailBookActivity(), ConfirmPaymentSheet.Listener, PinSheet.Listener {

    /**
     * Assigned in initView; the detail observer calls updateList on it, so initView must run
     * before any detail response is delivered, or the lateinit access throws.
     */
    private lateinit var passengerAdapter: Adapter2<PassengerDetail, BookedPassengerVH>

    private val vm: TicketDetailBookVM by lazy {
        ViewModelProvider(this).get(TicketDetailBookVM::class.java)
    }
    /**
     * One sheet instance is reused for every payment, so calls that reach it later check isAdded
     * first, in case it has already been closed.
     */
    private val sheetFinish: SheetPaymentFinish by lazy {
        SheetPaymentFinish.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_detail_book)
        initView() // View goes first
        initObserver()
        initExtra() // Put here to hit triggers
    }

    private fun initExtra() {
        // With no booking code, nothing is loaded and every field stays at its layout default.
        intent.getStringExtra("bookingCode")?.let {
            vm.loadBookDetail(it)
        }
        // Defaults to false; when true, onBackPressed goes to the ticket home screen instead of
        // the previous one.
        val isPayment = intent.getBooleanExtra("isPayment", false)
        vm.isPayment = isPayment
        intent.getStringExtra("link")?.let {
            vm.linkTicket.value = it
        }
        // A missing id becomes 0, which the print handler treats as "no receipt id" and replaces
        // with the booking's own id.
        vm.notaID = intent.getIntExtra("id", 0)
    }

    private fun initObserver() {
        vm.run {
            detailBookResponse.observe(this@DetailBookActivity, Observer {
                tv_book_code?.text = it.bookingCode
                tv_depart?.text = it.departure.station.name.toString()
                tv_arrive?.text = it.arrival.station.name.toString()
                // Two lines: the formatted day and date parsed from the date string, then the raw
                // time string.
                tv_time_depart?.text = arrayOf(
                    calendar2DayDateString(parseString2Calendar(it.departure.date)),
                    it.departure.time
                ).joinToString(separator = "\n")
                tv_time_arrive?.text = arrayOf(
                    calendar2DayDateString(parseString2Calendar(it.arrival.date)),
                    it.arrival.time
                ).joinToString(separator = "\n")
                tv_price?.text = setFormatRupiah(it.price.balance.toLong())
                tv_admin?.text = setFormatRupiah(it.price.admin.toLong())
                // The total is computed locally; for example, a balance of 150000 plus an admin
                // fee of 7500 shows 157500.
                tv_total?.text = setFormatRupiah(it.price.balance.toLong() + it.price.admin.toLong())
                tv_booked_at?.text = "Dipesan ${Utils.timestampToDate(this@DetailBookActivity, it.orderDate.date)}"
                tv_train?.text = it.train.name
                passengerAdapter.updateList(it.passengers)
                tv_info?.visible()
                // The info banner is made visible first, then coloured by status; any status other
                // than the four listed hides it again.
                when (it.status) {
                    "cancel",
                    "expired" -> {
                        group_btn_active?.gone()
                        tv_info.setBackgroundColor(getCompatColor(R.color.red))
                    }
                    "pending" -> {
                        tv_info.setBackgroundColor(getCompatColor(R.color.orange))
                    }
                    "completed" -> {
                        group_btn_active?.gone()
                        group_btn_done?.visible()
                        tv_info.setBackgroundColor(getCompatColor(R.color.green))
                    }
                    else -> tv_info?.gone()
                }
            })
            statusInfo.observe(this@DetailBookActivity, Observer {
                tv_info?.text = it
            })
            // A non-blank link means the ticket is already issued, so the pay/cancel group gives
            // way to the completed-state group.
            linkTicket.observe(this@DetailBookActivity, Observer {
                if (!it.isNullOrBlank()) {
                    group_btn_active?.gone()
                    group_btn_done?.visible()
                }
            })
            // Each value pairs an operation key with a running flag; the swipe spinner follows
            // either key, but only "detail" toggles the buttons.
            loading.observe(this@DetailBookActivity, Observer {
                swipe?.isRefreshing = it.second
                when (it.first) {
                    "detail" -> {
                        if (it.second) {
                            btn_pay?.disable()
                            btn_change_seat?.disable()
                            btn_link?.disable()
                            btn_cancel?.disable()
                        } else {
                            btn_pay?.enable()
                            btn_change_seat?.enable()
                            btn_link?.enable()
                            btn_cancel?.enable()
                        }
                    }

                    "pay" -> {
                        // Only the start of a payment is handled here; showNow attaches the sheet
                        // synchronously, so setIsLoading reaches an attached fragment. The end of
                        // a payment is handled by paymentSucceed.
                        if (it.second) {
                            sheetFinish.setUp(vm.dataPayment)
                            sheetFinish.showNow(supportFragmentManager, "finish")
                            sheetFinish.setIsLoading(true)
                        }
                    }
                }
            })
            // true keeps the finish sheet open and stops its spinner; false closes it.
            paymentSucceed.observe(this@DetailBookActivity, Observer {
                if (it) {
                    if (sheetFinish.isAdded) sheetFinish.setIsLoading(false)
                } else {
                    if (sheetFinish.isAdded) sheetFinish.dismiss()
                }
            })
            isCanceled.observe(this@DetailBookActivity, Observer {
                if (it) {
                    successToast(root, "Booking dibatalkan")
                    // Goes through the overridden onBackPressed, so after a payment flow this
                    // lands on the ticket home screen.
                    onBackPressed()
                }
            })
            error.observe(this@DetailBookActivity, Observer {
                errorToast(root, it)
                // Case-insensitive substring match on the error text; on a match, the pay/cancel
                // group and the link button are hidden.
                if (it.contains("kadaluarsa", true)) {
                    group_btn_active?.gone()
                    btn_link?.gone()
                }
            })
        }
    }

    private fun initView() {
        btn_back?.setOnClickListener {
            onBackPressed()
        }
        passengerAdapter = object : Adapter2<PassengerDetail, BookedPassengerVH>(
            R.layout.item_ticket_passenger_book,
            BookedPassengerVH::class.java, PassengerDetail::class.java, emptyList()
        ) {
            override fun bindView(holder: BookedPassengerVH, data: PassengerDetail, position: Int) {
                holder.bind(data)
            }
        }
        rv_passenger?.adapter = passengerAdapter
        btn_pay?.setOnClickListener {
            // The amount due is price plus admin, each converted to Int before adding; onPay
            // checks the cash against this same sum.
            ConfirmPaymentSheet(this, vm.dataPayment.price.toInt() + vm.dataPayment.admin.toInt())
                .show(supportFragmentManager, "train_pay")
        }
        btn_link?.setOnClickListener {
            vm.linkTicket.value?.let {
                openBrowser(it)
            }
        }
        btn_change_seat?.setOnClickListener {
            val detail = vm.detailBookResponse.value
            // Each extra is null if the detail has not loaded yet; the seat screen receives
            // whatever is present.
            val intent = intentFor<TicketSeatActivity>(
                "bookCode" to detail?.bookingCode,
                "trId" to detail?.transactionId,
                "passenger" to detail?.passengers?.size,
                "train" to detail?.train?.name,
                "wagon" to vm.getWagonName(),
                "seat" to vm.getSeats(),
                "form" to vm.seatForm
            )
            // With CLEAR_TOP, an existing seat screen in the task is reused and the activities
            // above it are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The request code 111 is matched in onActivityResult to reload the booking.
            startActivityForResult(intent, 111)
        }
        btn_cancel?.setOnClickListener {
            // The sheet passes its chosen value to vm.cancel; the isCanceled observer handles the
            // outcome.
            SheetCancelBooking {
                vm.cancel(it)
            }.show(supportFragmentManager, "cancel")
        }
        btn_print?.setOnClickListener {
            vm.run {
                detailBookResponse.value?.let {
                    // Prints one receipt id: notaID from the intent if nonzero, otherwise the
                    // response's id converted to Int; the booking code serves as both customer id
                    // and file name.
                    Router.depayment.toDepaymentNota(
                        this@DetailBookActivity,
                        listIds = arrayListOf(if (notaID != 0) notaID else it.id.toInt()),
                        idPel = it.bookingCode,
                        qr = true,
                        fileName = it.bookingCode
                    )
                }
            }
        }
        swipe?.setOnRefreshListener {
            vm.refresh()
        }
    }

    override fun onBackPressed() {
        // After a payment, back returns to the home screen with CLEAR_TOP, which removes the
        // activities above it if it is already in the task.
        if (vm.isPayment) {
            val intent = intentFor<TicketHomeActivity>(
                "product" to "train"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPay(nominal: Int, sheet: ConfirmPaymentSheet) {
        // Example: with a price of 50000 and an admin fee of 2500, entering 52000 shows the error,
        // while 52500 is stored as cash and opens the PIN sheet.
        if (nominal >= (vm.dataPayment.admin + vm.dataPayment.price)) {
            vm.dataPayment.cash = nominal.toLong()
            sheet.dismiss()
            val pin = PinSheet(this)
            pin.show(supportFragmentManager, "pin")
        } else {
            sheet.showError("Uang yang dimasukkan kurang")
        }
    }

    override fun onPinSucceed(pin: String) {
        // The entered PIN is not used here; pay works from the view model's stored payment data.
        vm.pay()
    }

    override fun onPinFailed() {
        errorToast(root, "Pin Salah")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the booking reloads even if seat selection was cancelled.
        if (requestCode == 111) {
            // From seat
            vm.refresh()
        }
    }
}
