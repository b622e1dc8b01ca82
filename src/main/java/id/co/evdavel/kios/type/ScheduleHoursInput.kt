/*
 * Serializes one opening window into a GraphQL input object.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ScheduleHoursInput(
  val openHour: String,
  val closeHour: String
) : InputType {
  /**
   * Both hours are written as the custom TIME scalar rather than as plain strings.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("openHour", CustomType.TIME, openHour)
    writer.writeCustom("closeHour", CustomType.TIME, closeHour)
  }
}
