/*
 * Pairs a menu title with the drawable resource id shown as its icon.
 */
package id.co.evdavel.kios.view.pos.menu

data class Menu(
    val title: String,
    val icon: Int
)
