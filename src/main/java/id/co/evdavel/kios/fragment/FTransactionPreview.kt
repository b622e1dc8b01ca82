/*
 * Converts one transaction preview between a GraphQL response and Kotlin values, in both
 * directions. The companion's invoke reads each field from a ResponseReader in RESPONSE_FIELDS
 * order and hands nested objects to Location, Delivery, Item and User; marshaller writes the same
 * values back in the same order. Each nested class has its own private RESPONSE_FIELDS array,
 * which its reader and writer index the same way. Adding a field therefore means changing the data
 * class, the array, invoke, marshaller and FRAGMENT_DEFINITION together. Non-null fields are
 * forced with !!, so a missing value throws a NullPointerException while parsing.
 */
package id.co.evdavel.kios.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import id.co.evdavel.kios.type.CustomType
import id.co.evdavel.kios.type.PaymentType
import id.co.evdavel.kios.type.Status

/**
 * Properties mirror the fragment's selection one for one; only reasonCancel and expired are
 * nullable, because their ResponseField entries are declared optional, and __typename defaults to
 * the schema type name.
 */
data class FTransactionPreview(
  val __typename: String = "FullTransaction",
  val id: String,
  val ref: Int,
  val location: Location,
  val delivery: Delivery,
  val items: List<Item>,
  val user: User,
  val status: Status,
  val price: Int,
  val paymentType: PaymentType,
  val reasonCancel: String?,
  val createdAt: String,
  val expired: String?
) : GraphqlFragment {
  /**
   * Each write uses the companion's RESPONSE_FIELDS entry at the same index invoke reads from, so
   * reordering that array without updating both methods pairs values with the wrong field.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast holds because index 1 was built with forCustomType using CustomType.ID; writeCustom
    // needs a CustomTypeField to know which scalar adapter applies.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeInt(RESPONSE_FIELDS[2], ref)
    writer.writeObject(RESPONSE_FIELDS[3], location.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], delivery.marshaller())
    // The list writer hands each element to listItemWriter as an object written by that Item's own
    // marshaller; value is nullable in the callback signature, hence the safe call.
    writer.writeList(RESPONSE_FIELDS[5], items) { value, listItemWriter ->
      value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
    }
    writer.writeObject(RESPONSE_FIELDS[6], user.marshaller())
    // Enums are written as their rawValue strings, which is the same form invoke reads back before
    // converting with safeValueOf.
    writer.writeString(RESPONSE_FIELDS[7], status.rawValue)
    writer.writeInt(RESPONSE_FIELDS[8], price)
    writer.writeString(RESPONSE_FIELDS[9], paymentType.rawValue)
    // reasonCancel may be null here because its field is declared optional, unlike createdAt.
    writer.writeString(RESPONSE_FIELDS[10], reasonCancel)
    writer.writeString(RESPONSE_FIELDS[11], createdAt)
    writer.writeString(RESPONSE_FIELDS[12], expired)
  }

  data class Location(
    val __typename: String = "TransactionLocation",
    val distance: Double
  ) {
    /**
     * Uses Location's own two-entry RESPONSE_FIELDS, not the outer array, so index 1 here means
     * distance.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeDouble(RESPONSE_FIELDS[1], distance)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("distance", "distance", null, false, null)
      )

      /**
       * Both fields are required, so the !! makes a response without distance fail immediately
       * rather than produce a partial Location.
       */
      operator fun invoke(reader: ResponseReader): Location {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val distance = reader.readDouble(RESPONSE_FIELDS[1])!!

        return Location(
          __typename = __typename,
          distance = distance
        )
      }

      /**
       * Wraps invoke so Apollo can call this parser wherever a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
    }
  }

  data class Delivery(
    val __typename: String = "TransactionDelivery",
    val deliveryCost: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // deliveryCost is optional, so a null value is passed straight to writeInt.
        writer.writeInt(RESPONSE_FIELDS[1], deliveryCost)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("deliveryCost", "deliveryCost", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Delivery {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // No !! here, since the field is nullable; an absent cost stays null.
        val deliveryCost = reader.readInt(RESPONSE_FIELDS[1])

        return Delivery(
          __typename = __typename,
          deliveryCost = deliveryCost
        )
      }

      fun Mapper(): ResponseFieldMapper<Delivery> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
    }
  }

  data class Item(
    val __typename: String = "TransactionItem",
    val sourceImage: String?,
    val quantity: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], sourceImage)
        writer.writeInt(RESPONSE_FIELDS[2], quantity)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("sourceImage", "sourceImage", null, true, null),
        ResponseField.forInt("quantity", "quantity", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // sourceImage is optional and may come back null, while quantity on the next line is
        // required.
        val sourceImage = reader.readString(RESPONSE_FIELDS[1])
        val quantity = reader.readInt(RESPONSE_FIELDS[2])!!

        return Item(
          __typename = __typename,
          sourceImage = sourceImage,
          quantity = quantity
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
    }
  }

  data class User(
    val __typename: String = "TransactionUser",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], name)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // name is required, so a null name throws instead of building a User.
        val name = reader.readString(RESPONSE_FIELDS[1])!!

        return User(
          __typename = __typename,
          name = name
        )
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
          }
    }
  }

  companion object {
    /**
     * Query text sent with operations that use this fragment; trimMargin removes everything up to
     * each leading bar. Its selection must list the same fields as RESPONSE_FIELDS, or the reader
     * will look up keys the server never returned.
     */
    val FRAGMENT_DEFINITION: String = """
    |fragment FTransactionPreview on FullTransaction {
    |  __typename
    |  id
    |  ref
    |  location {
    |    __typename
    |    distance
    |  }
    |  delivery {
    |    __typename
    |    deliveryCost
    |  }
    |  items {
    |    __typename
    |    sourceImage
    |    quantity
    |  }
    |  user {
    |    __typename
    |    name
    |  }
    |  status
    |  price
    |  paymentType
    |  reasonCancel
    |  createdAt
    |  expired
    |}
    """.trimMargin()

    /**
     * Array order fixes the indexes used by invoke and marshaller. The fourth argument marks a
     * field optional, which is true only for reasonCancel and expired. id uses the ID custom
     * scalar, and status and paymentType are declared as enums.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
      ResponseField.forInt("ref", "ref", null, false, null),
      ResponseField.forObject("location", "location", null, false, null),
      ResponseField.forObject("delivery", "delivery", null, false, null),
      ResponseField.forList("items", "items", null, false, null),
      ResponseField.forObject("user", "user", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forInt("price", "price", null, false, null),
      ResponseField.forEnum("paymentType", "paymentType", null, false, null),
      ResponseField.forString("reasonCancel", "reasonCancel", null, true, null),
      ResponseField.forString("createdAt", "createdAt", null, false, null),
      ResponseField.forString("expired", "expired", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): FTransactionPreview {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val ref = reader.readInt(RESPONSE_FIELDS[2])!!
      // readObject passes a sub-reader scoped to the location object into Location's invoke; the
      // result is forced non-null because the field is required.
      val location = reader.readObject<Location>(RESPONSE_FIELDS[3]) { reader ->
        Location(reader)
      }!!
      val delivery = reader.readObject<Delivery>(RESPONSE_FIELDS[4]) { reader ->
        Delivery(reader)
      }!!
      // readList calls the lambda once per element, and each element is read as an Item object.
      // Both the list and every element are forced with !!, which turns List<Item?> into
      // List<Item>, so a null entry throws.
      val items = reader.readList<Item>(RESPONSE_FIELDS[5]) { reader ->
        reader.readObject<Item> { reader ->
          Item(reader)
        }
      }!!.map { it!! }
      val user = reader.readObject<User>(RESPONSE_FIELDS[6]) { reader ->
        User(reader)
      }!!
      val status = reader.readString(RESPONSE_FIELDS[7])!!.let { Status.safeValueOf(it) }
      val price = reader.readInt(RESPONSE_FIELDS[8])!!
      val paymentType = reader.readString(RESPONSE_FIELDS[9])!!.let { PaymentType.safeValueOf(it) }
      val reasonCancel = reader.readString(RESPONSE_FIELDS[10])
      val createdAt = reader.readString(RESPONSE_FIELDS[11])!!
      val expired = reader.readString(RESPONSE_FIELDS[12])

      return FTransactionPreview(
        __typename = __typename,
        id = id,
        ref = ref,
        location = location,
        delivery = delivery,
        items = items,
        user = user,
        status = status,
        price = price,
        paymentType = paymentType,
        reasonCancel = reasonCancel,
        createdAt = createdAt,
        expired = expired
      )
    }

    /**
     * Top-level entry point Apollo uses to parse a FullTransaction selection into an
     * FTransactionPreview.
     */
    fun Mapper(): ResponseFieldMapper<FTransactionPreview> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
  }
}
