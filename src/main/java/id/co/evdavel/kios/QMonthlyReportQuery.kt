/*
 * Defines a GraphQL query that sends one ReportOrderBulananInput and turns the reply into a
 * monthly report with totals, percentages and a list of transactions. When a request is sent,
 * variables() supplies the input and composeRequestBody() packs it with the minified query text.
 * When a reply comes back, every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper() and so reads Data, then ReportOrderBulanan, then one Transaction per list
 * entry. Each nested class keeps a private RESPONSE_FIELDS array that its reader and its
 * marshaller index by position, so the array, the reader, the marshaller and QUERY_DOCUMENT must
 * list the same fields.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import id.co.evdavel.kios.type.ReportOrderBulananInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two queries with equal input are equal and share a hashCode.
 */
data class QMonthlyReportQuery(val input: ReportOrderBulananInput) :
    Query<QMonthlyReportQuery.Data, QMonthlyReportQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            // The key "input" must match the $input variable in QUERY_DOCUMENT and the
            // variableName in Data's RESPONSE_FIELDS, or the argument will not resolve.
            result["input"] = input
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeObject("input", input.marshaller())
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The parser passes the root reader here, and Data(it) resolves to the companion invoke
     * operator rather than the constructor, because the argument is a ResponseReader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    /**
     * Data and the wrapped result are the same type, so the data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new Buffer and uses the BufferedSource overload, so both input kinds
     * are parsed the same way.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
        Buffer().write(byteString),
        scalarTypeAdapters
    )

    /**
     * With no adapters given, DEFAULT is used; the custom ID scalar in Transaction is read through
     * these adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The full query text is sent and automatic persisted queries are off, so the server does not
     * need to know OPERATION_ID in advance.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * The only overload that lets the caller choose persisted-query mode and whether the query
     * text is left out.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Holds the single root field; the marshaller writes it back under the same ResponseField used
     * for reading.
     */
    data class Data(val reportOrderBulanan: ReportOrderBulanan) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(
                RESPONSE_FIELDS[0],
                reportOrderBulanan.marshaller()
            )
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                invoke(it)
            }

            /**
             * The field is marked non-optional, and its argument points to the variable named
             * input rather than holding a literal value, so it takes its value from the
             * operation's variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "reportOrderBulanan",
                    "reportOrderBulanan", mapOf(
                        "input" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "input"
                        )
                    ), false, null
                )

            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // The !! throws a NullPointerException when the server returns null for
                // reportOrderBulanan, so a missing report fails parsing instead of giving an empty
                // Data.
                val reportOrderBulanan = readObject<ReportOrderBulanan>(RESPONSE_FIELDS[0]) {
                    ReportOrderBulanan.invoke(it)
                }!!

                Data(
                    reportOrderBulanan
                )
            }
        }
    }

    /**
     * The numeric totals and percentages may be null, but transactions may not; its elements may
     * be null. The __typename default applies only when the class is built directly, since invoke
     * always passes the value it reads.
     */
    data class ReportOrderBulanan(
        val __typename: String = "ReportOrdersBulanan",
        val total: Int?,
        val omset: Int?,
        val profit: Int?,
        val totalPercentage: Double?,
        val omsetPercentage: Double?,
        val profitPercentage: Double?,
        val transactions: List<Transaction?>
    ) {
        /**
         * Writes fields in the same index order as RESPONSE_FIELDS; a null Int or Double is
         * written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], total)
            it.writeInt(RESPONSE_FIELDS[2], omset)
            it.writeInt(RESPONSE_FIELDS[3], profit)
            it.writeDouble(RESPONSE_FIELDS[4], totalPercentage)
            it.writeDouble(RESPONSE_FIELDS[5], omsetPercentage)
            it.writeDouble(RESPONSE_FIELDS[6], profitPercentage)
            // A null transaction is passed to writeObject as null through the safe call, so the
            // list keeps its length and positions.
            it.writeList(RESPONSE_FIELDS[7], transactions) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<ReportOrderBulanan> = ResponseFieldMapper { invoke(it) }

            /**
             * Both invoke and marshaller address these entries by index 0 to 7, so adding or
             * reordering a field means updating the indices in both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("total", "total", null, true, null),
                ResponseField.forInt("omset", "omset", null, true, null),
                ResponseField.forInt("profit", "profit", null, true, null),
                ResponseField.forDouble("totalPercentage", "totalPercentage", null, true, null),
                ResponseField.forDouble("omsetPercentage", "omsetPercentage", null, true, null),
                ResponseField.forDouble("profitPercentage", "profitPercentage", null, true, null),
                ResponseField.forList("transactions", "transactions", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ReportOrderBulanan = reader.run {
                // __typename is declared non-optional, and a missing value throws here.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val total = readInt(RESPONSE_FIELDS[1])
                val omset = readInt(RESPONSE_FIELDS[2])
                val profit = readInt(RESPONSE_FIELDS[3])
                val totalPercentage = readDouble(RESPONSE_FIELDS[4])
                val omsetPercentage = readDouble(RESPONSE_FIELDS[5])
                val profitPercentage = readDouble(RESPONSE_FIELDS[6])
                // Each list element is read as a nested object through Transaction's invoke; the
                // !! throws if the whole list is absent.
                val transactions = readList<Transaction>(RESPONSE_FIELDS[7]) {
                    it.readObject<Transaction>() {
                        Transaction(it)
                    }
                }!!
                ReportOrderBulanan(
                    __typename,
                    total,
                    omset,
                    profit,
                    totalPercentage,
                    omsetPercentage,
                    profitPercentage,
                    transactions
                )
            }
        }
    }

    /**
     * Every field is required: invoke applies !! to each one, so any missing value stops parsing
     * of the whole response.
     */
    data class Transaction(
        val __typename: String = "ReportOrderTransaksi",
        val id: String,
        val ref: Int,
        val keterangan: String,
        val price: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because the array is typed as plain ResponseField; index 1 is
            // built with forCustomType, so the cast succeeds.
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeInt(RESPONSE_FIELDS[2], ref)
            it.writeString(RESPONSE_FIELDS[3], keterangan)
            it.writeInt(RESPONSE_FIELDS[4], price)
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Transaction> = ResponseFieldMapper {
                invoke(it)
            }

            /**
             * The id entry uses CustomType.ID, so its value passes through the scalar adapters
             * instead of a plain string read.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forInt("ref", "ref", null, false, null),
                ResponseField.forString("keterangan", "keterangan", null, false, null),
                ResponseField.forInt("price", "price", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Transaction = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // The custom ID scalar is requested as a String through the adapter linked to
                // CustomType.ID.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val ref = readInt(RESPONSE_FIELDS[2])!!
                val keterangan = readString(RESPONSE_FIELDS[3])!!
                val price = readInt(RESPONSE_FIELDS[4])!!
                Transaction(
                    __typename,
                    id,
                    ref,
                    keterangan,
                    price
                )
            }
        }
    }

    companion object {
        /**
         * Fixed value returned by operationId().
         */
        const val OPERATION_ID: String = "ea13c4dd19a593d85559909a119a6ee7ffda4cc9e83356464e34247c432c5912"

        /**
         * Minified once, when the companion object is initialized; ${'$'} puts a literal dollar
         * sign inside the raw string, giving $input. The fields listed here and their nesting must
         * match the RESPONSE_FIELDS arrays, or the reader will look for fields the server never
         * sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    query QMonthlyReport(${'$'}input: ReportOrderBulananInput!) {
      reportOrderBulanan(input: ${'$'}input) {
        __typename
        total
        omset
        profit
        totalPercentage
        omsetPercentage
        profitPercentage
        transactions {
          __typename
          id
          ref
          keterangan
          price
        }
      }
    }
    """
        )

        /**
         * The name must match the operation name QMonthlyReport declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "QMonthlyReport"
        }
    }
}
