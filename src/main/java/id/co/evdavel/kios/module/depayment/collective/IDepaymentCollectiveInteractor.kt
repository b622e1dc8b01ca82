/*
 * Declares the blocking calls the presenter runs in coroutines, each returning a status code
 * paired with the raw response body text.
 */
package id.co.evdavel.kios.module.depayment.collective

import okhttp3.FormBody

interface IDepaymentCollectiveInteractor {
    fun getCollectors(body: FormBody): Pair<Int, String>
    fun createCollector(body: String): Pair<Int, String>
    fun updateCollector(body: String): Pair<Int, String>
    fun deleteCollector(body: FormBody): Pair<Int, String>
}
