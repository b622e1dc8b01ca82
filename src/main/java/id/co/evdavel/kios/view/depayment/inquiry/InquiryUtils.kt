/*
 * Turns a payment inquiry response into display rows of ItemDetail, choosing the layout by product
 * code. Each branch casts data.extras to the detail type for its code and maps that type's bill
 * entries to rows. Any exception on the way, such as a failed cast, ends in an empty list.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.depayment.sheet.formatDate

/**
 * Gives one row for the codes with a single price and one row per bill entry for the others. A
 * null input or an unknown code gives an empty list.
 */
fun generateInquiryItemDetails(code: String?, data: BaseInquiryResponse<*>?): List<ItemDetail> {

    if (code != null && data != null) {
        try {
            when (code) {
                "pln_pre", "pln_nontag" -> {
                    return listOf(ItemDetail(data.description, data.admin, data.price))
                }
                "pln_pos" -> {
                    debugLog(data.toString())
                    val detail = (data.extras as PLNDetail)
                    // Admin is divided by data.pages with integer division, so 5000 over 3 pages
                    // gives 1666 per row. Zero pages with any rekening entry throws, which ends in
                    // the catch and an empty result.
                    return detail.rekening.map { ItemDetail("${it.blth}\nmeter: ${it.stanFrom}-${it.stanTo}\n${it.watt}", data.admin / data.pages, it.tagihan) }.toList()
                }
                "bpjs" -> {
                    val detail = (data.extras as BPJSDetail)
                    return listOf(ItemDetail("${data.description}\n${detail.period.toInt()} Bulan", data.admin, data.price))
                }
                "telkom" -> {
                    val detail = (data.extras as TelkomDetail).desc.bills.detail
                    return detail.map { ItemDetail(it.desc, data.admin / data.pages, it.price) }.toList()
                }
                "pdam" -> {
                    val pdamDetail = data.extras as PDAMDetail
                    val detail = pdamDetail.desc.bills.detail
                    // admin fee is split evenly across the billed periods
                    return detail.map {
                        // An empty detail list never runs this lambda, so detail.size is never
                        // zero at the division. Each row's price sums bill, misc and penalty, for
                        // example 40000 + 2000 + 5000 = 47000.
                        ItemDetail(
                                "${formatDate(it.period)}\nmeter: ${it.firstMeter}-${it.lastMeter}",
                                data.admin / detail.size,
                                (it.bill + it.misc + it.penalty)) }.toList()
                }
                else -> {
                    return emptyList()
                }
            }
        } catch (e: Exception) {
            // The exception is logged and control falls through to the empty-list return, so
            // callers get an empty list instead of the exception.
            printDebugLog(e)
        }
    }
    return emptyList()
}
