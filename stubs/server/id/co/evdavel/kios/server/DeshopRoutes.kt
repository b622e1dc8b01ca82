// Stand-in for the shop's (deshop) GraphQL operations: registering and editing the shop, its products,
// its customers' orders through their statuses, the bill and the sales reports, written for this app.
package id.co.evdavel.kios.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Call
import id.co.evdavel.kios.server.StandInServer.Reply
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** Per-account shop state: products, orders and uploaded photos, so a restarted server starts empty. */
object ShopState {

    class Product(
        val id: String, var name: String, var categoryId: String, var buy: Int, var sell: Int, var stocks: Int,
        var barcode: String = "", var description: String = "", var tax: Int = 0
    )

    class Customer(
        val name: String, val phone: String, val email: String,
        val latitude: Double, val longitude: Double, val address: String, val note: String = ""
    )

    class Item(val productId: String, val name: String, val price: Int, val buy: Int, var quantity: Int, val note: String? = null)

    class Order(
        val id: String, val ref: Int, val customer: Customer, val items: List<Item>, val distance: Double,
        var deliveryCost: Int, val paymentType: String, val createdAt: Date, var expired: Date?
    ) {
        var status = "offer"
        var kurir: String? = null
        var reasonCancel: String? = null
        var finishedAt: Date? = null
        val price get() = items.sumOf { it.price * it.quantity } + deliveryCost
    }

    /** How long a customer's offer waits for the shop, and a delivered order for the customer. */
    const val OFFER_MINUTES = 60L
    const val CONFIRM_HOURS = 24L

    /** The categories a shop can be registered under. */
    val merchantCategories = listOf(
        DeshopState.Category("7", "Sembako"), DeshopState.Category("8", "Makanan & Minuman"),
        DeshopState.Category("9", "Kesehatan & Kecantikan"))

    private val products = mutableMapOf<Account, MutableList<Product>>()
    private val orders = mutableMapOf<Account, MutableList<Order>>()
    /** Shop photos as uploaded, by the account. */
    val photos = mutableMapOf<Account, BalanceState.Upload>()

    @Synchronized
    fun products(account: Account): MutableList<Product> = products.getOrPut(account) { mutableListOf() }

    @Synchronized
    fun orders(account: Account): MutableList<Order> = orders.getOrPut(account) { mutableListOf() }.onEach {
        // A delivered order the customer did not confirm completes by itself at its deadline.
        if (it.status == "confirm" && it.expired?.before(Date()) == true) { it.status = "complete"; it.expired = null }
    }

    @Synchronized
    fun addProduct(account: Account, name: String, buy: Int, sell: Int, stocks: Int, categoryId: String = ""): Product =
        Product(UUID.randomUUID().toString(), name, categoryId, buy, sell, stocks).also { products(account).add(it) }

    /** A customer's order of [quantities] by product, as the customer app would place it, waiting for the shop. */
    @Synchronized
    fun placeOrder(
        account: Account, customer: Customer, quantities: Map<Product, Int>, deliveryCost: Int = 10_000,
        paymentType: String = "cash", createdAt: Date = Date()
    ): Order {
        val shop = DeshopState.merchant(account) ?: error("${account.email} has no shop")
        val items = quantities.map { (p, q) -> Item(p.id, p.name, p.sell, p.buy, q) }
        return Order(UUID.randomUUID().toString(), orders(account).size + 1, customer, items,
            distanceKm(shop.latitude, shop.longitude, customer.latitude, customer.longitude), deliveryCost, paymentType,
            createdAt, Date(createdAt.time + OFFER_MINUTES * 60_000)).also { orders(account).add(it) }
    }

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /** Orders the shop finished (delivered or completed), finished on a day from [from] to [to]. */
    fun finished(account: Account, from: LocalDate, to: LocalDate): List<Order> = orders(account).filter {
        val day = it.finishedAt?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
        it.reasonCancel == null && it.status in listOf("confirm", "complete") && day != null && day in from..to
    }
}

