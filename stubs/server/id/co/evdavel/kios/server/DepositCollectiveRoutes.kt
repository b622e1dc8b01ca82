// Stand-in for the payment API's (/api/v1/) deposit tickets, banks, balance mutations and collective billing
// (collectors and their customers), written for this app.
// Balances are HomeState's payment balance; purchases are DepaymentState's transactions.
package id.co.evdavel.kios.server

import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Call
import id.co.evdavel.kios.server.StandInServer.Reply
import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The company's bank accounts and the merchants' deposit tickets; a ticket tops the balance up once finance approves it. */
object DepositState {

    class Bank(val id: Int, val bank: String, val accountNumber: String, val accountName: String)

    /** A top-up ticket: the merchant transfers [nominal] + [uniqueCode] + [admin] to [bank]; [status] "pending" -> "success". */
    class Deposit(
        val id: Int, val account: Account, val nominal: Long, val admin: Long, val uniqueCode: Int, val bank: Bank,
        val createdAt: String, var status: String = "pending", var approvedAt: String = ""
    )

    val banks = listOf(
        Bank(1, "bca", "8720012345", "PT Kios Digital Nusantara"),
        Bank(2, "bni", "9880001234567890", "PT Kios Digital Nusantara"),
        Bank(3, "mandiri", "1300012345678", "PT Kios Digital Nusantara")
    )

    val deposits = mutableListOf<Deposit>()

    @Synchronized
    fun deposits(account: Account) = deposits.filter { it.account == account && it.account in StandInServer.accounts }

    /** Finance saw the transfer: the ticket succeeds and its whole transfer lands on the balance. */
    @Synchronized
    fun approve(account: Account, id: Int): Deposit {
        val d = deposits(account).first { it.id == id && it.status == "pending" }
        d.status = "success"
        d.approvedAt = now()
        HomeState.setBalance(account, HomeState.balance(account) + (d.nominal + d.uniqueCode).toInt())
        return d
    }

    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
}

private fun bankJson(b: DepositState.Bank) =
    mapOf("id" to b.id, "bank" to b.bank, "account_number" to b.accountNumber, "account_name" to b.accountName)

private fun depositJson(d: DepositState.Deposit) = mapOf(
    "id" to d.id, "nominal" to d.nominal, "admin" to d.admin, "unique_code" to d.uniqueCode, "status" to d.status,
    "created_at" to d.createdAt, "bank" to bankJson(d.bank), "user" to mapOf("id" to d.account.shop.id, "name" to d.account.name)
)

/** A new ticket of nominal (at least 10.000) to bank_id, with a unique code that tells its transfer apart. */
private fun createTicket(c: Call): Reply {
    val nominal = c.str("nominal").toLongOrNull() ?: return fail(422, "Nominal wajib diisi", "nominal")
    if (nominal < 10_000) return fail(422, "Nominal tidak boleh kurang dari Rp10.000", "nominal")
    val bank = DepositState.banks.firstOrNull { "${it.id}" == c.str("bank_id") }
        ?: return fail(404, "Bank ${c.str("bank_id")} tidak ditemukan", "bank_id")
    DepositState.deposits.removeAll { it.account !in StandInServer.accounts }
    val id = DepositState.deposits.size + 1
    val d = DepositState.Deposit(id, c.account!!, nominal, 0, 100 + id * 37 % 900, bank, DepositState.now())
    DepositState.deposits.add(d)
    return ok(depositJson(d) + ("nominal" to "$nominal"), "Tiket deposit dibuat")
}

/** The page (10 a page, from offset) of items whose [date] (yyyy-MM-dd...) lies within startDate..endDate. */
private fun <T> page(c: Call, items: List<T>, date: (T) -> String): Pair<List<T>, List<T>> {
    val from = c.str("startDate").ifEmpty { "0000" }
    val to = c.str("endDate").ifEmpty { "9999" }
    val within = items.filter { date(it).take(10) in from..to }
    return within to within.drop(c.str("offset").toIntOrNull() ?: 0).take(10)
}

private fun depositHistory(c: Call): Reply {
    val (all, shown) = page(c, DepositState.deposits(c.account!!).reversed()) { it.createdAt }
    return ok(mapOf("totalCount" to all.size, "deposits" to shown.map(::depositJson)))
}

private class Mutation(val time: String, val description: String, val type: String, val credit: Long, val debit: Long, val transactionId: Int?)

