package id.co.evdavel.kios.type

/**
 * * Term of payment.
 */
enum class PaymentType(
  val rawValue: String
) {
  /**
   * Payment via saldo
   */
  DESALDO("desaldo"),
  /**
   * Payment done on the spot
   */
  CASH("cash"),
  /**
   * Combined payment
   */
  COMBINED("combined"),
  /**
   * An alias for unknown value return from server
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any unmatched raw value, including one differing only in case, becomes UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): PaymentType {
      return values().find { it.rawValue == rawValue
      } ?: UNKNOWN__
    }
  }
}
