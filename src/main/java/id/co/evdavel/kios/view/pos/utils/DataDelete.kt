/*
 * Collects keys of products and product–category links marked for deletion.
 */
package id.co.evdavel.kios.view.pos.utils

data class DataDelete(
    var product: ArrayList<ProductKey> = arrayListOf(),
    var productCategoryCrossRef: ArrayList<CrossKey> = arrayListOf()
)
