package id.co.evdavel.kios.service.print

/**
 * ESC/POS command bytes for the receipt printer.
 */
object PrinterCommands {
    val ESC_ALIGN_CENTER = byteArrayOf(0x1B, 0x61, 0x01)
    val TEXT_WEIGHT_BOLD = byteArrayOf(0x1B, 0x45, 0x01)
    val TEXT_WEIGHT_NORMAL = byteArrayOf(0x1B, 0x45, 0x00)
    val TEXT_SIZE_DOUBLE_HEIGHT = byteArrayOf(0x1B, 0x21, 0x10)
    val TEXT_SIZE_MEDIUM = byteArrayOf(0x1B, 0x21, 0x00)
}
