/*
 * Defines a GraphQL query with no variables that fetches one daily order report with its total,
 * omset and profit, built on the Apollo runtime API. On the request side, the composeRequestBody
 * overloads hand this operation to OperationRequestBodyComposer, which embeds QUERY_DOCUMENT. On
 * the response side, the parse overloads pass the bytes to SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data, and Data in turn reads its nested ReportOrderDaily. Each
 * RESPONSE_FIELDS array is indexed by position for both reading and marshalling, so its order must
 * match those reads and writes.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class QDailyReportQuery : Query<QDailyReportQuery.Data, QDailyReportQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper with a reader positioned at the response's data object, and
   * Data's companion invoke builds the result from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data(responseReader)
  }

    /**
     * Passing this lets the parser reach responseFieldMapper, so all four parse overloads end up
     * here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the ByteString into an okio Buffer so it can be read as a BufferedSource by the
     * overload above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text and leaves automatic persisted queries off.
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
     * Lets the caller choose whether to send the query text and whether to use automatic persisted
     * queries.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data and the wrapped result type are the same class, so the data passes through unchanged,
   * including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Data from the responses
   */
  data class Data(
    /**
     * Melihat Report Order Harian
     */
    val reportOrderDaily: ReportOrderDaily
  ) : Operation.Data {
    /**
     * Writes the nested report under the same field definition that invoke reads from, which keeps
     * reading and writing symmetric.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], reportOrderDaily.marshaller())
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("reportOrderDaily", "reportOrderDaily", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-nullable, and the !! turns a missing object into a
        // NullPointerException instead of a Data with a null report.
        val reportOrderDaily = reader.readObject<ReportOrderDaily>(RESPONSE_FIELDS[0])  {
            reader -> ReportOrderDaily(reader)
        }!!
        return Data(
          reportOrderDaily = reportOrderDaily
        )
      }

      /**
       * Gives the same result as calling invoke directly, wrapped as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
      }
    }
  }

  /**
   * Melihat Report Order Harian
   */
  data class ReportOrderDaily(
    val __typename: String = "ReportOrdersDaily",
    /**
     * Total Order HAri
     */
    val total: Int?,
    /**
     * Total omset Hari Ini
     */
    val omset: Int?,
    /**
     * Profit Hari ini
     */
    val profit: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The int fields are nullable, so a null count, omset or profit is written as it stands.
        writer.writeInt(RESPONSE_FIELDS[1], total)
        writer.writeInt(RESPONSE_FIELDS[2], omset)
        writer.writeInt(RESPONSE_FIELDS[3], profit)
      }

    companion object {
      /**
       * The index order here is the order used by invoke and marshaller. Only __typename is marked
       * non-nullable; the three ints may be absent or null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("total", "total", null, true, null),
        ResponseField.forInt("omset", "omset", null, true, null),
        ResponseField.forInt("profit", "profit", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ReportOrderDaily {
        // If __typename is missing, the !! throws, while the int reads below may return null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val total = reader.readInt(RESPONSE_FIELDS[1])
        val omset = reader.readInt(RESPONSE_FIELDS[2])
        val profit = reader.readInt(RESPONSE_FIELDS[3])
        return ReportOrderDaily(
          __typename = __typename,
          total = total,
          omset = omset,
          profit = profit
        )
      }

      fun Mapper(): ResponseFieldMapper<ReportOrderDaily> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "b78dc6dfed3757c832e0614a6d536b35341e70db6c517a394400fa2c0364ccfc"

    /**
     * Minified once when the companion is initialised, so every request body reuses the same
     * compact string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query QDailyReport {
            reportOrderDaily {
              __typename
              total
              omset
              profit
            }
          }
          """
        )

    /**
     * Supplies the name "QDailyReport", which matches the name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QDailyReport"
    }
  }
}
