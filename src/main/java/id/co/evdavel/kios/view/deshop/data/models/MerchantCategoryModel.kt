/*
 * Plain value pairing a merchant category id with its name.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class MerchantCategoryModel(
        val id: String,
        val name: String
)
