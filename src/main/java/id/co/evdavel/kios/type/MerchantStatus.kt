package id.co.evdavel.kios.type

enum class MerchantStatus(val rawValue: String) {
  OPEN("open"),
  CLOSED("closed"),
  /**
   * Fallback for raw values that match no other constant
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unmatched raw values become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): MerchantStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
