/*
 * Pairs a Customer with mutable display fields; isError defaults to false.
 */
package id.co.evdavel.kios.data.api.response

data class CustomerListItem(
    val customer: Customer,
    var name: String?,
    var total: Long?,
    var productName : String?,
    var detail : String?,
    var isError: Boolean = false,
)
