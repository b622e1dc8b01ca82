package id.co.evdavel.kios.type

enum class Kurir(val rawValue: String) {
  KIRIM_SENDIRI("KIRIM_SENDIRI"),
  PIHAK_KETIGA("PIHAK_KETIGA"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Kurir = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
