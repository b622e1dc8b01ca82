// Stand-in for the payment API's (/api/v1/) train ticketing: stations, schedules, seats and bookings, written for this app.
// A paid booking takes HomeState's payment balance and becomes a "travel" purchase in DepaymentState, so the
// history lists it and the receipt prints it.
package id.co.evdavel.kios.server

import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Call
import id.co.evdavel.kios.server.StandInServer.Reply
import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TicketState {

    class Station(val code: String, val name: String, val city: String)

    /** A daily train from [origin] to [destination]; [wagons] wagons of [rows] rows, seats A-D. */
    class Schedule(
        val number: String, val name: String, val origin: String, val destination: String, val departure: String,
        val arrival: String, val seatClass: String, val grade: String, val gradeName: String, val wagonCode: String,
        val priceAdult: Long, val priceInfant: Long, val wagons: Int = 2, val rows: Int = 10
    )

    class Seat(var wagonNumber: String, var row: String, var column: String)

    class Passenger(val name: String, val adult: Boolean, val idNumber: String, val seat: Seat, var changed: Seat? = null)

    class Booking(
        val code: String, val account: Account, val schedule: Schedule, val date: String, val passengers: List<Passenger>,
        val price: Long, val admin: Long, val commission: Long, val createdAt: Date, val timeLimit: Date
    ) {
        var status = "pending"
        var reason = ""
        var itemId = 0
        var transactionId = ""

        /** A pending booking past its time limit has expired. */
        fun state() = if (status == "pending" && Date().after(timeLimit)) "expired" else status
    }

    val stations = listOf(
        Station("GMR", "GAMBIR", "JAKARTA"), Station("BD", "BANDUNG", "BANDUNG"),
        Station("KAC", "KIARACONDONG", "BANDUNG"), Station("YK", "YOGYAKARTA", "YOGYAKARTA")
    )

    val schedules = listOf(
        Schedule("20", "ARGO PARAHYANGAN", "GMR", "BD", "05:00", "07:55", "A", "E", "Eksekutif", "EKS", 150_000, 0),
        Schedule("24", "ARGO PARAHYANGAN", "GMR", "BD", "15:30", "18:25", "A", "E", "Eksekutif", "EKS", 160_000, 0),
        Schedule("21", "ARGO PARAHYANGAN", "BD", "GMR", "08:10", "11:05", "A", "E", "Eksekutif", "EKS", 150_000, 0),
        Schedule("128", "LODAYA", "BD", "YK", "20:30", "04:10", "C", "K", "Ekonomi", "EKO", 200_000, 0)
    )

    val bookings = mutableListOf<Booking>()
    private var counter = 0

    @Synchronized
    fun nextCode() = "KA" + (++counter + 4000)

    @Synchronized
    fun live() = bookings.filter { it.account in StandInServer.accounts }

    fun booking(account: Account, code: String) = live().firstOrNull { it.account == account && it.code == code }

    /** Seats held by the live bookings of [s] on [date] (cancelled and expired ones hold none), but [except]'s. */
    fun taken(s: Schedule, date: String, except: Booking? = null) = live()
        .filter { it.schedule == s && it.date == date && it != except && it.state() in listOf("pending", "completed") }
        .flatMap { b -> b.passengers.map { it.changed ?: it.seat } }

    fun seats(s: Schedule) = (1..s.wagons).flatMap { w -> (1..s.rows).flatMap { r -> "ABCD".map { Seat("$w", "$r", "$it") } } }

    fun isFree(s: Schedule, date: String, seat: Seat, except: Booking? = null) =
        taken(s, date, except).none { it.wagonNumber == seat.wagonNumber && it.row == seat.row && it.column == seat.column }
}

private val day = { SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false } }
private val stamp = { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US) }

/** The travel date [date] when valid and not past, else null. */
private fun travelDate(date: String): String? = runCatching { day().parse(date) }.getOrNull()
    ?.takeIf { date >= day().format(Date()) }?.let { date }

private fun arrivalDate(s: TicketState.Schedule, date: String) =
    if (s.arrival > s.departure) date else day().format(Date(day().parse(date)!!.time + 86_400_000L))

