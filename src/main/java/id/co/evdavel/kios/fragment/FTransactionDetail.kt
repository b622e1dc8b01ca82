/*
 * Converts one transaction GraphQL fragment between Apollo's response reader/writer and immutable
 * Kotlin data classes. Reading goes through each companion `invoke`: the top-level one walks its
 * `RESPONSE_FIELDS` by index and hands each nested object to that nested class's own `invoke`.
 * `marshaller` runs the same path in reverse with the same indexes. Each class keeps a private
 * positional field table, so its order, the index literals in `invoke` and `marshaller`, and
 * `FRAGMENT_DEFINITION` must change together. Required values are forced with `!!`, so a missing
 * one throws during reading and no partially filled object is built.
 */
package id.co.evdavel.kios.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import id.co.evdavel.kios.type.CustomType
import id.co.evdavel.kios.type.Kurir
import id.co.evdavel.kios.type.PaymentType
import id.co.evdavel.kios.type.Status

/**
 * Holds one transaction as read from the fragment. `cash`, `desaldo`, `price` and `adminFee` are
 * `Int` here, while `Item.price` is a `String`, so item prices must be parsed before they can be
 * compared with or summed into these totals. The `__typename` default applies only when the class
 * is built by hand; `invoke` always passes the value it read.
 */
