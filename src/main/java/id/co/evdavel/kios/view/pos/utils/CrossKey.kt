/*
 * Identifies a product–category link by the two ids it joins.
 */
package id.co.evdavel.kios.view.pos.utils

data class CrossKey(
    val productId: Long,
    val categoryId: Long
)
