/*
 * Defines a GraphQL query that fetches one order by a GetOrderInput variable and maps the response
 * into typed Kotlin objects. The query object supplies Apollo with the minified document, the
 * operation name and the variables. Parsing goes through SimpleOperationResponseParser, which
 * calls responseFieldMapper to build Data. Data reads getOrder into GetOrder, which reads its
 * __typename and hands the remaining fields to FTransactionDetail through Fragments. The
 * marshallers walk the same chain in reverse to write the data back out.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import id.co.evdavel.kios.type.GetOrderInput
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The input value is the query's only variable and, as a data class property, also the basis of
 * equals and hashCode, so two queries with equal inputs compare equal.
 */
data class QOrderDetailQuery(
        val input: GetOrderInput
         ) : Query<QOrderDetailQuery.Data, QOrderDetailQuery.Data, Operation.Variables> {

  /**
   * Transient keeps the anonymous variables object out of Java serialization; it only wraps input,
   * so it adds no separate state.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a fresh map on each call, with one entry keyed "input" to match the $input name
    // declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
    "input" to input
    )

    // Writes input as a nested object using its own marshaller, so the variable is sent in the
    // GetOrderInput shape rather than as a flat value.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds a new Data from each reader, so the mapper holds no state between responses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data(responseReader)
    }
  }

  
  /**
   * The other three parse overloads all lead here: a ByteString is copied into an okio Buffer, and
   * the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the request carries the whole query text and no persisted-query flag; the
   * three-argument overload lets the caller choose both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns data unchanged, because this query's wrapped and unwrapped data types are the same.
   */
  override fun wrapData(data: Data?): Data? = data



  /**
   * __typename defaults to FullTransaction, the type condition of the fragment in QUERY_DOCUMENT.
   */
  data class GetOrder(
    val __typename: String = "FullTransaction",
    val fragments: Fragments
    
    ) {
    /**
     * Writes __typename first, then lets the fragment write its own fields into the same writer,
     * so the output object is flat rather than nested under a fragments key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@GetOrder.__typename)
    
    this@GetOrder.fragments.marshaller().marshal(writer = writer)
    
    }
    
    

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
        ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = null,
            optional = false,
            conditions = null
        ),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename with !!, so a null typename in a response throws here. The fragment is
       * then read from this same reader, not from a child reader.
       */
      operator fun invoke(reader: ResponseReader):GetOrder {
        return GetOrder(
                 reader.readString(RESPONSE_FIELDS[0])!!,
                               Fragments(reader)
                                    )
      }

      fun Mapper(): ResponseFieldMapper<GetOrder> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

    }
    data class Fragments(
      val fTransactionDetail: FTransactionDetail
      ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
        writer.writeFragment(fTransactionDetail.marshaller())
        
      }
      
      
    
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = null
          )
          )

        /**
         * The fragment is read through a field keyed on __typename with no conditions. The result
         * is forced non-null, so a missing fragment throws instead of yielding null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
                   reader.readFragment<FTransactionDetail>(
                           RESPONSE_FIELDS[0]
                       ) { FTransactionDetail(it) }!!
                                    )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }

      }
    }

    
  
  }
  
  
  data class Data(
    
    val getOrder: GetOrder
    ) : Operation.Data {
    /**
     * Writes getOrder as a nested object under its response field and reuses GetOrder's marshaller
     * for the contents.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
        writer.writeObject(
                    RESPONSE_FIELDS[0],
                    this@Data.getOrder.marshaller()
                  )
      
        
    }

    companion object {
      /**
       * The arguments map marks input as a reference to the variable named input rather than a
       * literal value, so the value is taken from the operation's variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
        ResponseField.forObject(
            responseName = "getOrder",
            fieldName = "getOrder",
            arguments = mapOf(
              "input" to mapOf(
              "kind" to "Variable",
              "variableName" to "input"
              )
              ),
              optional = false,
              conditions = null
              )
              )
              

      /**
       * getOrder is declared non-optional and forced with !!, so a response with a null getOrder
       * fails here instead of producing a Data without an order.
       */
      operator fun invoke(reader: ResponseReader):Data {
        return Data(
              reader.readObject<GetOrder>(
                      RESPONSE_FIELDS[0]
                  ) { GetOrder(it) }!!
                                    )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

    }
  
  }

  companion object {
    
    /**
     * operationId() returns this value, and the composer uses it when persisted queries are
     * requested.
     */
    const val OPERATION_ID: String =
        "70f5a789d28e891eecbeb1e970d36f9334bb9729e46f76e59a9657da7865d70f"
    

    /**
     * trimMargin strips the leading | from each line, and ${'$'} yields a literal dollar sign
     * inside the raw string. The minifier then collapses the whitespace before the document is
     * sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query QOrderDetail(${'$'}input: GetOrderInput!) {
        |  getOrder(input: ${'$'}input) {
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
     * Returns QOrderDetail, the same name the query document declares.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QOrderDetail"
    }
  }

}