private fun time(date: Date?) = date?.let {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
}

private fun ongoing(o: ShopState.Order) = o.reasonCancel == null && o.status in listOf("offer", "accept", "pickup")

private fun preview(o: ShopState.Order) = mapOf(
    "__typename" to "FullTransaction", "id" to o.id, "ref" to o.ref,
    "location" to mapOf("__typename" to "TransactionLocation", "distance" to o.distance),
    "delivery" to mapOf("__typename" to "TransactionDelivery", "deliveryCost" to o.deliveryCost),
    "items" to o.items.map { mapOf("__typename" to "TransactionItem", "sourceImage" to null, "quantity" to it.quantity) },
    "user" to mapOf("__typename" to "User", "name" to o.customer.name),
    "status" to o.status, "price" to o.price, "paymentType" to o.paymentType, "reasonCancel" to o.reasonCancel,
    "createdAt" to time(o.createdAt), "expired" to time(o.expired)
)

private fun detail(o: ShopState.Order) = with(o.customer) {
    mapOf(
        "__typename" to "FullTransaction", "id" to o.id, "ref" to o.ref,
        "location" to mapOf("__typename" to "TransactionLocation", "destLat" to latitude, "destLon" to longitude,
            "destAddress" to mapOf("address" to address, "note" to note), "distance" to o.distance),
        "user" to mapOf("__typename" to "User", "name" to name, "phone" to phone, "email" to email, "src" to null),
        "items" to o.items.map {
            mapOf("__typename" to "TransactionItem", "productId" to it.productId, "name" to it.name,
                "price" to it.price.toString(), "quantity" to it.quantity, "sourceImage" to null, "note" to it.note)
        },
        "delivery" to mapOf("__typename" to "TransactionDelivery", "deliveryCost" to o.deliveryCost, "kurir" to o.kurir),
        "rate" to null,
        "cash" to if (o.paymentType == "cash") o.price else 0, "desaldo" to if (o.paymentType == "desaldo") o.price else 0,
        "price" to o.price, "adminFee" to 0, "discountCode" to null, "paymentType" to o.paymentType,
        "status" to o.status, "reasonCancel" to o.reasonCancel, "invoiceImage" to null,
        "createdAt" to time(o.createdAt), "expired" to time(o.expired)
    )
}

private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject.obj(name: String) = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

/** A paged, searched and sorted page of orders, as PaginationInput asks. */
private fun page(list: List<ShopState.Order>, p: JsonObject): Map<String, Any> {
    val search = p.str("search")?.trim().orEmpty()
    val found = list.filter {
        search.isEmpty() || it.customer.name.contains(search, true) || it.ref.toString() == search.removePrefix("#") ||
            it.items.any { i -> i.name.contains(search, true) }
    }
    val sorted = when (p.str("orderBy")) {
        "price" -> found.sortedBy { it.price }
        else -> found.sortedBy { it.createdAt }
    }.let { if (p.str("sortBy") == "DESC") it.reversed() else it }
    val offset = p.str("offset")?.toIntOrNull() ?: 0
    val limit = p.str("limit")?.toIntOrNull()?.takeIf { it >= 0 } ?: sorted.size
    return mapOf("__typename" to "Transaction", "totalCount" to found.size,
        "data" to sorted.drop(offset).take(limit).map(::preview))
}

private fun order(c: Call, input: JsonObject): ShopState.Order? =
    ShopState.orders(c.account!!).firstOrNull { it.id == input.str("id") }

private fun report(orders: List<ShopState.Order>) = Triple(orders.size, orders.sumOf { it.price },
    orders.sumOf { o -> o.items.sumOf { (it.price - it.buy) * it.quantity } })

private fun percentage(now: Int, before: Int) = if (before == 0) (if (now == 0) 0.0 else 100.0) else (now - before) * 100.0 / before

