/*
 * Carries a location update as a GraphQL input object whose marshaller always writes the id and
 * both coordinates.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SendLocationInput(
  val id: String,
  val lat: Double,
  val lon: Double
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("id", id)
    it.writeDouble("lat", lat)
    it.writeDouble("lon", lon)
  }
}
