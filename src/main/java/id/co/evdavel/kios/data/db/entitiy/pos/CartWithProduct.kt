package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.Embedded
import androidx.room.Relation

/**
 * An open cart row (POSDAO.loadCart) with its product. Product is nullable, so callers must handle a
 * cart entry that has no product, such as an item typed in by hand (product id -1).
 */
data class CartWithProduct(
    @Embedded val cart: Cart,
    @Relation(parentColumn = "product_id", entityColumn = "product_id")
    val product: Product?
)
