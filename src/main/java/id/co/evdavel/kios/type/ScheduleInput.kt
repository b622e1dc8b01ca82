/*
 * Serializes one day's schedule into a GraphQL input: the day as its raw value, plus a list of
 * hour windows.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ScheduleInput(
  val day: DAY,
  val hours: List<ScheduleHoursInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("day", day.rawValue)
    writer.writeList("hours") { listItemWriter ->
      for (item in hours) {
        // Each window is nested through its own marshaller, in list order; an empty hours list
        // writes no items.
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}
