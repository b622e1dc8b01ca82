/*
 * Runs a game top-up purchase screen. The game name comes from the "data" intent extra; it drives
 * a help request, a product lookup, the title, the icon and the purchase label. Products fill a
 * two-column grid where one item at a time is tracked as selected. The next button checks the ID
 * fields and opens a ConfirmGameSheet for the chosen product. Presenter results come back through
 * requestSuccess, keyed by strings, and are applied on the UI thread. Presenters are attached
 * before initView, which starts requests, and detached in onDestroy.
 */
package id.co.evdavel.kios.view.depayment.game

import id.co.evdavel.kios.support.base.BaseActivity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.GameHelp
import id.co.evdavel.kios.data.api.response.GameInquiry
import id.co.evdavel.kios.data.api.response.GameResponse
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.model.depayment.GameProduct
import id.co.evdavel.kios.module.depayment.cart.CartPresenter
import id.co.evdavel.kios.module.depayment.inquiry.InquiryPresenter
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.custom.GridSpaceItemDecoration
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.loadHTML
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.viewholder.GameProductVH

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_buy_game.*

@AndroidEntryPoint(BaseActivity::class)
class BuyGameActivity : Hilt_BuyGameActivity(), GameProductVH.Listener, ConfirmGameSheet.Listener {

    // Used only by onAddCart to store carts passed up from the confirm sheet.
    @Inject
    lateinit var cartPresenter: CartPresenter

    @Inject
    lateinit var inquiryPresenter: InquiryPresenter

    @Inject
    lateinit var configPresenter: LocalConfigPresenter

    // Assigned in initView, so onSelectedGameProduct and requestSuccess depend on initView having
    // run.
    private lateinit var menuAdapter: Adapter<GameProduct, GameProductVH>

    // Currently chosen product; stays null until the first selection, and the next button
    // dereferences it with !!.
    private var gameProduct: GameProduct?=null

    // -1 means nothing selected; it is only used as a list index once gameProduct is non-null, by
    // which time it holds a real position.
    private var selectedPosition = -1

    // Set from the first product's description, taking the segment after the first '|': "abc|XYZ"
    // gives "XYZ".
    private var gameCode = ""

    // Per-game label copied into inquiry.username; stays empty for game names not listed in
    // initView.
    private var buyInfo = ""

    // Backing list shared with menuAdapter; filled by the "service_id" response.
    private val listProduct: ArrayList<GameProduct> by lazy { ArrayList<GameProduct>() }

    // Built on first use, either by the help button or by the "game_help" response, which fills
    // the sheet's thumb and text views.
    private val tutorDialog: BottomSheetDialog by lazy {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(dialog.layoutInflater.inflate(R.layout.sheet_tutor, null))
        val btnClose: ImageView? = dialog.findViewById(R.id.btn_close)
        btnClose?.setOnClickListener { dialog.dismiss() }
        dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_game)

        // Attached before initView, because initView already issues presenter requests.
        cartPresenter.attachView(this)
        configPresenter.attachView(this)
        inquiryPresenter.attachView(this)

