/*
 * Fetches the caller's products one page at a time with a single GraphQL query, and turns the JSON
 * reply into nested immutable Kotlin objects. A request starts from QGetMyProductsQuery, which
 * holds an optional PaginationInput. Its variables object turns that into the "input" variable,
 * and composeRequestBody sends it along with the minified query text. On the way back, parse hands
 * the body to SimpleOperationResponseParser, which goes through responseFieldMapper into Data,
 * then MyProducts, Data1 and Fragments. Each of these reads its fields by position from its own
 * RESPONSE_FIELDS array, and each marshaller writes those fields back in the same order.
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
import id.co.evdavel.kios.fragment.FDeshopProduct
import id.co.evdavel.kios.type.PaginationInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * When input is defined but holds null, valueMap still adds the "input" key with a null value.
 * Only an absent Input, the default here, leaves the key out entirely.
 */
data class QGetMyProductsQuery(
  val input: Input<PaginationInput> = Input.absent()
) : Query<QGetMyProductsQuery.Data, QGetMyProductsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (input.defined) {
        result["input"] = input.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // input.value?.marshaller() hands writeObject a null when the Input is defined with a null
        // value, so an explicit null is written. An absent Input writes nothing.
        if (input.defined) {
          writer.writeObject("input", input.value?.marshaller())
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call builds a new mapper that only forwards to Data's invoke operator, the same as
   * Data.Mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * All four parse overloads end here. The ByteString ones wrap the bytes in an okio Buffer, and
   * the one-argument ones fill in ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads always include the full query text and turn off persisted queries. Only
   * the three-argument overload lets a caller change either flag.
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
   * Data is already the query's own result type, so it is returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val myProducts: MyProducts
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], myProducts.marshaller())
      }
    }

    companion object {
      /**
       * The "pagination" argument is bound to the "input" variable rather than to a fixed value.
       * The false marks the field as not optional, which matches the !! in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("myProducts", "myProducts", mapOf<String, Any>(
            "pagination" to mapOf<String, Any>("kind" to "Variable", "variableName" to "input")),
            false, null)
      )

      /**
       * readObject gives null when myProducts is null in the reply, and the !! then throws
       * NullPointerException, so such a reply fails to parse instead of producing a Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          myProducts = reader.readObject<MyProducts>(RESPONSE_FIELDS[0]) { reader ->
            MyProducts(reader)
          }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  data class MyProducts(
    val __typename: String = "MerchantProductConnection",
    val totalCount: Int,
    val `data`: List<Data1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], totalCount)
        // data is non-null here, so every product is written in list order through its own
        // marshaller.
        writer.writeList(RESPONSE_FIELDS[2], `data`) { list, listItemWriter ->
          list?.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("data", "data", null, false, null)
      )

      /**
       * Fields are read in RESPONSE_FIELDS order. A null data list is rejected by the first !!,
       * and any null item by map { it!! }. For example, a reply with data [p1, null] throws rather
       * than yielding one product.
       */
      operator fun invoke(reader: ResponseReader): MyProducts = MyProducts(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          totalCount = reader.readInt(RESPONSE_FIELDS[1])!!,
          `data` = reader.readList<Data1>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<Data1> { reader ->
              Data1(reader)
            }
          }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<MyProducts> = object : ResponseFieldMapper<MyProducts> {
        override fun map(responseReader: ResponseReader): MyProducts = MyProducts(responseReader)
      }
    }
  }

  data class Data1(
    val __typename: String = "MerchantProduct",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields go onto the same writer, so they appear beside __typename at the
        // product's level instead of nested under a key.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data1 = Data1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Data1> = object : ResponseFieldMapper<Data1> {
        override fun map(responseReader: ResponseReader): Data1 = Data1(responseReader)
      }
    }

    data class Fragments(
      val fDeshopProduct: FDeshopProduct
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(fDeshopProduct.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The reader is passed on to FDeshopProduct. The !! turns a null result into a
         * NullPointerException, so every product must yield an FDeshopProduct.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            fDeshopProduct = reader.readFragment<FDeshopProduct>(RESPONSE_FIELDS[0]) {
                reader ->
              FDeshopProduct(reader) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and read by OperationRequestBodyComposer when it builds the
     * request body.
     */
    const val OPERATION_ID: String =
        "3b50e0dac0aa835801f3a38281ec1513aff1130d675f772a54d6c3a25d5c9a19"

    /**
     * The margin is trimmed and the text minified once, when the companion object loads. The
     * FDeshopProduct fragment definition must stay in this same document, because the query
     * spreads it and the server receives only this text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query QGetMyProducts(${'$'}input: PaginationInput) {
          |  myProducts(pagination: ${'$'}input) {
          |    __typename
          |    totalCount
          |    data {
          |      __typename
          |      ...FDeshopProduct
          |    }
          |  }
          |}
          |fragment FDeshopProduct on MerchantProduct {
          |  __typename
          |  id
          |  name
          |  barcode
          |  buy
          |  sell
          |  description
          |  stocks
          |  sourceImage {
          |    __typename
          |    id
          |    sourceImage
          |  }
          |  category {
          |    __typename
          |    id
          |    name
          |  }
          |  tax
          |}
          """.trimMargin()
        )

    /**
     * The name returned here must match the operation name written in QUERY_DOCUMENT,
     * "QGetMyProducts".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QGetMyProducts"
    }
  }
}
