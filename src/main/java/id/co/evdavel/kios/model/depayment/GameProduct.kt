/*
 * Wraps a database Product with a mutable selection flag that starts false.
 */
package id.co.evdavel.kios.model.depayment

import id.co.evdavel.kios.data.db.entitiy.Product

data class GameProduct (
    val product: Product,
    var isSelected: Boolean = false
)
