/*
 * Bottom sheet for changing the quantity of one cart line, showing its name, unit and price with
 * any discount. The plus and minus buttons change the quantity on the Cart passed in, which is the
 * caller's own object. They then report it through Listener.onCartChange and refresh the quantity
 * label. Prices are written once and are not recalculated when the quantity changes.
 */
package id.co.evdavel.kios.view.pos.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.strikeTrough
import id.co.evdavel.kios.support.visible

class POSEditCartSheet(val listener: POSEditCartSheet.Listener, private val cart: Cart)
    : BaseSheet() {

    //region cycle-lifecycle

    interface Listener {
        fun onCartChange(cart: Cart)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_pos_edit_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView?>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView?>(R.id.tv_name)?.text = cart.productName
        requireView().findViewById<TextView?>(R.id.tv_unit)?.text = "/" + cart.productUnit
        requireView().findViewById<TextView?>(R.id.tv_qty)?.text = cart.quantity.toString()
        // With a discount, the original price is shown struck through and the net price beside it.
        // For example, price 10000 with discount 2000 shows 10000 crossed out and 8000. A discount
        // of zero or less hides the struck line and shows the plain price.
        if (cart.productDiscount > 0) {
            requireView().findViewById<TextView?>(R.id.tv_discount)?.visible()
            requireView().findViewById<TextView?>(R.id.tv_discount)?.text = setFormatRupiah(cart.productPrice)
            requireView().findViewById<TextView?>(R.id.tv_discount)?.strikeTrough()
            requireView().findViewById<TextView?>(R.id.tv_price)?.text =
                setFormatRupiah(cart.productPrice - cart.productDiscount)
        } else {
            requireView().findViewById<TextView?>(R.id.tv_price)?.text =
                setFormatRupiah(cart.productPrice)
            requireView().findViewById<TextView?>(R.id.tv_discount)?.gone()
        }

        requireView().findViewById<TextView?>(R.id.btn_plus)?.setOnClickListener {
            // The listener runs after the change, so it sees the new quantity. The label is then
            // refreshed from the same object.
            cart.quantity++
            listener.onCartChange(cart)
            requireView().findViewById<TextView?>(R.id.tv_qty)?.text = cart.quantity.toString()
        }
        requireView().findViewById<TextView?>(R.id.btn_min)?.setOnClickListener {
            cart.quantity--
            listener.onCartChange(cart)
            requireView().findViewById<TextView?>(R.id.tv_qty)?.text = cart.quantity.toString()
        }
    }

    override fun initView() {
    }

}