private fun duration(s: TicketState.Schedule): String {
    val minutes = { t: String -> t.take(2).toInt() * 60 + t.takeLast(2).toInt() }
    val d = (minutes(s.arrival) - minutes(s.departure) + 1440) % 1440
    return "${d / 60}j ${d % 60}m"
}

private fun stationName(code: String) = TicketState.stations.first { it.code == code }.name

private fun schedules(c: Call): Reply {
    val date = travelDate(c.str("date")) ?: return fail(422, "Tanggal keberangkatan tidak valid", "date")
    for (code in listOf(c.str("origin"), c.str("destination")))
        if (TicketState.stations.none { it.code == code }) return fail(404, "Stasiun $code tidak ditemukan", "origin")
    return ok(TicketState.schedules.filter { it.origin == c.str("origin") && it.destination == c.str("destination") }.map { s ->
        mapOf("trainNumber" to s.number, "trainName" to s.name, "departureDate" to date, "arrivalDate" to arrivalDate(s, date),
            "departureTime" to s.departure, "arrivalTime" to s.arrival, "duration" to duration(s),
            "seats" to listOf(mapOf("class" to s.seatClass, "availability" to TicketState.seats(s).size - TicketState.taken(s, date).size,
                "grade" to s.grade, "priceAdult" to "${s.priceAdult}", "priceChild" to "${s.priceAdult}", "priceInfant" to "${s.priceInfant}")))
    })
}

/** The train [number] running from [origin] to [destination], or null. */
private fun schedule(c: Call, number: String = c.str("trainNumber")) = TicketState.schedules
    .firstOrNull { it.number == number && it.origin == c.str("origin") && it.destination == c.str("destination") }

private fun seatMap(c: Call): Reply {
    val s = schedule(c) ?: return fail(404, "Kereta ${c.str("trainNumber")} tidak ditemukan", "trainNumber")
    val date = travelDate(c.str("date")) ?: return fail(422, "Tanggal keberangkatan tidak valid", "date")
    return ok(TicketState.seats(s).groupBy { it.wagonNumber }.map { (wagon, seats) ->
        mapOf("wagonCode" to s.wagonCode, "wagonNumber" to wagon, "layout" to seats.map {
            mapOf("row" to it.row, "column" to it.column, "class" to s.seatClass,
                "isFilled" to if (TicketState.isFree(s, date, it)) 0 else 1, "groupColumn" to if (it.column < "C") 1 else 2)
        })
    })
}

/** Books the train for the passengers sent, seating them on the first free seats. */
private fun book(c: Call): Reply {
    val account = c.account!!
    val s = schedule(c) ?: return fail(404, "Kereta ${c.str("trainNumber")} tidak ditemukan", "trainNumber")
    val date = travelDate(c.str("date")) ?: return fail(422, "Tanggal keberangkatan tidak valid", "date")
    val product = StandInServer.services.first { it.code == "travel" }.products.first { it.code == "train" }
    if (product.open != 1) return fail(400, "Tiket kereta sedang tidak tersedia", "trainNumber")
    val form = c.body.getAsJsonObject("passengers")
    val people = listOf("adults" to true, "infants" to false).flatMap { (key, adult) ->
        form?.getAsJsonArray(key)?.map { Call(it.asJsonObject, listOf(), null, account) to adult } ?: listOf()
    }
    val adults = people.count { it.second }
    if ("$adults" != c.str("adult") || "${people.size - adults}" != c.str("infant"))
        return fail(422, "Jumlah penumpang tidak sesuai", "passengers")
    if (adults == 0 || people.size - adults > adults) return fail(422, "Setiap bayi harus didampingi penumpang dewasa", "passengers")
    if (people.any { it.first.str("name").isEmpty() }) return fail(422, "Nama penumpang wajib diisi", "passengers")
    if (people.any { it.second && it.first.str("idNumber").isEmpty() }) return fail(422, "No. identitas penumpang wajib diisi", "passengers")
    val free = TicketState.seats(s).filter { TicketState.isFree(s, date, it) }
    if (free.size < people.size) return fail(400, "Kursi tidak cukup", "trainNumber")
    val passengers = people.mapIndexed { i, (p, adult) -> TicketState.Passenger(p.str("name"), adult, p.str("idNumber"), free[i]) }
    val now = Date()
    val booking = TicketState.Booking(TicketState.nextCode(), account, s, date, passengers,
        adults * s.priceAdult + (people.size - adults) * s.priceInfant, product.admin.toLong(), product.commission.toLong(),
        now, Date(now.time + 60 * 60_000L))
    TicketState.bookings.add(booking)
    return ok(mapOf("bookingCode" to booking.code), "Booking berhasil")
}

