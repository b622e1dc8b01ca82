package id.co.evdavel.kios.support.base

import androidx.appcompat.app.AppCompatActivity
import id.co.evdavel.kios.support.IView
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.ViewNetworkState
import kotlin.properties.Delegates

/**
 * A class that is used as the base for other activities.
 *
 * Other activities should inherit from this class.
 */
abstract class BaseActivity : AppCompatActivity(), ViewNetworkState, IView {

    // Dispatches every new network state to the matching view callback
    override var networkState: NetworkingState? by Delegates.observable<NetworkingState?>(
        NetworkingState.Create
    ) { _, _, newValue ->
        when (newValue) {
            is NetworkingState.ShowLoading ->
                showLoading(newValue.status.first, newValue.status.second)
            is NetworkingState.ResponseSuccess ->
                requestSuccess(newValue.response.first, newValue.response.second)
            is NetworkingState.ResponseFailure ->
                requestFailure(newValue.response.first, newValue.response.second)
            else -> {}
        }
    }

    /**
     * The observable delegate runs this on whichever thread assigned networkState, so the work is
     * posted to the UI thread before any view is touched.
     */
    override fun requestFailure(code: Int, message: String?) {
        runOnUiThread {
            when (code) {
                401 -> {
                }
                403 -> {
                }
            }
        }
    }

    /**
     * Called when receive response success
     *
     * @param key key for determine whenever request is success
     */
    override fun requestSuccess(key: String, response: Any?) {

    }

    /**
     * Called when show loading is called
     *
     * @param key key for determine whenever request is executed
     * @param status loading status
     */
    override fun showLoading(key: String, status: Boolean) {

    }

    /**
     * Destroy falls into the observer's else branch, so this assignment triggers no loading,
     * success or failure callback during teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        networkState = NetworkingState.Destroy
    }

    /**
     * Should override this method to initialize any view here.
     *
     * Also call the [initView] in [onCreate]
     */
    abstract fun initView()
}
