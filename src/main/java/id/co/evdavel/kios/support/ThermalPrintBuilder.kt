/*
 * Builds printable receipt text in one buffer that is created on first use. The formatting helpers
 * only wrap a string in an alignment prefix ([L], [R], [C]) or in font and bold tags and return it
 * without touching the buffer, so callers can nest them and pass the result to addText, which
 * appends one line. print returns the tagged text, and show returns a copy meant for display.
 */
package id.co.evdavel.kios.support

class ThermalPrintBuilder {
    private val builder : StringBuilder by lazy {
        StringBuilder()
    }

    fun leftText(string: String): String
        = "[L]" + string

    fun rightText(string: String): String
        = "[R]" + string

    fun centerText(string: String): String
            = "[C]" + string

    fun addText(string1: String) {
        builder.append(string1).append("\n")
    }

    fun addText(string1 : String, string2 : String) {
        builder.append(string1).append(string2).append("\n")
    }

    fun addText(string1 : String, string2 : String, string3 : String) {
        builder.append(string1).append(string2).append(string3).append("\n")
    }

    fun wideFont(string: String): String
            = "<font size='wide'>$string</font>"

    fun tallFont(string: String): String
            = "<font size='tall'>$string</font>"

    fun bigFont(string: String): String
            = "<font size='big'>$string</font>"

    fun mediumFont(string: String): String
            = "<font size='medium'>$string</font>"

    fun smallFont(string: String): String
            = "<font size='small'>$string</font>"

    fun bold(string: String): String
            = "<b>$string</b>"

    /**
     * Appends an empty left-aligned line and returns the buffer itself, not a string.
     */
    fun addNewLine(): StringBuilder {
        return builder.append("[L]\n")
    }

    fun print(): String {
        return builder.toString()
    }

    /**
     * Only the three alignment markers are removed. Font and bold tags stay in the text, and each
     * newline becomes a <br> break.
     */
    fun show(): String {
        return builder.toString()
            .replace("[L]", "")
            .replace("[R]", "")
            .replace("[C]", "")
            .replace("\n", "<br>")
    }

    /**
     * Repeats the character 32 times, since 0..31 is inclusive; lineHalf gives 20.
     */
    fun lineFull(char: Char): String {
        val sb = StringBuilder()
        for (x in 0..31) {
            sb.append(char)
        }
        return sb.toString()
    }

    fun lineHalf(char: Char): String {
        val sb = StringBuilder()
        for (x in 0..19) {
            sb.append(char)
        }
        return sb.toString()
    }
}
