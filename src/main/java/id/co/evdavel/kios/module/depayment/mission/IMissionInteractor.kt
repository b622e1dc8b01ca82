/*
 * Blocking calls, each returning a status code with a body or message.
 */
package id.co.evdavel.kios.module.depayment.mission

interface IMissionInteractor {
    fun getMissionList(): Pair<Int, String?>
    fun getStats(body: String): Pair<Int, String?>
}
