/*
 * Describes a single GraphQL query with no variables that fetches the caller's merchant, and turns
 * the JSON reply into nested Kotlin data classes: Data holds an optional MyMerchant, which holds a
 * list of Category. On parse, the Apollo response parser calls responseFieldMapper, which hands
 * the reader to Data.invoke, then MyMerchant.invoke, then Category.invoke. Each marshaller walks
 * the same tree the other way round. Each class keeps a private RESPONSE_FIELDS array that its
 * invoke and marshaller both read by index, so the array order is a contract shared by both
 * directions.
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
import id.co.evdavel.kios.type.MerchantStatus

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is used both as the raw response type and as the wrapped result type, which is why wrapData
 * can return its input unchanged.
 */
class MyMerchantQuery : Query<MyMerchantQuery.Data, MyMerchantQuery.Data, Operation.Variables> {

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        // The query document declares no variables, so the shared empty instance is sent.
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Each call returns a new stateless mapper that sends the root reader to Data.invoke, the
     * entry point of the whole read chain.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<MyMerchantQuery.Data> {
        // The library parser reads the JSON reply and uses this operation's responseFieldMapper to
        // build Data, with the given adapters converting custom scalars such as ID and JSON.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<MyMerchantQuery.Data> {
        // The bytes are copied into a fresh okio Buffer so the BufferedSource overload does the
        // actual work.
        return parse(Buffer().write(byteString), scalarTypeAdapters);
    }

