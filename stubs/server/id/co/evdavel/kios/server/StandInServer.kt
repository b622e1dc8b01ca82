// Stand-in for the app's servers (main API /v2/, payment API /api/v1/, /general/*), written for this app.
package id.co.evdavel.kios.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * One loopback server for every base URL of the app. State lives in memory and is cleared by start().
 * Envelope: {"success","code","message","data"} (support/base/BaseResponse.kt); errors add "keys"
 * (data/api/response/ErrorBody.kt) and never use 401 except for an unknown bearer token.
 */
object StandInServer {

    class Shop(
        val id: Int, val uuid: String, val name: String, val address: String,
        val province: String, val city: String, val district: String, val village: String,
        val latitude: String, val longitude: String
    )

    class Account(
        val name: String, val email: String, val phone: String, var password: String,
        val referralCode: String, val shop: Shop, var fcmToken: String = ""
    )

    class Tokens(val account: Account, val access: String, val refresh: String)

    class Region(val id: String, val nama: String, val children: List<Region> = listOf())

    class Product(
        val id: Int, val code: String, val name: String, val description: String, val price: Int,
        val admin: Int, val commission: Int, val nominal: Int, val open: Int
    )

    class Service(val id: Int, val code: String, val name: String, val prepaid: Int, val products: List<Product>)

    class Contact(val name: String, val phone: String)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val accounts = mutableListOf<Account>()
    private val byAccess = mutableMapOf<String, Tokens>()
    private val byRefresh = mutableMapOf<String, Tokens>()
    /** E-mail addresses a password reset was sent to, in order. */
    val resetMails = mutableListOf<String>()

    var latestVersionCode = 32
    var latestVersionName = "1.9.0"
    var forceUpdate = false
    var configTimestamp = ""
    var csContacts = listOf(Contact("CS Kios", "081200000001"))
    var financeNumber = "081200000002"

    val regions = listOf(
        Region("31", "DKI Jakarta", listOf(
            Region("3174", "Kota Jakarta Selatan", listOf(
                Region("3174070", "Kebayoran Baru", listOf(Region("3174070001", "Senayan"), Region("3174070002", "Gunung"))))))),
        Region("32", "Jawa Barat", listOf(
            Region("3273", "Kota Bandung", listOf(
                Region("3273230", "Coblong", listOf(Region("3273230001", "Dago"), Region("3273230002", "Lebakgede"))))),
            Region("3204", "Kabupaten Bandung", listOf(
                Region("3204080", "Cileunyi", listOf(Region("3204080001", "Cileunyi Kulon"), Region("3204080002", "Cileunyi Wetan")))))))
    )

    val services = mutableListOf(
        Service(1, "mobile_pre", "Pulsa Prabayar", 1, listOf(
            Product(101, "TSEL5", "Telkomsel 5.000", "Pulsa Telkomsel 5.000", 6500, 0, 100, 5000, 1),
            Product(102, "TSEL10", "Telkomsel 10.000", "Pulsa Telkomsel 10.000", 11500, 0, 150, 10000, 1),
            Product(103, "ISAT10", "Indosat 10.000", "Pulsa Indosat 10.000", 11300, 0, 150, 10000, 1),
            Product(104, "TSEL50", "Telkomsel 50.000", "Pulsa Telkomsel 50.000", 50500, 0, 500, 50000, 1))),
        Service(2, "emoney", "E-Money", 1, listOf(
            Product(201, "OVO20", "OVO 20.000", "Top up OVO 20.000", 21500, 1000, 200, 20000, 1))),
        // The payment home reads its finance menu from this service (LocalConfigPresenter.getFinanceMenu).
        Service(3, "finance", "Angsuran Kredit", 0, listOf(
            Product(301, "FNFIF", "FIF GROUP", "Angsuran FIF", 0, 2500, 1000, 0, 1),
            Product(302, "FNWOM", "WOM FINANCE", "Angsuran WOM Finance", 0, 2500, 1000, 0, 1)))
    )

    /** The catalogue as the server starts with it (the areas' routes add theirs while the object is made). */
    private val catalogue by lazy { services.toList() }

