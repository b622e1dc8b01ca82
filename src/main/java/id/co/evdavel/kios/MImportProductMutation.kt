/*
 * Sends a GraphQL mutation that imports one merchant product and reads back the created product's
 * typename and id, on the Apollo Android runtime. The client gets the query text, variables and
 * name from MImportProductMutation to build the request body. The response JSON is parsed through
 * responseFieldMapper into Data and then ImportProduct. Each level reads and writes its fields by
 * position in a private RESPONSE_FIELDS array. The mutation text, the variable key and the field
 * descriptors all have to agree on the names input, importProduct, __typename and id.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import id.co.evdavel.kios.type.CustomType
import id.co.evdavel.kios.type.MerchantProductInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MImportProductMutation(
  val input: MerchantProductInput
) : Mutation<MImportProductMutation.Data, MImportProductMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization. The object reads the current input on every call, so valueMap
   * and marshaller always agree.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key matches the $input variable declared in QUERY_DOCUMENT.
      result["input"] = input
      return result
    }

    // Writes input as a nested JSON object, using the field layout from MerchantProductInput's own
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * Every parse overload ends here. A ByteString is wrapped in a Buffer, and
   * ScalarTypeAdapters.DEFAULT is used when no adapters are given.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing false and true sends the full query document and turns automatic persisted queries
   * off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * This literal repeats OPERATION_ID instead of referencing it, so the two must be edited
   * together to stay equal.
   */
  override fun operationId(): String = "9b7f9e76e464979cc3ba3fbaadec69659bf35f30fc6f70cf1209c98fd45f3386"

  /**
   * Data is both the raw and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class Data(
    val importProduct: ImportProduct
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], importProduct.marshaller())
    }

    companion object {
      /**
       * Declares importProduct as a non-optional object field whose input argument is bound to the
       * operation variable named input.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("importProduct", "importProduct", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "input"
          ))
        , false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws if the server returns null for importProduct, for example when the
        // mutation fails and only errors come back.
        val importProduct = reader.readObject<ImportProduct>(RESPONSE_FIELDS[0]) { ImportProduct.invoke(it) }!!
        return Data(
          importProduct = importProduct
        )
      }

      /**
       * Builds the same mapping as responseFieldMapper, for callers that only hold the Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  data class ImportProduct(
    val __typename: String = "MerchantProduct",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // writeCustom only accepts a CustomTypeField, and the id entry was built with forCustomType,
      // so the cast holds.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * invoke and marshaller address fields by index, so index 0 must stay __typename and index 1
       * must stay id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): ImportProduct {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The id is converted through the adapter registered for CustomType.ID and read as a
        // String. The !! throws if the id is missing.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return ImportProduct(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<ImportProduct> = object : ResponseFieldMapper<ImportProduct> {
        override fun map(responseReader: ResponseReader): ImportProduct = ImportProduct.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "9b7f9e76e464979cc3ba3fbaadec69659bf35f30fc6f70cf1209c98fd45f3386"

    /**
     * ${'$'} puts a literal dollar sign into the raw string. trimMargin drops everything up to
     * each |, and the result is minified before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |mutation MImportProduct(${'$'}input: MerchantProductInput!) {
      |  importProduct(input: ${'$'}input) {
      |    __typename
      |    id
      |  }
      |}
      """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name written in QUERY_DOCUMENT.
      override fun name(): String = "MImportProduct"
    }
  }
}
