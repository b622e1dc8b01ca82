package id.co.evdavel.kios.support.base

import android.os.Bundle

/**
 * a class used as a base for other Activities for Creating Presenter on [onCreate] lifecycle.
 *
 ** new classes should inherit [BaseActivityV2]
 */

abstract class BaseActivityV2 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches only after super.onCreate, so the presenter never holds a view that has not
        // been created yet.
        providePresenter().attachView(this)
    }

    /**
     * Detaches the view from the presenter before the
     * [android.app.Activity.onDestroy] lifecycle runs.
     */

    override fun onDestroy() {
        // Detaching first means the presenter drops its reference before BaseActivity.onDestroy
        // sets the Destroy state.
        providePresenter().dettachView()
        super.onDestroy()
    }

    /**
     * The presenter should be the same instance on every call, or the detach reaches a different
     * presenter than the attach.
     */
    abstract fun providePresenter() : BasePresenter
}
