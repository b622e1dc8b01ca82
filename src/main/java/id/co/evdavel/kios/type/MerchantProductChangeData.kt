/*
 * Describes a partial product update sent as GraphQL input. Every field is an Apollo Input that
 * defaults to absent, and the marshaller writes a field only when it is defined. Callers set just
 * the fields they want to change, and the rest are left out of the serialized object.
 */
package id.co.evdavel.kios.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MerchantProductChangeData(
    val categoryId: Input<String> = Input.absent(),
    val name: Input<String> = Input.absent(),
    val barcode: Input<String> = Input.absent(),
    val buy: Input<Int> = Input.absent(),
    val sell: Input<Int> = Input.absent(),
    val description: Input<String> = Input.absent(),
    val stocks: Input<Int> = Input.absent(),
    val tax: Input<Int> = Input.absent(),
    val sku: Input<String> = Input.absent()
) : InputType {
  /**
   * Each if guards one key. buy, sell, stocks and tax are written as integers and the others as
   * strings. For example, MerchantProductChangeData(sell = Input.optional(5000)) produces only the
   * key sell with 5000.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (categoryId.defined) {
      writer.writeString("categoryId", categoryId.value)
    }
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (barcode.defined) {
      writer.writeString("barcode", barcode.value)
    }
    if (buy.defined) {
      writer.writeInt("buy", buy.value)
    }
    if (sell.defined) {
      writer.writeInt("sell", sell.value)
    }
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    if (stocks.defined) {
      writer.writeInt("stocks", stocks.value)
    }
    if (tax.defined) {
      writer.writeInt("tax", tax.value)
    }
    if (sku.defined) {
      writer.writeString("sku", sku.value)
    }
  }
}
