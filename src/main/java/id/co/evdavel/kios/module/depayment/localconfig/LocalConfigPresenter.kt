/*
 * Loads payment products from a local configuration DAO on background coroutines and reports each
 * outcome to the attached view by assigning NetworkingState values. Each value is tagged with a
 * key from the companion. Phone-based lookups first pick an operator by matching the number
 * against DepaymentConfig.REGEX_PULSA, then fetch products of a fixed service filtered by that
 * operator. Several loaders also refill the shared listProduct cache, which searchProduct filters,
 * so a search only sees the results of the most recent load that stored them. When view is null,
 * every state update is skipped.
 */
package id.co.evdavel.kios.module.depayment.localconfig

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.base.BasePresenter
import id.co.evdavel.kios.support.capitalizeEachWord
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocalConfigPresenter @Inject constructor(
    private val db: DepaymentConfigDao
) : BasePresenter() {

    /**
     * Keys pair with each NetworkingState payload so the view can tell which request a loading
     * flag or result belongs to; GAME_PRODUCT holds the same string as SERVICE_ID, so a view keyed
     * on the string receives both under one key.
     */
    companion object {
        const val LOAD_PRODUCT = "load_product"
        const val SERVICE_ID = "service_id"
        const val OPERATOR = "oper"
        const val SEARCH_PRODUCT = "search_product"
        const val GAME_PRODUCT = "service_id"
        const val FINANCE_MENU = "finance"
        const val TRAIN_MENU = "train"
    }

    /**
     * Cache read by searchProduct. It is replaced wholesale (clear then addAll) by
     * loadAllProductByFeature, getListPaketData, getListVoucherV2 and getEmoney, and left
     * unchanged by the other loaders.
     */
    private val listProduct = ArrayList<Product>()

    fun loadAllProductByFeature(feature: String) {
        // The loading flag is raised on the caller's thread before the coroutine starts, so the
        // view shows progress while the DAO call is pending.
        view?.networkState = NetworkingState.ShowLoading(LOAD_PRODUCT to true)
        GlobalScope.launch {
            val ds = db.loadServiceProductByCode(feature)
            listProduct.clear()
            listProduct.addAll(ds.products)

            view?.networkState !is NetworkingState.Destroy
            // Loading is switched off first, then the service id is sent, then the product list,
            // so the view has the service before it renders products.
            view?.networkState = NetworkingState.ShowLoading(LOAD_PRODUCT to false)
            view?.networkState = NetworkingState.ResponseSuccess(SERVICE_ID to ds.service.id)
            view?.networkState = NetworkingState.ResponseSuccess(LOAD_PRODUCT to ds.products)
        }
    }

    fun searchProduct(query: String) {
        view?.networkState = NetworkingState.ShowLoading(SEARCH_PRODUCT to true)
        GlobalScope.launch {
            val ds = ArrayList<Product>()
            for (product in listProduct) {
                // A product matches when its code or name contains the query ignoring case, or
                // when its nominal printed as a string equals the query exactly. For example,
                // query 5000 matches nominal 5000 but not 50000 through the nominal test. An empty
                // query is contained in every string, so it returns the whole cache.
                if (product.code.contains(query, true)
                    || product.name.contains(query, true)
                    || product.nominal.toString() == query
                ) {
                    ds.add(product)
                }
            }
            view?.networkState = NetworkingState.ShowLoading(SEARCH_PRODUCT to false)
            view?.networkState = NetworkingState.ResponseSuccess(SEARCH_PRODUCT to ds)
        }
    }

    fun getListPulsa(no: String) {
        view?.networkState = NetworkingState.ShowLoading(LOAD_PRODUCT to true)
        GlobalScope.launch {
            var operator = ""
            // Takes the operator of the first entry whose pattern matches the whole number; later
            // entries are not tried after a match.
            for (pulsa in DepaymentConfig.REGEX_PULSA) {
                if (pulsa.regex.toRegex().matches(no)) {
                    operator = pulsa.operator
                    break
                }
            }
            // No pattern matched, so the view gets a failure with code 0 and no product query
            // runs.
            if (operator.isEmpty()){
                view?.networkState = NetworkingState.ResponseFailure(0 to "Nomor Telfon tidak valid")
            }else{
                // This variant reports the operator under SEARCH_PRODUCT and leaves listProduct
                // untouched.
                view?.networkState = NetworkingState.ResponseSuccess(SEARCH_PRODUCT to operator)
                val service = db.loadServiceByCode("mobile_pre")
                // The operator is wrapped in percent signs, so operator X is passed as %X% to
                // select products by their description.
                val products = db.loadProductByDesc(service.id, "%${operator}%")
                view?.networkState = NetworkingState.ResponseSuccess(SERVICE_ID to service.id)
                view?.networkState = NetworkingState.ResponseSuccess(LOAD_PRODUCT to products)
            }
            // Runs after either branch, so the loading flag is cleared whether or not an operator
            // matched.
            view?.networkState = NetworkingState.ShowLoading(LOAD_PRODUCT to false)
        }
    }

    /**
     * Same operator lookup as getListPulsa, but for the paket_data service. It reports the
     * operator under OPERATOR, caches the products for searchProduct and sends no SERVICE_ID.
     */
    fun getListPaketData(no: String) {
        view?.networkState = NetworkingState.ShowLoading(LOAD_PRODUCT to true)
        GlobalScope.launch {
            var operator = ""
            for (pulsa in DepaymentConfig.REGEX_PULSA) {
                if (pulsa.regex.toRegex().matches(no)) {
                    operator = pulsa.operator
                    break
                }
            }
            if (operator.isEmpty()){
                view?.networkState = NetworkingState.ResponseFailure(0 to "Nomor Telfon tidak valid")
            }else{
                view?.networkState = NetworkingState.ResponseSuccess(OPERATOR to operator)
                val service = db.loadServiceByCode("paket_data")
                val products = db.loadProductByDesc(service.id, "%${operator}%")
                listProduct.clear()
                listProduct.addAll(products)
                view?.networkState = NetworkingState.ResponseSuccess(LOAD_PRODUCT to products)
            }
            view?.networkState = NetworkingState.ShowLoading(LOAD_PRODUCT to false)
        }
    }

    /**
     * Same flow as getListPaketData, but against the v_data service.
     */
    fun getListVoucherV2(no: String) {
        view?.networkState = NetworkingState.ShowLoading(LOAD_PRODUCT to true)
        GlobalScope.launch {
            var operator = ""
            for (pulsa in DepaymentConfig.REGEX_PULSA) {
                if (pulsa.regex.toRegex().matches(no)) {
                    operator = pulsa.operator
                    break
                }
            }
            if (operator.isEmpty()){
                view?.networkState = NetworkingState.ResponseFailure(0 to "Nomor Telfon tidak valid")
            }else{
                view?.networkState = NetworkingState.ResponseSuccess(OPERATOR to operator)
                val service = db.loadServiceByCode("v_data")
                val products = db.loadProductByDesc(service.id, "%${operator}%")
                listProduct.clear()
                listProduct.addAll(products)
                view?.networkState = NetworkingState.ResponseSuccess(LOAD_PRODUCT to products)
            }
            view?.networkState = NetworkingState.ShowLoading(LOAD_PRODUCT to false)
        }
    }

    /**
     * Fetches the game entry for gameCode and posts it whole under GAME_PRODUCT without caching
     * it.
     */
    fun getGameProduct(gameCode: String) {
        view?.networkState = NetworkingState.ShowLoading(GAME_PRODUCT to true)
        GlobalScope.launch {
            val service = db.getGameProduct(gameCode)
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(SERVICE_ID to false)
            view?.networkState = NetworkingState.ResponseSuccess(GAME_PRODUCT to service)
        }
    }

    /**
     * Loads emoney products whose description contains name and caches them; unlike the other
     * loaders, it posts no loading state.
     */
    fun getEmoney(name: String) {
        GlobalScope.launch {
            val service = db.loadServiceByCode("emoney")
            val products = db.loadProductByDesc(service.id, "%${name}%")
            listProduct.clear()
            listProduct.addAll(products)
            view?.networkState = NetworkingState.ResponseSuccess(LOAD_PRODUCT to products)
        }
    }

    fun getFinanceMenu(){
        GlobalScope.launch {
            val list = ArrayList<DepaymentProduct>()
            val data = db.loadServiceProductByCode("finance")

            for (product in data.products) {
                // Codes not listed in the when keep this default icon; FNWOM and FNWOMB share one
                // icon.
                var icon = R.drawable.ic_money
                when(product.code){
                    "FNMF" -> icon = R.drawable.fnc_mf
                    "FNBAF" -> icon = R.drawable.fnc_baf
                    "FNFIF" -> icon = R.drawable.fnc_fif
                    "FNMAF" -> icon = R.drawable.fnc_maf
                    "FNWOM" -> icon = R.drawable.fnc_wom
                    "FNCLMB" -> icon = R.drawable.fnc_columbia
                    "FNMEGA" -> icon = R.drawable.fnc_mcf
                    "FNWOMB" -> icon = R.drawable.fnc_wom
                }
                // Each entry gets code fixed to finance and keeps the product's own code in
                // product, with its name capitalized word by word.
                list.add(
                    DepaymentProduct(
                        title = product.name.capitalizeEachWord(),
                        icon = icon,
                        code = "finance",
                        product = product.code
                    )
                )
            }
            view?.networkState = NetworkingState.ResponseSuccess(FINANCE_MENU to list)
        }
    }

    fun checkKereta() {
        GlobalScope.launch {
            val product = db.getProductByCode("train")
            // The train menu is enabled only when the product exists and open equals 1; a missing
            // product or any other open value posts false.
            if (product != null && product.open == 1) {
                view?.networkState = NetworkingState.ResponseSuccess(TRAIN_MENU to true)
            }else{
                view?.networkState = NetworkingState.ResponseSuccess(TRAIN_MENU to false)
            }
        }
    }
}
