/*
 * Order status values keyed by lowercase server strings; safeValueOf checks each constant in turn
 * and returns UNKNOWN__ when none match.
 */
package id.co.evdavel.kios.type

enum class Status(val rawValue: String) {
  OFFER("offer"),
  ACCEPT("accept"),
  PICKUP("pickup"),
  COMPLETE("complete"),
  CONFIRM("confirm"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Status {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
