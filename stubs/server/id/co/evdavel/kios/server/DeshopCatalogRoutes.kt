// Stand-in for the shop's (deshop) GraphQL operations on its catalogue: product categories, products with their
// images and stock, the displayed-price markup, products imported from the point of sale, and the opening
// schedule, written for this app. Products live in ShopState, beside the orders that sell them.
package id.co.evdavel.kios.server

import com.google.gson.JsonObject
import id.co.evdavel.kios.server.StandInServer.Account
import id.co.evdavel.kios.server.StandInServer.Call
import id.co.evdavel.kios.server.StandInServer.Reply
import java.util.UUID

/** Per-account catalogue state beside ShopState's products: categories, product images and the opening schedule. */
object CatalogState {

    class Category(val id: String, var name: String)

    class Image(val id: String, val productId: String, val upload: BalanceState.Upload?, val url: String)

    /** One opening slot, in UTC as the app sends it ("HH:mm:ssZ"). */
    class Hours(val openHour: String, val closeHour: String)

    /** The markup the platform adds to a product's sell price, in percent. */
    const val MARKUP_PERCENT = 5
    const val MAX_IMAGES = 3
    const val MAX_SLOTS = 3
    val days = listOf("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN")

    private val categories = mutableMapOf<Account, MutableList<Category>>()
    private val images = mutableMapOf<Account, MutableList<Image>>()
    private val schedules = mutableMapOf<Account, Map<String, List<Hours>>>()
    /** The device's offset from UTC in hours that came with the last schedule. */
    val offsets = mutableMapOf<Account, Int>()

    @Synchronized
    fun categories(account: Account): MutableList<Category> = categories.getOrPut(account) { mutableListOf() }

    @Synchronized
    fun addCategory(account: Account, name: String) =
        Category(UUID.randomUUID().toString(), name).also { categories(account).add(it) }

    @Synchronized
    fun images(account: Account): MutableList<Image> = images.getOrPut(account) { mutableListOf() }

    @Synchronized
    fun schedule(account: Account): Map<String, List<Hours>> = schedules[account] ?: mapOf()

    @Synchronized
    fun setSchedule(account: Account, schedule: Map<String, List<Hours>>, offset: Int) {
        schedules[account] = schedule
        offsets[account] = offset
    }
}