data class FTransactionDetail(
  val __typename: String = "FullTransaction",
  val id: String,
  val ref: Int,
  val location: Location,
  val user: User,
  val items: List<Item>,
  val delivery: Delivery,
  val rate: Rate?,
  val cash: Int,
  val desaldo: Int,
  val price: Int,
  val adminFee: Int,
  val discountCode: Any?,
  val paymentType: PaymentType,
  val status: Status,
  val reasonCancel: String?,
  val invoiceImage: String?,
  val createdAt: String,
  val expired: String?
) : GraphqlFragment {
  /**
   * Writes every field under the same index that `invoke` reads it from. Nullable properties
   * (`rate`, `discountCode`, `reasonCancel`, `invoiceImage`, `expired`) are passed as-is, so a
   * null is written as an absent value.
   */
  override fun marshaller() = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast holds only because index 1 was built with `forCustomType`. If the table is
    // reordered so a plain field lands here, this cast throws `ClassCastException`.
    it.writeCustom(RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField, id)
    it.writeInt(RESPONSE_FIELDS[2], ref)
    it.writeObject(RESPONSE_FIELDS[3], location.marshaller())
    it.writeObject(RESPONSE_FIELDS[4], user.marshaller())
    // The writer may hand the lambda a null list, hence `value?.forEach`. Each element is written
    // through its own `Item.marshaller`, in list order.
    it.writeList(RESPONSE_FIELDS[5], items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    it.writeObject(RESPONSE_FIELDS[6], delivery.marshaller())
    // `rate` is the only nullable nested object at this level. A null rate gives `writeObject` a
    // null marshaller, which matches the optional flag on index 7.
    it.writeObject(RESPONSE_FIELDS[7], rate?.marshaller())
    it.writeInt(RESPONSE_FIELDS[8], cash)
    it.writeInt(RESPONSE_FIELDS[9], desaldo)
    it.writeInt(RESPONSE_FIELDS[10], price)
    it.writeInt(RESPONSE_FIELDS[11], adminFee)
    // `discountCode` is declared as the JSON custom type and kept as untyped `Any?`. Any structure
    // inside it is left to the scalar adapter for `CustomType.JSON`.
    it.writeCustom(RESPONSE_FIELDS[12] as
        ResponseField.CustomTypeField, discountCode)
    // Enums travel as their `rawValue` strings. This mirrors the read side, which turns the string
    // back into an enum with `safeValueOf`.
    it.writeString(RESPONSE_FIELDS[13], paymentType.rawValue)
    it.writeString(RESPONSE_FIELDS[14], status.rawValue)
    it.writeString(RESPONSE_FIELDS[15], reasonCancel)
    it.writeString(RESPONSE_FIELDS[16], invoiceImage)
    it.writeString(RESPONSE_FIELDS[17], createdAt)
    it.writeString(RESPONSE_FIELDS[18], expired)
  }

  /**
   * Destination data for the transaction: coordinates and distance are required `Double` values,
   * while `destAddress` is an optional JSON value of unspecified shape.
   */
  data class Location(
    val __typename: String = "TransactionLocation",
    val destLat: Double,
    val destLon: Double,
    val destAddress: Any?,
    val distance: Double
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeDouble(RESPONSE_FIELDS[1], destLat)
      it.writeDouble(RESPONSE_FIELDS[2], destLon)
      it.writeCustom(RESPONSE_FIELDS[3] as
          ResponseField.CustomTypeField, destAddress)
      it.writeDouble(RESPONSE_FIELDS[4], distance)
    }

    companion object {
      /**
       * Positional table shared by `marshaller` and `invoke`. The fourth argument marks the field
       * optional; only `destAddress` is `true`, which is why it is the one read without `!!`.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("destLat", "destLat", null, false, null),
        ResponseField.forDouble("destLon", "destLon", null, false, null),
        ResponseField.forCustomType("destAddress",
            "destAddress", null, true, CustomType.JSON, null),
        ResponseField.forDouble("distance", "distance", null, false, null)
      )

      /**
       * Reads the fields in table order. A missing `destLat`, `destLon` or `distance` throws a
       * `NullPointerException` from `!!`.
       */
      operator fun invoke(reader: ResponseReader): Location = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val destLat = readDouble(RESPONSE_FIELDS[1])!!
        val destLon = readDouble(RESPONSE_FIELDS[2])!!
        val destAddress = readCustomType<Any>(RESPONSE_FIELDS[3] as
            ResponseField.CustomTypeField)
        val distance = readDouble(RESPONSE_FIELDS[4])!!
        Location(
          __typename = __typename,
          destLat = destLat,
          destLon = destLon,
          destAddress = destAddress,
          distance = distance
        )
      }

      /**
       * Wraps `invoke` as a `ResponseFieldMapper` so Apollo can build a `Location` from a reader
       * without calling the companion operator directly.
       */
      fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The customer on the transaction: `name`, `phone` and `email` are required, and `src` is an
   * optional nested object.
   */
  data class User(
    val __typename: String = "TransactionUser",
    val name: String,
    val phone: String,
    val email: String,
    val src: Src?
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], name)
      it.writeString(RESPONSE_FIELDS[2], phone)
      it.writeString(RESPONSE_FIELDS[3], email)
      it.writeObject(RESPONSE_FIELDS[4], src?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("phone", "phone", null, false, null),
        ResponseField.forString("email", "email", null, false, null),
        ResponseField.forObject("src", "src", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): User = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val phone = readString(RESPONSE_FIELDS[2])!!
        val email = readString(RESPONSE_FIELDS[3])!!
        // `src` is not forced with `!!`. When the response has no `src` object, `readObject`
        // yields null and `User.src` stays null instead of throwing.
        val src = readObject<Src>(RESPONSE_FIELDS[4]) { reader ->
          Src.invoke(reader)
        }
        User(
          __typename = __typename,
          name = name,
          phone = phone,
          email = email,
          src = src
        )
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Optional image data for a user. Only `__typename` is required; `thumbnail` may be null.
   */
  data class Src(
    val __typename: String = "TransactionUserSRC",
    val thumbnail: String?
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], thumbnail)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("thumbnail", "thumbnail", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Src = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val thumbnail = readString(RESPONSE_FIELDS[1])
        Src(
          __typename = __typename,
          thumbnail = thumbnail
        )
      }

      fun Mapper(): ResponseFieldMapper<Src> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One line item. `price` is a `String` here, unlike the `Int` amounts on the parent, and
   * `quantity` is a required `Int`.
   */
  data class Item(
    val __typename: String = "TransactionItem",
    val productId: String,
    val name: String,
    val price: String,
    val quantity: Int,
    val sourceImage: String?,
    val note: String?
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], productId)
      it.writeString(RESPONSE_FIELDS[2], name)
      it.writeString(RESPONSE_FIELDS[3], price)
      it.writeInt(RESPONSE_FIELDS[4], quantity)
      it.writeString(RESPONSE_FIELDS[5], sourceImage)
      it.writeString(RESPONSE_FIELDS[6], note)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("productId", "productId", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("price", "price", null, false, null),
        ResponseField.forInt("quantity", "quantity", null, false, null),
        ResponseField.forString("sourceImage", "sourceImage", null, true, null),
        ResponseField.forString("note", "note", null, true, null)
      )

      /**
       * `productId`, `name`, `price` and `quantity` are forced and throw when missing.
       * `sourceImage` and `note` pass through as null.
       */
      operator fun invoke(reader: ResponseReader): Item = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val productId = readString(RESPONSE_FIELDS[1])!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val price = readString(RESPONSE_FIELDS[3])!!
        val quantity = readInt(RESPONSE_FIELDS[4])!!
        val sourceImage = readString(RESPONSE_FIELDS[5])
        val note = readString(RESPONSE_FIELDS[6])
        Item(
          __typename = __typename,
          productId = productId,
          name = name,
          price = price,
          quantity = quantity,
          sourceImage = sourceImage,
          note = note
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Delivery information in which every field besides `__typename` is optional, so a transaction
   * can carry a `Delivery` with neither cost nor courier.
   */
  data class Delivery(
    val __typename: String = "TransactionDelivery",
    val deliveryCost: Int?,
    val kurir: Kurir?
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // `deliveryCost` may be null here, matching the optional flag on index 1.
      it.writeInt(RESPONSE_FIELDS[1], deliveryCost)
      it.writeString(RESPONSE_FIELDS[2], kurir?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("deliveryCost", "deliveryCost", null, true, null),
        ResponseField.forEnum("kurir", "kurir", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Delivery = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val deliveryCost = readInt(RESPONSE_FIELDS[1])
        // The courier arrives as a plain string. It is converted with `Kurir.safeValueOf` only
        // when present, so a missing value stays null and is never passed to `safeValueOf`.
        val kurir = readString(RESPONSE_FIELDS[2])
        Delivery(
          __typename = __typename,
          deliveryCost = deliveryCost,
          kurir = kurir?.let { Kurir.safeValueOf(it) }
        )
      }

      fun Mapper(): ResponseFieldMapper<Delivery> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The rating left on the transaction: `rating` is a required `Int` and `comment` is optional.
   */
  data class Rate(
    val __typename: String = "MerchantRating",
    val rating: Int,
    val comment: String?
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], rating)
      it.writeString(RESPONSE_FIELDS[2], comment)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("rating", "rating", null, false, null),
        ResponseField.forString("comment", "comment", null, true, null)
      )

      /**
       * A `Rate` object, when present, must contain `rating`; otherwise `!!` throws even though
       * `rate` itself is nullable on the parent.
       */
      operator fun invoke(reader: ResponseReader): Rate = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val rating = readInt(RESPONSE_FIELDS[1])!!
        val comment = readString(RESPONSE_FIELDS[2])
        Rate(
          __typename = __typename,
          rating = rating,
          comment = comment
        )
      }

      fun Mapper(): ResponseFieldMapper<Rate> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Top-level table, indexed 0 to 18 in the order `marshaller` writes and `invoke` reads. For
     * example, index 7 (`rate`) is optional, which matches the `Rate?` type and the missing `!!`
     * in `invoke`. Index 5 (`items`) is required, so an absent list throws.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forInt("ref", "ref", null, false, null),
      ResponseField.forObject("location", "location", null, false, null),
      ResponseField.forObject("user", "user", null, false, null),
      ResponseField.forList("items", "items", null, false, null),
      ResponseField.forObject("delivery", "delivery", null, false, null),
      ResponseField.forObject("rate", "rate", null, true, null),
      ResponseField.forInt("cash", "cash", null, false, null),
      ResponseField.forInt("desaldo", "desaldo", null, false, null),
      ResponseField.forInt("price", "price", null, false, null),
      ResponseField.forInt("adminFee", "adminFee", null, false, null),
      ResponseField.forCustomType("discountCode", "discountCode",
          null, true, CustomType.JSON, null),
      ResponseField.forEnum("paymentType", "paymentType", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forString("reasonCancel", "reasonCancel", null, true, null),
      ResponseField.forString("invoiceImage", "invoiceImage", null, true, null),
      ResponseField.forString("createdAt", "createdAt", null, false, null),
      ResponseField.forString("expired", "expired", null, true, null)
    )

    /**
     * `trimMargin` strips everything up to and including each leading `|`, leaving plain GraphQL
     * text. Its selection sets must list the same fields as the `RESPONSE_FIELDS` tables, or the
     * reader will look for values the query never asked for.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment FTransactionDetail on FullTransaction {
        |  __typename
        |  id
        |  ref
        |  location {
        |    __typename
        |    destLat
        |    destLon
        |    destAddress
        |    distance
        |  }
        |  user {
        |    __typename
        |    name
        |    phone
        |    email
        |    src {
        |      __typename
        |      thumbnail
        |    }
        |  }
        |  items {
        |    __typename
        |    productId
        |    name
        |    price
        |    quantity
        |    sourceImage
        |    note
        |  }
        |  delivery {
        |    __typename
        |    deliveryCost
        |    kurir
        |  }
        |  rate {
        |    __typename
        |    rating
        |    comment
        |  }
        |  cash
        |  desaldo
        |  price
        |  adminFee
        |  discountCode
        |  paymentType
        |  status
        |  reasonCancel
        |  invoiceImage
        |  createdAt
        |  expired
        |}
        """.trimMargin()

    /**
     * Builds the whole transaction in one pass over the reader, in table order. Any required
     * field, nested object or enum string that is null stops the read with a
     * `NullPointerException` from `!!`.
     */
    operator fun invoke(reader: ResponseReader): FTransactionDetail = with(reader) {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as
          ResponseField.CustomTypeField)!!
      val ref = readInt(RESPONSE_FIELDS[2])!!
      val location = readObject<Location>(RESPONSE_FIELDS[3]) { reader ->
        Location.invoke(reader)
      }!!
      val user = readObject<User>(RESPONSE_FIELDS[4]) { reader ->
        User.invoke(reader)
      }!!
      // `readList` yields a nullable list of nullable items. Both are forced: the outer `!!`
      // rejects a missing list, and `map { it!! }` throws on any null element instead of dropping
      // it. For example, three entries with one null fail the whole read. An empty list passes and
      // gives an empty `items`.
      val items = readList<Item>(RESPONSE_FIELDS[5]) { reader ->
        reader.readObject<Item> { reader ->
          Item.invoke(reader)
        }
      }!!.map { it!! }
      val delivery = readObject<Delivery>(RESPONSE_FIELDS[6]) { reader ->
        Delivery.invoke(reader)
      }!!
      // Left nullable: a transaction without a rating reads as `rate = null`.
      val rate = readObject<Rate>(RESPONSE_FIELDS[7]) { reader ->
        Rate.invoke(reader)
      }
      val cash = readInt(RESPONSE_FIELDS[8])!!
      val desaldo = readInt(RESPONSE_FIELDS[9])!!
      val price = readInt(RESPONSE_FIELDS[10])!!
      val adminFee = readInt(RESPONSE_FIELDS[11])!!
      // Read as untyped JSON and not forced, so an absent discount code leaves `discountCode`
      // null.
      val discountCode = readCustomType<Any>(RESPONSE_FIELDS[12] as
          ResponseField.CustomTypeField)
      // The raw string must be present, because `!!` comes before `safeValueOf`. How an
      // unrecognised value is handled is up to `PaymentType.safeValueOf`.
      val paymentType = PaymentType.safeValueOf(readString(RESPONSE_FIELDS[13])!!)
      val status = Status.safeValueOf(readString(RESPONSE_FIELDS[14])!!)
      val reasonCancel = readString(RESPONSE_FIELDS[15])
      val invoiceImage = readString(RESPONSE_FIELDS[16])
      val createdAt = readString(RESPONSE_FIELDS[17])!!
      val expired = readString(RESPONSE_FIELDS[18])
      FTransactionDetail(
        __typename = __typename,
        id = id,
        ref = ref,
        location = location,
        user = user,
        items = items,
        delivery = delivery,
        rate = rate,
        cash = cash,
        desaldo = desaldo,
        price = price,
        adminFee = adminFee,
        discountCode = discountCode,
        paymentType = paymentType,
        status = status,
        reasonCancel = reasonCancel,
        invoiceImage = invoiceImage,
        createdAt = createdAt,
        expired = expired
      )
    }

    /**
     * Entry point Apollo uses to turn a response reader into a complete `FTransactionDetail`
     * through the top-level `invoke`.
     */
    fun Mapper(): ResponseFieldMapper<FTransactionDetail> = ResponseFieldMapper { invoke(it) }
  }
}
