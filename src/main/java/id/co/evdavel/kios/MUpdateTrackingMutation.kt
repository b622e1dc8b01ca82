/*
 * Defines a GraphQL mutation that sends one SendLocationInput to the server's sendLocation field
 * and reads back that object's __typename and id. The class supplies the minified query text, the
 * single "input" variable and the operation name, and the Apollo runtime builds request bodies
 * from them. Responses are parsed through Data.invoke, which hands the nested object to
 * SendLocation.invoke. Both levels assert non-null, so a missing field throws instead of giving
 * null, and the marshallers write data back out in the same field order the readers use.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import id.co.evdavel.kios.type.CustomType
import id.co.evdavel.kios.type.SendLocationInput

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MUpdateTrackingMutation (
    val input: SendLocationInput
) : Mutation<MUpdateTrackingMutation.Data, MUpdateTrackingMutation.Data, Operation.Variables> {
    /**
     * Marked transient so JVM serialization skips this anonymous object; everything it returns is
     * taken from input.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Exposes the one variable under the key "input", matching the $input name declared in the
        // query document.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["input"] = input
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes input through its own marshaller so its fields go out as a nested object
            // rather than as the raw Kotlin value.
            return InputFieldMarshaller { writer ->
                writer.writeObject("input", input.marshaller())
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper{ responseReader -> Data.invoke(responseReader) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Default body: automatic persisted queries off and the full query document included.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Falls back to the default scalar adapters when the caller has none for custom types such as
     * ID.
     */
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    data class SendLocation(
        val __typename: String = "FullTransaction",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // id is declared as the custom ID scalar, so it is written through writeCustom
                // with the cast field so the scalar adapters can convert it.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            operator fun invoke(reader: ResponseReader): SendLocation {
                // The !! here and on the next line make a null __typename or id throw
                // NullPointerException instead of building a partial object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return SendLocation(__typename = __typename, id = id)
            }

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper rather than a direct reader
             * call.
             */
            fun Mapper(): ResponseFieldMapper<SendLocation> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    data class Data(
        val sendLocation: SendLocation
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this.sendLocation.marshaller())
            }
        }

        companion object {
            /**
             * The argument map records that sendLocation's input argument is bound to the $input
             * variable, to be resolved from the operation's variables at runtime.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("sendLocation", "sendLocation", mapOf(
                    "input" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "input"
                    )
                ), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Delegates the nested object to SendLocation.invoke; the trailing !! throws if
                // sendLocation came back null.
                val sendLocation = reader.readObject<SendLocation>(RESPONSE_FIELDS[0])
                    { reader -> SendLocation.invoke(reader) }!!
                return Data(sendLocation=sendLocation)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns data unchanged because Data serves as both the raw and the wrapped result type.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    companion object {
        const val OPERATION_ID: String = "fef8866b93ede2571fbbab5973d161c35dcb289a1f17474096e81d6b12b35425"
        /**
         * Minified before use; ${'$'} puts a literal dollar sign into the raw string so $input
         * reaches the server as a GraphQL variable.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
                    mutation MUpdateTracking(${'$'}input: SendLocationInput!) {
                      sendLocation(input: ${'$'}input) {
                        __typename
                        id
                      }
                    }
                """.trimIndent()
        )
        /**
         * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "MUpdateTracking"
            }
        }
    }
}
