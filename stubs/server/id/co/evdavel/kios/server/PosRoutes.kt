// Stand-in for the main API's point-of-sale sync (pos/general/sync: download, upload, delete, images), written for this app.
package id.co.evdavel.kios.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Call
import id.co.evdavel.kios.server.StandInServer.Reply
import id.co.evdavel.kios.server.StandInServer.fail
import id.co.evdavel.kios.server.StandInServer.ok

/**
 * Each merchant's point-of-sale data in the cloud: DataBackup's lists by name, each row as the app sent it,
 * keyed by its id. A merchant starts with the shop catalogue below; uploads replace rows by key, deletions remove them.
 */
object PosState {
    /** Products linked to this category id are the app's favourites (POSDAO.loadFavoriteCategory). */
    const val FAVORITE = -4L

    class Category(val categoryId: Long, val name: String, val usedInPos: Boolean = true)

    class Product(
        val productId: Long, val name: String, val price: Long, val wholesale: Long, val quantity: Int,
        val barcode: Long, val unit: String, val categoryIds: List<Long>, val isFavorite: Boolean = false
    )

    val categories = listOf(Category(1, "Minuman"), Category(2, "Makanan"), Category(3, "Rokok"))
    val products = listOf(
        Product(1, "Teh Botol", 5000, 4000, 10, 8991002101234, "BTL", listOf(1, FAVORITE), true),
        Product(2, "Air Mineral", 3000, 2000, 2, 8991002105678, "BTL", listOf(1)),
        Product(3, "Mie Goreng", 3500, 2800, 0, 8991002109999, "PCS", listOf(2)),
        Product(4, "Roti Tawar", 15000, 12000, 5, 8991002100011, "PCS", listOf(2, FAVORITE), true)
    )

    /** The key fields of each list's rows. */
    val keys = mapOf(
        "product" to listOf("productId"), "category" to listOf("categoryId"),
        "productCategoryCrossRef" to listOf("productId", "categoryId"), "cart" to listOf("id"),
        "posTransaction" to listOf("transactionId"), "stockChange" to listOf("stockId")
    )

    private val gson = Gson()
    private val data = mutableMapOf<Account, Map<String, MutableMap<String, JsonObject>>>()
    private val images = mutableMapOf<Account, MutableList<String>>()

    private fun key(list: String, row: JsonObject) = keys.getValue(list).joinToString("/") { row.get(it)?.toString() ?: "" }

    private fun catalogue(): Map<String, MutableMap<String, JsonObject>> {
        val lists = keys.keys.associateWith { mutableMapOf<String, JsonObject>() }
        fun put(list: String, row: Any) = gson.toJsonTree(row).asJsonObject.let { lists.getValue(list)[key(list, it)] = it }
        categories.forEach { put("category", it) }
        products.forEach { p ->
            put("product", mapOf("productId" to p.productId, "name" to p.name, "price" to p.price, "wholesale" to p.wholesale,
                "quantity" to p.quantity, "barcode" to p.barcode, "unit" to p.unit, "isFavorite" to p.isFavorite))
            p.categoryIds.forEach { put("productCategoryCrossRef", mapOf("productId" to p.productId, "categoryId" to it)) }
        }
        return lists
    }

    /** The rows of [list] ("product", "posTransaction", ...) the server holds for [account]. */
    @Synchronized
    fun rows(account: Account, list: String): List<JsonObject> =
        data.getOrPut(account) { catalogue() }.getValue(list).values.toList()

    @Synchronized
    fun store(account: Account, list: String, row: JsonObject) {
        data.getOrPut(account) { catalogue() }.getValue(list)[key(list, row)] = row
    }

    @Synchronized
    fun remove(account: Account, list: String, row: JsonObject) =
        data.getOrPut(account) { catalogue() }.getValue(list).remove(key(list, row)) != null

    /** File names of the product images the app uploaded. */
    @Synchronized
    fun images(account: Account): MutableList<String> = images.getOrPut(account) { mutableListOf() }
}

private fun download(c: Call): Reply {
    val lists = PosState.keys.keys.associateWith { PosState.rows(c.account!!, it) }
    return ok(lists + ("baseUrl" to "${StandInServer.rootUrl}pos/images"))
}

/** BackupRequest {content: DataBackup}: every row is stored under its key. */
private fun upload(c: Call): Reply {
    val content = c.body.get("content")?.takeIf { it.isJsonObject }?.asJsonObject ?: return fail(422, "Data sinkron kosong", "content")
    var count = 0
    PosState.keys.forEach { (list, fields) ->
        content.get(list)?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { row ->
            val obj = row.asJsonObject
            if (fields.any { obj.get(it) == null || obj.get(it).isJsonNull }) return fail(422, "Data $list tanpa ${fields.joinToString()}", list)
            PosState.store(c.account!!, list, obj)
            count++
        }
    }
    return ok(mapOf("stored" to count), "Data tersimpan")
}

/** DeleteRequest {content: {product: [{productId}], productCategoryCrossRef: [{productId, categoryId}]}}. */
private fun delete(c: Call): Reply {
    val content = c.body.get("content")?.takeIf { it.isJsonObject }?.asJsonObject ?: return fail(422, "Data hapus kosong", "content")
    val unknown = mutableListOf<String>()
    listOf("product", "productCategoryCrossRef").forEach { list ->
        content.get(list)?.takeIf { it.isJsonArray }?.asJsonArray?.forEach {
            if (!PosState.remove(c.account!!, list, it.asJsonObject)) unknown += "$list $it"
        }
    }
    return if (unknown.isEmpty()) ok(null, "Data terhapus") else fail(404, "Tidak ditemukan: ${unknown.joinToString()}", "content")
}

private fun image(c: Call): Reply {
    val name = Regex("name=\"image\"; filename=\"([^\"]+)\"").find(String(c.raw, Charsets.ISO_8859_1))?.groupValues?.get(1)
        ?: return fail(422, "Gambar wajib diisi", "image")
    PosState.images(c.account!!).add(name)
    return ok(mapOf("image" to name), "Gambar tersimpan")
}

internal val posRoutes = listOf(
    StandInServer.Route("GET", "/v2/pos/general/sync", true, ::download),
    StandInServer.Route("POST", "/v2/pos/general/sync", true, ::upload),
    StandInServer.Route("POST", "/v2/pos/general/sync/delete", true, ::delete),
    StandInServer.Route("POST", "/v2/pos/general/sync/upload", true, ::image)
)
