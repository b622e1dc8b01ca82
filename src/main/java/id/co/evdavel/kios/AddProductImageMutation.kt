/*
 * Describes a GraphQL mutation that sends a product id and an uploaded file and reads back the
 * resulting image's typename, id and sourceImage. The two constructor values reach the request
 * through the variables object, whose marshaller writes them as the ID and Upload custom scalars.
 * composeRequestBody hands the operation to OperationRequestBodyComposer, and the parse overloads
 * go through SimpleOperationResponseParser. The parser uses responseFieldMapper to build Data,
 * which in turn builds the nested AddProductImage. The field lists, query text and names live in
 * companion objects and are shared by every instance.
 */
package id.co.evdavel.kios

import com.apollographql.apollo.api.FileUpload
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
import id.co.evdavel.kios.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException
import kotlin.jvm.Transient

@Suppress("NAME_SHADOWING", "PropertyName")
       data class AddProductImageMutation(
         val productId: String, 
         val imageFile: FileUpload
       ) : Mutation<AddProductImageMutation.Data, AddProductImageMutation.Data, Operation.Variables> {
          /**
           * Kotlin's Transient marks the JVM field transient, so Java serialization skips it; data
           * class equality uses only the two constructor properties.
           */
          @Transient
          private val variables: Operation.Variables = object : Operation.Variables() {
            // A new map is built on each call, keyed by the same names the query declares as
            // $productId and $imageFile.
            override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                 this["productId"] = this@AddProductImageMutation.productId
                 this["imageFile"] = this@AddProductImageMutation.imageFile
            }
                 
            // Both values go through custom scalar adapters, so the ScalarTypeAdapters given when
            // composing the body decide how they are encoded.
            override fun marshaller() = InputFieldMarshaller {
                writer -> 
                 writer.writeCustom("productId", CustomType.ID, this@AddProductImageMutation.productId)
                 writer.writeCustom("imageFile", CustomType.UPLOAD, this@AddProductImageMutation.imageFile)
             }
          }

          override fun operationId(): String = OPERATION_ID
          override fun queryDocument(): String = QUERY_DOCUMENT
          override fun variables(): Operation.Variables = variables
          
          override fun name() = OPERATION_NAME
          /**
           * Each response reader is turned into Data through the companion invoke operator.
           */
          override fun responseFieldMapper() = ResponseFieldMapper<Data> { Data(it) }
          @Throws(IOException::class)
          override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
              SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
          /**
           * The bytes are copied into a fresh Buffer and parsed by the BufferedSource overload.
           */
          @Throws(IOException::class)
          override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
              parse(Buffer().write(byteString), scalarTypeAdapters)
          /**
           * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
           */
          @Throws(IOException::class)
          override fun parse(source: BufferedSource): Response<Data> =
              parse(source, ScalarTypeAdapters.DEFAULT)
          @Throws(IOException::class)
          override fun parse(byteString: ByteString): Response<Data> =
              parse(byteString, ScalarTypeAdapters.DEFAULT)
          
          /**
           * This always sends the full query document and never asks for automatic persisted
           * queries.
           */
          override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
              OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
              )
          
          /**
           * The caller's flags are passed through unchanged, so only this overload can turn
           * persisted queries on or drop the query text.
           */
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
           * The response data is returned unwrapped because the operation's data type and wrapped
           * type are both Data.
           */
          override fun wrapData(data: Data?) = data
          /**
           * Data from the response after executing this GraphQL operation
           */
          data class Data(
            val addProductImage: AddProductImage
          ) : Operation.Data {
                 /**
                  * The nested object is written with its own marshaller, mirroring how invoke
                  * reads it.
                  */
                 override fun marshaller() = ResponseFieldMarshaller {
                     writer -> 
                     writer.writeObject(RESPONSE_FIELDS[0], addProductImage.marshaller())
                   }
            companion object {
              /**
               * The arguments point at the operation variables by name rather than holding values,
               * and false marks the field as not optional.
               */
              private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("addProductImage", "addProductImage", 
          mapOf<String, Any>("productId" to mapOf("kind" to "Variable", "variableName" to "productId"), 
              "imageFile" to mapOf("kind" to "Variable", "variableName" to "imageFile")), 
          false, null))
                   /**
                    * If the server returns no addProductImage object, the !! throws a
                    * NullPointerException instead of producing Data.
                    */
                   operator fun invoke(reader: ResponseReader) = Data(addProductImage = reader.readObject<AddProductImage> (RESPONSE_FIELDS[0]) { reader ->
                     AddProductImage(reader)
                   }!!
                )

             fun Mapper() = ResponseFieldMapper<Data> { Data(it) }
              }
          }
          
          /**
           * The "ProductImage" default only applies when built by hand, because invoke always
           * passes the value read from the response.
           */
          data class AddProductImage(
                 val __typename: String = "ProductImage", 
                 val id: String, 
                 val sourceImage: String
               ) {
                  fun marshaller() = ResponseFieldMarshaller {
                       writer -> 
                       writer.writeString(RESPONSE_FIELDS[0], __typename)
                       // The cast is needed because the array's element type is plain
                       // ResponseField, while writeCustom takes a CustomTypeField.
                       writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                       writer.writeString(RESPONSE_FIELDS[2], sourceImage)
                     }
          companion object {
                    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), 
          ResponseField.forString("sourceImage", "sourceImage", null, false, null))
                     /**
                      * The fields are read in RESPONSE_FIELDS order, and a null in any of the
                      * three throws through its !!.
                      */
                     operator fun invoke(reader: ResponseReader) = AddProductImage(
                       __typename =   reader.readString(RESPONSE_FIELDS[0])!!,
                       id =   reader.readCustomType<String>(RESPONSE_FIELDS[1] as  ResponseField.CustomTypeField)!!,
                       sourceImage =   reader.readString(RESPONSE_FIELDS[2])!!
                    )
          
             fun Mapper() = ResponseFieldMapper<AddProductImage> { AddProductImage(it) }
            }
          }
       
    companion object {
      const val OPERATION_ID: String =
          "ae8ff7578797dbf8710166706fc1760849e62a46ab903acbbae811d7c08a3dab"
      /**
       * Each ${'$'} inserts a literal dollar sign so Kotlin does not treat $productId as a
       * template. trimMargin then strips everything up to each | before the text is minified.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation AddProductImageMutation(${'$'}productId: ID!, ${'$'}imageFile: Upload!) {
        |  addProductImage(productId: ${'$'}productId, imageFile: ${'$'}imageFile) {
        |    __typename
        |    id
        |    sourceImage
        |  }
        |}
        """.trimMargin()
    )
    /**
     * name() returns this object, which names the operation "AddProductImageMutation".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
    override fun name() = "AddProductImageMutation"
  }
    }
     }
