/*
 * Defines an Apollo GraphQL mutation that sends one SendOrderInput and reads back the transaction
 * it produces. The companion holds the operation id, the minified query document and the name, and
 * the request body composer combines these with the variables. A response goes through
 * SimpleOperationResponseParser, then responseFieldMapper to Data, which reads sendOrder as
 * SendOrder, which reads __typename and hands the remaining fields to FTransactionDetail. The
 * marshallers follow the same nesting in reverse to write a Data tree back out.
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
import id.co.evdavel.kios.fragment.FTransactionDetail
import id.co.evdavel.kios.type.SendOrderInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MSendOrderMutation(val input: SendOrderInput) : Mutation<MSendOrderMutation.Data, MSendOrderMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, with "input" as its only key.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["input"] = input
      return result
    }

    // The key "input" must match $input in the query document; the nested SendOrderInput writes
    // its own fields.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Data is both the operation's data type and its wrapped type, so the value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a Buffer so the BufferedSource overload does the parsing; the overloads
   * without adapters pass ScalarTypeAdapters.DEFAULT, so all four reach the same parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults to sending the full query document without automatic persisted queries; the
   * no-argument overload below also uses the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The default typename is the fragment's type condition, FullTransaction.
   */
  data class SendOrder(
    val __typename: String = "FullTransaction",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SendOrder {
        // The field is declared non-nullable, and the !! throws if the response has no __typename.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader, so the fragment's fields come from the same sendOrder object
        // as the typename.
        val fragments = Fragments(reader)
        return SendOrder(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<SendOrder> = ResponseFieldMapper { reader ->
        SendOrder(reader)
      }
    }

    data class Fragments(
      val fTransactionDetail: FTransactionDetail
    ) {
      /**
       * Writes the fragment's fields directly into the enclosing object; they are not nested under
       * a separate key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(fTransactionDetail.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result from readFragment becomes a NullPointerException because of the !!.
          val fTransactionDetail = reader.readFragment<FTransactionDetail>(RESPONSE_FIELDS[0]) {
            FTransactionDetail(it)
          }!!
          return Fragments(fTransactionDetail)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }
  }

  data class Data(
    val sendOrder: SendOrder
  ) : Operation.Data {
    /**
     * Writes sendOrder under the field that carries the input argument, so the written data
     * matches what the reader expects.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], sendOrder.marshaller())
    }

    companion object {
      /**
       * The argument map ties sendOrder's input argument to the operation variable named input
       * instead of a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("sendOrder", "sendOrder", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "input"
        )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null sendOrder in the response throws here, because Data requires the value.
        val sendOrder = reader.readObject<SendOrder>(RESPONSE_FIELDS[0]) {
          SendOrder(it)
        }!!
        return Data(sendOrder)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "827bfbdd64a5a58e4294c7d7f5a5f7c172e85fdef4141c27b19c759bc9cca7fc"

    /**
     * Built once when the class loads: trimMargin strips the "|" prefixes, ${'$'} gives a literal
     * dollar sign inside the raw string, and minify compacts the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation MSendOrder(${'$'}input: SendOrderInput!) {
        |  sendOrder(input: ${'$'}input) {
        |    __typename
        |    ...FTransactionDetail
        |  }
        |}
        |fragment FTransactionDetail on FullTransaction {
        |  __typename
        |  id
        |  ref
        |  location {
        |    __typename
        |    destLat
        |    destLon
        |    destAddress
        |    distance
        |  }
        |  user {
        |    __typename
        |    name
        |    phone
        |    email
        |    src {
        |      __typename
        |      thumbnail
        |    }
        |  }
        |  items {
        |    __typename
        |    productId
        |    name
        |    price
        |    quantity
        |    sourceImage
        |    note
        |  }
        |  delivery {
        |    __typename
        |    deliveryCost
        |    kurir
        |  }
        |  rate {
        |    __typename
        |    rating
        |    comment
        |  }
        |  cash
        |  desaldo
        |  price
        |  adminFee
        |  discountCode
        |  paymentType
        |  status
        |  reasonCancel
        |  invoiceImage
        |  createdAt
        |  expired
        |}
      """.trimMargin()
    )

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MSendOrder"
    }
  }
}
