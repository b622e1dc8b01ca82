/*
 * Sends a GraphQL mutation that submits a ScheduleInputWithOffset and reads back the resulting
 * schedule as a list of days, each with open and close hours. The mutation object gives the Apollo
 * client its query text, operation id, name and variables, and OperationRequestBodyComposer builds
 * the request body from them. Responses go through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data; Data then builds each SyncMySchedule and its Hour items from
 * nested readers. Each nested type also has a marshaller that writes the same fields back, indexed
 * by its own RESPONSE_FIELDS array.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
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
import id.co.evdavel.kios.type.DAY
import id.co.evdavel.kios.type.ScheduleInputWithOffset

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SyncMerchantScheduleMutation(
  val input: ScheduleInputWithOffset
) : Mutation<SyncMerchantScheduleMutation.Data, SyncMerchantScheduleMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "input" must match the $input variable declared in QUERY_DOCUMENT, or the server
    // would not bind the value.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
      "input" to input
    )

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
        // The schedule input serializes itself through its own marshaller, so the variables JSON
        // nests it as an object under "input".
        writer.writeObject("input", input.marshaller())
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * The ByteString and default-adapter overloads below all end up here, so custom scalars such as
   * TIME are decoded with whatever adapters reach this call.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text is sent and no persisted-query hash is used; the three-argument
   * overload lets a caller switch both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(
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

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * The parser calls this with a reader positioned on the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }

  /**
   * Data is used both as the raw and the wrapped data type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val syncMySchedules: List<SyncMySchedule>
  ) : Operation.Data {
    /**
     * A null list writes no items; otherwise each schedule writes itself as a nested object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], syncMySchedules) { `value`, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
              }
          }

    companion object {
      /**
       * The arguments map marks "input" as a reference to the operation variable of that name, not
       * as a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forList(
                "syncMySchedules",
                "syncMySchedules",
                mapOf<String, Any>(
                  "input" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "input"
                  )
                ),
                false,
                null
              )
      )

      /**
       * A missing list or any null item throws a NullPointerException through !!, because the
       * field is declared non-optional.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
                syncMySchedules = reader.readList<SyncMySchedule>(RESPONSE_FIELDS[0]) { listItemReader ->
                  listItemReader.readObject<SyncMySchedule> { reader ->
                    SyncMySchedule(reader)
                  }
                }!!.map { it!! }
              )
    }
  }

  /**
   * The __typename default only applies when the class is built by hand; parsed instances take the
   * server's value.
   */
  data class SyncMySchedule(
    val __typename: String = "Schedule",
    val day: DAY,
    val hours: List<Hour>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The enum is written by its raw string, and reading turns that string back with
            // DAY.safeValueOf.
            writer.writeString(RESPONSE_FIELDS[1], day.rawValue)
            writer.writeList(RESPONSE_FIELDS[2], hours) { `value`, listItemWriter ->
                  value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
          }

    companion object {
      /**
       * Readers and marshallers address these by index, so reordering the array would swap fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forEnum("day", "day", null, false, null),
              ResponseField.forList("hours", "hours", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SyncMySchedule = SyncMySchedule(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                day = DAY.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
                hours = reader.readList<Hour>(RESPONSE_FIELDS[2]) { listItemReader ->
                  listItemReader.readObject<Hour> { reader ->
                    Hour(reader)
                  }
                }!!.map { it!! }
              )
    }
  }

  data class Hour(
    val __typename: String = "ScheduleHours",
    val openHour: String,
    val closeHour: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // writeCustom needs a CustomTypeField, which is what forCustomType builds for index 1
            // and index 2. Times stay as Strings here; the adapter registered for CustomType.TIME
            // decides their wire form.
            writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, openHour)
            writer.writeCustom(RESPONSE_FIELDS[2] as CustomTypeField, closeHour)
          }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("openHour", "openHour", null, false, CustomType.TIME,
                  null),
              ResponseField.forCustomType("closeHour", "closeHour", null, false, CustomType.TIME,
                  null)
      )

      /**
       * Each of the three fields is non-optional, so a null in the response fails here instead of
       * yielding an Hour with empty times.
       */
      operator fun invoke(reader: ResponseReader): Hour = Hour(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                openHour = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!,
                closeHour = reader.readCustomType<String>(RESPONSE_FIELDS[2] as CustomTypeField)!!
              )
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(). When automatic persisted queries are on, it can
     * be sent in place of the query text.
     */
    const val OPERATION_ID: String =
        "8956594fd807d2dc50c3afbedbbae14a4f66d3ea1af8c6b83775bf90b7f6e78f"

    /**
     * Built once when the class loads. trimMargin strips the leading bars, ${'$'} puts a literal
     * dollar sign into the raw string, and minify removes extra whitespace before the text is
     * sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SyncMerchantScheduleMutation(${'$'}input: ScheduleInputWithOffset!) {
          |  syncMySchedules(input: ${'$'}input) {
          |    __typename
          |    day
          |    hours {
          |      __typename
          |      openHour
          |      closeHour
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Gives the operation's name, matching the name declared in QUERY_DOCUMENT, to the client
     * through name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SyncMerchantScheduleMutation"
    }
  }
}
