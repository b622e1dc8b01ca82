/*
 * Sends a GraphQL mutation that sets a product category's name by its id, then reads back the
 * edited category. An instance holds the id and name. Its variables object supplies them to
 * OperationRequestBodyComposer when the request body is built. The parse overloads pass the server
 * JSON to SimpleOperationResponseParser, which uses Data.Mapper to build Data and the nested
 * EditMyProductCategory. Each nested type's reader and marshaller address its RESPONSE_FIELDS
 * array by position, so both sides must keep the same order.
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

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both arguments are non-null and required by the query, where id is typed ID! and name String!.
 */
data class EditMyProductCategoryMutation(
        val id: String,
        val name: String
) : Mutation<EditMyProductCategoryMutation.Data, EditMyProductCategoryMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The bytes are copied into a new okio Buffer so the BufferedSource overload does the
        // parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Without explicit adapters, ScalarTypeAdapters.DEFAULT is used for custom scalars such as
        // the ID field.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The false and true arguments turn off automatic persisted queries and include the full
        // query text; the next overload lets callers choose both.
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

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Each call builds a new map keyed by the GraphQL variable names, so callers can change
        // the result without affecting this mutation.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("id", id)
            put("name", name)
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("id", CustomType.ID, id)
                writer.writeString("name", name)
            }
        }
    }

    companion object {
        /**
         * When persisted queries are in use, this identifier is sent for the query document, so it
         * has to stay in step with QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "7644360ef3ce4d1c6227a44f3838676b93bc9130bca040d19c2118e1acb75540"
        /**
         * ${'$'} produces a literal dollar sign so Kotlin does not interpolate $id and $name. The
         * text is minified once, when the companion object is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      mutation EditMyProductCategoryMutation(${'$'}id: ID!, ${'$'}name: String!) {
        editMyProductCategory(id: ${'$'}id, name: ${'$'}name) {
          __typename
          id
          name
        }
      }
         """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "EditMyProductCategoryMutation"
        }
    }

    /**
     * __typename defaults to "ProductCategory", so code that builds the object by hand need not
     * pass it.
     */
    data class EditMyProductCategory(
            val __typename: String = "ProductCategory",
            val id: String,
            val name: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds because index 1 is created with forCustomType, and writeCustom needs
            // a CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): EditMyProductCategory {

                // Each !! throws NullPointerException if the server returns null for a field that
                // is declared non-optional.
                val typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val name: String = reader.readString(RESPONSE_FIELDS[2])!!
                return EditMyProductCategory(
                        __typename = typename,
                        id = id,
                        name = name
                )
            }

            fun Mapper(): ResponseFieldMapper<EditMyProductCategory> = ResponseFieldMapper.invoke<EditMyProductCategory> {
                invoke(it)
            }

            /**
             * Entry order is part of the contract: index 0 is __typename, 1 is id and 2 is name,
             * matching invoke and marshaller above.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, false, null)
            )
        }
    }

    data class Data(
            val editMyProductCategory: EditMyProductCategory
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], editMyProductCategory.marshaller())
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Data {

                // readObject hands the lambda a reader scoped to the nested object, and !! fails
                // if editMyProductCategory comes back null.
                val editMyProductCategory: EditMyProductCategory = reader.readObject<EditMyProductCategory>(RESPONSE_FIELDS[0]) { reader ->
                    EditMyProductCategory.invoke(reader)
                }!!
                return Data(
                        editMyProductCategory = editMyProductCategory
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> {
                invoke(it)
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forObject("editMyProductCategory", "editMyProductCategory", mapOf<String, Any?>(
                            "id" to mapOf<String, Any?>(
                                    "kind" to "Variable",
                                    "variableName" to "id"
                            ),
                            "name" to mapOf<String, Any?>(
                                    "kind" to "Variable",
                                    "variableName" to "name"
                            )
                    ), false, null)
            )
        }
    }
}
