/*
 * Holds an operator's name, Int thumbnail and product list for one row.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import id.co.evdavel.kios.data.db.entitiy.Product

data class OperatorPD(
        val name: String,
        val thumb: Int,
        val products: ArrayList<Product>
)
