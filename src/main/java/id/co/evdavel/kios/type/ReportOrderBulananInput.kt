/*
 * Serializes a report's start and end strings into a GraphQL input; both are required and always
 * written, with no format check.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * GetReport data
 */
data class ReportOrderBulananInput(
  val start: String,
  val end: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("start", start)
    writer.writeString("end", end)
  }
}
