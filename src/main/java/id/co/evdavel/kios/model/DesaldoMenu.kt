/*
 * A menu entry with an id, a title and an integer icon value.
 */
package id.co.evdavel.kios.model

data class DesaldoMenu (
        val id: Int,
        val title: String,
        val icon: Int
)
