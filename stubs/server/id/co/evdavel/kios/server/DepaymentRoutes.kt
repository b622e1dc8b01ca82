// Stand-in for the payment API's (/api/v1/) bill inquiries, purchases, completion checks, receipts and game help,
// written for this app. Balances are HomeState's payment balance; products are StandInServer.services.
package id.co.evdavel.kios.server

import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Call
import id.co.evdavel.kios.server.StandInServer.Product
import id.co.evdavel.kios.server.StandInServer.Reply
import id.co.evdavel.kios.server.StandInServer.Service
import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Billers' customers and the merchants' purchases (a purchased bill is paid). */
object DepaymentState {

    /** One billing period of a customer: a label (yyyyMM), its amount, and meter readings where the biller has them. */
    class Period(val label: String, val amount: Long, val meterFrom: Int = 0, val meterTo: Int = 0)

    /** A biller's customer: [code] is the service code, [product] the product code where the biller needs one (PDAM branch, finance house). */
    class Customer(
        val code: String, val number: String, val name: String, val description: String,
        val periods: List<Period>, val product: String = ""
    )

    /** One bought item; [status] goes "pending" -> "completed" once the provider confirms it. */
    class Item(
        val id: Int, val transactionId: Int, val serviceCode: String, val productId: Int, val productName: String,
        val customerNumber: String, val customerName: String, val description: String,
        val price: Long, val admin: Long, val commission: Long, val cost: Long, var status: String = "pending"
    )

    class Transaction(val id: Int, val account: Account, val createdAt: String, val items: List<Item>)

    val customers = mutableListOf(
        Customer("pln_pos", "512345678901", "SITI AMINAH", "R1/1300 VA", listOf(
            Period("202610", 152000, 1200, 1388), Period("202611", 148500, 1388, 1570))),
        Customer("pln_pre", "14234567890", "AGUS SALIM", "R1/900 VA", listOf()),
        Customer("pln_nontag", "5392612345678", "RINA WATI", "Penyambungan Baru", listOf(Period("202611", 950000))),
        Customer("bpjs", "8888801234567890", "JOKO SANTOSO", "BPJS Kesehatan 3 orang", listOf(Period("202611", 150000))),
        Customer("pdam", "10023456", "DEWI LESTARI", "Rumah Tangga", listOf(
            Period("202611", 87000, 3410, 3432)), "PDAMBDG"),
        Customer("telkom", "0227654321", "HENDRA GUNAWAN", "Indihome 30 Mbps", listOf(Period("202611", 385000))),
        Customer("finance", "1180012345", "BAMBANG IRAWAN", "Honda Beat 2024", listOf(Period("202612", 845000)), "FNFIF")
    )

    /** Every purchase; those of accounts a restarted server no longer holds are left out by [live]. */
    val transactions = mutableListOf<Transaction>()

    @Synchronized
    fun live() = transactions.filter { it.account in StandInServer.accounts }

    /** A bill is paid once any merchant bought it. */
    fun isPaid(code: String, number: String) = live().any { t -> t.items.any { it.serviceCode == code && it.customerNumber == number } }

    @Synchronized
    fun customer(code: String, number: String) = customers.firstOrNull { it.code == code && it.number == number }

    @Synchronized
    fun items(account: Account) = live().filter { it.account == account }.flatMap { it.items }

