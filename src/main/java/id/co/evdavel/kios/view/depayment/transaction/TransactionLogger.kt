/*
 * Keeps the outcome of each cart checkout in memory, in the order add is called. print turns the
 * whole list into one HTML-styled string, with a numbered line per cart, a green success or red
 * failure tag, and a dashed separator after each entry.
 */
package id.co.evdavel.kios.view.depayment.transaction

import id.co.evdavel.kios.data.db.entitiy.DepaymentCart

class TransactionLogger {
    private val transactionList: ArrayList<Transaction> by lazy { ArrayList<Transaction>() }

    fun add(cart: DepaymentCart, success:Boolean, message:String) {
        transactionList.add(Transaction(cart, success, message))
    }

    fun print(): String{
        val builder = StringBuilder()
        var index = 0
        transactionList.forEach {
            // The index is incremented before use, so entries are numbered from #1.
            index++
            var product = when(it.cart.serviceCode) {
                "mobile_pre" -> "pulsa"
                "paket_data" -> "paket data"
                "telkom" -> "indihome"
                "bpjs" -> "bpjs"
                "pln_pre" -> "pln pra"
                "pln_pos" -> "pln pasca"
                "pln_nontag" -> "pln non taglis"
                "pdam" -> "pdam"
                "v_data" -> "voucher fisik"
                "v_game" -> "voucher game"
                else -> ""
            }
            // Service codes not matched above leave the product label empty. The amount is price
            // plus admin, so price 10000 with admin 2500 prints Rp.12500.
            product += " - ID ${it.cart.customerNumber} Name ${it.cart.customerName} Rp.${(it.cart.price.toInt() + it.cart.admin.toInt())}"
            if(it.success){
                builder.append("#$index. $product <font color=#00BFA5><strong>(Berhasil)</strong></font><br>")
            }else {
                // A failed entry carries its stored message inside the red tag.
                builder.append("#$index. $product <font color=#f65d60><strong>(Gagal karena ${it.message})</strong></font><br>")
            }
            builder.append("------------------------------<br>")
        }
        return builder.toString()
    }
}
