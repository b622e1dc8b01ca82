package id.co.evdavel.kios.support

/**
 * Callbacks a screen gets for the network states its presenter posts.
 */
interface IView {
    fun showLoading(key: String, status: Boolean)
    fun requestSuccess(key: String, response: Any?)
    fun requestFailure(code: Int, message: String?)
}
