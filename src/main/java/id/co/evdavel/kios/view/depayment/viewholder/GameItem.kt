/*
 * Same fields as EmoneyItem: name, integer thumbnail and grouped products.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import id.co.evdavel.kios.data.db.entitiy.Product

data class GameItem(
    val name: String,
    val thumb: Int,
    val products: List<Product>
)
