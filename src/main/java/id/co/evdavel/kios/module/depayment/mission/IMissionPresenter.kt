/*
 * Starts mission list and statistics requests whose results go to a view.
 */
package id.co.evdavel.kios.module.depayment.mission

interface IMissionPresenter {
    fun getMissionList()
    fun getStats(startDate: String, endDate: String, idService: String, index: Int)
}
