package id.co.evdavel.kios.support.base

import id.co.evdavel.kios.support.ViewNetworkState

/**
 * An abstract class to be used as the base for other presenters in MVP package pattern.
 *
 * Other presenters should inherit from this class.
 */

abstract class BasePresenter {
    /**
     * This is null before attachView and after dettachView, so subclasses must null-check it
     * before reporting state.
     */
    protected var view : ViewNetworkState? = null

    /**
     * Attaches [view] to this presenter.
     */
    fun attachView(view : ViewNetworkState) {
        this.view = view
    }

    /**
     * set [view] as null
     *
     */
    fun dettachView() {
        view = null
    }
}
