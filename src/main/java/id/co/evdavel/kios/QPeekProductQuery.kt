/*
 * Defines a GraphQL query that sends an optional pagination input and reads back each product's
 * stock count, built on the Apollo runtime. A request body is made from QUERY_DOCUMENT plus the
 * variables object. A response goes through SimpleOperationResponseParser into
 * responseFieldMapper, and then Data, MyProducts and Data1 are built in turn from nested readers.
 * Each model's marshaller writes its fields back in the same order its reader consumes them. Both
 * directions use the same RESPONSE_FIELDS indices, so those arrays must stay aligned with the
 * invoke and marshaller code.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Input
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import id.co.evdavel.kios.type.PaginationInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class QPeekProductQuery(
  val input: Input<PaginationInput> = Input.absent()
) : Query<QPeekProductQuery.Data, QPeekProductQuery.Data, Operation.Variables> {
  /**
   * Both valueMap and marshaller check input.defined, so an absent input leaves out the "input"
   * key entirely. Input.absent() gives an empty map, but a defined input is written even when its
   * value is null.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (input.defined) {
        result["input"] = input.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
        return object :  InputFieldMarshaller {
          override fun marshal(writer: InputFieldWriter) {
            if (input.defined) {
              // When the defined value is null, the safe call passes a null marshaller, so no
              // PaginationInput fields are written.
              writer.writeObject("input", input.value?.marshaller())
            }
          }
        }
      }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Data's companion invoke operator, which walks the whole response tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that every parse overload ends up on the BufferedSource
   * path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always embed the full query text and turn automatic
   * persisted queries off.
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
   * Lets the caller choose between sending the document and relying on persisted queries.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * The operation's data type and its wrapped type are both Data, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val myProducts: MyProducts
  ) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], myProducts.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws if myProducts is missing or null, matching the non-optional flag (false)
        // in its ResponseField.
        val myProducts = reader.readObject<MyProducts>(RESPONSE_FIELDS[0]) { reader ->
          MyProducts(reader)
        }!!
        return Data(
          myProducts = myProducts
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }

      /**
       * The argument map tells Apollo that the field's pagination argument takes its value from
       * the variable named "input". Both invoke and marshaller read index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("myProducts", "myProducts", mapOf<String, Any>(
            "pagination" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "input"
            )
          ), false, null)
      )
    }
  }

  data class MyProducts(
    val __typename: String = "MerchantProductConnection",
    val data: List<Data1>
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each product is written through its own Data1 marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[1], data) { list, listItemWriter ->
        list?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): MyProducts {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Throws if the list itself is null or if any element is null, so the result is always a
        // non-null List<Data1>.
        val data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { reader1 ->
          reader1.readObject<Data1> { reader ->
            Data1(reader)
          }
        }!!.map { it!! }
        return MyProducts(
          __typename = __typename,
          data = data
        )
      }

      fun Mapper(): ResponseFieldMapper<MyProducts> = object : ResponseFieldMapper<MyProducts> {
        override fun map(responseReader: ResponseReader): MyProducts = MyProducts(responseReader)
      }

      /**
       * Index 0 is __typename and index 1 is data. Reordering these breaks both invoke and
       * marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("data", "data", null, false, null)
      )
    }
  }

  data class Data1(
    val __typename: String = "MerchantProduct",
    val stocks: Int
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], stocks)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Data1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A missing or null stocks value throws, because the field is declared non-optional.
        val stocks = reader.readInt(RESPONSE_FIELDS[1])!!
        return Data1(
          __typename = __typename,
          stocks = stocks
        )
      }

      fun Mapper(): ResponseFieldMapper<Data1> = object : ResponseFieldMapper<Data1> {
        override fun map(responseReader: ResponseReader): Data1 = Data1(responseReader)
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("stocks", "stocks", null, false, null)
      )
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "6701872a8521bd854633232a7b72c69ca422bd1142d166cab431082642897089"

    /**
     * ${'$'} inserts a literal dollar sign so that Kotlin does not interpolate $input. trimMargin
     * removes the | margins before the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query QPeekProduct(${'$'}input: PaginationInput) {
        |  myProducts(pagination: ${'$'}input) {
        |    __typename
        |    data {
        |      __typename
        |      stocks
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Returned by name(). This is the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String  =  "QPeekProduct" 
      }
  }
}
