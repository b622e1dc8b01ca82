/*
 * A plain value for one menu entry; notify starts false and can be changed later.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class DeshopMenu(val id: Int, val title: String, val subtitle: String, val icon: Int, var notify: Boolean = false)