private fun place(b: TicketState.Booking, code: String, date: String, time: String) =
    mapOf("date" to date, "time" to time, "station" to mapOf("id" to code, "name" to stationName(code)))

private fun price(b: TicketState.Booking) = mapOf("balance" to "${b.price}", "admin" to "${b.admin}", "commision" to "${b.commission}")

internal fun eTicketUrl(b: TicketState.Booking) = "${StandInServer.depaymentUrl}travel/train/eticket/${b.code}"

private fun bookList(c: Call): Reply = ok(TicketState.live().filter { it.account == c.account }.reversed().map { b ->
    mapOf("id" to "${b.itemId}", "status" to b.state(), "reason_cancel" to b.reason, "created_at" to stamp().format(b.createdAt),
        "bookingCode" to b.code, "departure" to place(b, b.schedule.origin, b.date, b.schedule.departure),
        "arrival" to place(b, b.schedule.destination, arrivalDate(b.schedule, b.date), b.schedule.arrival), "price" to price(b),
        "downloadUrl" to if (b.status == "completed") eTicketUrl(b) else "", "timeLimit" to stamp().format(b.timeLimit))
})

private fun seat(seat: TicketState.Seat?) = seat?.let { mapOf("row" to it.row, "column" to it.column) }

private fun detail(b: TicketState.Booking) = mapOf(
    "id" to "${b.itemId}", "transactionId" to b.transactionId, "bookingCode" to b.code,
    "train" to mapOf("name" to b.schedule.name, "number" to b.schedule.number,
        "grade" to mapOf("code" to b.schedule.grade, "detail" to b.schedule.gradeName)),
    "orderDate" to mapOf("date" to stamp().format(b.createdAt)),
    "departure" to place(b, b.schedule.origin, b.date, b.schedule.departure),
    "arrival" to place(b, b.schedule.destination, arrivalDate(b.schedule, b.date), b.schedule.arrival),
    "passengers" to b.passengers.map { p ->
        mapOf("name" to p.name, "type" to if (p.adult) "adult" else "infant", "wagonCode" to b.schedule.wagonCode,
            "wagonNumber" to p.seat.wagonNumber, "wagonAlias" to b.schedule.gradeName, "seat" to seat(p.seat),
            "changedSeat" to mapOf("wagonCode" to p.changed?.let { b.schedule.wagonCode }, "wagonNumber" to p.changed?.wagonNumber,
                "wagonAlias" to p.changed?.let { b.schedule.gradeName }, "seat" to seat(p.changed)))
    },
    "price" to price(b), "timeLimit" to stamp().format(b.timeLimit), "status" to b.state()
)

private fun found(c: Call): Pair<TicketState.Booking?, Reply?> {
    val b = TicketState.booking(c.account!!, c.str("bookingCode"))
    return b to (if (b == null) fail(404, "Booking ${c.str("bookingCode")} tidak ditemukan", "bookingCode") else null)
}

/** What stops a change of the pending booking [b]: expired, already paid or cancelled, or another transaction id. */
private fun notPending(b: TicketState.Booking, c: Call): Reply? = when {
    b.state() == "expired" -> fail(400, "Booking ${b.code} sudah kadaluarsa", "bookingCode")
    b.state() != "pending" -> fail(400, "Booking ${b.code} sudah ${if (b.status == "cancel") "dibatalkan" else "dibayar"}", "bookingCode")
    c.body.has("transactionId") && c.str("transactionId") != b.transactionId -> fail(400, "Transaksi tidak sesuai", "transactionId")
    else -> null
}

