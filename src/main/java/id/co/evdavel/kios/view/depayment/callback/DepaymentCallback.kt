/*
 * Listener through which depayment screens pass a DepaymentCart to add to the cart or pay
 * directly, or a CustomerData to add.
 */
package id.co.evdavel.kios.view.depayment.callback

import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.view.depayment.collective.customer.CustomerData

interface DepaymentCallback {
    fun onAddCart(cart: DepaymentCart)
    fun onAddCustomer(customer: CustomerData)
    fun onPayDirectly(cart: DepaymentCart)
}
