/*
 * Builds the GraphQL input for sending an order: id and courier are always written, the courier as
 * its rawValue string.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SendOrderInput(
  val id: String,
  val kurir: Kurir,
  val deliveryCost: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("id", id)
    it.writeString("kurir", kurir.rawValue)
    // The default Input.absent() leaves deliveryCost out of the payload altogether instead of
    // sending null.
    if (deliveryCost.defined) {
      it.writeString("deliveryCost", deliveryCost.value)
    }
  }
}
