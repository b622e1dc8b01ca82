/*
 * Wraps a list of day schedules with a UTC offset for creating or updating a schedule. Each
 * ScheduleInput is nested through its own marshaller, which in turn nests its hour windows.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * input type for create or update warung schedule
 */
data class ScheduleInputWithOffset(
  val schedules: List<ScheduleInput>,
  val offsetFromUTC: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeList("schedules") { listItemWriter ->
      for (item in schedules) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
    // The offset is written as a plain integer after the schedules list.
    writer.writeInt("offsetFromUTC", offsetFromUTC)
  }
}