        initView()
    }

    override fun onDestroy() {
        cartPresenter.dettachView()
        configPresenter.dettachView()
        inquiryPresenter.dettachView()
        super.onDestroy()
    }



    override fun initView() {
        et_id?.requestFocus()

        showKeyboard(et_id)

        btn_back?.setOnClickListener { onBackPressed() }

        menuAdapter = object : Adapter<GameProduct, GameProductVH>(
            R.layout.item_game_product,
            GameProductVH::class.java,
            GameProduct::class.java,
            listProduct
        ) {
            override fun bindView(holder: GameProductVH, data: GameProduct?, position: Int) {
                holder.bind(data, this@BuyGameActivity)

            }
        }

        // Nested scrolling is off so the grid scrolls with the outer container instead of on its
        // own.
        rv_game?.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpaceItemDecoration(4))
            adapter = menuAdapter
        }

        // The app bar gets elevation only while the container can still scroll up, meaning it is
        // not at the top.
        container?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            if (v?.canScrollVertically(-1) == true) {
                appbar?.elevation = 6f
            } else {
                appbar?.elevation = 0f
            }

        })

        btn_help?.setOnClickListener {
            tutorDialog.show()
        }

        // Without the extra this returns early, so no products load and the next button gets no
        // listener.
        val data = intent?.getStringExtra("data") ?: return
        inquiryPresenter.helpGame(data)
        // The name is wrapped in % signs for the lookup: "Free Fire" becomes "%Free Fire%".
        configPresenter.getGameProduct("%${data}%")

        tv_title?.text = data

        when (data) {
            "PUBG Mobile" -> {
                image_title?.setImageResource(R.drawable.thumb_pubg)
                buyInfo = "UC PUBG"
            }
            "Mobile Legend" -> {
                image_title?.setImageResource(R.drawable.thumb_mlbb)
                // Only Mobile Legend shows the server field; the check in the next button's
                // listener matches this.
                v_second_input?.visible()
                buyInfo = "Diamond M L"

            }
            "Arena of Valor" -> {
                image_title?.setImageResource(R.drawable.thumb_aov)
                buyInfo = "AOV Voucher"

            }
            "Free Fire" -> {
                image_title?.setImageResource(R.drawable.thumb_ff)
                buyInfo = "Diamond FF"

            }
        }

        btn_next?.setOnClickListener {

            hideKeyboard(et_id)

            // The user ID is checked first, then the server ID for Mobile Legend only; each
            // failure refocuses the empty field.
            if (et_id?.text.isNullOrEmpty()) {
                errorToast(this, root, "Masukkan ID Game")
                et_id?.requestFocus()
                showKeyboard(et_id)
                return@setOnClickListener
            }

            if (data == "Mobile Legend" && et_server?.text.isNullOrEmpty()) {
                errorToast(this, root, "Masukkan ID Server")
                et_server?.requestFocus()
                showKeyboard(et_server)
                return@setOnClickListener
            }

            var userId = et_id?.text.toString()
            var serverId: String? = null
            var newId: String? = null

            if (data == "Mobile Legend") {
                serverId = et_server?.text.toString()
            }

            // Mobile Legend joins both IDs: user "123" with server "4567" gives "123|4567". Other
            // games send the user ID alone.
            if (serverId != null) {
                newId = "$userId|$serverId"
            } else {
                newId = userId
            }

            val inquiry = GameInquiry()
            inquiry.userId = newId
            inquiry.username = buyInfo

            // Relies on a product already being selected, since gameProduct is force-unwrapped.
            ConfirmGameSheet(
                inquiry,
                gameProduct!!.product,
                this@BuyGameActivity
            ).show(supportFragmentManager, "CONFIRMGAME")

        }

    }

    // Tapping the current position does nothing. Otherwise the previous item is cleared and
    // redrawn before the new one is stored. Example: with position 1 selected, tapping 3 sets
    // listProduct[1].isSelected to false, redraws row 1, then shows row 3's price and the confirm
    // bar if row 3 arrives selected.
    override fun onSelectedGameProduct(data: GameProduct, position: Int) {
        if (position == selectedPosition) {
            return
        } else {
            if (gameProduct != null) {
                listProduct[selectedPosition].isSelected = false
                menuAdapter.notifyItemChanged(selectedPosition)
            }

            gameProduct = data
            selectedPosition = position
        }

        if (data.isSelected) {
            tv_total?.text = setFormatRupiahWithoutRp(data.product.price)
            v_confirm?.visible()
        } else {
            v_confirm?.gone()
        }
    }

    override fun onAddCart(cart: DepaymentCart) {
        this.cartPresenter.insertCart(cart)

    }

    // Results are applied inside runOnUiThread so that views are only touched on the main thread.
    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when (key) {
                "service_id" -> {
                    response as List<Product>?
                    response ?: return@runOnUiThread

                    // Only the first product feeds gameCode. Every product is appended as
                    // unselected, and the grid is refreshed once at the end.
                    response.forEachIndexed { index, product ->
                        if (index == 0) {
                            if (product.description.split("|").size > 1) {
                                gameCode = product.description.split("|")[1]
                            }
                        }

                        listProduct.add(GameProduct(product, false))
                    }
                    menuAdapter.notifyDataSetChanged()
                }
                "i" -> {
                    successToast(this, root, "Berhasil menambah keranjang")

                    // After a cart is added, the app leaves for home.
                    Router.toHomeNoRestart(this)
                }
                "game" -> {
                    // The confirm sheet opens with the response's extras; nothing happens if the
                    // response is null or no product is selected.
                    val data = response as GameResponse? ?: return@runOnUiThread

                    ConfirmGameSheet(
                        data.extras,
                        gameProduct?.product ?: return@runOnUiThread,
                        this@BuyGameActivity
                    ).show(supportFragmentManager, "CONFIRMGAME")
                }
                "game_help" -> {
                    val data = response as GameHelp? ?: return@runOnUiThread

                    btn_help?.text = data.title

                    // Reading tutorDialog here builds it if needed. Its thumb, title and HTML text
                    // are filled so that a later show displays them.
                    tutorDialog.run {
                        findViewById<ImageView?>(R.id.thumb)?.let {
                            Glide.with(this@BuyGameActivity)
                                .load(data.imgUrl)
                                .placeholder(R.drawable.ic_picture_empty)
                                .into(it)
                        }

                        findViewById<TextView?>(R.id.tv_title_tutor)?.text = data.title

                        findViewById<TextView?>(R.id.tv_tutor)?.loadHTML(data.text)
                    }
                }
            }
        }
    }

    // The base handling runs first, then the message is shown as an error toast.
    override fun requestFailure(code: Int, message: String?) {
        super.requestFailure(code, message)

        runOnUiThread {
            errorToast(this, root, message.toString())
        }
    }

    // The key is ignored; the spinner and the confirm label swap visibility.
    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            if (status) {
                avi?.visible()
                tv_btn_confirm?.invisible()
            } else {
                avi?.invisible()
                tv_btn_confirm?.visible()
            }
        }
    }

}
