/*
 * Defines the MFinishOrder GraphQL mutation for Apollo. It carries one ConfirmOrderInput, exposes
 * it as the variable named input, and supplies the minified query text and operation id that
 * composeRequestBody uses. A response goes from parse through SimpleOperationResponseParser into
 * responseFieldMapper, which builds Data and then MerchantConfirmOrder. MerchantConfirmOrder's
 * __typename and its FTransactionDetail fragment are both read from the same response object. Each
 * model's marshaller writes its fields back through the same companion RESPONSE_FIELDS entries its
 * reader indexes.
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

import id.co.evdavel.kios.fragment.FTransactionDetail
import id.co.evdavel.kios.type.ConfirmOrderInput

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because variables is not a constructor property, the generated equals and hashCode depend only
 * on input.
 */
data class MFinishOrderMutation(val input: ConfirmOrderInput) : Mutation<MFinishOrderMutation.Data, MFinishOrderMutation.Data, Operation.Variables> {

    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["input"] = this@MFinishOrderMutation.input
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                            // Delegates to ConfirmOrderInput's own marshaller. The key "input"
                            // must match the $input variable declared in QUERY_DOCUMENT.
                            it.writeObject("input", this@MFinishOrderMutation.input.marshaller())

            }
        }
    }

    override fun operationId(): String = OPERATION_ID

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
        // Data(it) resolves to the companion invoke(reader), not the constructor, because the
        // constructor takes a MerchantConfirmOrder rather than a reader.
        return ResponseFieldMapper { Data(it) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the ByteString into a fresh Buffer so it can be read as a BufferedSource, then reuses
     * the source overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Both no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With these defaults the body carries the full query document and no automatic
     * persisted-query data.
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

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    /**
     * Returns the data unchanged, so the parsed Data and the wrapped Data are the same object.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(val merchantConfirmOrder: MerchantConfirmOrder) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], merchantConfirmOrder.marshaller())
        }

        companion object {
            /**
             * The argument map marks the input argument as a Variable named input, so its value
             * comes from variables() rather than a literal. The false flag declares the field
             * non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("merchantConfirmOrder", "merchantConfirmOrder", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "input"
            ))
            , false, null)
            )

            /**
             * If the reader yields null for merchantConfirmOrder, the !! throws a
             * NullPointerException instead of building a partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                merchantConfirmOrder = reader.readObject<MerchantConfirmOrder>(RESPONSE_FIELDS[0])
                { reader ->
                    MerchantConfirmOrder(reader)
                }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * The "FullTransaction" default applies only when the class is built directly. invoke always
     * passes the __typename read from the response.
     */
    data class MerchantConfirmOrder(val __typename: String = "FullTransaction", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // __typename is written first, and the fragment's fields then go into the same writer,
            // so all of them land in one response object.
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(val fTransactionDetail: FTransactionDetail) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(fTransactionDetail.marshaller())
            }

            companion object {
                /**
                 * The single forFragment entry is keyed on __typename. readFragment uses it to
                 * decide which fragment applies to the object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Hands the same reader to FTransactionDetail.invoke, so the fragment's fields
                 * come from the merchantConfirmOrder object. A null result throws a
                 * NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        fTransactionDetail = reader.readFragment<FTransactionDetail>(RESPONSE_FIELDS[0]) { reader ->
                    FTransactionDetail.invoke(reader)
                    }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
    }
    companion object {
            /**
             * Only index 0 is read by invoke and written by marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first and then builds Fragments from the same reader, so both parts
             * describe one response object.
             */
            operator fun invoke(reader: ResponseReader): MerchantConfirmOrder {
                return MerchantConfirmOrder(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<MerchantConfirmOrder> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    companion object {
            /**
             * Inside the raw string, ${'$'} yields a literal dollar sign, since a bare $ would
             * start a Kotlin template. trimMargin strips everything up to each "|", and minify
             * then compacts the text. The fragment definition is included because the mutation
             * spreads ...FTransactionDetail.
             */
            val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
            |mutation MFinishOrder(${'$'}input: ConfirmOrderInput!) {
            |  merchantConfirmOrder(input: ${'$'}input) {
            |    __typename
            |    ...FTransactionDetail
            |  }
            |}
            |fragment FTransactionDetail on FullTransaction {
            |  __typename
            |  id
            |  ref
            |  location {
            |    __typename
            |    destLat
            |    destLon
            |    destAddress
            |    distance
            |  }
            |  user {
            |    __typename
            |    name
            |    phone
            |    email
            |    src {
            |      __typename
            |      thumbnail
            |    }
            |  }
            |  items {
            |    __typename
            |    productId
            |    name
            |    price
            |    quantity
            |    sourceImage
            |    note
            |  }
            |  delivery {
            |    __typename
            |    deliveryCost
            |    kurir
            |  }
            |  rate {
            |    __typename
            |    rating
            |    comment
            |  }
            |  cash
            |  desaldo
            |  price
            |  adminFee
            |  discountCode
            |  paymentType
            |  status
            |  reasonCancel
            |  invoiceImage
            |  createdAt
            |  expired
            |}
            """.trimMargin()
          )

            /**
             * operationId() returns this identifier.
             */
            const val OPERATION_ID: String =
                "15ad9c4c066a6785a2a15663dafdc50a9e3ba1f3259b54dfd4db09559fbee8c0"

            /**
             * The name MFinishOrder matches the mutation name declared in QUERY_DOCUMENT.
             */
            val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "MFinishOrder"
        }
    }
}