    /** The catalogue the config serves, joined to StandInServer's: bills, prepaid PLN, data, vouchers, games, travel. */
    val services = listOf(
        Service(4, "pln_pos", "PLN Pascabayar", 0, listOf(Product(401, "PLNPOST", "PLN Pascabayar", "Tagihan listrik PLN", 0, 2500, 1000, 0, 1))),
        Service(5, "pln_pre", "PLN Prabayar", 1, listOf(
            Product(501, "PLN20", "Token PLN 20.000", "Token listrik 20.000", 22500, 2500, 1000, 20000, 1),
            Product(502, "PLN50", "Token PLN 50.000", "Token listrik 50.000", 52500, 2500, 1000, 50000, 1))),
        Service(6, "pln_nontag", "PLN Non Taglis", 0, listOf(Product(601, "PLNNON", "PLN Non Taglis", "PLN non tagihan listrik", 0, 2500, 1000, 0, 1))),
        Service(7, "bpjs", "BPJS Kesehatan", 0, listOf(Product(701, "BPJSKS", "BPJS Kesehatan", "Iuran BPJS Kesehatan", 0, 2500, 1000, 0, 1))),
        Service(8, "pdam", "PDAM", 0, listOf(
            Product(801, "PDAMBDG", "PDAM Kota Bandung", "PDAM Tirtawening Kota Bandung", 0, 2500, 800, 0, 1),
            Product(802, "PDAMJKT", "PDAM DKI Jakarta", "PAM Jaya DKI Jakarta", 0, 2500, 800, 0, 1))),
        Service(9, "telkom", "Indihome", 0, listOf(Product(901, "TELKOM", "Indihome", "Tagihan Indihome / Telkom", 0, 2500, 1000, 0, 1))),
        Service(10, "paket_data", "Paket Data", 1, listOf(
            Product(1001, "TSELD1", "Telkomsel Data 1GB", "Paket Data Telkomsel 1GB 30 hari", 15000, 0, 300, 1, 1),
            Product(1002, "ISATD2", "Indosat Data 2GB", "Paket Data Indosat 2GB 30 hari", 20000, 0, 300, 2, 1))),
        Service(11, "v_data", "Voucher Fisik", 1, listOf(
            Product(1101, "VTSEL5", "Voucher Telkomsel 5GB", "Voucher Fisik Telkomsel 5GB", 35000, 0, 500, 5, 1))),
        Service(12, "v_game", "Voucher Game", 1, listOf(
            Product(1201, "ML86", "Mobile Legend 86 Diamond", "Mobile Legend 86 Diamond", 24000, 0, 500, 86, 1),
            Product(1202, "FF70", "Free Fire 70 Diamond", "Free Fire 70 Diamond", 10000, 0, 300, 70, 1))),
        Service(13, "travel", "Travel", 1, listOf(Product(1301, "train", "Tiket Kereta", "Tiket Kereta Api", 0, 7500, 2000, 0, 1)))
    )

    fun product(id: Int) = StandInServer.services.flatMap { s -> s.products.map { s to it } }.firstOrNull { it.second.id == id }
}

/** An inquiry's answer: what the customer owes now, from the biller's own data. */
private class Bill(val customer: DepaymentState.Customer, val price: Long, val admin: Long, val commission: Long, val pages: Int, val extras: Any?)

private val helps = mapOf(
    "ml" to "Buka profil akun Mobile Legends, ID dan Server tertera di bawah nama pemain.",
    "ff" to "Buka profil akun Free Fire, ID tertera di bawah nama pemain.",
    "pubg" to "Buka profil akun PUBG Mobile, ID tertera di bawah nama pemain.",
    "aov" to "Buka profil akun Arena of Valor, ID tertera di halaman profil."
)

/**
 * What [code]'s customer [number] owes: null with an error reply when unknown, already paid or asked with the wrong
 * product. [product] is the chosen product (PLN token nominal, PDAM branch, finance house); [months] counts BPJS months.
 */
