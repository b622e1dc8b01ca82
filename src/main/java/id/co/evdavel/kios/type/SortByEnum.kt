/*
 * A sort-direction enum whose safeValueOf never throws on an unrecognised string.
 */
package id.co.evdavel.kios.type

enum class SortByEnum(val rawValue: String) {
  ASC("ASC"),
  DESC("DESC"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SortByEnum {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      // Matching is case-sensitive, so "asc" ends up here.
      return UNKNOWN__
    }
  }
}
