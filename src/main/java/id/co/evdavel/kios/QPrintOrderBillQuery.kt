/*
 * Defines a GraphQL query for the Apollo client that sends one BillPaymentInput as the $input
 * variable and reads back a single non-null string field, printBill. The variables object exposes
 * the constructor input both as a map and as a marshaller. Request bodies are built by
 * OperationRequestBodyComposer from the minified document. Responses go through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data from a
 * ResponseReader. The companion holds the document text, operation id and operation name shared by
 * every instance.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import id.co.evdavel.kios.type.BillPaymentInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class QPrintOrderBillQuery(
  val input: BillPaymentInput
) : com.apollographql.apollo.api.Query<QPrintOrderBillQuery.Data, QPrintOrderBillQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this derived object; it only reads input, which
   * remains a constructor property.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
      it["input"] = input
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // writeObject delegates to the input's own marshaller, so its fields are nested under the
        // "input" key that matches $input in the document.
        writer.writeObject("input", input.marshaller())
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the ByteString overloads reuse the BufferedSource
   * path; the overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both fixed-flag overloads send the full query text with automatic persisted queries off; the
   * three-argument overload lets the caller set both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Returned unchanged because the raw and wrapped data types of this query are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val printBill: String
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], printBill)
    }

    companion object {
      /**
       * The argument is recorded as a reference to the variable named input rather than a literal,
       * mirroring printBill(input: $input) in the document.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = "printBill",
          fieldName = "printBill",
          arguments = mapOf(
              "input" to mapOf(
              "kind" to "Variable",
              "variableName" to "input"
            )),
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): QPrintOrderBillQuery.Data {
        // The field is declared non-optional, so a null read here makes the !! below throw a
        // NullPointerException instead of building Data.
        val printBill = reader.readString(RESPONSE_FIELDS[0])
        return QPrintOrderBillQuery.Data(
          printBill = printBill!!
        )
      }

      /**
       * Builds Data the same way as responseFieldMapper, for callers that only have the Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "668d1eeeeea184d575d7ffb73adb2e53821dd494a36206b1cb1b6457c4bfa364"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not treat $input as a string template;
     * trimMargin strips the bars and minify then compacts the text.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |query QPrintOrderBill(${'$'}input: BillPaymentInput!) {
          |  printBill(input: ${'$'}input)
          |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QPrintOrderBill"
    }
  }
}