private fun bill(code: String, number: String, product: Product?, months: Int): Pair<Bill?, Reply?> {
    val customer = DepaymentState.customer(code, number)
        ?: return null to fail(404, "Nomor pelanggan $number tidak ditemukan", "idPelanggan")
    if (customer.product.isNotEmpty() && customer.product != product?.code)
        return null to fail(404, "Nomor pelanggan $number tidak terdaftar di ${product?.name ?: "produk ini"}", "idPelanggan")
    if (code == "pln_pre") {
        val p = product ?: return null to fail(422, "Pilih nominal token", "code")
        return Bill(customer, (p.price - p.admin).toLong(), p.admin.toLong(), p.commission.toLong(), 1, mapOf("daya" to customer.description)) to null
    }
    if (DepaymentState.isPaid(code, number)) return null to fail(400, "Tagihan $number sudah lunas", "idPelanggan")
    val p = product ?: DepaymentState.services.first { it.code == code }.products.first()
    val periods = if (code == "bpjs") List(months) { customer.periods[0] } else customer.periods
    val n = periods.size
    val extras: Any? = when (code) {
        "pln_pos" -> mapOf("rekening" to periods.map {
            mapOf("blth" to it.label, "admin" to p.admin, "tagihan" to it.amount, "stan_awal" to "${it.meterFrom}",
                "stan_akhir" to "${it.meterTo}", "daya" to customer.description)
        })
        "bpjs" -> mapOf("period" to "$months", "nominal" to customer.periods[0].amount)
        "pdam" -> mapOf("desc" to mapOf("bill" to mapOf("detail" to periods.map {
            mapOf("period" to it.label, "penalty" to 0, "bill_amount" to it.amount, "misc_amount" to 0,
                "first_meter" to it.meterFrom, "last_meter" to it.meterTo)
        })))
        "telkom" -> mapOf("desc" to mapOf("tagihan" to mapOf("detail" to periods.map {
            mapOf("periode" to it.label, "admin" to p.admin, "nilai_tagihan" to it.amount)
        })))
        "finance" -> mapOf("desc" to mapOf("misc_fee" to "0", "item_name" to customer.description, "no_rangka" to "MH1JM1234KK000001",
            "tenor" to "12/24", "installment" to "${periods[0].amount}", "penalty_bill" to "0", "max_payment" to "${periods[0].amount}",
            "last_paid_due_date" to "2026-11-20", "id_ref" to "REF$number"))
        else -> null
    }
    return Bill(customer, periods.sumOf { it.amount }, p.admin.toLong() * n, p.commission.toLong() * n, n, extras) to null
}

private fun inquiry(code: String, c: Call): Reply {
    val productCode = c.str(if (code == "pdam") "pdamCity" else "code")
    val product = productCode.takeIf { it.isNotEmpty() }?.let { pc -> StandInServer.services.flatMap { it.products }.firstOrNull { it.code == pc } }
    if (productCode.isNotEmpty() && product == null) return fail(404, "Produk $productCode tidak ditemukan", "code")
    val months = c.str("month").toIntOrNull() ?: 1
    if (months !in 1..12) return fail(422, "Jumlah bulan 1 sampai 12", "month")
    val (bill, error) = bill(code, c.str("idPelanggan"), product, months)
    bill ?: return error!!
    return ok(mapOf("customerNumber" to bill.customer.number, "customerName" to bill.customer.name,
        "description" to bill.customer.description, "price" to bill.price, "admin" to bill.admin, "lembar" to bill.pages,
        "commission" to bill.commission, "extras" to bill.extras))
}

private fun purchase(t: DepaymentState.Transaction) = mapOf(
    "transaction_id" to t.id, "created_at" to t.createdAt, "carts" to t.items.map { mapOf("id" to it.id, "status" to it.status) })

