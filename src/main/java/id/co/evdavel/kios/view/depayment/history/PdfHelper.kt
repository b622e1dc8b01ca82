/*
 * Renders a list of text pages into a small PDF in the app cache and returns a shareable content
 * URI. Callers register the start, saved and error callbacks, then call createPdf. createPdf fires
 * onStartCreating, draws each string as one page of centered monospace lines and writes the file
 * under cache/documents. It then reports the result through onSaved, or through onError on an
 * IOException. All callbacks run synchronously on the calling thread.
 */
package id.co.evdavel.kios.view.depayment.history

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import id.co.evdavel.kios.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringReader
import kotlin.io.readLines

class PdfHelper(private val activity: Activity) {

    /**
     * The no-op defaults let createPdf run even when a listener was never registered.
     */
    private var onStartCreating: () -> Unit = {}
    private var onSaved: (Uri) -> Unit = {}
    private var onError: (String) -> Unit = {}
    /**
     * Loaded on the first page drawn; if getFont returns null, the paint falls back to its default
     * typeface.
     */
    private val typeFace: Typeface? by lazy { ResourcesCompat.getFont(activity, R.font.mono) }

    companion object {
        /**
         * Used only by getPath, as a subfolder under the external files directory.
         */
        const val PATH = "/nota"
    }

    fun setOnStartListener(onStart: () -> Unit) {
        onStartCreating = onStart
    }

    fun setOnSavedListener(onSave: (Uri) -> Unit) {
        onSaved = onSave
    }

    fun setonErrorListener(onError: (String) -> Unit) {
        this.onError = onError
    }

    fun createPdf(name: String, content: List<String>) {
        onStartCreating()

        val pdfDocument: PdfDocument = PdfDocument()

        // one page per entry, lines drawn centered 12 units apart
        content.forEachIndexed { p, page ->
            val pageInfo = PdfDocument.PageInfo.Builder(250, 400, p + 1).create()

            val nPage = pdfDocument.startPage(pageInfo)
            val canvas = nPage.canvas
            val paint = Paint()

            paint.color = Color.BLACK
            paint.typeface = typeFace
            paint.textSize = 10F
            paint.textAlign = Paint.Align.CENTER

            // The first baseline sits 50 units down and each line adds 12, so the fifth line
            // (index 4) lands at 50 + 4 × 12 = 98.
            var y = 50F
            StringReader(page).readLines().forEach {
                // With center alignment, each line is anchored at x = 125, half the 250 width.
                canvas.drawText(it, pageInfo.pageWidth / 2F, y, paint)
                y += 12
            }
            pdfDocument.finishPage(nPage)
        }

        val path = this.getCachePath()
        // A repeated name overwrites the earlier file, because FileOutputStream truncates it.
        val file = File(path, "$name.pdf")

        try {
            val stream = FileOutputStream(file)
            pdfDocument.writeTo(stream)
            val myUri = FileProvider.getUriForFile(activity.baseContext, "id.co.evdavel.kios.fileprovider", file)

            onSaved(myUri)
        } catch (e: IOException) {
            onError(e.message.toString())
        }
        // Runs after both success and a caught IOException, releasing the document's pages.
        pdfDocument.close()
    }

    fun getPath(): File {
        // App-specific external files directory
        return File(activity.getExternalFilesDir(null), PATH)
    }

    fun getCachePath(): File {
        val cachePath = File(activity.cacheDir, "documents")
        // Creates the folder only if it is missing; mkdirs simply returns false when it already
        // exists.
        cachePath.mkdirs()
        return cachePath
    }
}