    override fun parse(source: BufferedSource): Response<MyMerchantQuery.Data> {
        // Uses the default adapters, so any custom adapter registered for CustomType.ID or
        // CustomType.JSON elsewhere is not applied on this path.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    override fun parse(byteString: ByteString): Response<MyMerchantQuery.Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Sends the full query text and turns off automatic persisted queries, so the server gets
        // the document every time.
        return OperationRequestBodyComposer.compose(
            operation = this@MyMerchantQuery,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Same body as the overload above, with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this@MyMerchantQuery,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The caller chooses the flags here; for example, withQueryDocument = false leaves out the
        // query text and relies on the operation id alone.
        return OperationRequestBodyComposer.compose(
            this@MyMerchantQuery,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * myMerchant is nullable, so a reply whose myMerchant is null still parses to a Data instead
     * of failing.
     */
    data class Data(
        val myMerchant: MyMerchant?
    ) : Operation.Data {
        companion object {
            /**
             * The boolean true marks myMerchant as optional, which matches the nullable property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "myMerchant",
                    "myMerchant",
                    null,
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    myMerchant = reader.readObject(RESPONSE_FIELDS[0]) { readerItem  ->
                        MyMerchant.invoke(readerItem)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When myMerchant is null, who?.marshaller() passes null and the field is
                    // written as null.
                    writer.writeObject(RESPONSE_FIELDS[0],
                        myMerchant.let { who ->
                            who?.marshaller()
                        })
                }
            }
        }
    }

    /**
     * Every property except __typename is required with no default, and __typename falls back to
     * "Merchant" only when a caller builds the object directly.
     */
    data class MyMerchant(
        val __typename: String = "Merchant",
        val id: String,
        val name: String,
        val description: String,
        val phone: String,
        val latitude: Double,
        val longitude: Double,
        val sourceImage: String,
        val isApproved: Boolean,
        val status: MerchantStatus,
        val address: Any,
        val category: List<Category>
    ) {
        companion object {
            /**
             * invoke and marshaller both use these positions, so reordering entries silently
             * mismatches data; swapping latitude (5) and longitude (6), for instance, would still
             * compile and swap the coordinates, because both are doubles. Only id and address are
             * read as custom scalars, through CustomType.ID and CustomType.JSON.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null,
                    false, null
                ), ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomType.ID,
                    null
                ), ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("phone", "phone", null, false, null),
                ResponseField.forDouble("latitude", "latitude", null, false, null),
                ResponseField.forDouble("longitude", "longitude", null, false, null),
                ResponseField.forString("sourceImage", "sourceImage", null, false, null),
                ResponseField.forBoolean("isApproved", "isApproved", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null),
                ResponseField.forCustomType("address", "address", null, false, CustomType.JSON, null), ResponseField.forList(
                    "category",
                    "category",
                    null,
                    false,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): MyMerchant {
                // Arguments are positional, in constructor order, so they must line up with both
                // the constructor and RESPONSE_FIELDS. Each !! throws a NullPointerException if
                // the server sends null for a field, and that failure stops the whole parse.
                return MyMerchant(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readDouble(RESPONSE_FIELDS[5])!!,
                    reader.readDouble(RESPONSE_FIELDS[6])!!,
                    reader.readString(RESPONSE_FIELDS[7])!!,
                    reader.readBoolean(RESPONSE_FIELDS[8])!!,
                    MerchantStatus.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[9])!!),
                    reader.readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!,
                    reader.readList(RESPONSE_FIELDS[11]) { listItemReader ->
                            listItemReader.readObject { readerItem ->
                                Category.invoke(readerItem)
                            }
                    }!!.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<MyMerchant> {
                return object : ResponseFieldMapper<MyMerchant> {
                    override fun map(responseReader: ResponseReader): MyMerchant {
                        return invoke(responseReader)
                    }
                }
            }
        }

        /**
         * The marshaller writes fields in the same index order as invoke reads them, so writing
         * out a parsed object should give back the same field set.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], name)
                    writer.writeString(RESPONSE_FIELDS[3], description)
                    writer.writeString(RESPONSE_FIELDS[4], phone)
                    writer.writeDouble(RESPONSE_FIELDS[5], latitude)
                    writer.writeDouble(RESPONSE_FIELDS[6], longitude)
                    writer.writeString(RESPONSE_FIELDS[7], sourceImage)
                    writer.writeBoolean(RESPONSE_FIELDS[8], isApproved)
                    // The enum is written back as its rawValue string, the reverse of the
                    // safeValueOf step used when reading.
                    writer.writeString(RESPONSE_FIELDS[9], status.rawValue)
                    // address is typed Any and written through the JSON custom-type field, so its
                    // runtime shape depends on the adapter used at parse time.
                    writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, address)
                    writer.writeList(RESPONSE_FIELDS[11], category
                    ) { value, listItemWriter ->
                        value?.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
                        }
                    }
                }
            }
        }

    }

    /**
     * __typename defaults to "MerchantCategory" for directly built instances, while parsed ones
     * take whatever the server sends.
     */
    data class Category(
        val __typename: String = "MerchantCategory",
        val id: String,
        val name: String
    ) {
        companion object {
            /**
             * These three positions are shared by Category.invoke and Category.marshaller, the
             * same index contract as in MyMerchant.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null,
                    false, null
                ), ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomType.ID,
                    null
                ), ResponseField.forString("name", "name", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Category {
                // Any null among the three fields throws at the matching !!, which fails the
                // enclosing MyMerchant and the whole response.
                return Category(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Category> {
                return object : ResponseFieldMapper<Category> {
                    override fun map(responseReader: ResponseReader): Category {
                        return invoke(responseReader)
                    }
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], name)
                }
            }
        }

    }

    companion object {
        /**
         * operationId() returns this fixed string unchanged. It is separate from QUERY_DOCUMENT,
         * so editing the document text does not change it.
         */
        const val OPERATION_ID: String =
            "aa0f1bd5c46ba9f958dc1b8a7fa3fa79017ee8e02232bdefdc51041e8b069c27"

        /**
         * The readable multi-line text is minified once, when the companion is first used. The
         * selected fields and their nesting must match the RESPONSE_FIELDS arrays, or the reader
         * will ask for fields the server never returns.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query MyMerchantQuery {\n" +
                    "  myMerchant {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    name\n" +
                    "    description\n" +
                    "    phone\n" +
                    "    latitude\n" +
                    "    longitude\n" +
                    "    sourceImage\n" +
                    "    isApproved\n" +
                    "    status\n" +
                    "    address\n" +
                    "    category {\n" +
                    "      __typename\n" +
                    "      id\n" +
                    "      name\n" +
                    "    }\n" +
                    "  }\n" +
                    "}",
        )

        /**
         * A single shared instance whose name matches the operation name declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "MyMerchantQuery"
            }
        }
    }
}
