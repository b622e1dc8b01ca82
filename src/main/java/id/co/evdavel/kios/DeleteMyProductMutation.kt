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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

data class DeleteMyProductMutation(
  val id: String
) : Mutation<DeleteMyProductMutation.Data, DeleteMyProductMutation.Data, Operation.Variables> {

  /**
   * Marked transient so JVM serialization skips this anonymous object; it only reads the id
   * property of the enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // This key must match the variableName "id" that RESPONSE_FIELDS binds as the
      // deleteMyProduct argument.
      this["id"] = this@DeleteMyProductMutation.id
    }

    // Written as the ID custom scalar through the scalar adapters, matching the declared $id: ID!
    // in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("id", CustomType.ID, this@DeleteMyProductMutation.id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  /**
   * An instance of Operation.Variables contains the variable values for this operation.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Creates an object which adapts between the Kotlin representation of this GraphQL
   * response and the JSON structured response format.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * Name used to identify this GraphQL operation.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The minimized GraphQL document.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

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

  data class Data(val deleteMyProduct: DeleteMyProduct) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller(
      { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.deleteMyProduct.marshaller())
      }
    )

    companion object {
      // The argument map binds deleteMyProduct(id:) to the operation variable "id" instead of a
      // literal value.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "deleteMyProduct",
          "deleteMyProduct",
          mapOf(
            "id" to mapOf(
              "kind" to "Variable",
              "variableName" to "id"
            )
          ),
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-optional, so a null deleteMyProduct in the response throws
        // here.
        val deleteMyProduct = reader.readObject<DeleteMyProduct>(RESPONSE_FIELDS[0]) { reader2 ->
          DeleteMyProduct(reader2)
        }!!
        return Data(deleteMyProduct)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }

  data class DeleteMyProduct(
    val __typename: String = "MerchantProduct",
    val id: String
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller(
      { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@DeleteMyProduct.__typename)
        // The cast holds only because index 1 is built with forCustomType; reordering
        // RESPONSE_FIELDS breaks it.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@DeleteMyProduct.id)
      }
    )

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): DeleteMyProduct {
        // Both fields are declared non-optional, so a missing value throws instead of yielding a
        // partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return DeleteMyProduct(__typename, id)
      }

      fun Mapper(): ResponseFieldMapper<DeleteMyProduct> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }

  companion object {
    /**
     * Sent as the operation identifier, so it must stay in step with QUERY_DOCUMENT whenever the
     * document changes.
     */
    const val OPERATION_ID: String =
        "ac41316e3357314efb42126673bc596e238dca0bf3878b2357f27d193f6de8df"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation DeleteMyProductMutation(${'$'}id: ID!) {
          |  deleteMyProduct(id: ${'$'}id) {
          |    __typename
          |    id
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteMyProductMutation"
    }
  }
}
