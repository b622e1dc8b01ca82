/*
 * Holds the shop name, address and footer note printed on receipts.
 */
package id.co.evdavel.kios.view.pos.utils

data class POSProfile(
    val shopName: String,
    val shopAddress: String,
    val note: String
)
