package id.co.evdavel.kios.service.worker.desaldo

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import kotlinx.coroutines.coroutineScope

@HiltWorker
class DesaldoUpdateVerificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val repository: DesaldoRepository
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        repository.syncVerification()
        return@coroutineScope Result.success()
    }

    companion object {
        fun start(context: Context) {
            OneTimeWorkRequest.Builder(DesaldoUpdateVerificationWorker::class.java)
                .build().also {
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            "desaldo-verification",
                            ExistingWorkPolicy.REPLACE,
                            it
                        )
                }
        }
    }
}
