/*
 * Sort option holding a key, its display text and its direction.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class OrderByModel(
        val key: String,
        val display: String,
        val isAscending: Boolean
)
