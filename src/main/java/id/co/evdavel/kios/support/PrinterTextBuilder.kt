/*
 * Builds receipt text for a 32-column printer by appending space-padded lines to one buffer. print
 * returns everything added so far, and clear empties the buffer for reuse. Padding comes from
 * COLUMN_SIZE minus the text length, and every helper ends its lines with a newline.
 */
package id.co.evdavel.kios.support

class PrinterTextBuilder {

    private val resultBuilder by lazy { StringBuilder() }

    companion object {
        private const val COLUMN_SIZE = 32
    }

    fun clear() = resultBuilder.clear()

    /**
     * Fills the gap so text2 ends at column 32: "Total" and "10.000" get 21 spaces between them.
     */
    fun addJustified(text1: String, text2: String) {
        val afterText = getSpace(text1.length + text2.length)
        resultBuilder.append(text1 + afterText + text2).append("\n")
    }

    fun addText(text: String, alignment: Alignment) {
        // Cuts the text into 32-character chunks and aligns only the last partial chunk, which
        // CENTER leaves unpadded. Empty text appends nothing, not even a newline.
        for (start in text.indices step COLUMN_SIZE){
            if (text.length < start + COLUMN_SIZE){
                val lastText = text.substring(start, text.length)
                when (alignment) {
                    Alignment.CENTER -> resultBuilder.append(lastText)
                    Alignment.RIGHT -> { resultBuilder.append(getSpace(lastText.length)).append(lastText)}
                    Alignment.LEFT -> { resultBuilder.append(lastText).append(getSpace(lastText.length))}
                }

            }else{
                val modifiedText = text.substring(start, start + COLUMN_SIZE)
                resultBuilder.append(modifiedText)
            }
            resultBuilder.append("\n")
        }
    }

    fun addTexts(text: String, alignment: Alignment) {

        val modifiedText = text.split(" ")

        var builder = StringBuilder()

        modifiedText.forEach {
            val lastLine = builder.split("\n").last()

            // 31 leaves room for the separator: a 6-character line plus a 26-character word would
            // make 33, so the word starts a new line. Every word, the first included, gets a
            // leading space or newline.
            if (lastLine.length + it.length > 31)
                builder.append("\n" + it)
            else
                builder.append(" " + it)
        }

        val finalText = builder.toString().split("\n")
        finalText.forEach {
            when (alignment) {
                Alignment.CENTER -> resultBuilder.append(it)
                Alignment.RIGHT -> { resultBuilder.append(getSpace(it.length)).append(it)}
                Alignment.LEFT -> { resultBuilder.append(it).append(getSpace(it.length))}
            }
            resultBuilder.append("\n")
        }
    }

    fun addProduct(name: String, qty: String, price: String, total: String){
        this.addText(name, Alignment.LEFT)

        val quantityTemplate = " X  " + qty + "  = "
        // The price is padded to 8, then comes the quantity part, then the total right-aligned in
        // the rest. Price 15000, qty 2 and total 30000 fill exactly 32 columns.
        var str = price + getSpace(price.length, 8) + quantityTemplate  + getSpace(total.length, COLUMN_SIZE - (quantityTemplate.length + 8)) + total

        addText(str, Alignment.LEFT)
    }

    fun addForm(title: String, content: String){
        // The content is right-aligned in a 10-wide field, then the whole line is pushed to the
        // right edge.
        this.addText(title + " : " + getSpace(content.length, 10) + content, Alignment.RIGHT)
    }

    /**
     * A negative or zero difference yields an empty string, so overlong text is never cut.
     */
    private fun getSpace(textSize: Int, maxSize: Int): String {
        val space = maxSize - textSize
        val stringBuilder = StringBuilder()
        for (i in 0 until space)
            stringBuilder.append(" ")
        return stringBuilder.toString()
    }

    private fun getSpace(textSize: Int): String {
        val space = COLUMN_SIZE -textSize
        val stringBuilder = StringBuilder()
        for (i in 0 until space)
            stringBuilder.append(" ")
        return stringBuilder.toString()
    }

    private fun getHalfSpace(textSize: Int): String{
        val space =( COLUMN_SIZE -textSize) / 2
        val stringBuilder = StringBuilder()
        for (i in 0 until space)
            stringBuilder.append(" ")
        return stringBuilder.toString()
    }

    fun addLine(withString:Char ){
        for (i in 0 until COLUMN_SIZE){
            resultBuilder.append(withString)
        }
        resultBuilder.append("\n")
    }

    /**
     * The 21 characters are right-aligned, so 11 spaces come before the rule.
     */
    fun addHalfLine(withString: Char){
        val stringBuilder = StringBuilder()
        for (i in 0 until 21){
            stringBuilder.append(withString)
        }
        addText(stringBuilder.toString(), Alignment.RIGHT)
    }

    fun newLine() = resultBuilder.append("\n")

    fun print() : String {
        return resultBuilder.toString()
    }

    enum class Alignment {
        CENTER, LEFT, RIGHT
    }
}
