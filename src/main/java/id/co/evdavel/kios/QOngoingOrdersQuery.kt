/*
 * Defines a GraphQL query for the apollo runtime that sends a required pagination input and an
 * optional transaction filter, then turns the JSON reply into typed Kotlin objects. The client
 * asks a QOngoingOrdersQuery for its minified document, its variables and a request body. Replies
 * go through SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data
 * holds one OnGoingOrder, which holds a list of Data1 items and a totalCount, and each Data1
 * carries its fields through the FTransactionPreview fragment. Each nested class pairs a
 * reader-based invoke with a marshaller that writes the same fields back, both driven by that
 * class's private RESPONSE_FIELDS table.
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

import id.co.evdavel.kios.fragment.FTransactionPreview
import id.co.evdavel.kios.type.PaginationInput
import id.co.evdavel.kios.type.TransactionFilter

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * filter defaults to Input.absent(), so the variable is left out of the request entirely. A
 * defined Input that holds null still counts as defined and is sent as an explicit null.
 */
data class QOngoingOrdersQuery(val page: PaginationInput,
val filter: Input<TransactionFilter> = Input.absent()) : Query<QOngoingOrdersQuery.Data, QOngoingOrdersQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call. "page" is always present and "filter" only when
        // defined, so QOngoingOrdersQuery(page) yields a map with one entry.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
            result["page"] = page
            if (filter.defined) {
                result["filter"] = filter.value
            }
            return result
        }

        // Writes the same keys under the same conditions as valueMap, so the JSON variables and
        // the map never disagree. page.marshaller() hands the nested fields to PaginationInput's
        // own writer.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeObject("page", page.marshaller())
                if (filter.defined) {
                    // When filter is defined but holds null, a null marshaller is passed here,
                    // whereas an absent filter skips the key entirely.
                    writer.writeObject("filter", filter.value?.marshaller())
                }
            }
        }
    }

    override fun queryDocument() : String = QUERY_DOCUMENT

    override fun variables() : Operation.Variables = variables

    override fun name() : OperationName = OPERATION_NAME

    /**
     * Hands the reader to Data's companion invoke, which is how the parser gets from raw JSON to a
     * typed Data.
     */
    override fun responseFieldMapper() : ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override  fun map(responseReader: ResponseReader) : Data = Data(responseReader)
    }

    /**
     * The parse overloads funnel into this one: ByteString input is first copied into an okio
     * Buffer, and overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> = parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource) : Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString) : Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries is false and withQueryDocument is true, so the full query text travels in
     * every request built through this overload and the one below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) : ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody() : ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) : ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returns the same literal as OPERATION_ID, so the two must be kept identical.
     */
    override fun operationId() : String = "4203dbe371832dd19701291b744a5cf6f99aaf17dbe36a33f1b273d96b4c2e2b"

    /**
     * Returns the data unchanged, because this query's wrapped type is the same as its Data type.
     */
    override fun wrapData(data: Data?) : Data? = data

    companion object {
        const val OPERATION_ID: String = "4203dbe371832dd19701291b744a5cf6f99aaf17dbe36a33f1b273d96b4c2e2b"

        /**
         * Minified once when the class loads. The selections here must match the RESPONSE_FIELDS
         * tables below, or readers will ask for keys the server never returned.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query QOngoingOrders(\$page: PaginationInput!, \$filter: TransactionFilter) {\n  onGoingOrder(pagination: \$page, filter: \$filter) {\n    __typename\n    data {\n      __typename\n      ...FTransactionPreview\n    }\n    totalCount\n  }\n}\nfragment FTransactionPreview on FullTransaction {\n  __typename\n  id\n  ref\n  location {\n    __typename\n    distance\n  }\n  delivery {\n    __typename\n    deliveryCost\n  }\n  items {\n    __typename\n    sourceImage\n    quantity\n  }\n  user {\n    __typename\n    name\n  }\n  status\n  price\n  paymentType\n  reasonCancel\n  createdAt\n  expired\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
          override fun name() : String = "QOngoingOrders"
        }
    }

    data class Data(
    val onGoingOrder: OnGoingOrder) : Operation.Data {
        override fun marshaller() : ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], onGoingOrder.marshaller())
            }
        }

        companion object {
            /**
             * The argument map binds the field's pagination and filter arguments to the variables
             * named page and filter. The false flag marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forObject(
                            "onGoingOrder",
                            "onGoingOrder", mapOf(
                                "pagination" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "page"
                                ),
                                "filter" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "filter"
                                )
                            ),
                            false,
                            null
                        )
                    )

            /**
             * The result of readObject is forced with !!, so a reply without onGoingOrder fails
             * with NullPointerException during parsing.
             */
            operator fun invoke(responseReader: ResponseReader) : Data = responseReader.run {
                Data(
                    onGoingOrder = readObject<OnGoingOrder>(RESPONSE_FIELDS[0], object : ResponseReader.ObjectReader<OnGoingOrder> {
                        override fun read(reader: ResponseReader) : OnGoingOrder = OnGoingOrder(reader)
                    })!!
                )
            }

            /**
             * Gives the same read as invoke, wrapped as a ResponseFieldMapper for callers that
             * need one.
             */
            fun Mapper() = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader) = invoke(responseReader)
            }
        }
    }

    /**
     * The __typename default only applies when the object is built by hand, because invoke always
     * reads it from the reply.
     */
    data class OnGoingOrder(
    val __typename: String = "Transaction",
    val data: List<Data1>,
    val totalCount: Int) {
        fun marshaller() : ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Each element writes itself through its own marshaller, keeping list order.
                writer.writeList(RESPONSE_FIELDS[1], data, object : ResponseWriter.ListWriter<Data1> {
                    override fun write(items: List<Data1>?, listItemWriter: ResponseWriter.ListItemWriter) {
                        items?.forEach {
                            listItemWriter.writeObject(it.marshaller())
                        }
                    }
                })
                writer.writeInt(RESPONSE_FIELDS[2], totalCount)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("data", "data", null, false, null),
                        ResponseField.forInt("totalCount", "totalCount", null, false, null)
                    )

            /**
             * Reads the fields in table order. A null __typename, list, list element or totalCount
             * throws at one of the !! operators instead of producing a partial object.
             */
            operator fun invoke(responseReader: ResponseReader) : OnGoingOrder = responseReader.run {
                OnGoingOrder(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    data = readList<Data1>(RESPONSE_FIELDS[1], object : ResponseReader.ListReader<Data1> {
                        override fun read(listItemReader: ResponseReader.ListItemReader) : Data1 = listItemReader.run {
                            readObject<Data1>(object : ResponseReader.ObjectReader<Data1> {
                                override fun read(reader: ResponseReader) : Data1 = Data1(reader)
                            })!!
                        }
                    })!!.map { it!! },
                    totalCount = readInt(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper() = object : ResponseFieldMapper<OnGoingOrder> {
                override fun map(responseReader: ResponseReader) = OnGoingOrder.invoke(responseReader)
            }
        }
    }

    /**
     * Holds one element of the data list. Its fields live in the fragment rather than on this
     * class.
     */
    data class Data1(
    val __typename: String = "FullTransaction",
    val fragments: Fragments) {
        fun marshaller() : ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the fragment's fields into the same writer, so they sit beside __typename
                // in one JSON object, mirroring how invoke reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("__typename", "__typename", null, false, null)
                    )

            /**
             * Passes the same reader on to Fragments, so the fragment's fields are read from this
             * element's JSON object rather than from a nested one.
             */
            operator fun invoke(responseReader: ResponseReader) : Data1 = responseReader.run {
                Data1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(this)
                )
            }

            fun Mapper() = object : ResponseFieldMapper<Data1> {
                override fun map(responseReader: ResponseReader) = Data1.invoke(responseReader)
            }
        }

        data class Fragments(
        val fTransactionPreview: FTransactionPreview) {
            fun marshaller() : ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(fTransactionPreview.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                            ResponseField.forFragment("__typename", "__typename", null)
                        )

                /**
                 * readFragment uses the forFragment entry, and its result is forced with !!, so a
                 * null fragment aborts parsing.
                 */
                operator fun invoke(responseReader: ResponseReader) : Fragments = responseReader.run {
                    Fragments(
                        fTransactionPreview = readFragment<FTransactionPreview>(RESPONSE_FIELDS[0], object : ResponseReader.ObjectReader<FTransactionPreview> {
                            override fun read(reader: ResponseReader) : FTransactionPreview = FTransactionPreview(reader)
                        })!!
                    )
                }

                fun Mapper() = object : ResponseFieldMapper<Fragments> {
                    // Fragments(responseReader) resolves to the companion invoke above.
                    override fun map(responseReader: ResponseReader) = Fragments(responseReader)
                }
            }
        }
    }
}
