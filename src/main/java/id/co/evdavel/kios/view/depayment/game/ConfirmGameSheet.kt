/*
 * Shows a confirmation sheet for a game voucher purchase and turns the chosen product and the
 * account inquiry into a cart entry. The product, inquiry and listener arrive through the
 * constructor. onCreate closes the sheet at once when no listener was given, and onViewCreated
 * fills the views from the product and inquiry. The confirm button builds a GameDetail, stores it
 * on the inquiry, serializes the whole inquiry with Gson into the cart's details and hands the
 * DepaymentCart to the listener.
 */
package id.co.evdavel.kios.view.depayment.game

import id.co.evdavel.kios.support.base.BaseSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.GameDetail
import id.co.evdavel.kios.data.api.response.GameInquiry
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import javax.inject.Inject

/**
 * Every constructor parameter has a default, so the framework can build the sheet with no
 * arguments. In that case listener is null and onCreate dismisses the sheet.
 */
@AndroidEntryPoint(BaseSheet::class)
class ConfirmGameSheet(
    val inquiry: GameInquiry = GameInquiry(),
    val product: Product = Product(0, 0, "", "", "", 0, 0, 0, 0, 0),
    val listener: Listener? = null
) : Hilt_ConfirmGameSheet() {

    @Inject
    lateinit var appSession: AppSessionV2

    /**
     * Read on first use, which happens inside the confirm click after injection has set
     * appSession. Reading it before injection would throw for the uninitialized lateinit.
     */
    private val serviceId by lazy {
        appSession.getIdService("v_game")
    }

    interface Listener {
        fun onAddCart(cart: DepaymentCart)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after a rotation or restore, the sheet has no listener, so it closes.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_confirm_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        view!!.findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_product)?.text = product.name
        // Nominal is price minus commission. With price 10000 and commission 500, the sheet shows
        // 9500 as nominal, 500 as admin and 10000 as total.
        view!!.findViewById<TextView>(R.id.tv_nominal)?.text = setFormatRupiah(product.price - product.commission)
        view!!.findViewById<TextView>(R.id.tv_admin)?.text = setFormatRupiah(product.commission)
        view!!.findViewById<TextView>(R.id.tv_total)?.text = setFormatRupiahWithoutRp(product.price)

        view!!.findViewById<TextView>(R.id.tv_username)?.text = inquiry.username
        view!!.findViewById<TextView>(R.id.tv_userid)?.text = inquiry.userId

        view!!.findViewById<CardView>(R.id.btn_confirm)?.setOnClickListener {
            // Set on the inquiry before it is serialized, so details carries this detail. The
            // name is the text before the first "|", or the whole description when it has no "|".
            inquiry.detail = GameDetail(
                game = product.description.split("|")[0],
                product = product.name,
                price = product.price,
                admin = product.admin,
                comission = product.commission
            )

            // The customer number is the user id with every "|" removed.
            var data = DepaymentCart(
                id = 0,
                serviceId = serviceId,
                productId = product.id,
                serviceCode = "v_game",
                customerNumber = inquiry.userId.replace("|", ""),
                customerName = inquiry.username,
                description = "${product.name}|${product.description}",
                price = "${product.price - product.admin}",
                admin = "${product.admin}",
                commission = "${product.commission}",
                data = product.code,
                details = Gson().toJson(inquiry)
            )

            // This click does not dismiss the sheet. It only passes the built cart to the
            // listener.
            listener?.onAddCart(data)
        }
    }
}
