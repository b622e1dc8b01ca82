/*
 * Holds string constants for the store, image and delete sync types.
 */
package id.co.evdavel.kios.view.pos.utils

object SyncType {
    const val STORE = "store"
    const val IMAGE = "image"
    const val DELETE = "delete"
}