/** Approved deposits (credit) and purchases (debit), newest first, each with the balance it left. */
private fun mutationHistory(c: Call): Reply {
    val account = c.account!!
    val moves = (DepositState.deposits(account).filter { it.status == "success" }.map {
        Mutation(it.approvedAt, "Deposit #${String.format("%07d", it.id)} via ${it.bank.bank.uppercase()}", "DEPOSIT",
            it.nominal + it.uniqueCode, 0, null)
    } + DepaymentState.live().filter { it.account == account }.map { t ->
        Mutation(t.createdAt, "Pembayaran " + t.items.joinToString { it.productName }, "TRANSACTION", 0, t.items.sumOf { it.cost }, t.id)
    }).sortedByDescending { it.time }
    var balance = HomeState.balance(account).toLong()
    val rows = moves.map { m -> (m to balance).also { balance -= m.credit - m.debit } }
    val (all, shown) = page(c, rows) { it.first.time }
    return ok(mapOf("totalCount" to all.size, "totalCredit" to all.sumOf { it.first.credit }, "totalDebit" to all.sumOf { it.first.debit },
        "mutations" to shown.map { (m, after) ->
            mapOf("user" to mapOf("name" to account.name, "email" to account.email, "phone" to account.phone),
                "description" to m.description, "transaction_type" to m.type, "credit" to m.credit, "debit" to m.debit,
                "balance" to after, "created_at" to m.time, "transaction_id" to m.transactionId)
        }))
}

/** The merchants' collectors (collective billing) and the customers each of them collects for. */
object CollectiveState {

    class Collector(
        val id: Int, val account: Account, val username: String, var fullname: String, var phone: String,
        var address: String, var description: String
    )

    class Customer(val id: Int, val collector: Collector, val serviceId: Int, val number: String, val productId: Int)

    val collectors = mutableListOf<Collector>()
    val customers = mutableListOf<Customer>()
    private var lastId = 0

    /** A new id; collectors and customers of accounts a restarted server no longer holds are dropped first. */
    @Synchronized
    fun nextId(): Int {
        customers.removeAll { it.collector.account !in StandInServer.accounts }
        collectors.removeAll { it.account !in StandInServer.accounts }
        if (collectors.isEmpty()) lastId = 0
        return ++lastId
    }

    @Synchronized
    fun collectors(account: Account) = collectors.filter { it.account == account && it.account in StandInServer.accounts }

    @Synchronized
    fun customers(collector: Collector) = customers.filter { it.collector == collector }
}

private fun collectorJson(c: CollectiveState.Collector) = mapOf(
    "id" to "${c.id}", "username" to c.username, "fullname" to c.fullname, "phone" to c.phone, "address" to c.address,
    "description" to c.description, "total_customer" to CollectiveState.customers(c).size
)

private fun collector(c: Call, id: String) = CollectiveState.collectors(c.account!!).firstOrNull { "${it.id}" == id }

private fun collectors(c: Call): Reply {
    val search = c.str("search")
    val all = CollectiveState.collectors(c.account!!).filter {
        search.isEmpty() || it.fullname.contains(search, true) || it.username.contains(search, true) || search in it.phone
    }
    return ok(mapOf("totalCount" to all.size, "collectors" to all.drop(c.str("offset").toIntOrNull() ?: 0).take(10).map(::collectorJson)))
}

/** A new collector; its username (code) is unique among the merchant's collectors. */
private fun createCollector(c: Call): Reply {
    val missing = listOf("username", "fullname", "phone").filter { c.str(it).isEmpty() }
    if (missing.isNotEmpty()) return fail(422, "Data belum lengkap: ${missing.joinToString()}", *missing.toTypedArray())
    if (CollectiveState.collectors(c.account!!).any { it.username.equals(c.str("username"), true) })
        return Reply(422, mapOf("success" to false, "code" to 422, "message" to "Kode sudah dipakai",
            "errors" to mapOf("username" to listOf("Kode kolektor ${c.str("username")} sudah dipakai"))))
    val collector = CollectiveState.Collector(CollectiveState.nextId(), c.account, c.str("username"), c.str("fullname"),
        c.str("phone"), c.str("address"), c.str("description"))
    CollectiveState.collectors.add(collector)
    return ok(collectorJson(collector), "Kolektor ditambahkan")
}

private fun updateCollector(c: Call): Reply {
    val collector = collector(c, c.str("id")) ?: return fail(404, "Kolektor ${c.str("id")} tidak ditemukan", "id")
    if (c.str("fullname").isEmpty()) return fail(422, "Nama wajib diisi", "fullname")
    collector.fullname = c.str("fullname"); collector.phone = c.str("phone")
    collector.address = c.str("address"); collector.description = c.str("description")
    return ok(collectorJson(collector), "Kolektor diperbarui")
}

private fun deleteCollector(c: Call): Reply {
    val collector = collector(c, c.str("id")) ?: return fail(404, "Kolektor ${c.str("id")} tidak ditemukan", "id")
    val json = collectorJson(collector)
    CollectiveState.customers.removeAll { it.collector == collector }
    CollectiveState.collectors.remove(collector)
    return ok(json, "Kolektor dihapus")
}

