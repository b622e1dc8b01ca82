package id.co.evdavel.kios.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DateRangeInput(
  val start: String,
  val end: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("start", start)
    writer.writeString("end", end)
  }
}
