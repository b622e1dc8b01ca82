/*
 * Sends a markup price as GraphQL input. price is always written as an integer, and tax is written
 * as a double only when its Input is defined.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MerchantProductMarkupInput(
    val price: Int,
    val tax: Input<Double> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeInt("price", price)
    if (tax.defined) {
      writer.writeDouble("tax", tax.value)
    }
  }
}
