package id.co.evdavel.kios.depayment

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.text
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.DepaymentState
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.server.TicketState
import id.co.evdavel.kios.view.depayment.history.DepaymentHistoryActivity
import id.co.evdavel.kios.view.depayment.history.DepaymentNotaActivity
import id.co.evdavel.kios.view.depayment.history.FilterSheet
import id.co.evdavel.kios.view.depayment.ticketing.detail.DetailBookActivity
import id.co.evdavel.kios.view.depayment.ticketing.detail.SheetCancelBooking
import id.co.evdavel.kios.view.depayment.ticketing.home.TicketHomeActivity
import id.co.evdavel.kios.view.depayment.ticketing.home.selector.SheetPassengerCount
import id.co.evdavel.kios.view.depayment.ticketing.passengers.TicketPassengersActivity
import id.co.evdavel.kios.view.depayment.ticketing.stations.LocationSearchSheet
import id.co.evdavel.kios.view.depayment.ticketing.trains.SearchTrainActivity
import id.co.evdavel.kios.view.home.HomeActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Train tickets from the hub's train menu: search, passengers, booking, seats, payment, receipt, history. */
@RunWith(RobolectricTestRunner::class)
class DepaymentTicketTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.printer.out") }

    private val date = LocalDate.now().plusDays(7)

    /** Picks the station found by typing [search] into the sheet that [field] opens. */
    private fun station(ticket: TicketHomeActivity, field: Int, search: String, row: String) {
        ticket.findViewById<View>(field).performClick()
        val sheet = Payment.shown<LocationSearchSheet>(ticket).requireView()
        type(sheet, R.id.edit_text_input, search)
        tap({ sheet }, row)
    }

    /** From the hub, searches Gambir to Bandung on [date] for one adult and [babies] and picks the 05:00 train. */
    private fun search(home: HomeActivity, babies: Int): TicketPassengersActivity {
        tap({ home.window.decorView }, "Tiket\nKereta")
        val ticket = AppHost.next(home) as TicketHomeActivity
        station(ticket, R.id.text_from, "gambir", "GMR - GAMBIR")
        station(ticket, R.id.text_to, "bandung", "BD - BANDUNG")
        if (babies > 0) {
            ticket.findViewById<View>(R.id.text_passenger).performClick()
            val count = Payment.shown<SheetPassengerCount>(ticket).requireView()
            count.findViewById<NumberPicker>(R.id.number_baby).value = babies
            count.findViewById<View>(R.id.btn_save).performClick()
            ShadowLooper.idleMainLooper()
        }
        ticket.findViewById<View>(R.id.text_date_go).performClick()
        ShadowLooper.idleMainLooper()
        val picker = (ticket.supportFragmentManager.findFragmentByTag("go") as DialogFragment).dialog as DatePickerDialog
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        ticket.findViewById<View>(R.id.button_search).performClick()
        AppHost.waitUntil { shadowOf(ticket).peekNextStartedActivity() != null }
        val trains = AppHost.next(ticket) as SearchTrainActivity
        tap({ trains.window.decorView }, "05:00")
        AppHost.waitUntil { shadowOf(trains).peekNextStartedActivity() != null }
        return AppHost.next(trains) as TicketPassengersActivity
    }

    /** Opens the first slot of [list] and saves the data typed there ([name] blank: the form's message is returned). */
    private fun fill(passengers: TicketPassengersActivity, list: Int, name: String, adult: Boolean): String? {
        val rows = passengers.findViewById<RecyclerView>(list)
        AppHost.waitUntil { rows.childCount > 0 }
        rows.getChildAt(0).performClick()
        val request = shadowOf(passengers).nextStartedActivity
        val form = AppHost.open(request)
        val root = form.window.decorView
        type(root, R.id.et_name, name)
        type(root, R.id.et_bdate, if (adult) "17081990" else "02022026")
        if (adult) {
            type(root, R.id.et_no_id, "3273011708900001")
            type(root, R.id.et_hp, "081234567891")
            for (button in listOf(R.id.btn_gender, R.id.btn_type_id)) {
                root.findViewById<View>(button).performClick()
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            }
        }
        root.findViewById<View>(R.id.btn_save).performClick()
        if (name.isBlank()) return Payment.toast()
        shadowOf(passengers).receiveResult(request, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        ShadowLooper.idleMainLooper()
        return null
    }

    /** Books the filled passengers and returns the booking's detail once it shows. */
    private fun book(passengers: TicketPassengersActivity): DetailBookActivity {
        passengers.findViewById<View>(R.id.btn_book).performClick()
        AppHost.waitUntil { shadowOf(passengers).peekNextStartedActivity() != null }
        val detail = AppHost.next(passengers) as DetailBookActivity
        AppHost.waitUntil { text(detail.window.decorView, R.id.tv_book_code) == TicketState.live().last().code }
        return detail
    }

    /** Pays the booking shown with [cash] and the PIN. */
    private fun pay(detail: DetailBookActivity, cash: String) {
        detail.findViewById<View>(R.id.btn_pay).performClick()
        Payment.payCash(detail, cash)
    }

    @Test
    fun ticketIsBookedSeatedPaidPrintedAndListed() {
        val out = Devices.pairPrinter()
        RuntimeEnvironment.getApplication().getSharedPreferences("mitra-deshop-session", Context.MODE_PRIVATE).edit()
            .putString("deviceBluetooth", "00:11:22:33:44:55").commit()
        // a purchase kept from an earlier server start, under the id this one's purchase gets
        DepaymentState.transactions.add(DepaymentState.Transaction(1, StandInServer.addAccount("Ratna", "ratna@toko.test",
            "081298765432", "rahasia1", "Toko Ratna").also { StandInServer.accounts.remove(it) }, "2026-12-11 14:20:00", listOf()))
        val home = Payment.hub(500_000)
        val passengers = search(home, babies = 1)
        fill(passengers, R.id.rv_passenger_adult, "Budi Santoso", adult = true)
        fill(passengers, R.id.rv_passenger_baby, "Ani Santoso", adult = false)
        val detail = book(passengers)
        val booking = TicketState.live().single()
        assertEquals(listOf("20", "$date", "Budi Santoso", "Ani Santoso"),
            listOf(booking.schedule.number, booking.date) + booking.passengers.map { it.name })
        assertTrue("Rp157.500" in AppHost.texts(detail))

        // both seats move to row 2 of the same wagon
        detail.findViewById<View>(R.id.btn_change_seat).performClick()
        val request = shadowOf(detail).nextStartedActivity
        val seats = AppHost.open(request)
        for (seat in listOf("C2", "D2")) {
            tap({ seats.window.decorView }, seat)
            seats.findViewById<View>(R.id.btn_next).performClick()
            ShadowLooper.idleMainLooper()
        }
        AppHost.waitUntil { seats.isFinishing }
        shadowOf(detail).receiveResult(request, shadowOf(seats).resultCode, null)
        AppHost.waitUntil { "Eksekutif 1 - D2" in AppHost.texts(detail) }
        assertEquals(listOf("C2", "D2"), booking.passengers.map { it.changed!!.column + it.changed!!.row })

        pay(detail, "200000")
        AppHost.waitUntil { detail.findViewById<View>(R.id.btn_print).isShown }
        // 150.000 and 7.500 admin, less the 2.000 commission
        assertEquals(500_000 - 155_500, HomeState.balance(SignIn.account()))
        assertEquals("completed", booking.status)
        assertEquals(booking.code, DepaymentState.items(SignIn.account()).single().customerNumber)

        detail.findViewById<View>(R.id.btn_print).performClick()
        val nota = AppHost.next(detail) as DepaymentNotaActivity
        AppHost.waitUntil { text(nota.window.decorView, R.id.tv_nota).contains("STRUK TIKET KERETA") }
        val paidAt = "Tanggal   : ${DepaymentState.live().single().createdAt}"
        assertTrue(text(nota.window.decorView, R.id.tv_nota).contains(paidAt))
        tap({ nota.window.decorView }, "Cetak")
        AppHost.waitUntil { out.readText().contains("ID Pel    : ${booking.code}") }
        assertTrue(out.readText().contains(paidAt))

        home.findViewById<View>(R.id.menu2).performClick()
        val history = AppHost.next(home) as DepaymentHistoryActivity
        history.findViewById<View>(R.id.btn_filter).performClick()
        val filter = Payment.shown<FilterSheet>(history).requireView()
        filter.findViewById<View>(R.id.btn_success).performClick()
        filter.findViewById<View>(R.id.btn_confirm).performClick()
        // its count, paid amount and commission
        AppHost.waitUntil { AppHost.texts(history).containsAll(listOf("1", "Rp157.500", "Rp2.000")) }

        // the paid booking opens from the history with its code, passengers and e-ticket
        tap({ history.window.decorView }, "${booking.code} - Budi Santoso")
        val booked = AppHost.next(history) as DetailBookActivity
        AppHost.waitUntil { text(booked.window.decorView, R.id.tv_book_code) == booking.code && "2. Ani Santoso (Bayi)" in AppHost.texts(booked) }
        assertTrue(booked.findViewById<View>(R.id.btn_print).isShown && !booked.findViewById<View>(R.id.btn_pay).isShown)
        booked.findViewById<View>(R.id.btn_link).performClick()
        assertTrue(shadowOf(booked).nextStartedActivity.dataString!!.endsWith("/travel/train/eticket/${booking.code}"))
    }

    @Test
    fun missingNameStopsBookingAndShortBalanceLeavesItToCancel() {
        val home = Payment.hub(100_000)
        val passengers = search(home, babies = 0)
        passengers.findViewById<View>(R.id.btn_book).performClick()
        AppHost.waitUntil { Payment.toast() == "Lengkapi data penumpang terlebih dahulu" }
        assertEquals("Isi Nama Penumpang", fill(passengers, R.id.rv_passenger_adult, " ", adult = true))
        assertTrue(TicketState.live().isEmpty())

        fill(passengers, R.id.rv_passenger_adult, "Budi Santoso", adult = true)
        val detail = book(passengers)
        pay(detail, "160000")
        AppHost.waitUntil { Payment.toast() == "Saldo Kurang" }
        assertEquals("pending", TicketState.live().single().status)

        detail.findViewById<View>(R.id.btn_cancel).performClick()
        val cancel = Payment.shown<SheetCancelBooking>(detail).requireView()
        Payment.closesWhenRebuilt<SheetCancelBooking>(detail)
        type(cancel, R.id.et_reason, "Jadwal berubah")
        cancel.findViewById<View>(R.id.btn_cancel).performClick()
        AppHost.waitUntil { TicketState.live().single().let { it.status == "cancel" && it.reason == "Jadwal berubah" } }
        assertEquals(100_000, HomeState.balance(SignIn.account()))
    }
}
