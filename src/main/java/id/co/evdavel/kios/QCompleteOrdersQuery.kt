/*
 * Defines a GraphQL query that fetches one page of completed orders, with an optional transaction
 * filter, through the Apollo client runtime. On the way out, the variables object turns page and
 * filter into a value map and an input marshaller, and OperationRequestBodyComposer builds the
 * request body from them. On the way back, SimpleOperationResponseParser reads the JSON through
 * responseFieldMapper, which descends Data, CompletedOrder, Data1, Fragments and finally
 * FTransactionPreview. Each level has a marshaller that writes the same fields back in the same
 * order. Each level's RESPONSE_FIELDS array is shared by its reader and writer, so the indexes
 * used in invoke and marshaller must keep pointing at the same entries.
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
 * page is required, while filter defaults to Input.absent(), which keeps it out of the variables
 * entirely rather than sending it as null. As a data class, two queries with equal page and filter
 * compare equal.
 */
data class QCompleteOrdersQuery(val page: PaginationInput,val filter:  Input<TransactionFilter> = Input.absent()):Query<QCompleteOrdersQuery.Data,QCompleteOrdersQuery.Data,Operation.Variables>{

  override fun queryDocument() : String= QUERY_DOCUMENT 

  override fun variables() : Operation.Variables= variables 

  override fun name() : OperationName= OPERATION_NAME 

