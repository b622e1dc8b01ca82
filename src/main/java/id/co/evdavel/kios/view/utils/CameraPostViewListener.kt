/*
 * Lets the photo preview sheet tell its host activity to accept or retake.
 */
package id.co.evdavel.kios.view.utils

interface CameraPostViewListener {
    fun onOk()
    fun onRetake()
}
