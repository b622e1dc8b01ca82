/*
 * Describes an approve-or-reject decision on an order, with adjusted product quantities carried as
 * a nested list.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ValidateOrderInput(
  val id: String,
  val approve: Boolean,
  val products: List<UpdateInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("id", id)
    it.writeBoolean("approve", approve)
    // Each UpdateInput is written through its own marshaller in list order, and an empty list
    // still produces an empty array.
    it.writeList("products") { listItemWriter ->
      for (value in products) {
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }
}
