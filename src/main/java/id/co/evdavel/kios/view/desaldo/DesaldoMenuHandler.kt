/*
 * Routes a menu item id to the matching desaldo screen. Top-up and withdraw open as bottom sheets
 * on the activity's support fragment manager, both under the tag "desaldo". History starts its own
 * activity. dismissAll closes every BottomSheetDialogFragment that a given fragment manager
 * currently holds, which includes those two sheets.
 */
package id.co.evdavel.kios.view.desaldo

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryActivity
import id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopupSheet
import id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawSheet

object DesaldoMenuHandler {
    /**
     * A null activity, or an id outside the three cases, does nothing.
     */
    fun handle(activity: FragmentActivity?, idMenu: Int) {
        when (idMenu) {
            R.id.menu_desaldo_topup -> {
                activity?.also { DesaldoTopupSheet.newInstance().show(it.supportFragmentManager, "desaldo") }
            }
            R.id.menu_desaldo_withdraw -> {
                activity?.also { DesaldoWithdrawSheet.newInstance().show(it.supportFragmentManager, "desaldo") }
            }
            R.id.menu_desaldo_history -> {
                activity?.also { it.startActivity(DesaldoHistoryActivity.getIntent(it)) }
            }
        }
    }

    fun dismissAll(fragmentManager: FragmentManager) {
        for (fragment in fragmentManager.fragments) {
            if (fragment is BottomSheetDialogFragment) {
                fragment.dismiss()
            }
        }
    }
}
