/*
 * Carries a complete new product as GraphQL input. categoryId, name, barcode, buy, sell,
 * description and stocks are plain required values, and the marshaller always writes them.
 * imagePath, tax and sku are Input wrappers, written only when defined.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MerchantProductInput(
    val categoryId: String,
    val name: String,
    val imagePath: Input<String> = Input.absent(),
    val barcode: String,
    val buy: Int,
    val sell: Int,
    val description: String,
    val stocks: Int,
    val tax: Input<Int> = Input.optional(0),
    val sku: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("categoryId", categoryId)
    writer.writeString("name", name)
    if (imagePath.defined) {
      writer.writeString("imagePath", imagePath.value)
    }
    writer.writeString("barcode", barcode)
    writer.writeInt("buy", buy)
    writer.writeInt("sell", sell)
    writer.writeString("description", description)
    writer.writeInt("stocks", stocks)
    // tax defaults to Input.optional(0), so it stays defined when the caller leaves it out and is
    // written as 0. Only an explicit Input.absent() drops the key.
    if (tax.defined) {
      writer.writeInt("tax", tax.value)
    }
    if (sku.defined) {
      writer.writeString("sku", sku.value)
    }
  }
}