private fun customerJson(c: CollectiveState.Customer): Map<String, Any?> {
    val service = StandInServer.services.first { it.id == c.serviceId }
    return mapOf("id" to "${c.id}", "collector_id" to "${c.collector.id}", "service_id" to c.serviceId, "customer_number" to c.number,
        "product_id" to c.productId, "service" to mapOf("id" to service.id, "code" to service.code, "name" to service.name),
        "product" to service.products.firstOrNull { it.id == c.productId }?.let { mapOf("name" to it.name) })
}

private fun customers(c: Call): Reply {
    val collector = collector(c, c.str("collectorId")) ?: return fail(404, "Kolektor ${c.str("collectorId")} tidak ditemukan", "collectorId")
    val all = CollectiveState.customers(collector)
    val limit = c.str("limit").toIntOrNull() ?: 10
    return ok(mapOf("totalCount" to all.size, "customers" to all.drop(c.str("offset").toIntOrNull() ?: 0).take(limit).map(::customerJson)))
}

/** Adds [json]'s customer (customerNumber, serviceId, productId) to [collector], or answers why not. */
private fun addCustomer(collector: CollectiveState.Collector, json: com.google.gson.JsonObject): Reply? {
    val c = Call(json, listOf(), null, collector.account)
    val number = c.str("customerNumber").ifEmpty { return fail(422, "Nomor pelanggan wajib diisi", "customerNumber") }
    val service = StandInServer.services.firstOrNull { "${it.id}" == c.str("serviceId") }
        ?: return fail(404, "Layanan ${c.str("serviceId")} tidak ditemukan", "serviceId")
    val productId = c.str("productId").toIntOrNull() ?: 0
    if (productId != 0 && service.products.none { it.id == productId }) return fail(404, "Produk $productId tidak ditemukan", "productId")
    if (CollectiveState.customers(collector).any { it.number == number && it.serviceId == service.id })
        return fail(409, "Pelanggan $number sudah terdaftar", "customerNumber")
    CollectiveState.customers.add(CollectiveState.Customer(CollectiveState.nextId(), collector, service.id, number, productId))
    return null
}

private fun createCustomer(c: Call): Reply {
    val collector = collector(c, c.str("collectorId")) ?: return fail(404, "Kolektor ${c.str("collectorId")} tidak ditemukan", "collectorId")
    return addCustomer(collector, c.body) ?: ok(null, "Pelanggan ditambahkan")
}

/** Adds each customer of the list; those already listed or unknown are skipped and counted. */
private fun createCustomers(c: Call): Reply {
    val collector = collector(c, c.str("collectorId")) ?: return fail(404, "Kolektor ${c.str("collectorId")} tidak ditemukan", "collectorId")
    val list = c.body.getAsJsonArray("customers")?.map { it.asJsonObject } ?: listOf()
    if (list.isEmpty()) return fail(422, "Daftar pelanggan kosong", "customers")
    val skipped = list.count { addCustomer(collector, it) != null }
    return ok(mapOf("created" to list.size - skipped, "skipped" to skipped), "${list.size - skipped} pelanggan ditambahkan")
}

private fun deleteCustomer(c: Call): Reply {
    val customer = CollectiveState.customers.firstOrNull { "${it.id}" == c.str("id") && it.collector.account == c.account }
        ?: return fail(404, "Pelanggan ${c.str("id")} tidak ditemukan", "id")
    CollectiveState.customers.remove(customer)
    return ok(customerJson(customer), "Pelanggan dihapus")
}

internal val depositCollectiveRoutes = listOf(
    StandInServer.Route("GET", "/api/v1/banks", true) { ok(DepositState.banks.map(::bankJson)) },
    StandInServer.Route("POST", "/api/v1/deposit", true, ::createTicket),
    StandInServer.Route("POST", "/api/v1/deposit-history", true, ::depositHistory),
    StandInServer.Route("POST", "/api/v1/mutation-history", true, ::mutationHistory),
    StandInServer.Route("POST", "/api/v1/collectors", true, ::collectors),
    StandInServer.Route("POST", "/api/v1/collectors/create", true, ::createCollector),
    StandInServer.Route("PUT", "/api/v1/collectors", true, ::updateCollector),
    StandInServer.Route("POST", "/api/v1/collectors/delete", true, ::deleteCollector),
    StandInServer.Route("POST", "/api/v1/customers", true, ::customers),
    StandInServer.Route("POST", "/api/v1/customers/create", true, ::createCustomer),
    StandInServer.Route("POST", "/api/v1/customers/createMany", true, ::createCustomers),
    StandInServer.Route("POST", "/api/v1/customers/delete", true, ::deleteCustomer)
)
