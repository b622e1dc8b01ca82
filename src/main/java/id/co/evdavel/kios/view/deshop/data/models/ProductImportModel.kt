/*
 * Holds one product row for import, with a mutable selection flag and a tax that defaults to zero.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class ProductImportModel(
    val id: String,
    val name: String,
    val buy: Int,
    val sell: Int,
    val description: String,
    val stocks: Int,
    val tax: Int = 0,
    val image: String?,
    val categoryName: String,
    var isSelected: Boolean = false
)
