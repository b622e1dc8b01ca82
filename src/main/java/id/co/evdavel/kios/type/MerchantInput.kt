/*
 * Describes a new merchant as a GraphQL input object for Apollo. The constructor holds each field,
 * and marshaller() writes them into the request in a fixed order. The image and address go through
 * the UPLOAD and JSON custom scalar types.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MerchantInput(
    val name: String,
    val phone: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val sourceImage: FileUpload,
    val referralCode: Input<String> = Input.absent(),
    val address: Any,
    val merchantCategoryId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("name", name)
    writer.writeString("phone", phone)
    writer.writeString("description", description)
    writer.writeDouble("latitude", latitude)
    writer.writeDouble("longitude", longitude)
    writer.writeCustom("sourceImage", CustomType.UPLOAD, sourceImage)
    // referralCode is the only optional field here. When it is absent, it is left out of the
    // request entirely rather than written as null.
    if (referralCode.defined) {
      writer.writeString("referralCode", referralCode.value)
    }
    writer.writeCustom("address", CustomType.JSON, address)
    writer.writeString("merchantCategoryId", merchantCategoryId)
  }
}
