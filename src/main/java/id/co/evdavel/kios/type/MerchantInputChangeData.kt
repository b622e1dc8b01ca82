/*
 * Describes a partial update to a merchant as a GraphQL input object. Every field is an Input that
 * defaults to absent, and marshaller() writes only the fields the caller defined. Unset fields are
 * therefore omitted from the request rather than sent as null, so only the defined fields are
 * written.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MerchantInputChangeData(
    val name: Input<String> = Input.absent(),
    val phone: Input<String> = Input.absent(),
    val description: Input<String> = Input.absent(),
    val latitude: Input<Double> = Input.absent(),
    val longitude: Input<Double> = Input.absent(),
    val sourceImage: Input<FileUpload> = Input.absent(),
    val address: Input<Any> = Input.absent(),
    val status: Input<MerchantStatus> = Input.absent(),
    val merchantCategoryId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (phone.defined) {
      writer.writeString("phone", phone.value)
    }
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    if (latitude.defined) {
      writer.writeDouble("latitude", latitude.value)
    }
    if (longitude.defined) {
      writer.writeDouble("longitude", longitude.value)
    }
    if (sourceImage.defined) {
      // The image is written through the UPLOAD custom scalar mapping, and the address further
      // down through the JSON mapping.
      writer.writeCustom("sourceImage", CustomType.UPLOAD, sourceImage.value)
    }
    if (address.defined) {
      writer.writeCustom("address", CustomType.JSON, address.value)
    }
    if (status.defined) {
      // The status enum is sent as its rawValue string. A status that is defined but null is
      // written as null, which differs from leaving the field absent.
      writer.writeString("status", status.value?.rawValue)
    }
    if (merchantCategoryId.defined) {
      writer.writeString("merchantCategoryId", merchantCategoryId.value)
    }
  }
}
