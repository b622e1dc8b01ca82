package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A product in the cart (POSDAO.loadCart) with its cart row. Of the product's pos_cart rows Room
 * keeps the last one read, the newest, which is the open one (transaction_id -1).
 */
data class CartWithProduct(
    @Relation(parentColumn = "product_id", entityColumn = "product_id")
    val cart: Cart,
    @Embedded val product: Product?
)
