/*
 * Pairs a display name with an optional drawable resource id for menu entries.
 */
package id.co.evdavel.kios.view.pos.utils

data class MenuModel(
    val name: String,
    val icon: Int?
)
