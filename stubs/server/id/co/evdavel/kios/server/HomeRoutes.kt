// Stand-in for the endpoints the home screen and its tabs call on open (push token, location, the shop's GraphQL
// MyMerchant, payment balance and missions), written for this app.
package id.co.evdavel.kios.server

import com.google.gson.JsonObject
import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Call
import id.co.evdavel.kios.server.StandInServer.Reply
import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok

/** Per-account home state, keyed by the account object, so a restarted server starts empty. */
object HomeState {

    class Location(val latitude: Double, val longitude: Double)

    class Mission(
        val target: Int, val fromDate: String, val toDate: String, val serviceId: String,
        val title: String, val reward: String, val description: String
    )

    private val locations = mutableMapOf<Account, Location>()
    private val balances = mutableMapOf<Account, Int>()
    private val missions = mutableMapOf<Account, MutableList<Mission>>()

    /** The merchant's running performance missions. */
    @Synchronized
    fun missions(account: Account): MutableList<Mission> = missions.getOrPut(account) { mutableListOf() }

    @Synchronized
    fun location(account: Account): Location? = locations[account]

    @Synchronized
    fun setLocation(account: Account, location: Location) { locations[account] = location }

    /** The merchant's payment (depayment) balance. */
    @Synchronized
    fun balance(account: Account): Int = balances[account] ?: 0

    @Synchronized
    fun setBalance(account: Account, balance: Int) { balances[account] = balance }
}

/** The shop (deshop) merchants, one per account that registered its shop. */
object DeshopState {

    class Category(val id: String, val name: String)

    class Merchant(
        val id: String, var name: String, var description: String, var phone: String,
        var latitude: Double, var longitude: Double, var sourceImage: String, var isApproved: Boolean,
        var status: String, var province: String, var city: String, var address: String,
        var category: List<Category>
    )

    private val merchants = mutableMapOf<Account, Merchant>()

    @Synchronized
    fun merchant(account: Account): Merchant? = merchants[account]

    /** Registers the account's shop as a deshop merchant, waiting for approval unless [approved]. */
    @Synchronized
    fun register(account: Account, description: String, category: Category, approved: Boolean = false): Merchant =
        with(account.shop) {
            Merchant(uuid, name, description, account.phone, latitude.toDoubleOrNull() ?: 0.0,
                longitude.toDoubleOrNull() ?: 0.0, "", approved, "closed", province, city, address, listOf(category))
        }.also { merchants[account] = it }
}

/** GraphQL operations of the shop endpoint by operation name; other areas join theirs here. */
internal fun graphqlOperations(): Map<String, (Call, JsonObject) -> Reply> = mapOf(
    "MyMerchantQuery" to { c, _ -> graphqlData(mapOf("myMerchant" to DeshopState.merchant(c.account!!)?.let(::merchantJson))) }
)

internal fun graphqlData(data: Any?) = Reply(200, mapOf("data" to data))

internal fun graphqlError(message: String) = Reply(200, mapOf("data" to null, "errors" to listOf(mapOf("message" to message))))

private fun merchantJson(m: DeshopState.Merchant) = mapOf(
    "__typename" to "Merchant", "id" to m.id, "name" to m.name, "description" to m.description, "phone" to m.phone,
    "latitude" to m.latitude, "longitude" to m.longitude, "sourceImage" to m.sourceImage,
    "isApproved" to m.isApproved, "status" to m.status,
    "address" to mapOf("province" to m.province, "city" to m.city, "address" to m.address),
    "category" to m.category.map { mapOf("__typename" to "MerchantCategory", "id" to it.id, "name" to it.name) }
)

/** An Apollo POST: {"operationName", "query", "variables"}. */
private fun graphql(c: Call): Reply {
    val name = c.str("operationName")
    if (c.str("query").isEmpty()) return graphqlError("Query kosong")
    val operation = graphqlOperations()[name] ?: return graphqlError("Operasi $name tidak dikenal")
    val variables = c.body.get("variables")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    return operation(c, variables)
}

private fun storeFcm(c: Call): Reply {
    val token = c.str("token").ifEmpty { return fail(422, "Token wajib diisi", "token") }
    c.account!!.fcmToken = token
    return ok(null, "Token tersimpan")
}

private fun updateLocation(c: Call): Reply {
    val lat = c.body.get("latitude")?.takeIf { it.isJsonPrimitive }?.asDouble
    val lon = c.body.get("longitude")?.takeIf { it.isJsonPrimitive }?.asDouble
    if (lat == null || lon == null || lat !in -90.0..90.0 || lon !in -180.0..180.0)
        return fail(422, "Koordinat tidak valid", "latitude", "longitude")
    HomeState.setLocation(c.account!!, HomeState.Location(lat, lon))
    return ok(null, "Lokasi diperbarui")
}

internal val homeRoutes = listOf(
    StandInServer.Route("POST", "/v2/merchant/account/storefcm", true, ::storeFcm),
    StandInServer.Route("POST", "/v2/merchant/account/updatelocation", true, ::updateLocation),
    StandInServer.Route("POST", "/graphql", true, ::graphql),
    StandInServer.Route("GET", "/api/v1/check-balance", true) { c -> ok(mapOf("balance" to HomeState.balance(c.account!!))) },
    StandInServer.Route("GET", "/api/v1/merchant-performance", true) { c -> ok(HomeState.missions(c.account!!)) }
)
