/*
 * Sends one GraphQL mutation with a MerchantInput as the variable "input" and reads back the
 * created merchant's __typename and id. Apollo's runtime builds the request by calling
 * variables(), whose value map and marshaller write the input into the body that
 * composeRequestBody assembles. On a reply, parse passes the bytes to
 * SimpleOperationResponseParser, which goes through responseFieldMapper to Data.invoke and then
 * RegisterMerchant.invoke to build the result. The RESPONSE_FIELDS arrays in Data and
 * RegisterMerchant are used both for reading and for marshalling, so their indexes must stay in
 * step with the selection set in QUERY_DOCUMENT.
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
import id.co.evdavel.kios.type.MerchantInput

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class RegisterMerchantMutation(
        val input: MerchantInput
) : Mutation<RegisterMerchantMutation.Data, RegisterMerchantMutation.Data,
        Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map has exactly one key, "input", and that key must match the $input variable declared
    // in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["input"] = this@RegisterMerchantMutation.input
      return result
    }

    // Writes the input as a nested object by delegating to MerchantInput's own marshaller.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeObject("input", this@RegisterMerchantMutation.input.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
      }

  /**
   * The ByteString overloads wrap their bytes in an okio Buffer and end up here. Overloads without
   * adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document with automatic persisted queries off. It differs from the
   * no-argument overload only in taking the adapters as a parameter.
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
   * Data is both the raw and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val registerMerchant: RegisterMerchant
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], this@Data.registerMerchant.marshaller())
        }

    companion object {
      /**
       * The argument map ties the field's "input" argument to the variable named "input". The
       * false flag marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("registerMerchant", "registerMerchant", mapOf<String,
            Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "input")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException when registerMerchant is null or missing, which
        // enforces the non-null declaration.
        val registerMerchant = reader.readObject<RegisterMerchant>(RESPONSE_FIELDS[0]) { reader ->
          RegisterMerchant.invoke(reader) }!!
        return Data(
          registerMerchant = registerMerchant
        )
      }

      @Suppress("USELESS_CAST")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  data class RegisterMerchant(
    val __typename: String = "Merchant",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id uses the custom scalar CustomType.ID, so it must be written with writeCustom. That
      // needs the cast, which holds only while index 1 is the forCustomType entry.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): RegisterMerchant {
        // Both reads use !!, so a null __typename or id makes parsing fail with a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        return RegisterMerchant(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("USELESS_CAST")
      fun Mapper(): ResponseFieldMapper<RegisterMerchant> = ResponseFieldMapper.invoke { responseReader ->
        RegisterMerchant.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "adf084406799a5d4e087d0e360944ade38d7b979c5e84b644d962e276b488a1a"

    /**
     * The document is minified once, when the companion is initialized. ${'$'} yields a literal
     * dollar sign, because a bare $ in the raw string would start a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          mutation RegisterMerchant(${'$'}input: MerchantInput!) {
            registerMerchant(input: ${'$'}input) {
              __typename
              id
            }
          }
          """
        )

    /**
     * "RegisterMerchant" matches the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RegisterMerchant"
    }
  }
}
