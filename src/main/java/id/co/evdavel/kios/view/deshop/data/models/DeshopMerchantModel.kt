/*
 * Holds one merchant's listing data: name, coordinates, image source, approval flag, status,
 * address and an optional category that may be null.
 */
package id.co.evdavel.kios.view.deshop.data.models

import id.co.evdavel.kios.type.MerchantStatus

data class DeshopMerchantModel(
    val id: String,
    val name: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val sourceImage: String,
    val isApproved: Boolean,
    val status: MerchantStatus,
    val address: String,
    val categoy: MerchantCategoryModel?
) {

}
