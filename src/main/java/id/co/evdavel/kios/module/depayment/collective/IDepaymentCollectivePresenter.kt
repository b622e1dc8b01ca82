/*
 * Lists the collector operations the screen can trigger; results come back later through the
 * view's network state, not as return values.
 */
package id.co.evdavel.kios.module.depayment.collective

import id.co.evdavel.kios.data.api.request.CollectiveForm

interface IDepaymentCollectivePresenter {
    fun getCollectors(offset: Int, search: String)
    fun createCollector(body: CollectiveForm)
    fun updateCollector(body: CollectiveForm)
    fun deleteCollector(id: String)
}
