/*
 * Holds the display values for one transaction summary, with distance, price and delivery kept as
 * preformatted strings.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class TransactionHomeModels(
    val id: String,
    val userName: String,
    val userDistance: String,
    val price: String,
    val delivery: String,
    val imgProductSample: String,
    val totalQty: Int,
    val status: String
)
