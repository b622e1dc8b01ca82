/*
 * Groups depayment products under a title as a mutable list.
 */
package id.co.evdavel.kios.model.depayment

data class CategoryProduct(
        val title: String,
        val products: ArrayList<DepaymentProduct>) {
}
