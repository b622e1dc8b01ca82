/*
 * Backs the POS sync screen: startWorker launches the sync worker and saves its id in the session,
 * the stored-id LiveData turns that id into the worker's live status, and lastSyncDate formats the
 * session's last-edit time.
 */
package id.co.evdavel.kios.view.pos.sync

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.work.WorkInfo
import androidx.work.WorkManager
import id.co.evdavel.kios.service.worker.possync.POSSyncWorker
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import id.co.evdavel.kios.view.pos.utils.POSSessionV2
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class POSSyncVM @Inject constructor(application: Application, private val session: POSSessionV2) :
    AndroidViewModel(application) {
    private val idWork: StringLiveSharedPreference = session.getWorkerIdLive()

    fun startWorker(context: Context) {
        val id = POSSyncWorker.start(context)
        session.saveWorkerId(id.toString())
    }

    private val lastEdit =
        session.liveLastEdit()
    /**
     * A stored "null" (in any case) gives no source, so nothing is emitted; any other value must
     * parse as a UUID.
     */
    val runningWorker: LiveData<WorkInfo> = Transformations.switchMap(idWork) {
        if (!it.equals("null", true)) WorkManager.getInstance(application)
            .getWorkInfoByIdLiveData(UUID.fromString(it))
        else null
    }
    val lastSyncDate = Transformations.map(lastEdit) {
        // Zero means no time was ever saved, so the never-synced text is shown.
        if (it == 0L)
            "Data Anda belum pernah disinkronkan"
        else
            "Terakhir: " + Utils.printDate(
                application,
                Date(it)
            )
    }
}
