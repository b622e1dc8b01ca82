/*
 * Counts the customers whose detail is non-null; an empty list, or one where every detail is null,
 * yields zero.
 */
package id.co.evdavel.kios.view.depayment.collective.customer

import androidx.arch.core.util.Function

import id.co.evdavel.kios.data.api.response.CustomerListItem

internal object CustomerCountMapper : Function<List<CustomerListItem>, Int> {
    override fun apply(input: List<CustomerListItem>): Int = input.count { it.detail != null }
}
