package id.co.evdavel.kios.view.desaldo.topup.home

import id.co.evdavel.kios.view.desaldo.data.DesaldoBank

/**
 * Pairs a bank with whether its row is shown as selected.
 */
data class BankSelectorModel(val bank: DesaldoBank, var selected: Boolean = false)
