/*
 * Immutable row of a description with its admin fee and price.
 */
package id.co.evdavel.kios.view.depayment.inquiry

data class ItemDetail(val desc: String, val admin: Long, val price: Long)
