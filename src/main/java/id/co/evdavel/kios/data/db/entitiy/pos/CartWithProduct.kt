package id.co.evdavel.kios.data.db.entitiy.pos

/**
 * Product is nullable, so callers must handle a cart entry that has no product.
 */
data class CartWithProduct(
    val cart: Cart,
    val product: Product?
)