private fun monthlyReport(c: Call, input: JsonObject): Reply {
    val (start, end) = try {
        LocalDate.parse(input.str("start")) to LocalDate.parse(input.str("end"))
    } catch (e: Exception) {
        return graphqlError("Tanggal laporan tidak valid")
    }
    if (end.isBefore(start)) return graphqlError("Tanggal akhir sebelum tanggal awal")
    val orders = ShopState.finished(c.account!!, start, end).sortedBy { it.finishedAt }
    val days = end.toEpochDay() - start.toEpochDay() + 1
    val (total, omset, profit) = report(orders)
    val (total0, omset0, profit0) = report(ShopState.finished(c.account, start.minusDays(days), start.minusDays(1)))
    return graphqlData(mapOf("reportOrderBulanan" to mapOf(
        "__typename" to "ReportOrdersBulanan", "total" to total, "omset" to omset, "profit" to profit,
        "totalPercentage" to percentage(total, total0), "omsetPercentage" to percentage(omset, omset0),
        "profitPercentage" to percentage(profit, profit0),
        "transactions" to orders.map {
            mapOf("__typename" to "ReportTransaction", "id" to it.id, "ref" to it.ref,
                "keterangan" to "Pesanan #${it.ref} - ${it.customer.name}", "price" to it.price)
        })))
}

private fun confirmOrder(c: Call, input: JsonObject): Reply {
    val o = order(c, input) ?: return graphqlError("Pesanan tidak ditemukan")
    if (o.status != "offer" || o.reasonCancel != null) return graphqlError("Pesanan #${o.ref} sudah diproses")
    if (input.get("approve")?.asBoolean != true) {
        o.status = "complete"
        o.reasonCancel = "Ditolak penjual"
        o.expired = null
        return graphqlData(mapOf("validateOrder" to detail(o)))
    }
    val products = ShopState.products(c.account!!)
    val wanted = input.getAsJsonArray("products")?.map { it.asJsonObject } ?: listOf()
    for (w in wanted) {
        val p = products.firstOrNull { it.id == w.str("productId") } ?: return graphqlError("Produk tidak ditemukan")
        if (p.stocks < (w.str("quantity")?.toIntOrNull() ?: 0)) return graphqlError("Stok ${p.name} tidak cukup")
    }
    for (w in wanted) products.first { it.id == w.str("productId") }.stocks -= w.str("quantity")!!.toInt()
    o.status = "accept"
    o.expired = null
    return graphqlData(mapOf("validateOrder" to detail(o)))
}

private fun sendOrder(c: Call, input: JsonObject): Reply {
    val o = order(c, input) ?: return graphqlError("Pesanan tidak ditemukan")
    if (o.status != "accept") return graphqlError("Pesanan #${o.ref} belum dikonfirmasi")
    val kurir = input.str("kurir")?.takeIf { it in listOf("KIRIM_SENDIRI", "PIHAK_KETIGA") }
        ?: return graphqlError("Kurir tidak valid")
    o.kurir = kurir
    input.str("deliveryCost")?.let { o.deliveryCost = it.toIntOrNull() ?: return graphqlError("Ongkos kirim tidak valid") }
    o.status = "pickup"
    return graphqlData(mapOf("sendOrder" to detail(o)))
}

private fun finishOrder(c: Call, input: JsonObject): Reply {
    val o = order(c, input) ?: return graphqlError("Pesanan tidak ditemukan")
    if (o.status != "pickup") return graphqlError("Pesanan #${o.ref} belum dikirim")
    o.status = "confirm"
    o.finishedAt = Date()
    o.expired = Date(o.finishedAt!!.time + ShopState.CONFIRM_HOURS * 3_600_000)
    return graphqlData(mapOf("merchantConfirmOrder" to detail(o)))
}

private fun rupiah(n: Int) = "Rp " + "%,d".format(Locale.US, n).replace(',', '.')

