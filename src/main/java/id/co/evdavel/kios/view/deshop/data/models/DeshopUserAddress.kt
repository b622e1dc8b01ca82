/*
 * Holds an address and an optional note that defaults to empty.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class DeshopUserAddress(
    val address: String,
    val note: String = ""
)
