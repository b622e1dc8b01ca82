/*
 * Wraps a product id as a single-field data key.
 */
package id.co.evdavel.kios.view.pos.utils

data class ProductKey(
    val productId: Long
)
