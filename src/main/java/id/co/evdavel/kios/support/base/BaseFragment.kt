package id.co.evdavel.kios.support.base

import androidx.fragment.app.Fragment
import id.co.evdavel.kios.support.IView
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.ViewNetworkState
import kotlin.properties.Delegates

/**
 * A class that is used as the base for other fragments.
 *
 * Other fragments should inherit from this class.
 */
abstract class BaseFragment : Fragment(), ViewNetworkState, IView {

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
     * activity is null once the fragment is detached, and the safe call then drops the failure
     * entirely. Otherwise it is posted to the UI thread because the observer runs on the assigning
     * thread.
     */
    override fun requestFailure(code: Int, message: String?) {
        activity?.runOnUiThread {
            if (code == 401) {
                activity
            }
        }
    }

    /**
     * Called when receive response success
     *
     * @param key key for determine whenever request is success
     */
    override fun requestSuccess(key: String, response: Any?) {}

    /**
     * Called when show loading is called
     *
     * @param key key for determine whenever request is executed
     * @param status loading status
     */
    override fun showLoading(key: String, status: Boolean) {}

    /**
     * Should override this method to initialize any view here.
     *
     */
    abstract fun initView()

    /**
     * Destroy falls into the observer's else branch, so no view callback fires during teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        networkState = NetworkingState.Destroy
    }
}
