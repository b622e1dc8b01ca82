/*
 * Holds an operator's name, Int thumbnail and read-only product list.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import id.co.evdavel.kios.data.db.entitiy.Product

data class OperatorPulsa(
        val name: String,
        val thumb: Int,
        val products: List<Product>
)
