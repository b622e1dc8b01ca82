/*
 * Pairs a product id with a quantity and writes both as a GraphQL input object; ValidateOrderInput
 * nests a list of these.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateInput(
  val productId: String,
  val quantity: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("productId", productId)
    it.writeInt("quantity", quantity)
  }
}
