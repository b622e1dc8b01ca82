/*
 * Runs a one-off background job that, for a logged-in user, asks DesaldoRepository to sync the
 * saldo. start() enqueues it as unique work named "desaldo". The worker pauses for 500 ms, checks
 * AuthSessionV2, then calls syncSaldo() once and returns success.
 */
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
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

@HiltWorker
class DesaldoUpdateSaldoWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val repository: DesaldoRepository,
    private val authSession: AuthSessionV2
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        delay(500L)

        // With no logged-in session the sync is skipped, but success is still returned, so
        // WorkManager treats the job as finished and does not retry it.
        if (!authSession.isLogin()) {
            return@coroutineScope Result.success()
        }

        repository.syncSaldo()
        return@coroutineScope Result.success()
    }

    companion object {
        fun start(context: Context) {
            // REPLACE cancels any pending or running "desaldo" job, so repeated calls leave only
            // the newest request.
            OneTimeWorkRequest.Builder(DesaldoUpdateSaldoWorker::class.java)
                .build().also {
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            "desaldo",
                            ExistingWorkPolicy.REPLACE,
                            it
                        )
                }
        }
    }
}
