/*
 * Describes a GraphQL mutation for the Apollo client that sends one ValidateOrderInput as the
 * variable input to validateOrder and reads the result back through the FTransactionDetail
 * fragment. When building a request, the client takes the operation's document, name and
 * variables, and OperationRequestBodyComposer turns them into the request body. Response JSON goes
 * through SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data then
 * builds ValidateOrder, which reads __typename and hands the same reader to Fragments. wrapData
 * returns Data unchanged, so the operation's data and view types are the same.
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

import id.co.evdavel.kios.fragment.FTransactionDetail
import id.co.evdavel.kios.type.ValidateOrderInput

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come from input alone, since it is the only constructor property; the
 * variables object is a body property and so is left out of them.
 */
data class MConfirmOrderMutation(
    val input: ValidateOrderInput
) : Mutation<MConfirmOrderMutation.Data, MConfirmOrderMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns its argument as is, because both data type parameters of Mutation are Data here; a
     * null argument stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // The key input matches $input in QUERY_DOCUMENT; the value is the ValidateOrderInput
            // object itself, not its separate fields.
            val result = mutableMapOf<String, Any?>()
            result["input"] = input
            return result
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Writes input as a nested object through its own marshaller, under the same name
                // the document declares, so the variables hold {"input": {...}}.
                writer.writeObject("input", input.marshaller())
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns a new mapper on each call; map delegates to Data.invoke, which starts the read at
     * the validateOrder field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data = Data(responseReader)
        }
    }

    /**
     *  Parses data from the given Buffered Source
     *
     * @param source Buffered source utf-8 encoded json.
     *
     * @return Response object, built from the provided source. If errors are
     * encountered [Response.hasErrors] will return true and [Response.errors] will be not empty.
     *
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     *  Parses data from the given Buffered Source
     *
     * @param source Buffered source utf-8 encoded json.
     * @param scalarTypeAdapters [ScalarTypeAdapters] delegate for custom scalars serialization/deserialization
     *
     * @return Response object, built from the provided source. If errors are
     * encountered [Response.hasErrors] will return true and [Response.errors] will be not empty.
     *
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     *  Parses data from the given ByteString
     *
     * @param byteString ByteString utf-8 encoded json.
     *
     * @return Response object, built from the provided ByteString. If errors are
     * encountered [Response.hasErrors] will return true and [Response.errors] will be not empty.
     *
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     *  Parses data from the given ByteString
     *
     * @param byteString ByteString utf-8 encoded json.
     * @param scalarTypeAdapters [ScalarTypeAdapters] delegate for custom scalars serialization/deserialization
     *
     * @return Response object, built from the provided ByteString. If errors are
     * encountered [Response.hasErrors] will return true and [Response.errors] will be not empty.
     *
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
        Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Passes the caller's flags straight through, unlike the overload below, which fixes them.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Uses the default scalar adapters and so reaches the overload below.
     */
    override fun composeRequestBody(): ByteString =
        composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so the composer is asked to
     * include the full minified QUERY_DOCUMENT in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * Holds the one root field; the field is non-null, so a response lacking it fails in invoke
     * rather than producing a Data with a null value.
     */
    data class Data(
        val validateOrder: ValidateOrder
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // Writes validateOrder back under the same ResponseField used for reading, so a
            // marshalled Data mirrors the shape it was read from.
            it.writeObject(RESPONSE_FIELDS[0], validateOrder.marshaller())
        }

        companion object {
            /**
             * The arguments map tells the reader that the input argument of validateOrder is the
             * variable named input; the false marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("validateOrder", "validateOrder", mapOf<String, Any>(
                    "input" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "input"
                    )
                ), false, null)
            )

            /**
             * Reads validateOrder as a nested object and builds ValidateOrder from the nested
             * reader; !! throws NullPointerException if the reader returns null for it.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    validateOrder = reader.readObject<ValidateOrder>(RESPONSE_FIELDS[0]) { reader ->
                        ValidateOrder(reader)
                    }!!
                )
            }

            /**
             * Does the same as invoke, wrapped as a ResponseFieldMapper for callers that need a
             * mapper object.
             */
            fun Mapper() : ResponseFieldMapper<Data> = ResponseFieldMapper { ResponseReader ->
                Data(ResponseReader)
            }
        }
    }

    /**
     * __typename defaults to FullTransaction, the type the fragment is declared on, when an
     * instance is built by hand; data read from a response sets it from the JSON.
     */
    data class ValidateOrder(
        val __typename: String = "FullTransaction",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // __typename is written first; then the fragment writes its own fields onto the same
            // writer, flattening them into this object instead of nesting them.
            it.writeString(RESPONSE_FIELDS[0], __typename)

            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val fTransactionDetail: FTransactionDetail
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // writeFragment adds the fragment's fields to the current object rather than
                // putting them under a separate key.
                it.writeFragment(fTransactionDetail.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Receives the reader passed to ValidateOrder, so FTransactionDetail reads fields
                 * at that same level; !! throws NullPointerException if readFragment returns null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        fTransactionDetail = reader.readFragment<FTransactionDetail>(RESPONSE_FIELDS[0]) { reader ->
                            FTransactionDetail(reader)
                        }!!
                    )
                }

                fun Mapper() : ResponseFieldMapper<Fragments> = ResponseFieldMapper { ResponseReader ->
                    Fragments(ResponseReader)
                }
            }
        }

        companion object {
            /**
             * Only index 0 is read and written by this class.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename must be present, since !! throws otherwise. The same reader then goes to
             * Fragments, which reads the fragment fields from this same object.
             */
            operator fun invoke(reader: ResponseReader): ValidateOrder {
                return ValidateOrder(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper() : ResponseFieldMapper<ValidateOrder> = ResponseFieldMapper {
                ResponseReader -> ValidateOrder(ResponseReader)
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(); as a constant, it is the same for every instance, whatever
         * input holds.
         */
        const val OPERATION_ID: String =
                "0c5fc60a884206b8529c92a47d3a862190550d9d2d4203606824819bf731c7d0"

        /**
         * Minified once, when the companion object is initialized. The mutation and the
         * FTransactionDetail fragment travel as one document, so the fragment's field list must
         * agree with what FTransactionDetail reads. ${'$'} writes a literal dollar sign, because a
         * bare $ would start a Kotlin string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation MConfirmOrder(${'$'}input: ValidateOrderInput!) {\n" +
                "  validateOrder(input: ${'$'}input) {\n" +
                "    __typename\n" +
                "    ...FTransactionDetail\n" +
                "  }\n" +
                "}\n" +
                "fragment FTransactionDetail on FullTransaction {\n" +
                "  __typename\n" +
                "  id\n" +
                "  ref\n" +
                "  location {\n" +
                "    __typename\n" +
                "    destLat\n" +
                "    destLon\n" +
                "    destAddress\n" +
                "    distance\n" +
                "  }\n" +
                "  user {\n" +
                "    __typename\n" +
                "    name\n" +
                "    phone\n" +
                "    email\n" +
                "    src {\n" +
                "      __typename\n" +
                "      thumbnail\n" +
                "    }\n" +
                "  }\n" +
                "  items {\n" +
                "    __typename\n" +
                "    productId\n" +
                "    name\n" +
                "    price\n" +
                "    quantity\n" +
                "    sourceImage\n" +
                "    note\n" +
                "  }\n" +
                "  delivery {\n" +
                "    __typename\n" +
                "    deliveryCost\n" +
                "    kurir\n" +
                "  }\n" +
                "  rate {\n" +
                "    __typename\n" +
                "    rating\n" +
                "    comment\n" +
                "  }\n" +
                "  cash\n" +
                "  desaldo\n" +
                "  price\n" +
                "  adminFee\n" +
                "  discountCode\n" +
                "  paymentType\n" +
                "  status\n" +
                "  reasonCancel\n" +
                "  invoiceImage\n" +
                "  createdAt\n" +
                "  expired\n" +
                "}"
        )

        /**
         * Returns MConfirmOrder, the name after mutation in QUERY_DOCUMENT; name() hands out this
         * single shared object.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "MConfirmOrder"
        }
    }
}
