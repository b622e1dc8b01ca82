/*
 * Carries paging, ordering and search arguments as a GraphQL input object. Its marshaller writes a
 * field only when that field's Input is defined, so absent ones are left out; limit and offset
 * default to the defined values 10 and 0.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Basic pagination parameters
 */
data class PaginationInput(
  val limit: Input<Int?> = Input.optional(10),
  val offset: Input<Int?> = Input.optional(0),
  val orderBy: Input<String?> = Input.absent(),
  val sortBy: Input<SortByEnum?> = Input.absent(),
  val search: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (limit.defined) {
      writer.writeInt("limit", limit.value)
    }
    if (offset.defined) {
      writer.writeInt("offset", offset.value)
    }
    if (orderBy.defined) {
      writer.writeString("orderBy", orderBy.value)
    }
    if (sortBy.defined) {
      // Sends the enum's raw string, or null when the defined value is null.
      writer.writeString("sortBy", sortBy.value?.rawValue)
    }
    if (search.defined) {
      writer.writeString("search", search.value)
    }
  }
}