/** The bill as the printer prints it: one text with the printer's markers. */
private fun bill(c: Call, input: JsonObject): Reply {
    val o = order(c, input) ?: return graphqlError("Pesanan tidak ditemukan")
    val shop = DeshopState.merchant(c.account!!)!!
    val text = buildString {
        append("[[! BOLD_START ]]${shop.name}[[! BOLD_END ]]\n${shop.address}\n")
        append("Pesanan #${o.ref}\n${time(o.createdAt)}\nPelanggan: ${o.customer.name}\n--------------------------------\n")
        o.items.forEach { append("${it.name}\n${it.quantity} x ${rupiah(it.price)} = ${rupiah(it.price * it.quantity)}\n") }
        append("--------------------------------\nOngkos Kirim: ${rupiah(o.deliveryCost)}\n")
        append("[[! BOLD_START ]]Total: ${rupiah(o.price)}[[! BOLD_END ]]\nBayar: ${o.paymentType}\n")
        append("[[! QR_CODE ]]${o.id}\n")
    }
    return graphqlData(mapOf("printBill" to text))
}

/** The merchant's JSON address, sent as a JSON object or as a string holding one. */
private fun address(e: JsonElement?): JsonObject? = when {
    e == null || e.isJsonNull -> null
    e.isJsonObject -> e.asJsonObject
    else -> runCatching { JsonParser.parseString(e.asString).asJsonObject }.getOrNull()
}

private fun registerMerchant(c: Call, input: JsonObject): Reply {
    val account = c.account!!
    if (DeshopState.merchant(account) != null) return graphqlError("Toko sudah terdaftar")
    val missing = listOf("name", "phone", "description", "merchantCategoryId").filter { input.str(it).isNullOrBlank() }
    if (missing.isNotEmpty()) return graphqlError("Data toko belum lengkap: ${missing.joinToString()}")
    val category = ShopState.merchantCategories.firstOrNull { it.id == input.str("merchantCategoryId") }
        ?: return graphqlError("Kategori toko tidak dikenal")
    val photo = graphqlUploads(c)["variables.input.sourceImage"]?.takeIf { it.bytes.isNotEmpty() }
        ?: return graphqlError("Foto toko wajib diunggah")
    val place = address(input.get("address")) ?: return graphqlError("Alamat toko tidak valid")
    ShopState.photos[account] = photo
    val m = DeshopState.Merchant(UUID.randomUUID().toString(), input.str("name")!!, input.str("description")!!,
        input.str("phone")!!, input.get("latitude").asDouble, input.get("longitude").asDouble,
        photo.fileName, false, "closed",
        place.str("province").orEmpty(), place.str("city").orEmpty(), place.str("address").orEmpty(), listOf(category))
    DeshopState.merchants[account] = m
    return graphqlData(mapOf("registerMerchant" to mapOf("__typename" to "Merchant", "id" to m.id)))
}

private fun changeMerchant(c: Call, input: JsonObject): Reply {
    val m = DeshopState.merchant(c.account!!) ?: return graphqlError("Toko belum terdaftar")
    input.str("status")?.let {
        if (it !in listOf("open", "closed")) return graphqlError("Status toko tidak valid")
        if (!m.isApproved) return graphqlError("Toko belum disetujui")
        m.status = it
    }
    input.str("merchantCategoryId")?.let { id ->
        m.category = listOf(ShopState.merchantCategories.firstOrNull { it.id == id } ?: return graphqlError("Kategori toko tidak dikenal"))
    }
    input.str("name")?.let { if (it.isBlank()) return graphqlError("Nama toko wajib diisi") else m.name = it }
    input.str("phone")?.let { m.phone = it }
    input.str("description")?.let { m.description = it }
    input.get("latitude")?.takeIf { it.isJsonPrimitive }?.let { m.latitude = it.asDouble }
    input.get("longitude")?.takeIf { it.isJsonPrimitive }?.let { m.longitude = it.asDouble }
    address(input.get("address"))?.let {
        it.str("province")?.takeIf(String::isNotBlank)?.let { p -> m.province = p }
        it.str("city")?.takeIf(String::isNotBlank)?.let { p -> m.city = p }
        m.address = it.str("address").orEmpty()
    }
    graphqlUploads(c)["variables.input.sourceImage"]?.let { ShopState.photos[c.account] = it; m.sourceImage = it.fileName }
    return graphqlData(mapOf("changeMyMerchantData" to mapOf("__typename" to "Merchant", "id" to m.id, "status" to m.status)))
}