    val port: Int get() = server?.address?.port ?: error("StandInServer is not started")
    val rootUrl: String get() = "http://127.0.0.1:$port/"
    val baseUrl: String get() = "${rootUrl}v2/"
    val depaymentUrl: String get() = "${rootUrl}api/v1/"
    val deshopUrl: String get() = "${rootUrl}graphql"

    @Synchronized
    fun start(): StandInServer {
        close()
        accounts.clear(); byAccess.clear(); byRefresh.clear(); resetMails.clear()
        latestVersionCode = 32; latestVersionName = "1.9.0"; forceUpdate = false
        csContacts = listOf(Contact("CS Kios", "081200000001")); financeNumber = "081200000002"
        catalogue.let { services.clear(); services.addAll(it) }
        configTimestamp = System.currentTimeMillis().toString()
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            setExecutor(pool)
            start()
        }
        executor = pool
        return this
    }

    /** Points Commons.getBaseURL/getDepaymentBaseURL/getDeshopURL here; call before the App starts. */
    fun useForApp(): StandInServer {
        System.setProperty("kios.baseUrl", baseUrl)
        System.setProperty("kios.depaymentBaseUrl", depaymentUrl)
        System.setProperty("kios.deshopUrl", deshopUrl)
        System.setProperty("kios.locationUrl", rootUrl)
        return this
    }

    /** Requests being answered, and when the last one came or went. */
    private val answering = AtomicInteger()
    @Volatile private var lastRequest = 0L

    /** No request under way, nor any for a moment: what the app asked has been answered. */
    val quiet: Boolean get() = answering.get() == 0 && System.currentTimeMillis() - lastRequest >= 300

    /** Lets the requests under way be answered first: one cut off would fail in the app after its test has ended. */
    fun stop() {
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end && !quiet) Thread.sleep(20)
        close()
    }

    @Synchronized
    private fun close() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---- account state, also used by tests to prepare a run ----

    private fun phoneKey(phone: String): String =
        phone.filter { it.isDigit() }.let { if (it.startsWith("62")) "0" + it.drop(2) else it }

    @Synchronized
    fun findAccount(emailOrPhone: String): Account? = accounts.firstOrNull {
        if ("@" in emailOrPhone) it.email.equals(emailOrPhone.trim(), true)
        else phoneKey(it.phone) == phoneKey(emailOrPhone)
    }

    @Synchronized
    fun addAccount(
        name: String, email: String, phone: String, password: String, shopName: String,
        address: String = "", province: String = "", city: String = "", district: String = "",
        village: String = "", latitude: String = "0.0", longitude: String = "0.0", referralCode: String = ""
    ): Account {
        val shop = Shop(accounts.size + 1, UUID.randomUUID().toString(), shopName, address,
            province, city, district, village, latitude, longitude)
        return Account(name, email.trim(), phone, password, referralCode, shop).also { accounts.add(it) }
    }

    @Synchronized
    fun issueTokens(account: Account): Tokens {
        val id = { UUID.randomUUID().toString().replace("-", "") }
        return Tokens(account, "at_${id()}", "rt_${id()}").also {
            byAccess[it.access] = it
            byRefresh[it.refresh] = it
        }
    }

    /** Makes every access token unknown while refresh tokens stay valid, as after expiry. */
    @Synchronized
    fun expireAccessTokens() = byAccess.clear()

    /** Ends every session on the server side: access and refresh tokens are both unknown after this. */
    @Synchronized
    fun revokeTokens() { byAccess.clear(); byRefresh.clear() }

    @Synchronized
    fun accountFor(accessToken: String): Account? = byAccess[accessToken]?.account

    private fun drop(tokens: Tokens) {
        byAccess.remove(tokens.access)
        byRefresh.remove(tokens.refresh)
    }

    // ---- routing ----

    internal class Call(
        val body: JsonObject, val params: List<String>, val bearer: String?, val account: Account?,
        val raw: ByteArray = ByteArray(0), val contentType: String = "",
        val query: Map<String, String> = mapOf()
    ) {
        fun str(name: String): String =
            body.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: ""
    }

    internal class Reply(val status: Int, val json: Any)

    internal class Route(val method: String, path: String, val auth: Boolean, val handler: (Call) -> Reply) {
        val regex = Regex(path.replace(Regex("\\{[^/]+}"), "([^/]+)"))
    }

    internal fun ok(data: Any?, message: String = "Success") =
        Reply(200, mapOf("success" to true, "code" to 200, "message" to message, "data" to data))

    internal fun fail(status: Int, message: String, vararg keys: String) =
        Reply(status, mapOf("success" to false, "code" to status, "message" to message, "keys" to keys.toList()))

    private fun tokenData(t: Tokens) = mapOf("access_token" to t.access, "refresh_token" to t.refresh)

    private val routes = listOf(
        Route("POST", "/v2/merchant/auth/login", false, ::login),
        Route("POST", "/v2/merchant/auth/register", false, ::register),
        Route("POST", "/v2/forget-password", false, ::forgotPassword),
        Route("GET", "/v2/merchant/auth/refresh", false, ::refresh),
        Route("GET", "/v2/merchant/auth/logout", false, ::logout),
        Route("GET", "/v2/profile", true) { c -> ok(profile(c.account!!)) },
        Route("GET", "/general/app/config", false) { ok(appConfig()) },
        Route("GET", "/general/app/checkupdate", false) { ok(update()) },
        Route("GET", "/general/region/provinsi", false) { ok(regions.map(::area)) },
        Route("GET", "/general/region/provinsi/{id}/kabupaten", false) { c -> subRegions(1, c.params[0]) },
        Route("GET", "/general/region/provinsi/kabupaten/{id}/kecamatan", false) { c -> subRegions(2, c.params[0]) },
        Route("GET", "/general/region/provinsi/kabupaten/kecamatan/{id}/desa", false) { c -> subRegions(3, c.params[0]) },
        Route("GET", "/api/v1/profile", true) { c -> ok(depaymentProfile(c.account!!)) },
        Route("GET", "/api/v1/check-update", true) { ok(mapOf("timestamp" to configTimestamp)) },
        Route("GET", "/api/v1/config", true) { ok(services) }
    ) + extraRoutes()

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2).map { p -> java.net.URLDecoder.decode(p, "UTF-8") }
            k to v
        } ?: mapOf()

    private fun handle(exchange: HttpExchange) {
        lastRequest = System.currentTimeMillis(); answering.incrementAndGet()
        try { answer(exchange) } finally { lastRequest = System.currentTimeMillis(); answering.decrementAndGet() }
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.path
            val raw = exchange.requestBody.readBytes()
            val text = raw.toString(Charsets.UTF_8)
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            synchronized(this) {
                val route = routes.firstOrNull { it.method == method && it.regex.matches(path) }
                val account = bearer?.let { byAccess[it]?.account }
                when {
                    route == null -> fail(404, "Tidak ditemukan: $method $path")
                    route.auth && account == null -> fail(401, "Unauthenticated")
                    else -> {
                        val body = if (text.isBlank() || type.startsWith("multipart/")) JsonObject()
                            else if (type.startsWith("application/x-www-form-urlencoded")) formJson(text)
                            else JsonParser.parseString(text).asJsonObject
                        route.handler(Call(body, route.regex.matchEntire(path)!!.groupValues.drop(1), bearer, account, raw, type, query(exchange)))
                    }
                }
            }
        } catch (e: Exception) {
            fail(400, "Permintaan tidak valid: ${e.message}")
        }
        val bytes = gson.toJson(reply.json).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A form body (okhttp FormBody) as a JSON object of its string fields. */
    private fun formJson(text: String) = JsonObject().apply {
        text.split("&").filter { it.isNotEmpty() }.forEach {
            val (k, v) = (it.split("=", limit = 2) + "").map { p -> java.net.URLDecoder.decode(p, "UTF-8") }
            addProperty(k, v)
        }
    }

    // ---- endpoints ----

    private fun login(c: Call): Reply {
        val id = c.str("emailOrPhone")
        val password = c.body.get("password")?.asString ?: ""
        if (id.isEmpty() || password.isEmpty()) return fail(422, "Email/No. HP dan password wajib diisi", "emailOrPhone", "password")
        val account = findAccount(id) ?: return fail(404, "Akun $id belum terdaftar", "emailOrPhone")
        if (account.password != password) return fail(400, "Password salah", "password")
        c.str("fcm_token").takeIf { it.isNotEmpty() }?.let { account.fcmToken = it }
        return ok(tokenData(issueTokens(account)), "Login berhasil")
    }

    private fun register(c: Call): Reply {
        val missing = listOf("name", "email", "phone", "password").filter { c.str(it).isEmpty() }
        if (missing.isNotEmpty()) return fail(422, "Data belum lengkap: ${missing.joinToString()}", *missing.toTypedArray())
        val shop = c.body.get("merchant")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return fail(422, "Data toko wajib diisi", "merchant")
        val s = Call(shop, listOf(), null, null)
        if (s.str("name").isEmpty()) return fail(422, "Nama toko wajib diisi", "merchant.name")
        if (findAccount(c.str("email")) != null) return fail(409, "Email ${c.str("email")} sudah terdaftar", "email")
        if (findAccount(c.str("phone")) != null) return fail(409, "No. HP ${c.str("phone")} sudah terdaftar", "phone")
        val account = addAccount(
            c.str("name"), c.str("email"), c.str("phone"), c.body.get("password").asString, s.str("name"),
            s.str("address_store"), s.str("province"), s.str("city"), s.str("district"), s.str("village"),
            s.str("latitude_store"), s.str("length_store"), c.str("referral_code")
        )
        account.fcmToken = c.str("fcm_token")
        return ok(tokenData(issueTokens(account)), "Registrasi berhasil")
    }

    private fun forgotPassword(c: Call): Reply {
        val email = c.str("email")
        val account = accounts.firstOrNull { it.email.equals(email, true) }
            ?: return fail(404, "Email $email tidak terdaftar", "email")
        resetMails.add(account.email)
        return ok(mapOf("email" to account.email), "Link reset password telah dikirim ke ${account.email}")
    }

    private fun refresh(c: Call): Reply {
        val old = c.bearer?.let { byRefresh[it] } ?: return fail(401, "Refresh token tidak valid")
        drop(old)
        return ok(tokenData(issueTokens(old.account)))
    }

    // LogoutWorker sends the refresh token, NewAuthService.logutAsync the access token.
    private fun logout(c: Call): Reply {
        val tokens = c.bearer?.let { byAccess[it] ?: byRefresh[it] } ?: return fail(401, "Unauthenticated")
        drop(tokens)
        return ok(null, "Logout berhasil")
    }

    private fun profile(a: Account) = mapOf("name" to a.name, "email" to a.email, "phone" to a.phone)

    private fun depaymentProfile(a: Account) = profile(a) + mapOf(
        "merchant" to with(a.shop) {
            mapOf("id" to id, "uuid" to uuid, "name" to name, "address" to address, "provinsi" to province,
                "kabupaten" to city, "kecamatan" to district, "desa" to village)
        }
    )

    private fun appConfig() = mapOf(
        "general" to mapOf("csNumbers" to csContacts, "financeNumber" to financeNumber),
        "depayment" to mapOf("url" to depaymentUrl),
        "defood" to mapOf<String, String>(),
        "deshop" to mapOf("url" to deshopUrl),
        "pos" to mapOf("url" to baseUrl)
    )

    private fun update() = mapOf(
        "forceUpdate" to forceUpdate,
        "versionCode" to latestVersionCode.toString(),
        "versionNumber" to latestVersionName,
        "packageName" to "id.co.evdavel.kios",
        "packageUrl" to "https://play.google.com/store/apps/details?id=id.co.evdavel.kios"
    )

    private fun area(r: Region) = mapOf("id" to r.id, "nama" to r.nama)

    /** Children of the region [id] found at [depth] (1 = province, 2 = regency, 3 = district). */
    private fun subRegions(depth: Int, id: String): Reply {
        var level = regions
        repeat(depth - 1) { level = level.flatMap { it.children } }
        val parent = level.firstOrNull { it.id == id } ?: return fail(404, "Wilayah $id tidak ditemukan", "id")
        return ok(parent.children.map(::area))
    }
}
