/*
 * Declares the callbacks for the two identity photos and the send request.
 */
package id.co.evdavel.kios.view.auth.verification

import java.io.File

interface OnDataKTPChangeListener {
    fun onKTPTaken(file: File)
    fun onKTPSelfieTaken(file :File)
    fun onDocumentSend()
}
