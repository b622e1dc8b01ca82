/*
 * Wraps the GraphQL query QCheckMarkUp as an Apollo operation. It holds one
 * MerchantProductMarkupInput and sends it as the single "input" variable, and it maps the reply's
 * getProductMarkup object into GetProductMarkup, whose price and percentage are non-null Ints.
 * Outgoing requests are built by the composeRequestBody overloads through
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * uses responseFieldMapper to call Data.invoke, and Data.invoke reads the nested object with
 * GetProductMarkup.invoke. Each RESPONSE_FIELDS array must keep the same indexes as the readers
 * and marshallers that use it.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import id.co.evdavel.kios.type.MerchantProductMarkupInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class QCheckMarkUpQuery(
    val input: MerchantProductMarkupInput
) : Query<QCheckMarkUpQuery.Data, QCheckMarkUpQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = 
      ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

  /**
   * Data is both the raw and the wrapped result type, so no conversion is needed here.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Disables auto-persisted queries and includes the full query text, so the server gets the whole
   * document and not just OPERATION_ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * This is the only overload where the caller chooses both the persisted-query mode and whether
   * the query text is included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = buildMap {
      put("input", input)
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The "input" key must match $input in QUERY_DOCUMENT. The value is written as a nested
        // object by the input's own marshaller.
        writer.writeObject("input", input.marshaller())
      }
    }
  }

  companion object {
    /**
     * Hash identifying this operation for persisted queries.
     */
    const val OPERATION_ID: String = 
        "1248813cae592b5306bd16f92560e71f74d535d10edfeb930a1e2ce5e89be4cb"

    /**
     * Minified once, when the companion is loaded. The ${'$'} escape produces a literal dollar
     * sign, so $input reaches the server instead of being treated as a Kotlin string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query QCheckMarkUp(${'$'}input: MerchantProductMarkupInput!) {
          |  getProductMarkup(input: ${'$'}input) {
          |    __typename
          |    price
          |    percentage
          |  }
          |}
          """.trimMargin()
      )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QCheckMarkUp"
    }
  }

  data class GetProductMarkup(
    val __typename: String = "MerchantProductMarkup",
    val price: Int,
    val percentage: Int
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order: index 0 is __typename, 1 is price and 2 is
     * percentage.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GetProductMarkup.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@GetProductMarkup.price)
      writer.writeInt(RESPONSE_FIELDS[2], this@GetProductMarkup.percentage)
    }

    companion object {
      /**
       * Each entry gives the response name, the field name, no arguments, optional set to false,
       * and no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          ),
          ResponseField.forInt(
              "price",
              "price",
              null,
              false,
              null
          ),
          ResponseField.forInt(
              "percentage",
              "percentage",
              null,
              false,
              null
          )
      )

      /**
       * Each !! throws if the reply lacks a field or has it as null. For example, "price": null
       * fails here instead of producing a partial object.
       */
      fun invoke(reader: ResponseReader): GetProductMarkup {
        return GetProductMarkup(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          price = reader.readInt(RESPONSE_FIELDS[1])!!,
          percentage = reader.readInt(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<GetProductMarkup> {
        return ResponseFieldMapper.invoke<GetProductMarkup> { reader -> GetProductMarkup.invoke(reader) }
      }
    }
  }

  data class Data(
    val getProductMarkup: GetProductMarkup
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.getProductMarkup.marshaller())
    }

    companion object {
      /**
       * The arguments map tells Apollo that the field's input argument comes from the operation
       * variable named input, which it resolves against valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "getProductMarkup",
              "getProductMarkup",
              mapOf<String, Any>("input" to mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "input"
                )
              ),
              false,
              null
          )
      )

      fun invoke(reader: ResponseReader): Data {
        return Data(
          getProductMarkup = reader.readObject<GetProductMarkup>(RESPONSE_FIELDS[0]) {  reader -> 
              GetProductMarkup.invoke(reader)
          }!!
        )
      }

      /**
       * Builds the same mapping that responseFieldMapper returns.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke<Data> { reader -> Data.invoke(reader) }
      }
    }
  }
}