/** Pays the carts: checks the PIN, prices each item from the catalogue or the biller, takes the cost off the balance. */
private fun pay(c: Call): Reply {
    val account = c.account!!
    val pin = PinState.pin(account) ?: return fail(404, "PIN belum terdaftar", "pin")
    if (c.str("pin") != pin) return fail(400, "PIN transaksi salah", "pin")
    val carts = c.body.getAsJsonArray("carts")?.map { it.asJsonObject } ?: listOf()
    if (carts.isEmpty()) return fail(422, "Keranjang kosong", "carts")
    val id = DepaymentState.live().size + 1
    var itemId = DepaymentState.live().sumOf { it.items.size }
    val items = carts.map { json ->
        val cart = Call(json, listOf(), null, account)
        val (service, product) = DepaymentState.product(json.get("productId")?.asInt ?: 0)
            ?: return fail(404, "Produk ${cart.str("productId")} tidak ditemukan", "productId")
        if (product.open != 1) return fail(400, "Produk ${product.name} sedang tidak tersedia", "productId")
        val number = cart.str("customerNumber")
        val cost = if (service.prepaid == 1 && service.code != "pln_pre") (product.price - product.commission).toLong() else {
            val (bill, error) = bill(service.code, number, product, cart.str("data").toIntOrNull() ?: 1)
            bill ?: return error!!
            bill.price + bill.admin - bill.commission
        }
        DepaymentState.Item(++itemId, id, service.code, product.id, product.name, number, cart.str("customerName"),
            cart.str("description"), cart.str("price").toLong(), cart.str("admin").toLong(), cart.str("commission").toLong(), cost)
    }
    val total = items.sumOf { it.cost }
    val balance = HomeState.balance(account)
    if (balance < total) return fail(400, "Saldo tidak cukup", "price")
    HomeState.setBalance(account, (balance - total).toInt())
    val t = DepaymentState.Transaction(id, account, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()), items)
    DepaymentState.transactions.add(t)
    return ok(purchase(t), "Transaksi diproses")
}

/** The provider's answer for each pending item: it completes now. */
private fun completion(c: Call): Reply {
    val t = DepaymentState.live().firstOrNull { it.account == c.account && "${it.id}" == c.query["transactionId"] }
        ?: return fail(404, "Transaksi ${c.query["transactionId"]} tidak ditemukan", "transactionId")
    t.items.filter { it.status == "pending" }.forEach { it.status = "completed" }
    return ok(purchase(t))
}

private fun rupiah(v: Long) = "Rp " + String.format(Locale("in", "ID"), "%,d", v)

/** The receipt text of one item: "AS" the first print, "CP" a copy; [admin] replaces the admin fee the shop charged. */
private fun receipt(c: Call): Reply {
    val account = c.account!!
    val item = DepaymentState.items(account).firstOrNull { "${it.id}" == c.str("id") }
        ?: return fail(404, "Transaksi ${c.str("id")} tidak ditemukan", "id")
    val t = DepaymentState.live().first { it.account == account && it.id == item.transactionId }
    val admin = c.str("admin").toLongOrNull() ?: item.admin
    val line = "-".repeat(32)
    val token = if (item.serviceCode == "pln_pre" && item.status == "completed")
        "\nToken     : " + (item.id.toLong() * 7919 % 100000000000000000L).toString().padStart(20, '0').chunked(4).joinToString("-") else ""
    val text = listOf(
        "[[! BOLD_START ]]${account.shop.name.uppercase()}[[! BOLD_END ]]", line,
        "STRUK ${item.productName.uppercase()}" + if (c.str("type") == "CP") " (CETAK ULANG)" else "",
        "Tanggal   : ${t.createdAt}", "No. Trx   : ${String.format("%07d", item.id)}",
        "ID Pel    : ${item.customerNumber}", "Nama      : ${item.customerName}",
        "Harga     : ${rupiah(item.price)}", "Admin     : ${rupiah(admin)}",
        "Total     : ${rupiah(item.price + admin)}" + token,
        "Status    : ${if (item.status == "completed") "SUKSES" else "PENDING"}", line, "Terima kasih"
    ).joinToString("\n")
    return ok(mapOf("response" to text))
}

/**
 * The merchant's bought items, newest first, within startDate..endDate (yyyy-MM-dd) and the optional serviceId, status,
 * transactionId and search (customer number or name); status "all" is no filter; a page of [limit] (10, the app's
 * page, when absent; all when 0) from offset.
 */
