/*
 * Holds one ordered line: product name, quantity, price kept as text, and a note.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class SimpleProductModel(
    val name: String,
    val qty: Int,
    val price: String,
    val note: String
)
