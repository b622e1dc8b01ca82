/*
 * Builds, sends and parses a GraphQL query that fetches one product category by ID, along with its
 * product count and product list. The query object carries the single `id` argument, exposes it
 * through `variables()`, and composes a request body that always contains the full query document.
 * Responses are parsed into a tree of nested classes: `Data` holds a `ProductCategory`, which
 * holds `Products`, which holds `Data1` items. Each item wraps an `FDeshopProduct` fragment. Each
 * class reads its fields in order from a static `RESPONSE_FIELDS` array and writes them back in
 * the same order through its `marshaller()`.
 */
package id.co.evdavel.kios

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
import id.co.evdavel.kios.fragment.FDeshopProduct
import id.co.evdavel.kios.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing depend only on `id`, because `variables` is declared in the class body
 * rather than in the constructor.
 */
data class MyProductFromCategoryQuery(
    val id: String
) : Query<MyProductFromCategoryQuery.Data, MyProductFromCategoryQuery.Data, Operation.Variables> {
    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query MyProductFromCategoryQuery($id: ID!) {
     *   productCategory(id: $id) {
     *     __typename
     *     products {
     *       __typename
     *       totalCount
     *       data {
     *         __typename
     *         ...FDeshopProduct
     *       }
     *     }
     *   }
     * }
     * fragment FDeshopProduct on MerchantProduct {
     *   __typename
     *   id
     *   name
     *   barcode
     *   buy
     *   sell
     *   description
     *   stocks
     *   sourceImage {
     *     __typename
     *     id
     *     sourceImage
     *   }
     *   category {
     *     __typename
     *     id
     *     name
     *   }
     *   tax
     * }
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Supplies the value that the `productCategory` field argument refers to by the variable
        // name `"id"`. That name must match the `variableName` in `Data.RESPONSE_FIELDS`.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = this@MyProductFromCategoryQuery.id
            return result
        }

        // Serializes `id` through the `ID` custom scalar, so any adapter registered for that
        // scalar in `ScalarTypeAdapters` decides how the value is written.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeCustom("id", CustomType.ID, this@MyProductFromCategoryQuery.id)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each `map` call builds a fresh `Data` tree from the reader, starting at the response root.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    /**
     * Every other `parse` overload eventually delegates here, which hands this operation and the
     * adapters to the library parser. That parser then calls `responseFieldMapper()`.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an in-memory okio `Buffer` so they can be read as a `BufferedSource`.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the whole query document and disables automatic persisted queries. A server that only
     * accepts persisted queries will therefore never see this operation by its ID alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * This is the only overload that lets the caller choose persisted-query and document-inclusion
     * behaviour.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The response root. `productCategory` is non-null, so a response whose category is null
     * cannot be represented.
     */
    data class Data(
        val productCategory: ProductCategory
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], productCategory.marshaller())
        }

        companion object {
            /**
             * The argument map tells the reader and writer that `productCategory` takes `id` from
             * the variable `"id"`. It does not contain the value itself.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "productCategory",
                    "productCategory",
                    mapOf(Pair("id", mapOf(Pair("kind", "Variable"), Pair("variableName", "id")))),
                    false,
                    null
                )
            )

            /**
             * The `!!` throws a `NullPointerException` if the reader returns null for
             * `productCategory`, for example when no category matches the ID.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                productCategory = reader.readObject<ProductCategory>(RESPONSE_FIELDS[0]) { reader ->
                    ProductCategory(reader)
                }!!
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    /**
     * `__typename` defaults to `"ProductCategory"` only when the class is built directly. Parsing
     * always overwrites it with the value from the response.
     */
    data class ProductCategory(
        val __typename: String = "ProductCategory",
        val products: Products
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], products.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("products", "products", null, false, null)
            )

            /**
             * Fields are read in the same index order as `RESPONSE_FIELDS`. A missing `__typename`
             * or `products` fails with a `NullPointerException` instead of yielding a partial
             * object.
             */
            operator fun invoke(reader: ResponseReader): ProductCategory = ProductCategory(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                products = reader.readObject<Products>(RESPONSE_FIELDS[1]) { reader ->
                    Products(reader)
                }!!
            )

            fun Mapper(): ResponseFieldMapper<ProductCategory> = ResponseFieldMapper { responseReader ->
                ProductCategory.invoke(responseReader)
            }
        }
    }

    /**
     * `totalCount` comes from the server and is never derived from `data.size`, so it may exceed
     * the list length if the server returns a page.
     */
    data class Products(
        val __typename: String = "MerchantProductConnection",
        val totalCount: Int,
        val data: List<Data1>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], totalCount)
            // The `?.` skips writing items when the value is null. Because `data` is non-null
            // here, every item is written through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[2], data) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null),
                ResponseField.forList("data", "data", null, false, null)
            )

            /**
             * `readList` builds one `Data1` per element. The trailing `map { it!! }` then throws
             * if any element is null. For example, a list `[a, null]` fails on the second entry.
             */
            operator fun invoke(reader: ResponseReader): Products = Products(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                totalCount = reader.readInt(RESPONSE_FIELDS[1])!!,
                data = reader.readList<Data1>(RESPONSE_FIELDS[2]) { reader ->
                    reader.readObject<Data1> {
                        Data1(it)
                    }
                }!!.map { it!! }
            )

            fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper { responseReader ->
                Products.invoke(responseReader)
            }
        }
    }

    /**
     * A single product entry. Its real fields live in `fragments`, not in this class.
     */
    data class Data1(
        val __typename: String = "MerchantProduct",
        val fragments: Fragments
    ) {
        /**
         * The fragment writes its fields into the same writer as `__typename`. The product's
         * fields therefore appear beside `__typename` at the same level instead of under a nested
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * `Fragments(reader)` reuses the same reader as `__typename`, because the fragment's
             * fields sit at this object's level in the response.
             */
            operator fun invoke(reader: ResponseReader): Data1 = Data1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )

            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { responseReader ->
                Data1.invoke(responseReader)
            }
        }

        /**
         * Groups the fragments spread into this selection. The query spreads only
         * `FDeshopProduct`.
         */
        data class Fragments(
            val fDeshopProduct: FDeshopProduct
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(fDeshopProduct.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * `readFragment` uses the fragment field keyed on `__typename` to decide whether
                 * to build `FDeshopProduct`. If it returns null, for instance for a type the
                 * fragment does not cover, the `!!` throws.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    fDeshopProduct = reader.readFragment<FDeshopProduct>(RESPONSE_FIELDS[0]) { reader ->
                        FDeshopProduct(reader)
                    }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                    Fragments.invoke(responseReader)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "2f1de2167d054bd3494e96a08bad7267560c764c8dcf7da4a90d0a8bb4e46e0b"

        /**
         * `trimMargin` strips everything up to and including each leading `|`. `${'$'}` produces a
         * literal dollar sign, so `$id` reaches the document instead of being treated as a Kotlin
         * template. `minify` then shortens the text before it is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                |query MyProductFromCategoryQuery(${'$'}id: ID!) {
                |  productCategory(id: ${'$'}id) {
                |    __typename
                |    products {
                |      __typename
                |      totalCount
                |      data {
                |        __typename
                |        ...FDeshopProduct
                |      }
                |    }
                |  }
                |}
                |fragment FDeshopProduct on MerchantProduct {
                |  __typename
                |  id
                |  name
                |  barcode
                |  buy
                |  sell
                |  description
                |  stocks
                |  sourceImage {
                |    __typename
                |    id
                |    sourceImage
                |  }
                |  category {
                |    __typename
                |    id
                |    name
                |  }
                |  tax
                |}
                """.trimMargin()
              )

        /**
         * An anonymous `OperationName` whose `name()` matches the operation name declared in the
         * query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "MyProductFromCategoryQuery"
        }
    }

    /**
     * Returns the parsed data unchanged, because the wrapped type and the data type are both
     * `Data`.
     */
    override fun wrapData(data: Data?): Data? = data
}
