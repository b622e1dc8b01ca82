/*
 * Fetches the current merchant's weekly schedule as an Apollo GraphQL query that takes no
 * variables, and maps the JSON response into nested immutable data classes. Parsing runs from
 * parse through SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke;
 * that in turn builds each MySchedule and each Hour from the same ResponseReader. The marshaller
 * methods walk the same tree back out to a writer. Each class reads and writes by index into its
 * own RESPONSE_FIELDS array, so an entry's position there must match the indexes used in invoke
 * and in marshaller.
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
import id.co.evdavel.kios.type.CustomType
import id.co.evdavel.kios.type.DAY
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, and variables are always empty because
 * the query document declares no arguments.
 */
class MyMerchantScheduleQuery : Query<MyMerchantScheduleQuery.Data, MyMerchantScheduleQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The mapper hands the reader to Data.invoke, which recursively builds the whole schedule tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * A ByteString is copied into a fresh okio Buffer so that every parse overload ends in the
   * BufferedSource version above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both default request bodies always include the full query text and never use automatic
   * persisted queries; only the three-argument overload lets the caller change that.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  /**
   * No conversion is needed here, since the wrapped type is Data itself.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val mySchedules: List<MySchedule>
  ) : Operation.Data {
    /**
     * A null list would be skipped by the safe call, but mySchedules is non-nullable, so every
     * schedule is written as a nested object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], mySchedules) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("mySchedules", "mySchedules", null, false, null)
      )

      /**
       * The `!!` calls throw a NullPointerException if the server returns a null mySchedules list
       * or any null element, because the field is declared non-optional.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
            mySchedules = readList<MySchedule>(RESPONSE_FIELDS[0]) { listItemReader ->
              listItemReader.readObject<MySchedule> { responseReader ->
                MySchedule(responseReader)
              }
            }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  data class MySchedule(
    val __typename: String = "Schedule",
    val day: DAY,
    val hours: List<Hour>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is sent as its raw string; reading turns that string back into a DAY through
      // DAY.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[1], day.rawValue)
      writer.writeList(RESPONSE_FIELDS[2], hours) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The order here fixes the indexes 0, 1 and 2 used in both marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("day", "day", null, false, null),
          ResponseField.forList("hours", "hours", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MySchedule = reader.run {
        MySchedule(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            day = readString(RESPONSE_FIELDS[1])!!.let { DAY.safeValueOf(it) },
            hours = readList<Hour>(RESPONSE_FIELDS[2]) { listItemReader ->
              listItemReader.readObject<Hour> { responseReader ->
                Hour(responseReader)
              }
            }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<MySchedule> = ResponseFieldMapper { responseReader ->
        MySchedule(responseReader)
      }
    }
  }

  data class Hour(
    val __typename: String = "ScheduleHours",
    val openHour: String,
    val closeHour: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because the array is typed as plain ResponseField, while writeCustom
      // takes the CustomTypeField that forCustomType creates for CustomType.TIME.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, openHour)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, closeHour)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("openHour", "openHour", null, false, CustomType.TIME, null),
          ResponseField.forCustomType("closeHour", "closeHour", null, false,
              CustomType.TIME, null)
      )

      /**
       * Both TIME fields are read as String values, so the open and close hours stay as text
       * rather than becoming time objects.
       */
      operator fun invoke(reader: ResponseReader): Hour = reader.run {
        Hour(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            openHour = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            closeHour = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Hour> = ResponseFieldMapper { responseReader ->
        Hour(responseReader)
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed identifier.
     */
    const val OPERATION_ID: String =
        "1bfa06574481297007380984facaf918c170ea6427780fc41cda662da3c44e93"

    /**
     * trimMargin first strips the leading "|" margins, and the minifier then compacts the
     * whitespace before the text is sent as the query document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """query MyMerchantScheduleQuery {
      |  mySchedules {
      |    __typename
      |    day
      |    hours {
      |      __typename
      |      openHour
      |      closeHour
      |    }
      |  }
      |}""".trimMargin()
    )

    /**
     * name() returns this object, and its name matches the operation name in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyMerchantScheduleQuery"
    }
  }
}