  /**
   * Root mapper that the response parser calls; it does the same thing as Data.Mapper().
   */
  override fun responseFieldMapper() : ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader : ResponseReader) : Data {
var t1 : Data
      t1 = Data.invoke(responseReader) 
      return t1
    }
  }

  @Throws(exceptionClasses = [IOException::class])
  override fun parse(source : BufferedSource, scalarTypeAdapters : ScalarTypeAdapters) : Response<Data> {
val t1 : Response<Data>
      t1 = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters) 
      return t1
    }

  @Throws(exceptionClasses = [IOException::class])
  override fun parse(byteString : ByteString, scalarTypeAdapters : ScalarTypeAdapters) : Response<Data> {
val t1 : Response<Data>
      t1 = parse(Buffer().write(byteString), scalarTypeAdapters) 
      return t1
    }

  @Throws(exceptionClasses = [IOException::class])
  override fun parse(source : BufferedSource) : Response<Data> {
val t1 : Response<Data>
      t1 = parse(source, ScalarTypeAdapters.DEFAULT) 
      return t1
    }

  @Throws(exceptionClasses = [IOException::class])
  override fun parse(byteString : ByteString) : Response<Data> {
val t1 : Response<Data>
      t1 = parse(byteString, ScalarTypeAdapters.DEFAULT) 
      return t1
    }

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the full query text is sent
   * rather than only the operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters : ScalarTypeAdapters) : ByteString {
val t1 : ByteString
      t1 = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters) 
      return t1
    }

  override fun composeRequestBody() : ByteString {
val t1 : ByteString
      t1 = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT) 
      return t1
    }

  /**
   * Lets the caller choose persisted-query behaviour, for example sending only the id by passing
   * withQueryDocument false.
   */
  override fun composeRequestBody(autoPersistQueries : Boolean, withQueryDocument : Boolean, scalarTypeAdapters : ScalarTypeAdapters) : ByteString {
val t1 : ByteString
      t1 = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters) 
      return t1
    }

  /**
   * Returns the same literal as OPERATION_ID below; the two strings must stay identical.
   */
  override fun operationId() : String= "cb9c763b512c851a55219220dae9a9c8dd2dc57d55ad471092a541e078d82bfa" 

  /**
   * Data serves as both the parsed and the wrapped type, so the parsed data is returned unchanged.
   */
  override fun wrapData(data : Data?) : Data? = data 

  @Transient
  private val variables : Operation.Variables= object: Operation.Variables() {

  // The LinkedHashMap keeps insertion order, page then filter. With filter absent the result is
  // {page}; with a defined Input whose value is null it is {page, filter=null}.
  override fun valueMap() : Map<String, Any?> {
var t1 : MutableMap<String, Any?>
      t1 = LinkedHashMap<String, Any?>() 
      t1.put("page", page) 
      if (filter.defined) 
      {
        t1.put("filter", filter.value) 
        }
      return t1
    }

  override fun marshaller() : InputFieldMarshaller {
var t1 : InputFieldMarshaller
      t1 = object: InputFieldMarshaller {

        @Throws(exceptionClasses = [IOException::class])
        override fun marshal(writer : InputFieldWriter) {
          writer.writeObject("page", page.marshaller()) 
          if (filter.defined) 
          {
// A defined filter with a null value gives t2 null, so null is handed to writeObject in place of a
// marshaller.
var t2 : TransactionFilter?
              t2 = filter.value as TransactionFilter? 
              writer.writeObject("filter", t2?.marshaller())
            }
        }

      }
      return t1
    }

}

  //Data
  data class Data(val completedOrder: CompletedOrder) :Operation.Data{

    override fun marshaller() : ResponseFieldMarshaller {
var t1 : ResponseFieldMarshaller
      t1 = object: ResponseFieldMarshaller {

        override fun marshal(writer : ResponseWriter) {
          // Index 0 is the completedOrder field, the same entry invoke reads.
          writer.writeObject(RESPONSE_FIELDS[0], completedOrder.marshaller()) 
        }

      }
      return t1
    }


    companion object {

      /**
       * The !! throws a NullPointerException when completedOrder is missing or null; the field is
       * declared non-optional in RESPONSE_FIELDS.
       */
      fun invoke(reader : ResponseReader) : Data{
var t1 : CompletedOrder
          t1 = reader.readObject<CompletedOrder>(RESPONSE_FIELDS.get(0), object: ResponseReader.ObjectReader<CompletedOrder> {

            override fun read(reader : ResponseReader) : CompletedOrder {
var t1 : CompletedOrder
              t1 = CompletedOrder.invoke(reader) 
              return t1
            }

          })!! 
          var t2 : Data
          t2= Data(t1) 
          return t2
        }

      /**
       * The arguments bind the GraphQL argument pagination to the variable page and filter to the
       * variable filter. These variable names must match the keys in valueMap and the names
       * declared in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forObject("completedOrder", "completedOrder", mapOf("pagination" to mapOf("kind" to "Variable", "variableName" to "page"), "filter" to mapOf("kind" to
          "Variable",
  "variableName" to
          "filter")) ,
  false,
  null))

      fun Mapper() : ResponseFieldMapper<Data>{
var t1 : ResponseFieldMapper<Data>
          t1 = object: ResponseFieldMapper<Data> {

            override fun map(responseReader : ResponseReader) : Data {
var t1 : Data
              t1 = Data.invoke(responseReader) 
              return t1
            }

          }
          return t1
        }

    }

  }


  /**
   * Page wrapper: the list of transactions in data plus totalCount. The __typename defaults to
   * "Transaction" when constructed by hand.
   */
  data class CompletedOrder(val __typename: String = "Transaction",val data: List<Data1>,val totalCount: Int){

    fun marshaller() : ResponseFieldMarshaller {
var t1 : ResponseFieldMarshaller
      t1 = object: ResponseFieldMarshaller {

        override fun marshal(writer : ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename) 
          // Each item is written through its own marshaller, so the output has the same nesting
          // that Data1.invoke expects on the way in.
          writer.writeList(RESPONSE_FIELDS[1], data, object: ResponseWriter.ListWriter<Data1> {

            override fun write(list : List<Data1>?, listItemWriter : ResponseWriter.ListItemWriter) {

              if (list != null) {
                for(item in list) {
                  listItemWriter.writeObject(item.marshaller()) 
                  }
              }
            }

          }) 
          // Fields are written in index order 0, 1, 2, the same order invoke reads them.
          writer.writeInt(RESPONSE_FIELDS[2], totalCount) 
        }

      }
      return t1
    }

    companion object {

      /**
       * Reads __typename, data and totalCount in that order. Each !! turns a missing non-null
       * field into a NullPointerException instead of a partly built object.
       */
      fun invoke(reader : ResponseReader) : CompletedOrder{
var t1 : ResponseField
          t1 = RESPONSE_FIELDS.get(0) 
var t2 : String
          t2 = reader.readString(t1)!! 
var t3 : ResponseField
          t3 = RESPONSE_FIELDS.get(1) 
var t4 : List<Data1?>
          t4 = reader.readList<Data1>(t3, object: ResponseReader.ListReader<Data1> {

            // Called once per list element; each element is read as a nested object by
            // Data1.invoke.
            override fun read(listItemReader : ResponseReader.ListItemReader) : Data1 {
var t1 : Data1
              t1 = listItemReader.readObject<Data1>(object: ResponseReader.ObjectReader<Data1> {

                override fun read(reader : ResponseReader) : Data1 {
var t1 : Data1
                  t1 = Data1.invoke(reader) 
                  return t1
                }

              }) 
              return t1
            }

          })!! 
var t5 : ResponseField
          t5 = RESPONSE_FIELDS.get(2) 
var t6 : Int
          t6 = reader.readInt(t5)!! 
var t7 : CompletedOrder
          // each item is read as a non-null object, so the list is passed on as it is
          @Suppress("UNCHECKED_CAST")
          t7 = CompletedOrder(t2, t4 as List<Data1>,t6) 
          return t7
        }

      /**
       * Index 0 is __typename, 1 is data and 2 is totalCount; marshaller and invoke both depend on
       * this order.
       */
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("data", "data", null,
  false,
  null), ResponseField.forInt("totalCount", "totalCount", null, false, null))

      fun Mapper() : ResponseFieldMapper<CompletedOrder>{
var t1 : ResponseFieldMapper<CompletedOrder>
          t1 = object: ResponseFieldMapper<CompletedOrder> {

            override fun map(responseReader : ResponseReader) : CompletedOrder {
var t1 : CompletedOrder
              t1 = CompletedOrder.invoke(responseReader) 
              return t1
            }

          }
          return t1
        }

    }

  }


  /**
   * One transaction in the page. Its content sits in fragments, and __typename defaults to
   * "FullTransaction".
   */
  data class Data1(val __typename: String = "FullTransaction",val fragments: Fragments){

    fun marshaller() : ResponseFieldMarshaller {
var t1 : ResponseFieldMarshaller
      t1 = object: ResponseFieldMarshaller {

        override fun marshal(writer : ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename) 
          // The fragment writes its fields into the same writer, flat beside __typename, not as a
          // nested object, matching how the fragment spread appears in the response.
          fragments.marshaller().marshal(writer) 
        }

      }
      return t1
    }

    companion object {

      /**
       * The same reader is passed to Fragments after __typename is read, so the fragment's fields
       * are taken from the same JSON object as this item.
       */
      fun invoke(reader : ResponseReader) : Data1{
var t1 : ResponseField
          t1 = RESPONSE_FIELDS.get(0) 
var t2 : String
          t2 = reader.readString(t1)!! 
var t3 : Fragments
          t3 = Fragments.invoke(reader) 
var t4 : Data1
          t4 = Data1(t2, t3) 
          return t4
        }

      /**
       * This class's own code reads and writes only index 0.
       */
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
  null), ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper() : ResponseFieldMapper<Data1>{
var t1 : ResponseFieldMapper<Data1>
          t1 = object: ResponseFieldMapper<Data1> {

            override fun map(responseReader : ResponseReader) : Data1 {
var t1 : Data1
              t1 = Data1.invoke(responseReader) 
              return t1
            }

          }
          return t1
        }

    }

    /**
     * Holds the fields selected by the FTransactionPreview fragment spread inside each data item.
     */
    data class Fragments(val fTransactionPreview: FTransactionPreview){

      fun marshaller() : ResponseFieldMarshaller {
var t1 : ResponseFieldMarshaller
          t1 = object: ResponseFieldMarshaller {

            override fun marshal(writer : ResponseWriter) {
              writer.writeFragment(fTransactionPreview.marshaller()) 
            }

          }
          return t1
        }

      companion object {

        /**
         * readFragment hands the current object to FTransactionPreview.invoke. The !! throws if
         * the reader returns null for the fragment.
         */
        fun invoke(reader : ResponseReader) : Fragments{
var t1 : Fragments
              t1 = Fragments((reader.readFragment(RESPONSE_FIELDS.get(0), object: ResponseReader.ObjectReader<FTransactionPreview> {

                override fun read(reader : ResponseReader) : FTransactionPreview {
var t1 : FTransactionPreview
                  t1 = FTransactionPreview.invoke(reader) 
                  return t1
                }

              }))!!) 
              return t1
            }

          /**
           * A fragment entry with null conditions, keyed on __typename.
           */
          private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

          fun Mapper() : ResponseFieldMapper<Fragments>{
var t1 : ResponseFieldMapper<Fragments>
              t1 = object: ResponseFieldMapper<Fragments> {

                override fun map(responseReader : ResponseReader) : Fragments {
var t1 : Fragments
                  t1 = Fragments.invoke(responseReader) 
                  return t1
                }

              }
              return t1
            }

      }

    }


  }


  companion object {

    const val OPERATION_ID : String= "cb9c763b512c851a55219220dae9a9c8dd2dc57d55ad471092a541e078d82bfa" 

    /**
     * The \$ escapes keep Kotlin from treating $page as a string template, so the literal GraphQL
     * variables reach the server. The fragment definition is included because GraphQL requires
     * every spread fragment to be defined in the same document. Minification only compacts the
     * text sent.
     */
    val QUERY_DOCUMENT : String= QueryDocumentMinifier.minify(
  "query QCompleteOrders(\$page: PaginationInput!, \$filter: TransactionFilter) {\n" +
          "  completedOrder(pagination: \$page, filter: \$filter) {\n" +
          "    __typename\n" +
          "    data {\n" +
          "      __typename\n" +
          "      ...FTransactionPreview\n" +
          "    }\n" +
          "    totalCount\n" +
          "  }\n" +
          "}\n" +
          "fragment FTransactionPreview on FullTransaction {\n" +
          "  __typename\n" +
          "  id\n" +
          "  ref\n" +
          "  location {\n" +
          "    __typename\n" +
          "    distance\n" +
          "  }\n" +
          "  delivery {\n" +
          "    __typename\n" +
          "    deliveryCost\n" +
          "  }\n" +
          "  items {\n" +
          "    __typename\n" +
          "    sourceImage\n" +
          "    quantity\n" +
          "  }\n" +
          "  user {\n" +
          "    __typename\n" +
          "    name\n" +
          "  }\n" +
          "  status\n" +
          "  price\n" +
          "  paymentType\n" +
          "  reasonCancel\n" +
          "  createdAt\n" +
          "  expired\n" +
          "}") 

    /**
     * Returns "QCompleteOrders", the same name the operation has in QUERY_DOCUMENT.
     */
    val OPERATION_NAME : OperationName= object: OperationName {

      override fun name() : String {
var t1 : String
          t1 = "QCompleteOrders" 
          return t1
        }

    }

  }

}
