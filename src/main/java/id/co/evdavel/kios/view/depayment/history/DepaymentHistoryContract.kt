package id.co.evdavel.kios.view.depayment.history

import id.co.evdavel.kios.support.IView
import id.co.evdavel.kios.support.ViewNetworkState

interface DepaymentHistoryContract {
    /**
     * A screen that DepaymentHistoryPresenter reports to.
     */
    interface View : ViewNetworkState, IView
}