/** Pays the booking from the merchant's payment balance (price and admin, less the commission) and records the purchase. */
private fun pay(c: Call): Reply {
    val (b, missing) = found(c)
    b ?: return missing!!
    notPending(b, c)?.let { return it }
    val cost = b.price + b.admin - b.commission
    val balance = HomeState.balance(b.account)
    if (balance < cost) return fail(400, "Saldo tidak cukup", "bookingCode")
    HomeState.setBalance(b.account, (balance - cost).toInt())
    val id = DepaymentState.live().size + 1
    b.itemId = DepaymentState.live().sumOf { it.items.size } + 1
    b.transactionId = "$id"
    b.status = "completed"
    val t = DepaymentState.Transaction(id, b.account, stamp().format(Date()), listOf(DepaymentState.Item(b.itemId, id, "travel",
        1301, "Tiket Kereta", b.code, b.passengers[0].name, "T_TRAIN ${b.schedule.name} ${b.schedule.origin}-${b.schedule.destination}",
        b.price, b.admin, b.commission, cost, "completed")))
    DepaymentState.transactions.add(t)
    return ok(mapOf("transaction_id" to "$id", "created_at" to t.createdAt,
        "detail" to listOf(mapOf("id" to "${b.itemId}", "customer_name" to b.passengers[0].name, "eTicketUrl" to eTicketUrl(b)))),
        "Pembayaran berhasil")
}

private fun cancel(c: Call): Reply {
    val (b, missing) = found(c)
    b ?: return missing!!
    notPending(b, c)?.let { return it }
    if (c.str("reason").isEmpty()) return fail(422, "Alasan pembatalan wajib diisi", "reason")
    b.status = "cancel"
    b.reason = c.str("reason")
    return ok(listOf(b.code), "Booking dibatalkan")
}

/** Moves every passenger, in order, to the seats sent in one wagon; each must exist and be free of other bookings. */
private fun changeSeat(c: Call): Reply {
    val (b, missing) = found(c)
    b ?: return missing!!
    notPending(b, c)?.let { return it }
    val wagon = c.str("wagonNumber")
    val seats = c.body.getAsJsonArray("seats")?.map { Call(it.asJsonObject, listOf(), null, null) }
        ?.map { TicketState.Seat(wagon, it.str("row"), it.str("column")) } ?: listOf()
    if (c.str("wagonCode") != b.schedule.wagonCode || seats.size != b.passengers.size)
        return fail(422, "Pilih kursi untuk setiap penumpang", "seats")
    for (seat in seats) {
        if (TicketState.seats(b.schedule).none { it.wagonNumber == wagon && it.row == seat.row && it.column == seat.column })
            return fail(404, "Kursi ${seat.column}${seat.row} tidak ditemukan", "seats")
        if (!TicketState.isFree(b.schedule, b.date, seat, b) || seats.count { it.row == seat.row && it.column == seat.column } > 1)
            return fail(400, "Kursi ${seat.column}${seat.row} sudah terisi", "seats")
    }
    b.passengers.zip(seats).forEach { (p, seat) -> p.changed = seat }
    return ok(mapOf("rc" to "00"), "Kursi berhasil diganti")
}

internal val ticketRoutes = listOf(
    StandInServer.Route("GET", "/api/v1/travel/train/station", true) {
        ok(TicketState.stations.map { mapOf("id_stasiun" to it.code, "nama_stasiun" to it.name, "nama_kota" to it.city, "is_active" to 1) })
    },
    StandInServer.Route("POST", "/api/v1/travel/train/schedule", true, ::schedules),
    StandInServer.Route("POST", "/api/v1/travel/train/seat", true, ::seatMap),
    StandInServer.Route("POST", "/api/v1/travel/train/book", true, ::book),
    StandInServer.Route("GET", "/api/v1/travel/train/booklist", true, ::bookList),
    StandInServer.Route("POST", "/api/v1/travel/train/detail", true) { c ->
        val (b, missing) = found(c)
        b?.let { ok(detail(it)) } ?: missing!!
    },
    StandInServer.Route("POST", "/api/v1/travel/train/payment", true, ::pay),
    StandInServer.Route("POST", "/api/v1/travel/train/cancel", true, ::cancel),
    StandInServer.Route("POST", "/api/v1/travel/train/change_seat", true, ::changeSeat),
    StandInServer.Route("GET", "/api/v1/travel/train/eticket/{code}", false) { c ->
        TicketState.live().firstOrNull { it.code == c.params[0] && it.status == "completed" }?.let { ok(detail(it)) }
            ?: fail(404, "E-tiket ${c.params[0]} tidak ditemukan")
    }
)
