/*
 * Links POS offline sync between the local database and the remote API. It reads a backup snapshot
 * and pending stack entries through the DAO, and removes entries once they are handled. It also
 * sends backups, deletions and images to the server. Database reads and writes go through
 * executeQuery or executeUpdate, and network calls go through callAPI, all inherited from
 * BaseRepository.
 */
package id.co.evdavel.kios.service.worker.possync

import id.co.evdavel.kios.data.api.endpoint.v2.POSAPI
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.data.db.entitiy.pos.SyncStack
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.pos.utils.BackupRequest
import id.co.evdavel.kios.view.pos.utils.DataBackup
import id.co.evdavel.kios.view.pos.utils.DataDelete
import id.co.evdavel.kios.view.pos.utils.DeleteRequest
import id.co.evdavel.kios.view.pos.utils.POSSessionV2
import java.io.File
import java.util.Date
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class POSSyncRepository @Inject constructor(val session: POSSessionV2, private val db: POSDAO, private val api: POSAPI): BaseRepository() {

    suspend fun getSyncData(date: Date): DataBackup? = executeQuery {
        db.getSyncData(date)
    }

    /**
     * Stack entries are picked by a type string, so image and delete entries come back as separate
     * lists.
     */
    suspend fun getImageOnStack(): List<SyncStack>? = executeQuery {
        db.getStack("image")
    }

    suspend fun getDeleteOnStack(): List<SyncStack>? = executeQuery {
        db.getStack("delete")
    }

    suspend fun removeStack(stack: SyncStack): Boolean = executeUpdate {
        db.removeStack(stack)
    }

    /**
     * The snapshot is wrapped in BackupRequest before it is sent.
     */
    suspend fun storeSync(dataBackup: DataBackup): BaseResponse<Any> = callAPI { api.storeSyncAsync(BackupRequest(dataBackup)) }

    suspend fun deleteSync(dataDelete: DataDelete): BaseResponse<Any> = callAPI { api.deleteSyncAsync(DeleteRequest(dataDelete)) }

    suspend fun uploadImage(image: File): BaseResponse<Any> {
        val requestFile =
            image.asRequestBody("image/jpeg".toMediaTypeOrNull())

        // The file goes out as the multipart field named image, labelled as JPEG, under its own
        // file name.
        val body =
            MultipartBody.Part.createFormData("image", image.name, requestFile)

        return callAPI { api.uploadImageAsync(body) }
    }

}
