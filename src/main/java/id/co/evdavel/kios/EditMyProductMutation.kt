/*
 * Sends a GraphQL mutation that changes one merchant product, chosen by id, and reads back that
 * product's type name and id. The mutation object holds the id and a MerchantProductChangeData
 * input as its variables. It supplies the minified query document and the operation name, and
 * hands request-body building and response parsing to Apollo helpers. Parsed JSON goes through
 * responseFieldMapper into Data.invoke, which reads the editMyProduct object and builds an
 * EditMyProduct from it. The marshallers work the other way, writing the same fields in the order
 * of each RESPONSE_FIELDS array.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import id.co.evdavel.kios.type.CustomType
import id.co.evdavel.kios.type.MerchantProductChangeData
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

data class EditMyProductMutation(val id: String, val input: MerchantProductChangeData) : Mutation<EditMyProductMutation.Data, EditMyProductMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call, keyed by the variable names that QUERY_DOCUMENT
        // declares. Input is stored as the object itself, not marshalled.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["id"] = id
            result["input"] = input
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Writing id as CustomType.ID lets any scalar adapter registered for ID choose
                    // its JSON form. Input is written by its own marshaller as a nested object.
                    writer.writeCustom("id", CustomType.ID, id)
                    writer.writeObject("input", input.marshaller())
                }
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the parsed type and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
    }

    /**
     * Every parse overload ends here. The ByteString versions first copy the bytes into an okio
     * Buffer, and the versions without adapters pass ScalarTypeAdapters.DEFAULT. Passing this
     * operation makes the parser use responseFieldMapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the full query text
     * is always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Same flags as the adapter-taking overload, but with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    data class EditMyProduct(
            val __typename: String = "MerchantProduct",
            val id: String
    ) {
        /**
         * Field order follows RESPONSE_FIELDS. Index 1 is cast to CustomTypeField because
         * forCustomType built it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

            /**
             * As an operator invoke, it lets callers write EditMyProduct(reader) the way
             * Data.invoke does.
             */
            operator fun invoke(reader: ResponseReader): EditMyProduct {
                // Both fields are declared non-optional, so a null __typename or id in the
                // response makes !! throw a NullPointerException.
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

                return EditMyProduct(
                        typename,
                        id
                )
            }

            fun Mapper(): ResponseFieldMapper<EditMyProduct> = object : ResponseFieldMapper<EditMyProduct> {
                override fun map(responseReader: ResponseReader) = invoke(responseReader)
            }
        }

    }

    data class Data(
            val editMyProduct: EditMyProduct
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], editMyProduct.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map tells Apollo that editMyProduct's id and input arguments come from
             * the variables named id and input, which must match the keys that valueMap uses.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("editMyProduct", "editMyProduct", mapOf<String, Any>(
                    "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "id"
                    ),
                    "input" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "input"
                    )
            ), false, null))

            operator fun invoke(reader: ResponseReader): Data {
                // readObject hands the lambda a reader scoped to the nested object. A null
                // editMyProduct makes !! throw.
                val editMyProduct = reader.readObject<EditMyProduct>(RESPONSE_FIELDS[0]) { EditMyProduct(it) }!!
                return Data(
                        editMyProduct
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader) = invoke(responseReader)
            }
        }

    }

    companion object {
        const val OPERATION_ID = "620de069b07fba9742cc3ba5293f0e2c5846335fb64b8e601653b1ed0fae823b"
        /**
         * Minified once, when the companion object is initialised. The ${'$'} pieces produce
         * literal dollar signs for the GraphQL variable names.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
                "mutation EditMyProductMutation(${'$'}id: ID!, ${'$'}input: MerchantProductChangeData!) {\n" +
                        "  editMyProduct(id: ${'$'}id, input: ${'$'}input) {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "  }\n" +
                        "}"
        )
        /**
         * The name must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "EditMyProductMutation"
        }
    }
}