private fun history(c: Call): Reply {
    val day = { t: DepaymentState.Transaction -> t.createdAt.take(10) }
    val from = c.str("startDate").ifEmpty { "0000" }
    val to = c.str("endDate").ifEmpty { "9999" }
    val items = DepaymentState.live().filter { it.account == c.account && day(it) >= from && day(it) <= to }.flatMap { it.items }.filter {
        val service = StandInServer.services.first { s -> s.code == it.serviceCode }
        (c.str("serviceId").isEmpty() || c.str("serviceId") == "${service.id}") &&
            (c.str("status").isEmpty() || c.str("status") == "all" || c.str("status") == it.status) &&
            (c.str("transactionId").isEmpty() || c.str("transactionId") == "${it.transactionId}") &&
            (c.str("search").isEmpty() || c.str("search") in it.customerNumber || it.customerName.contains(c.str("search"), true))
    }.reversed()
    val limit = c.str("limit").toIntOrNull() ?: 10
    val page = items.drop(c.str("offset").toIntOrNull() ?: 0).let { if (limit > 0) it.take(limit) else it }
    return ok(mapOf("totalCount" to items.size, "ids" to items.map { it.id }, "price" to items.sumOf { it.price + it.admin },
        "commission" to items.sumOf { it.commission }, "transactions" to page.map { item ->
            val service = StandInServer.services.first { it.code == item.serviceCode }
            // a train ticket is kept under its booking code, which the app opens with the e-ticket link
            val booking = TicketState.booking(c.account!!, item.customerNumber).takeIf { item.serviceCode == "travel" }
            mapOf("id" to item.id, "transaction_id" to item.transactionId, "service_id" to service.id,
                "customer_number" to item.customerNumber, "customer_name" to item.customerName, "description" to item.description,
                "buy" to item.cost, "price" to item.price, "admin" to item.admin, "commission" to item.commission,
                "created_at" to DepaymentState.live().first { it.id == item.transactionId }.createdAt, "status" to item.status,
                "service" to mapOf("id" to service.id, "code" to service.code, "name" to service.name, "prepaid" to service.prepaid,
                    "products" to listOf<Any>()), "error" to null, "eTicketUrl" to booking?.let(::eTicketUrl), "data" to booking?.code)
        }))
}

internal val depaymentRoutes = StandInServer.services.addAll(DepaymentState.services).let {
    listOf(
        StandInServer.Route("POST", "/api/v1/inquiry/pln/postpaid", true) { c -> inquiry("pln_pos", c) },
        StandInServer.Route("POST", "/api/v1/inquiry/pln/prepaid", true) { c -> inquiry("pln_pre", c) },
        StandInServer.Route("POST", "/api/v1/inquiry/pln/nontaglis", true) { c -> inquiry("pln_nontag", c) },
        StandInServer.Route("POST", "/api/v1/inquiry/bpjs/kesehatan", true) { c -> inquiry("bpjs", c) },
        StandInServer.Route("POST", "/api/v1/inquiry/pdam", true) { c -> inquiry("pdam", c) },
        StandInServer.Route("POST", "/api/v1/inquiry/telkom", true) { c -> inquiry("telkom", c) },
        StandInServer.Route("POST", "/api/v1/inquiry/finance", true) { c -> inquiry("finance", c) },
        StandInServer.Route("POST", "/api/v1/pay", true, ::pay),
        StandInServer.Route("GET", "/api/v1/check-transaction-completition", true, ::completion),
        StandInServer.Route("POST", "/api/v1/print", true, ::receipt),
        StandInServer.Route("POST", "/api/v1/transactions-history", true, ::history),
        StandInServer.Route("GET", "/api/v1/tutorial/{game}", false) { c ->
            helps[c.params[0]]?.let { ok(mapOf("title" to "Cara melihat ID", "text" to it, "imgUrl" to "")) }
                ?: fail(404, "Panduan ${c.params[0]} tidak ditemukan")
        }
    )
}
