package id.co.evdavel.kios.view.pin

import id.co.evdavel.kios.support.IView
import id.co.evdavel.kios.support.ViewNetworkState

/**
 * What a PIN screen offers PinPresenter: a network state to post to and the callbacks it reaches.
 */
interface PinContract {
    interface View : ViewNetworkState, IView
}
