/*
 * Defines a GraphQL mutation that sends one MerchantInputChangeData value as the variable "input"
 * and reads back the merchant's __typename, id and status. Request bodies are built by
 * OperationRequestBodyComposer from the operation id, the minified document and the variables
 * object. Responses go through SimpleOperationResponseParser, which calls Data.Mapper; that reads
 * the changeMyMerchantData object and hands its reader to ChangeMyMerchantData.invoke. Each
 * marshaller writes the same fields back in the same order, so reading and writing stay symmetric.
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
import id.co.evdavel.kios.type.MerchantInputChangeData
import id.co.evdavel.kios.type.MerchantStatus
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ChangeMerchantDataMutation(
    val input: MerchantInputChangeData
) : Mutation<ChangeMerchantDataMutation.Data, ChangeMerchantDataMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into an okio Buffer and reuse the BufferedSource path;
   * the overloads without adapters use ScalarTypeAdapters.DEFAULT.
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
   * With autoPersistQueries false and withQueryDocument true, the body carries the full query
   * document rather than relying on a persisted id.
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key "input" must match $input in QUERY_DOCUMENT and the variableName in Data's field
      // arguments.
      result["input"] = input
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  data class Data(
    val changeMyMerchantData: ChangeMyMerchantData
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], changeMyMerchantData.marshaller())
    }

    companion object {
      /**
       * The argument map records that changeMyMerchantData takes its input from the variable named
       * "input", not from a literal value.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("changeMyMerchantData", "changeMyMerchantData", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "input"
          )
      ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is declared non-optional (false), so a missing object makes !! throw a
        // NullPointerException instead of building a Data with a null child.
        val changeMyMerchantData = readObject<ChangeMyMerchantData>(RESPONSE_FIELDS[0]) { reader ->
          ChangeMyMerchantData.invoke(reader)
        }!!

        Data(
            changeMyMerchantData = changeMyMerchantData
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class ChangeMyMerchantData(
    val __typename: String = "Merchant",
    val id: String,
    val status: MerchantStatus
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is declared as CustomType.ID, so it goes through the scalar type adapters. The cast is
      // needed because the array's element type is plain ResponseField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], status.rawValue)
    }

    companion object {
      /**
       * Both marshaller and invoke address these fields by index, so reordering this array means
       * updating every RESPONSE_FIELDS[n] use.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forEnum("status", "status", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ChangeMyMerchantData = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // status arrives as a raw string; MerchantStatus.safeValueOf turns it into the enum, and
        // marshaller writes rawValue back out.
        val status = readString(RESPONSE_FIELDS[2])!!

        ChangeMyMerchantData(
            __typename = __typename,
            id = id,
            status = MerchantStatus.safeValueOf(status)
        )
      }

      fun Mapper(): ResponseFieldMapper<ChangeMyMerchantData> = ResponseFieldMapper { responseReader
          ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); the request body composer may use it to identify the operation
     * when persisted queries are enabled.
     */
    const val OPERATION_ID: String =
        "00694001d8bf18b180394bc1de68c1530daba581e370b3a5dba895c7ab83c610"

    /**
     * Minified once, when the companion object is initialised. ${'$'} puts a literal dollar sign
     * into the raw string, because a bare $ would start a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation ChangeMerchantDataMutation(${'$'}input: MerchantInputChangeData!) {
        |  changeMyMerchantData(input: ${'$'}input) {
        |    __typename
        |    id
        |    status
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This name must match the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ChangeMerchantDataMutation"
    }
  }
}