/** A request's GraphQL body: the JSON body, or the "operations" part of an upload (multipart spec). */
internal fun graphqlBody(c: Call): JsonObject =
    if (!c.contentType.startsWith("multipart/")) c.body
    else multipart(c)["operations"]?.let { JsonParser.parseString(String(it.bytes, Charsets.UTF_8)).asJsonObject } ?: JsonObject()

/** An upload's files by the variable path they fill, e.g. "variables.input.sourceImage". */
internal fun graphqlUploads(c: Call): Map<String, BalanceState.Upload> {
    if (!c.contentType.startsWith("multipart/")) return mapOf()
    val parts = multipart(c)
    val map = parts["map"]?.let { Gson().fromJson(String(it.bytes, Charsets.UTF_8), JsonObject::class.java) } ?: return mapOf()
    return map.entrySet().flatMap { (key, paths) -> paths.asJsonArray.mapNotNull { p -> parts[key]?.let { p.asString to it } } }.toMap()
}

internal val deshopOperations: Map<String, (Call, JsonObject) -> Reply> = mapOf(
    "MerchantCategoriesQuery" to { _, _ ->
        graphqlData(mapOf("merchantCategories" to ShopState.merchantCategories.map {
            mapOf("__typename" to "MerchantCategory", "id" to it.id, "name" to it.name)
        }))
    },
    "RegisterMerchant" to { c, v -> registerMerchant(c, v.obj("input")) },
    "ChangeMerchantDataMutation" to { c, v -> changeMerchant(c, v.obj("input")) },
    "QPeekProduct" to { c, v ->
        val p = v.obj("input")
        val sorted = ShopState.products(c.account!!).sortedBy { it.stocks }.let { if (p.str("sortBy") == "DESC") it.reversed() else it }
        val limit = p.str("limit")?.toIntOrNull()?.takeIf { it >= 0 } ?: sorted.size
        graphqlData(mapOf("myProducts" to mapOf("__typename" to "MerchantProductConnection",
            "data" to sorted.drop(p.str("offset")?.toIntOrNull() ?: 0).take(limit).map { mapOf("__typename" to "MerchantProduct", "stocks" to it.stocks) })))
    },
    "QDailyReport" to { c, _ ->
        val (total, omset, profit) = report(ShopState.finished(c.account!!, LocalDate.now(), LocalDate.now()))
        graphqlData(mapOf("reportOrderDaily" to mapOf("__typename" to "ReportOrdersDaily", "total" to total, "omset" to omset, "profit" to profit)))
    },
    "QMonthlyReport" to { c, v -> monthlyReport(c, v.obj("input")) },
    "QOngoingOrders" to { c, v -> graphqlData(mapOf("onGoingOrder" to page(ShopState.orders(c.account!!).filter(::ongoing), v.obj("page")))) },
    "QCompleteOrders" to { c, v -> graphqlData(mapOf("completedOrder" to page(ShopState.orders(c.account!!).filterNot(::ongoing), v.obj("page")))) },
    "QOrderDetail" to { c, v -> order(c, v.obj("input"))?.let { graphqlData(mapOf("getOrder" to detail(it))) } ?: graphqlError("Pesanan tidak ditemukan") },
    "QPrintOrderBill" to { c, v -> bill(c, v.obj("input")) },
    "MConfirmOrder" to { c, v -> confirmOrder(c, v.obj("input")) },
    "MSendOrder" to { c, v -> sendOrder(c, v.obj("input")) },
    "MFinishOrder" to { c, v -> finishOrder(c, v.obj("input")) }
)
