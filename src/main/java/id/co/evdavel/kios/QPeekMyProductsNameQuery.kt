/*
 * Defines a GraphQL query for the Apollo client that asks the myProducts field for its total count
 * and each item's name, with an optional PaginationInput variable. The query object supplies its
 * document, name, id and variables, and composeRequestBody turns them into a request body. The
 * parse overloads pass response bytes to SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data. Data reads MyProducts, which reads a list of Data1; each
 * type's invoke reads fields in the order of its RESPONSE_FIELDS array, and its marshaller writes
 * them back in the same order. All fields are declared non-null, so the readers force-unwrap with
 * !! and fail on a missing value.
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

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class QPeekMyProductsNameQuery(
  val input: Input<PaginationInput> = Input.absent()
) : Query<QPeekMyProductsNameQuery.Data, QPeekMyProductsNameQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Input.absent() leaves the "input" key out of the map entirely, while a defined Input
      // holding null puts an explicit null under the key.
      if (input.defined) {
        result["input"] = input.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return  object: InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          if (input.defined) {
            // The nested object is written through PaginationInput's own marshaller; a defined
            // null value passes a null marshaller.
            writer.writeObject("input", input.value?.marshaller())
          }
        }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The raw and wrapped data types are both Data, so the value is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they go through the same BufferedSource path as the
   * overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * false and true turn off automatic persisted queries and include the full query document, the
   * same as the no-argument overload below.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val myProducts: MyProducts
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Index 0 must stay in step with RESPONSE_FIELDS below, or the wrong field definition is
      // used.
      it.writeObject(RESPONSE_FIELDS[0], myProducts.marshaller())
    }

    companion object {
      /**
       * The argument map binds pagination to the operation variable named input, so the reader
       * resolves it from the variables rather than a fixed value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("myProducts", "myProducts", mapOf<String, Any>(
          "pagination" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "input"
          )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException if the response holds null for myProducts.
        val myProducts = reader.readObject<MyProducts>(RESPONSE_FIELDS[0]) { reader ->
          MyProducts(reader)
        }!!
        return Data(myProducts = myProducts)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { Data(it) }
    }
  }

  data class MyProducts(
    val __typename: String = "MerchantProductConnection",
    val totalCount: Int,
    val `data`: List<Data1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], totalCount)
      // Writes one object per element; a null list writes no items.
      it.writeList(RESPONSE_FIELDS[2], `data`) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("data", "data", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MyProducts {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
        // An empty list gives an empty data; a null list or any null element throws through the !!
        // checks.
        val `data` = reader.readList<Data1>(RESPONSE_FIELDS[2]) { reader -> 
          reader.readObject<Data1> { reader ->
            Data1(reader)
          }
        }!!.map { it!! }
        return MyProducts(__typename = __typename, totalCount = totalCount, data = `data`)
      }

      fun Mapper(): ResponseFieldMapper<MyProducts> = ResponseFieldMapper<MyProducts> { MyProducts(it) }
    }
  }

  data class Data1(
    val __typename: String = "MerchantProduct",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data1 {
        // The reads follow RESPONSE_FIELDS order; a null __typename or name throws.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        return Data1(__typename = __typename, name = name)
      }

      fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper<Data1> { Data1(it) }
    }
  }

  companion object {
    /**
     * operationId() returns this constant as it is.
     */
    const val OPERATION_ID: String =
        "73edfcb2931c7b6e66c3b2baaea0d70da78b5cdd4a81e248d141fd00f03ff3be"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not treat $input as a string template.
     * trimMargin drops the bars, and the minified text is what queryDocument() returns.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query QPeekMyProductsName(${'$'}input: PaginationInput) {
      |  myProducts(pagination: ${'$'}input) {
      |    __typename
      |    totalCount
      |    data {
      |      __typename
      |      name
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Matches the operation name in QUERY_DOCUMENT and is returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QPeekMyProductsName"
    }
  }
}
