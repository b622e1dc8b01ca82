/*
 * Holds a single DataDelete value in a mutable content property.
 */
package id.co.evdavel.kios.view.pos.utils

data class DeleteRequest(
    var content: DataDelete
)
