/*
 * Writes and reads one JSON backup file in a fixed folder on external storage. saveData creates
 * the folder if needed and overwrites the file, and loadBackup reads it back line by line. Both
 * report failures through the onError callback instead of throwing.
 */
package id.co.evdavel.kios.view.pos.utils

import android.content.Context
import android.os.Environment
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.printDebugLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Writer

class BackupUtils(private val context: Context) {
    /**
     * Does nothing by default, so assign it before calling saveData or loadBackup to receive error
     * messages.
     */
    var onError: (String) -> Unit = {}

    fun saveData(dataBackup: String) {
        try {
            debugLog(dataBackup)
            if(!getBackupFolder().exists())
                getBackupFolder().mkdirs()

            val fl = getBackupFile()

            // FileWriter without append mode replaces any earlier backup in full.
            val buffWrite: Writer = BufferedWriter(FileWriter(fl))
            buffWrite.write(dataBackup)
            buffWrite.close()
        } catch (e: Exception) {
            printDebugLog(e)
            onError(e.message.toString())
        }
    }

    fun loadBackup() : String? {
        try {
            val fl = getBackupFile()
            if (!fl.exists()) {
                // A missing file is reported without an exception, and the caller gets null.
                onError("Tidak ada backup file")
                return null
            }
            return getStringFromFile(fl)
        } catch (e: Exception) {
            printDebugLog(e)
            onError(e.message.toString())
        }
        return null
    }

    private  fun convertStreamToString(inputStr: InputStream): String {
        var line: String? = ""
        val reader = BufferedReader(InputStreamReader(inputStr))
        val sb = StringBuilder()

        // Every line gets a trailing newline, including the last, so the result can have one more
        // newline at the end than the file.
        while (reader.readLine().also { line = it } != null) {
            sb.append(line).append("\n")
        }
        reader.close()
        return sb.toString()
    }

    private fun getStringFromFile(fl: File): String {
        val fin = FileInputStream(fl)
        val ret = convertStreamToString(fin)
        //Make sure you close all streams.
        fin.close()
        return ret
    }

    fun getBackupFile(): File {
        return File(Environment.getExternalStorageDirectory().toString(), "Kios Deliv/POS/data_kasir.json")
    }

    private fun getBackupFolder(): File {
        return File(Environment.getExternalStorageDirectory().toString(), "Kios Deliv/POS")
    }
}
