/*
 * Wraps an optional date range for filtering transactions and writes it only when the caller has
 * set it.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TransactionFilter(
  val dateRange: Input<DateRangeInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // When the input is defined but holds null, writeObject receives a null marshaller.
    if (dateRange.defined) {
      it.writeObject("dateRange", dateRange.value?.marshaller())
    }
  }
}
