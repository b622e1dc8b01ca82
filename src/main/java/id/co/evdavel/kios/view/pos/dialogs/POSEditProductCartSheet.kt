/*
 * Shows one cart product in a sheet with its name, quantity, unit and price, and lets the user
 * step the quantity up or down. The Product passed in is changed in place. Each plus or minus tap
 * changes inCart by one and hands the same object to Listener.onProductChange. The quantity label
 * is then refreshed. The price layout depends on whether a discount is set.
 */
package id.co.evdavel.kios.view.pos.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.strikeTrough
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.base.BaseSheet

class POSEditProductCartSheet(
    internal val listener: Listener,
    private val product: Product
) : BaseSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it runs here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_pos_edit_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.btn_close)?.apply {
            setOnClickListener { dismiss() }
        }

        requireView().findViewById<TextView>(R.id.tv_name)?.apply {
            text = product.name
        }

        requireView().findViewById<TextView>(R.id.tv_qty)?.apply {
            text = "${product.inCart}"
        }

        requireView().findViewById<TextView>(R.id.tv_unit)?.apply {
            text = "/${product.unit}"
        }

        // A positive discount shows the original price struck through above the net price: price
        // 10000 with discount 2000 shows 10000 crossed out and 8000. A zero or negative discount
        // hides that label and shows the plain price.
        if (product.discount > 0) {
            requireView().findViewById<TextView>(R.id.tv_discount)?.apply {
                visible()
            }
            requireView().findViewById<TextView>(R.id.tv_discount)?.apply {
                text = setFormatRupiah(product.price)
            }
            requireView().findViewById<TextView>(R.id.tv_discount)?.apply {
                strikeTrough()
            }

            requireView().findViewById<TextView>(R.id.tv_price)?.apply {
                text = setFormatRupiah(product.price - product.discount)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_price)?.apply {
                text = setFormatRupiah(product.price)
            }

            requireView().findViewById<TextView>(R.id.tv_discount)?.apply {
                gone()
            }
        }

        requireView().findViewById<TextView>(R.id.btn_plus)?.apply {
            setOnClickListener {
                // The shared Product is updated before the listener is told, so the listener
                // receives the new count.
                product.inCart += 1
                listener.onProductChange(product)

                requireView().findViewById<TextView>(R.id.tv_qty)?.apply {
                    text = "${product.inCart}"
                }
            }
        }

        requireView().findViewById<TextView>(R.id.btn_min)?.apply {

            setOnClickListener {
                // This works like the plus button but one step down, in the same order: change,
                // notify, then redraw the count.
                product.inCart -= 1
                listener.onProductChange(product)

                requireView().findViewById<TextView>(R.id.tv_qty)?.apply {
                    text = "${product.inCart}"
                }
            }
        }
    }

    override fun initView() {

    }

    /**
     * The host implements this to hear about quantity changes. It is called once per tap with the
     * changed product.
     */
    interface Listener {
        fun onProductChange(product: Product)
    }

}
