/*
 * Wraps a DataBackup snapshot as the content of a backup request.
 */
package id.co.evdavel.kios.view.pos.utils

data class BackupRequest(
    var content: DataBackup
)
