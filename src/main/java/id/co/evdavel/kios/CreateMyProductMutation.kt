/*
 * Defines a GraphQL mutation that sends one MerchantProductInput and reads back the created
 * product's __typename and id, built on the Apollo runtime's Mutation interface. On the way out,
 * the input is exposed through the variables object, and composeRequestBody packs the query text,
 * name and variables into a request body. On the way back, parse passes the response to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data's reader
 * builds CreateMyProduct from the nested object. Each nested class keeps a RESPONSE_FIELDS array
 * whose order is shared by its reader and its marshaller, so the two must change together.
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
import id.co.evdavel.kios.type.MerchantProductInput

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateMyProductMutation(val input: MerchantProductInput)
    : Mutation<CreateMyProductMutation.Data, CreateMyProductMutation.Data, Operation.Variables> {

    /**
     * The created product as the server returns it; __typename defaults to "MerchantProduct" only
     * when built by hand, while the reader always passes the server's value.
     */
    data class CreateMyProduct (val __typename: String = "MerchantProduct", val id: String) {

        /**
         * Writes the fields back in RESPONSE_FIELDS order, so index 0 is __typename and index 1 is
         * id; id goes through writeCustom because it is the ID custom scalar.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@CreateMyProduct.__typename);
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CreateMyProduct.id);
            }
        }

        companion object {
            /**
             * Both fields are declared non-optional, which is why the reader below asserts
             * non-null on each.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
                )

            /**
             * A missing or null __typename or id makes the !! throw a NullPointerException rather
             * than yield a partial object.
             */
            operator fun invoke(reader: ResponseReader): CreateMyProduct {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return CreateMyProduct(__typename, id)
            }

            /**
             * Used where a mapper object is needed instead of calling invoke directly.
             */
            fun Mapper(): ResponseFieldMapper<CreateMyProduct> =
                ResponseFieldMapper {
                    CreateMyProduct(it)
                }
        }
    }

    /**
     * Root of the response data, holding only the createMyProduct field.
     */
    data class Data (val createMyProduct: CreateMyProduct) : Operation.Data {

        companion object {
            /**
             * The argument map ties the field's input argument to the operation variable named
             * "input", the same key the variables map below supplies.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forObject(
                    "createMyProduct",
                    "createMyProduct",
                    mapOf("input" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "input"
                    )),
                    false,
                    null
                ))

            operator fun invoke(reader: ResponseReader): Data {
                // The lambda receives a reader scoped to the nested object; a null createMyProduct
                // fails at the !!.
                val createMyProduct = reader.readObject<CreateMyProduct>(RESPONSE_FIELDS[0]) { rf ->
                    CreateMyProduct(rf)
                }!!
                return Data(createMyProduct)
            }

            fun Mapper(): ResponseFieldMapper<Data> =
                ResponseFieldMapper {
                    Data(it)
                }
        }

        /**
         * Delegates the nested object to CreateMyProduct's own marshaller under the same field.
         */
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            return com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                it.writeObject(RESPONSE_FIELDS[0], this@Data.createMyProduct.marshaller());
            }
        }
    }

    /**
     * Returns the same string as OPERATION_ID in the companion.
     */
    override fun operationId(): String {
            return "d9303440fe57c4621ce232dfc78634d803066757c67331da9c7d4debcf6a5e1a"
        }



    /**
     * Both single-argument parse overloads fall back to the default scalar adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data(it)
        };
    }

    /**
     * Data is already the wrapped type, so it passes through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data;
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer so both parse paths end in the BufferedSource
        // overload.
        return parse(Buffer().write(byteString), scalarTypeAdapters);
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // LinkedHashMap keeps the insertion order of the variable keys.
            return LinkedHashMap<String, Any>().apply {
                put("input", input);
            }
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeObject("input", input.marshaller());
            }
        }
    }

    /**
     * Sends the full query document and turns off automatic persisted queries.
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

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun variables(): Operation.Variables {
        return variables
    }



    companion object {
        const val OPERATION_ID: String = "d9303440fe57c4621ce232dfc78634d803066757c67331da9c7d4debcf6a5e1a"
        /**
         * The selection lists the same __typename and id fields that CreateMyProduct reads, and
         * the variable name matches the "input" key used in variables.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(("mutation CreateMyProductMutation(\$input: MerchantProductInput!) {" +
                "\n  createMyProduct(input: \$input) {" + "\n    __typename" +
                "\n    id" +
                "\n  }" +
                "\n}"))
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CreateMyProductMutation"
            }
        }
    }
}
