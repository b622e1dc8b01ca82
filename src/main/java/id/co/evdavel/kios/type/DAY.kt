package id.co.evdavel.kios.type

enum class DAY(val rawValue: String) {
  MON("MON"),
  TUE("TUE"),
  WED("WED"),
  THU("THU"),
  FRI("FRI"),
  SAT("SAT"),
  SUN("SUN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DAY = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
