/*
 * Holds app-wide constants: the verification status strings and the entries of the Desaldo menu.
 */
package id.co.evdavel.kios.data.config

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.DesaldoMenu

object AppConfig {
    /**
     * The four status strings are distinct, so any one of them can be matched by simple equality.
     */
    const val VERIFICATION_UNVERIFIED = "notverified"
    const val VERIFICATION_PROGRESS = "onprogress"
    const val VERIFICATION_APPROVED = "approved"
    const val VERIFICATION_REJECTED = "rejected"

    /**
     * Each entry pairs a menu item id with a label and an icon drawable.
     */
    val desaldoMenu = listOf(
        DesaldoMenu(R.id.menu_desaldo_topup, "Top Up", R.drawable.ic_deposit),
        DesaldoMenu(R.id.menu_desaldo_withdraw, "Withdraw", R.drawable.ic_withdraw),
        DesaldoMenu(R.id.menu_desaldo_history, "History", R.drawable.ic_transaction)
    )
}
