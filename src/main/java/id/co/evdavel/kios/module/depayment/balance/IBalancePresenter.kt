/*
 * Declares the balance actions a view can trigger; BalancePresenter reports their results through
 * the view's network state rather than return values.
 */
package id.co.evdavel.kios.module.depayment.balance

interface IBalancePresenter {
    fun checkBalance()
    fun getBanks()
    fun topUp(nominal: Int, idBank: Int)
    fun getMutasi(startDate: String, endDate: String, offset: Int)
    fun getDeposits(startDate: String, endDate: String, offset: Int)
}
