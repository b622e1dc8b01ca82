/*
 * Models a GraphQL fragment for a merchant product, with nested image and category objects, and
 * converts it to and from Apollo response data. Reading goes through the companion invoke
 * operators, which read each field by its position in RESPONSE_FIELDS and pass nested objects to
 * the nested types' own invoke. Writing goes through marshaller(), which emits the same fields in
 * the same order and nests each child's marshaller. In each class, the RESPONSE_FIELDS array, the
 * constructor argument order and the writer calls must stay aligned by index. FRAGMENT_DEFINITION
 * holds the query text that these fields mirror.
 */
package id.co.evdavel.kios.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import id.co.evdavel.kios.type.CustomType

/**
 * The default __typename only applies when a caller builds an instance directly; invoke always
 * passes the value read from the response as the first positional argument.
 */
data class FDeshopProduct(
  val __typename: String = "MerchantProduct",
  val id: String,
  val name: String,
  val barcode: String,
  val buy: Int,
  val sell: Int,
  val description: String,
  val stocks: Int,
  val sourceImage: List<SourceImage>,
  val category: Category,
  val tax: Int
) : GraphqlFragment {
  
  /**
   * One entry of the product's image list, read and written through the same index-based scheme as
   * the outer class.
   */
  data class SourceImage(
    val __typename: String = "ProductImage",
    val id: String,
    val sourceImage: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The id field is declared as a custom ID type, so it needs the CustomTypeField cast and
      // writeCustom rather than writeString.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.sourceImage)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("sourceImage", "sourceImage", null, false, null)
      )
      /**
       * Each !! throws a NullPointerException if the reader returns null for a field, matching the
       * non-null flags (false) declared in RESPONSE_FIELDS.
       */
      operator fun invoke(reader: ResponseReader): SourceImage {
        
        return SourceImage(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          reader.readString(RESPONSE_FIELDS[2])!!
        )
      }
      
      /**
       * Wraps invoke so that Apollo can obtain this object through a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<SourceImage> = ResponseFieldMapper { reader ->
        SourceImage(reader)
      }
    }
  }
  
  /**
   * Holds the single category object that each product carries, read and written with the same
   * layout as SourceImage.
   */
  data class Category(
    val __typename: String = "ProductCategory",
    val id: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.name)
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Category {
        
        return Category(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          reader.readString(RESPONSE_FIELDS[2])!!
        )
      }
      
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { reader ->
        Category(reader)
      }
    }
  }
  
  /**
   * Writes the eleven fields in the order of RESPONSE_FIELDS, indexes 0 through 10; adding a field
   * means adding it here, in the array and in invoke at the same index.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.name)
    writer.writeString(RESPONSE_FIELDS[3], this.barcode)
    writer.writeInt(RESPONSE_FIELDS[4], this.buy)
    writer.writeInt(RESPONSE_FIELDS[5], this.sell)
    writer.writeString(RESPONSE_FIELDS[6], this.description)
    writer.writeInt(RESPONSE_FIELDS[7], this.stocks)
    // Each image is written as a nested object through its own marshaller; the null check on value
    // only matters when the writer supplies no list.
    writer.writeList(RESPONSE_FIELDS[8], this.sourceImage) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
    // The category is written as a single nested object, not a list, matching forObject at index
    // 9.
    writer.writeObject(RESPONSE_FIELDS[9], this.category.marshaller())
    writer.writeInt(RESPONSE_FIELDS[10], this.tax)
  }
  
  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("barcode", "barcode", null, false, null),
      ResponseField.forInt("buy", "buy", null, false, null),
      ResponseField.forInt("sell", "sell", null, false, null),
      ResponseField.forString("description", "description", null, false, null),
      ResponseField.forInt("stocks", "stocks", null, false, null),
      ResponseField.forList("sourceImage", "sourceImage", null, false, null),
      ResponseField.forObject("category", "category", null, false, null),
      ResponseField.forInt("tax", "tax", null, false, null)
    )
    
    /**
     * Arguments are positional, so the reads must follow the constructor parameter order. For
     * example, index 4 is read as buy and index 5 as sell, and swapping them would silently
     * exchange the two prices.
     */
    operator fun invoke(reader: ResponseReader): FDeshopProduct {
      
      // The image list is read item by item into SourceImage objects, and then map { it!! } turns
      // List<SourceImage?> into List<SourceImage>; a null item throws.
      return FDeshopProduct(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2])!!,
        reader.readString(RESPONSE_FIELDS[3])!!,
        reader.readInt(RESPONSE_FIELDS[4])!!,
        reader.readInt(RESPONSE_FIELDS[5])!!,
        reader.readString(RESPONSE_FIELDS[6])!!,
        reader.readInt(RESPONSE_FIELDS[7])!!,
        reader.readList<SourceImage>(RESPONSE_FIELDS[8]) { listItemReader ->
          listItemReader.readObject<SourceImage> { reader ->
            SourceImage(reader)
          }
        }!!.map { it!! },
        reader.readObject<Category>(RESPONSE_FIELDS[9]) { reader ->
          Category(reader)
        }!!,
        reader.readInt(RESPONSE_FIELDS[10])!!
      )
    }
    
    /**
     * This is the entry point Apollo uses to build the fragment from a response.
     */
    fun Mapper(): ResponseFieldMapper<FDeshopProduct> = ResponseFieldMapper { reader ->
      FDeshopProduct(reader)
    }
    
    /**
     * The query text lists the same fields and nesting as the RESPONSE_FIELDS arrays, so changes
     * must be made to both together.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment FDeshopProduct on MerchantProduct {\n  __typename\n  id\n  name\n  barcode\n  buy\n  sell\n  description\n  stocks\n  sourceImage {\n    __typename\n    id\n    sourceImage\n  }\n  category {\n    __typename\n    id\n    name\n  }\n  tax\n}"
  }
}
