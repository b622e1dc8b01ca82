/*
 * Manages a cart of depayment items for a view. Each operation raises a loading flag, runs its
 * work on GlobalScope, then reports success or failure through view.networkState, tagged with a
 * key from the companion object. Work goes either to the local DepaymentCartDao or to the network
 * through CartInteractor. Cart totals come from the stored rows, or from the single-cart session
 * for single pay. Network results arrive as a status code and body pair: anything but 200 is
 * reported as a failure, and otherwise the JSON "data" field is parsed with plain Gson. Every view
 * update uses a safe call, so a detached view just misses it.
 */
package id.co.evdavel.kios.module.depayment.cart

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import id.co.evdavel.kios.data.api.request.CartForm
import id.co.evdavel.kios.data.api.response.PurchaseResponse
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentCartDao
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.data.session.SingleCartSessionV2
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.base.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import org.json.JSONObject

class CartPresenter @Inject constructor(
  private val interactor: CartInteractor,
  private val db: DepaymentCartDao,
  private val cartSingleSession: SingleCartSessionV2,
  private val appSession: AppSessionV2
) : BasePresenter(),
  ICartPresenter {

  override fun loadAllCart() {
    view?.networkState = NetworkingState.ShowLoading(LOAD to true)
    GlobalScope.launch {
      val list = db.loadAll()
      view?.networkState = NetworkingState.ResponseSuccess(LOAD to list)
      view?.networkState = NetworkingState.ShowLoading(LOAD to false)
    }
  }

  override fun insertCart(cart: DepaymentCart) {
    view?.networkState = NetworkingState.ShowLoading(INSERT to true)
    GlobalScope.launch {
      // An existing row with the same customer number and product id is removed first, so adding
      // the same item twice leaves one row holding the newer values.
      db.getSpecific(cart.customerNumber, cart.productId)?.let {
        db.delete(it)
      }
      db.insert(cart)
      view?.networkState = NetworkingState.ResponseSuccess(INSERT to true)
      view?.networkState = NetworkingState.ShowLoading(INSERT to false)
    }
  }

  override fun deleteCart(cart: DepaymentCart) {
    view?.networkState = NetworkingState.ShowLoading(DELETE to true)
    GlobalScope.launch {
      // Rows are matched here by customer number and service id, while insertCart matches on
      // product id.
      db.deleteCart(cart.customerNumber, cart.serviceId)
      view?.networkState = NetworkingState.ResponseSuccess(DELETE to true)
      view?.networkState = NetworkingState.ShowLoading(DELETE to false)
    }
  }

  override fun getOverAll() {
    view?.networkState = NetworkingState.ShowLoading(ALL to true)
    GlobalScope.launch {
      val form = generateForm()
      view?.networkState = NetworkingState.ResponseSuccess(ALL to form)
      view?.networkState = NetworkingState.ShowLoading(ALL to false)
    }
  }

  override fun clearCart() {
    view?.networkState = NetworkingState.ShowLoading(CLEAR to true)
    GlobalScope.launch {
      db.clear()
      view?.networkState = NetworkingState.ResponseSuccess(CLEAR to true)
      view?.networkState = NetworkingState.ShowLoading(CLEAR to false)
    }
  }

  fun clearSingleCart() {
    cartSingleSession.clear()
  }

  override fun purchaseCart(trPin: String, isSinglePay: Boolean) {
    view?.networkState = NetworkingState.ShowLoading(PURCHASE to true)
    GlobalScope.launch {
      // A multi-item purchase sums all stored rows, while single pay takes only the cart held in
      // the single-cart session.
      val form = if (!isSinglePay) generateForm() else generateSingleForm()
      form.pin = trPin
      // The built form, with its pin set, is sent to the view under ALL before the purchase
      // request is made.
      view?.networkState = NetworkingState.ResponseSuccess(ALL to form)
      // A price of "0" is treated as an empty cart and no request is sent. It arises when the
      // session holds no single cart, or when the stored rows are missing or sum to zero.
      if (form.price == "0") {
        view?.networkState = NetworkingState.ResponseFailure(422 to "Keranjang Kosong!")
      } else {
        // The body contains only @Expose fields of the form, because it is serialized with
        // gsonClean.
        val result = interactor.purchaseCart(gsonClean.toJson(form).toString())
        view?.networkState = NetworkingState.ShowLoading(PURCHASE to false)
        if (result.first != 200) {
          view?.networkState = NetworkingState.ResponseFailure(result)
        } else {
          // The "data" value is read as text and then parsed into a PurchaseResponse.
          val response = JSONObject(result.second.toString()).getString("data").let {
            gson.fromJson(it, PurchaseResponse::class.java)
          }
          view?.networkState = NetworkingState.ResponseSuccess(PURCHASE to response)
        }
      }
    }
  }

  private val gson: Gson by lazy {
    Gson()
  }

  private val gsonClean: Gson by lazy {
    GsonBuilder()
      .excludeFieldsWithoutExposeAnnotation()
      .create()
  }

  /**
   * The location is read from the session once, on first use. Later location changes are not seen
   * by this presenter instance.
   */
  private val location: Pair<String, String> by lazy {
    appSession.getCurrentLocation()
  }

  /**
   * Wraps the session cart as a one-item list with its own amounts and an empty pin. With no
   * session cart, it returns zero totals and an empty list instead.
   */
  private fun generateSingleForm(): CartForm {
    return cartSingleSession.getCart()?.let {
      CartForm(it.price, it.admin, it.commission, arrayListOf(it), location.first, location.second, "")
    } ?: CartForm("0", "0", "0", ArrayList(), location.first, location.second, "")
  }

  /**
   * Sums the stored amounts as integers. For example, rows priced "5000" and "7500", each with
   * admin "2500", give price "12500" and admin "5000". Any amount that is not an integer string
   * makes toInt throw.
   */
  private fun generateForm(): CartForm {
    val carts = db.loadAll()
    var price = 0
    var admin = 0
    var commission = 0
    carts.forEach {
      price += it.price.toInt()
      admin += it.admin.toInt()
      commission += it.commission.toInt()
    }
    return CartForm(
      price.toString(),
      admin.toString(),
      commission.toString(),
      carts,
      location.first,
      location.second
    )
  }

  /**
   * Sends the amounts and coordinates as a form-encoded body. On success, it reports the numeric
   * id from the response.
   */
  override fun openPay(price: String, admin: String, commission: String, location: Pair<String, String>) {
    view?.networkState = NetworkingState.ShowLoading(OPEN to true)
    val formBody = FormBody.Builder()
      .add("price", price)
      .add("admin", admin)
      .add("commission", commission)
      .add("latitude", location.first)
      .add("longitude", location.second)
      .build()
    GlobalScope.launch {
      val result = interactor.openPay(formBody)
      view?.networkState = NetworkingState.ShowLoading(OPEN to false)
      if (result.first != 200) {
        view?.networkState = NetworkingState.ResponseFailure(result)
      } else {
        // Here "data" is a JSON object, and its "id" field is read as an Int.
        val id = JSONObject(result.second.toString()).getJSONObject("data").getInt("id")
        view?.networkState = NetworkingState.ResponseSuccess(OPEN to id)
      }
    }
  }

  override fun chartSinglePay(cart: DepaymentCart) {
    view?.networkState = NetworkingState.ShowLoading(PAY_SINGLE to true)
    // Serialized with plain gson, so all fields of the cart are included, not only the @Expose
    // fields.
    val body = gson.toJson(cart).toString()
    GlobalScope.launch {
      val result = interactor.chartSinglePay(body)
      view?.networkState = NetworkingState.ShowLoading(PAY_SINGLE to false)

      if (result.first != 200) {
        // The failure code carries which cart failed instead of the HTTP status. For example, a
        // cart with id 7 reports 1007.
        view?.networkState = NetworkingState.ResponseFailure(cart.id + 1_000 to result.second)
      } else {
        val responseCart = JSONObject(result.second.toString()).getString("data").let {
          gson.fromJson(it, DepaymentCart::class.java)
        }
        view?.networkState = NetworkingState.ResponseSuccess(PAY_SINGLE to responseCart)
      }
    }
  }

  override fun closePay(transactionId: Int) {
    view?.networkState = NetworkingState.ShowLoading(CLOSE to true)
    val formBody = FormBody.Builder()
      .add("transactionId", transactionId.toString())
      .build()
    GlobalScope.launch {
      val result = interactor.closePay(formBody)
      view?.networkState = NetworkingState.ShowLoading(CLOSE to false)
      if (result.first != 200) {
        view?.networkState = NetworkingState.ResponseFailure(result)
      } else {
        val response = JSONObject(result.second.toString()).getString("data").let {
          gson.fromJson(it, PurchaseResponse::class.java)
        }
        view?.networkState = NetworkingState.ResponseSuccess(CLOSE to response)
      }
    }
  }

  override fun checkCompletion(transactionId: String, action: String) {
    view?.networkState = NetworkingState.ShowLoading(CHECK to true)
    GlobalScope.launch {
      val result = interactor.checkCompletion(transactionId)
      view?.networkState = NetworkingState.ShowLoading(CHECK to false)
      if (result.first != 200) {
        // Every failure here is reported with code 101, whatever status came back.
        view?.networkState = NetworkingState.ResponseFailure(101 to result.second)
      } else {
        val response = JSONObject(result.second.toString()).getString("data").let {
          gson.fromJson(it, PurchaseResponse::class.java)
        }
        // The caller's action string is passed back paired with the response.
        view?.networkState = NetworkingState.ResponseSuccess(CHECK to (response to action))
      }
    }
  }

  /**
   * Short keys that tag which operation a loading or result state belongs to.
   */
  companion object {
    const val DELETE = "d"
    const val CLEAR = "c"
    const val LOAD = "r"
    const val INSERT = "i"
    const val ALL = "a"
    const val PURCHASE = "p"
    const val OPEN = "open"
    const val CLOSE = "close"
    const val CHECK = "check"
    const val PAY_SINGLE = "paysingle"
  }
}
