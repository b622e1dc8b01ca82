/*
 * Name, integer thumbnail for Glide and the products grouped under it.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import id.co.evdavel.kios.data.db.entitiy.Product

data class EmoneyItem(
    val name: String,
    val thumb: Int,
    val products: List<Product>
)
