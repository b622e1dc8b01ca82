/*
 * A plain value that holds a merchant's province, city and street address text.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class DeshopMerchantAddress(
    val province: String,
    val city: String,
    val address: String
)
