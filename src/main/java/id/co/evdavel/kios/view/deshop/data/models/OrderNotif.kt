/*
 * Holds one order notice's id, ref, price, payment type, createdAt and expired values.
 */
package id.co.evdavel.kios.view.deshop.data.models

data class OrderNotif (
        val id : String,
        val ref : String,
        val price : Int,
        val paymentType : String,
        val createdAt : String,
        val expired : String
)