private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject.obj(name: String) = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
private fun JsonObject.int(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()

private fun category(c: Call, id: String?) = CatalogState.categories(c.account!!).firstOrNull { it.id == id }
private fun product(c: Call, id: String?) = ShopState.products(c.account!!).firstOrNull { it.id == id }

private fun categoryJson(c: Call, cat: CatalogState.Category) = mapOf(
    "__typename" to "ProductCategory", "id" to cat.id, "name" to cat.name,
    "products" to mapOf("__typename" to "MerchantProductConnection",
        "totalCount" to ShopState.products(c.account!!).count { it.categoryId == cat.id })
)

/** FDeshopProduct. */
private fun productJson(c: Call, p: ShopState.Product) = mapOf(
    "__typename" to "MerchantProduct", "id" to p.id, "name" to p.name, "barcode" to p.barcode, "buy" to p.buy,
    "sell" to p.sell, "description" to p.description, "stocks" to p.stocks,
    "sourceImage" to CatalogState.images(c.account!!).filter { it.productId == p.id }
        .map { mapOf("__typename" to "ProductImage", "id" to it.id, "sourceImage" to it.url) },
    "category" to mapOf("__typename" to "ProductCategory", "id" to p.categoryId,
        "name" to (category(c, p.categoryId)?.name ?: "")),
    "tax" to p.tax
)

private fun productsJson(c: Call, list: List<ShopState.Product>, offset: Int = 0, limit: Int = -1) = mapOf(
    "__typename" to "MerchantProductConnection", "totalCount" to list.size,
    "data" to list.drop(offset).let { if (limit >= 0) it.take(limit) else it }.map { productJson(c, it) }
)

/** myProducts(pagination): searched by name or barcode, sorted by orderBy (stocks, name, sell, buy), paged. */
private fun myProducts(c: Call, p: JsonObject, shape: (ShopState.Product) -> Map<String, Any?>): Map<String, Any> {
    val search = p.str("search")?.trim().orEmpty()
    val found = ShopState.products(c.account!!).filter { search.isEmpty() || it.name.contains(search, true) || it.barcode == search }
    val sorted = when (p.str("orderBy")) {
        "stocks" -> found.sortedBy { it.stocks }
        "name" -> found.sortedBy { it.name.lowercase() }
        "sell" -> found.sortedBy { it.sell }
        "buy" -> found.sortedBy { it.buy }
        else -> found
    }.let { if (p.str("sortBy") == "DESC") it.reversed() else it }
    val limit = p.int("limit")?.takeIf { it >= 0 } ?: sorted.size
    return mapOf("__typename" to "MerchantProductConnection", "totalCount" to found.size,
        "data" to sorted.drop(p.int("offset") ?: 0).take(limit).map(shape))
}

/** Checks a product's fields as sent; null when they hold. */
private fun invalid(c: Call, input: JsonObject, creating: Boolean): String? {
    if ((creating || input.has("categoryId")) && category(c, input.str("categoryId")) == null) return "Kategori tidak ditemukan"
    if ((creating || input.has("name")) && input.str("name").isNullOrBlank()) return "Nama produk wajib diisi"
    if (listOf("buy", "sell", "stocks", "tax").any { input.has(it) && (input.int(it) ?: -1) < 0 }) return "Harga, stok dan pajak tidak boleh negatif"
    if (creating && listOf("buy", "sell", "stocks").any { !input.has(it) }) return "Harga dan stok wajib diisi"
    return null
}

private fun createProduct(c: Call, input: JsonObject, field: String): Reply {
    invalid(c, input, true)?.let { return graphqlError(it) }
    val p = ShopState.addProduct(c.account!!, input.str("name")!!.trim(), input.int("buy")!!, input.int("sell")!!,
        input.int("stocks")!!, input.str("categoryId")!!).apply {
        barcode = input.str("barcode").orEmpty(); description = input.str("description").orEmpty(); tax = input.int("tax") ?: 0
    }
    // An imported product brings the address of its point-of-sale image.
    input.str("imagePath")?.takeIf { it.isNotBlank() }?.let {
        CatalogState.images(c.account).add(CatalogState.Image(UUID.randomUUID().toString(), p.id, null, it))
    }
    return graphqlData(mapOf(field to mapOf("__typename" to "MerchantProduct", "id" to p.id)))
}

private fun editProduct(c: Call, v: JsonObject): Reply {
    val p = product(c, v.str("id")) ?: return graphqlError("Produk tidak ditemukan")
    val input = v.obj("input")
    invalid(c, input, false)?.let { return graphqlError(it) }
    input.str("categoryId")?.let { p.categoryId = it }
    input.str("name")?.let { p.name = it.trim() }
    input.str("barcode")?.let { p.barcode = it }
    input.str("description")?.let { p.description = it }
    input.int("buy")?.let { p.buy = it }
    input.int("sell")?.let { p.sell = it }
    input.int("stocks")?.let { p.stocks = it }
    input.int("tax")?.let { p.tax = it }
    return graphqlData(mapOf("editMyProduct" to mapOf("__typename" to "MerchantProduct", "id" to p.id)))
}

private fun deleteProduct(c: Call, id: String?): Reply {
    val p = product(c, id) ?: return graphqlError("Produk tidak ditemukan")
    ShopState.products(c.account!!).remove(p)
    CatalogState.images(c.account).removeAll { it.productId == p.id }
    return graphqlData(mapOf("deleteMyProduct" to mapOf("__typename" to "MerchantProduct", "id" to p.id)))
}

private fun addImage(c: Call, v: JsonObject): Reply {
    val p = product(c, v.str("productId")) ?: return graphqlError("Produk tidak ditemukan")
    val file = graphqlUploads(c)["variables.imageFile"]?.takeIf { it.bytes.isNotEmpty() } ?: return graphqlError("Gambar wajib diunggah")
    val images = CatalogState.images(c.account!!)
    if (images.count { it.productId == p.id } >= CatalogState.MAX_IMAGES) return graphqlError("Maksimal ${CatalogState.MAX_IMAGES} gambar per produk")
    val id = UUID.randomUUID().toString()
    val image = CatalogState.Image(id, p.id, file, "${StandInServer.rootUrl}deshop/images/$id/${file.fileName}").also { images.add(it) }
    return graphqlData(mapOf("addProductImage" to mapOf("__typename" to "ProductImage", "id" to image.id, "sourceImage" to image.url)))
}

private fun deleteCategory(c: Call, id: String?): Reply {
    val cat = category(c, id) ?: return graphqlError("Kategori tidak ditemukan")
    // The category's products go with it.
    ShopState.products(c.account!!).filter { it.categoryId == cat.id }.forEach { p -> deleteProduct(c, p.id) }
    CatalogState.categories(c.account).remove(cat)
    return graphqlData(mapOf("deleteMyProductCategory" to mapOf("__typename" to "ProductCategory", "id" to cat.id)))
}

private fun scheduleJson(schedule: Map<String, List<CatalogState.Hours>>) = CatalogState.days.filter { it in schedule }.map { day ->
    mapOf("__typename" to "MerchantSchedule", "day" to day, "hours" to schedule.getValue(day).map {
        mapOf("__typename" to "ScheduleHours", "openHour" to it.openHour, "closeHour" to it.closeHour)
    })
}

/** Replaces the whole schedule: days left out are closed. */
private fun syncSchedule(c: Call, input: JsonObject): Reply {
    val time = Regex("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\dZ")
    val schedule = mutableMapOf<String, List<CatalogState.Hours>>()
    for (e in input.getAsJsonArray("schedules") ?: return graphqlError("Jadwal kosong")) {
        val day = e.asJsonObject.str("day")?.takeIf { it in CatalogState.days } ?: return graphqlError("Hari tidak valid")
        if (day in schedule) return graphqlError("Hari $day dikirim dua kali")
        val hours = e.asJsonObject.getAsJsonArray("hours")?.map { it.asJsonObject }.orEmpty()
        if (hours.isEmpty() || hours.size > CatalogState.MAX_SLOTS) return graphqlError("Jadwal $day harus 1 sampai ${CatalogState.MAX_SLOTS} slot")
        schedule[day] = hours.map {
            val open = it.str("openHour").orEmpty()
            val close = it.str("closeHour").orEmpty()
            if (!time.matches(open) || !time.matches(close)) return graphqlError("Jam tidak valid: $open - $close")
            CatalogState.Hours(open, close)
        }
    }
    val offset = input.int("offsetFromUTC")?.takeIf { it in -12..14 } ?: return graphqlError("Zona waktu tidak valid")
    CatalogState.setSchedule(c.account!!, schedule, offset)
    return graphqlData(mapOf("syncMySchedules" to scheduleJson(schedule)))
}

internal val deshopCatalogOperations: Map<String, (Call, JsonObject) -> Reply> = mapOf(
    "MyProductCategoriesQuery" to { c, _ ->
        graphqlData(mapOf("myProductCategories" to CatalogState.categories(c.account!!).map { categoryJson(c, it) }))
    },
    "CreateMyProductCategoryMutation" to { c, v ->
        v.str("name")?.trim()?.takeIf { it.isNotEmpty() }?.let {
            val cat = CatalogState.addCategory(c.account!!, it)
            graphqlData(mapOf("createMyProductCategory" to mapOf("__typename" to "ProductCategory", "id" to cat.id)))
        } ?: graphqlError("Nama kategori wajib diisi")
    },
    "EditMyProductCategoryMutation" to { c, v ->
        val cat = category(c, v.str("id"))
        val name = v.str("name")?.trim().orEmpty()
        when {
            cat == null -> graphqlError("Kategori tidak ditemukan")
            name.isEmpty() -> graphqlError("Nama kategori wajib diisi")
            else -> {
                cat.name = name
                graphqlData(mapOf("editMyProductCategory" to mapOf("__typename" to "ProductCategory", "id" to cat.id, "name" to cat.name)))
            }
        }
    },
    "DeleteMyProductCategoryMutation" to { c, v -> deleteCategory(c, v.str("id")) },
    "MyProductFromCategoryQuery" to { c, v ->
        category(c, v.str("id"))?.let { cat ->
            graphqlData(mapOf("productCategory" to mapOf("__typename" to "ProductCategory",
                "products" to productsJson(c, ShopState.products(c.account!!).filter { it.categoryId == cat.id }))))
        } ?: graphqlError("Kategori tidak ditemukan")
    },
    "QGetMyProducts" to { c, v -> graphqlData(mapOf("myProducts" to myProducts(c, v.obj("input")) { productJson(c, it) })) },
    "QPeekMyProductsName" to { c, v ->
        graphqlData(mapOf("myProducts" to myProducts(c, v.obj("input")) { mapOf("__typename" to "MerchantProduct", "name" to it.name) }))
    },
    "QCheckMarkUp" to { c, v ->
        val input = v.obj("input")
        val price = input.int("price")?.takeIf { it >= 0 }
        if (price == null) graphqlError("Harga tidak valid")
        else {
            val tax = input.get("tax")?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0
            graphqlData(mapOf("getProductMarkup" to mapOf("__typename" to "ProductMarkup",
                "price" to Math.round(price * (100 + CatalogState.MARKUP_PERCENT + tax) / 100).toInt(),
                "percentage" to CatalogState.MARKUP_PERCENT)))
        }
    },
    "CreateMyProductMutation" to { c, v -> createProduct(c, v.obj("input"), "createMyProduct") },
    "MImportProduct" to { c, v -> createProduct(c, v.obj("input"), "importProduct") },
    "EditMyProductMutation" to { c, v -> editProduct(c, v) },
    "DeleteMyProductMutation" to { c, v -> deleteProduct(c, v.str("id")) },
    "AddProductImageMutation" to { c, v -> addImage(c, v) },
    "DeleteProductImageMutation" to { c, v ->
        CatalogState.images(c.account!!).firstOrNull { it.id == v.str("id") }?.let {
            CatalogState.images(c.account).remove(it)
            graphqlData(mapOf("deleteProductImage" to mapOf("__typename" to "ProductImage", "id" to it.id)))
        } ?: graphqlError("Gambar tidak ditemukan")
    },
    "MyMerchantScheduleQuery" to { c, _ -> graphqlData(mapOf("mySchedules" to scheduleJson(CatalogState.schedule(c.account!!)))) },
    "SyncMerchantScheduleMutation" to { c, v -> syncSchedule(c, v.obj("input")) }
)
