/*
 * Holds a snapshot of the POS tables: products, categories, their links, carts, transactions and
 * stock changes. Every list defaults to empty, so a partial snapshot still builds, and baseUrl
 * stays null unless it is set.
 */
package id.co.evdavel.kios.view.pos.utils

import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.ProductCategoryCrossRef
import id.co.evdavel.kios.data.db.entitiy.pos.StockChange

data class DataBackup(
    var product: List<Product> = emptyList(),
    var category: List<Category> = emptyList(),
    var productCategoryCrossRef: List<ProductCategoryCrossRef> = emptyList(),
    var cart: List<Cart> = emptyList(),
    var posTransaction: List<POSTransaction> = emptyList(),
    var stockChange: List<StockChange> = emptyList(),
    val baseUrl: String? = null
)
