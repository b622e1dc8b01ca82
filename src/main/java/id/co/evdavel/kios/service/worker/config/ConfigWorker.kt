/*
 * Runs a background job that, when a user is logged in, refreshes the app config, the depayment
 * profile and the user profile into the app session, and then decides whether the service config
 * must be refetched and stored. The companion enqueues this job either once or every 12 hours.
 * Both kinds of run need a network connection, and each is enqueued under its own unique name with
 * a KEEP policy.
 */
package id.co.evdavel.kios.service.worker.config

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import id.co.evdavel.kios.data.session.AuthSessionV2

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.coroutineScope

@HiltWorker
class ConfigWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: ConfigWorkerRepository,
    private val authSession: AuthSessionV2,
) : CoroutineWorker(context, workerParams) {

    companion object {

        /**
         * Used as both the repeat period and the initial delay, so the first scheduled run comes
         * one full interval after enqueueing rather than at once.
         */
        private const val INTERVAL_HOURS = 12L

        /**
         * With KEEP, a call made while work under this name is still pending or running is ignored
         * and does not replace that work.
         */
        fun startSingle(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val updateRequest =
                OneTimeWorkRequest.Builder(ConfigWorker::class.java)
                    .setConstraints(constraints)
                    .build()
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    "oneShotConfigWorker",
                    ExistingWorkPolicy.KEEP,
                    updateRequest,
                )


        }

        /**
         * With KEEP, an existing schedule stays as it is, so repeated calls do not reset the
         * 12-hour timer.
         */
        fun startScheduled(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val updateRequest =
                PeriodicWorkRequest.Builder(
                    ConfigWorker::class.java,
                    INTERVAL_HOURS,
                    TimeUnit.HOURS,
                )
                    .setConstraints(constraints)
                    .setInitialDelay(INTERVAL_HOURS, TimeUnit.HOURS)
                    .build()
            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "configWorkerScheduled",
                    ExistingPeriodicWorkPolicy.KEEP,
                    updateRequest,
                )
        }

    }


    override suspend fun doWork(): Result = coroutineScope {
        // A logged-out session fetches nothing and still ends as success, so no failure is
        // reported.
        if (!authSession.isLogin()) {
            return@coroutineScope Result.success()
        }
        // Each of these three results is saved only when its data is non-null; a missing result is
        // skipped and does not fail the job.
        val appConfign = repository.getAppConfig()
        appConfign.data?.let {
            repository.appSession.saveAppConfig(it)
        }
        val depaymentProfile = repository.getDepaymentProfile()
        val profile = repository.getProfile()
        depaymentProfile.data?.let {
            repository.appSession.saveDepaymentProfile(it)
        }
        profile.data?.let {
            repository.appSession.saveProfile(it)
        }
        // Only this check and the later config fetch decide the returned Result, and failures of
        // the earlier fetches are not reflected in it.
        val checkConfig = repository.checkDepaymentConfig()
        val timestamp = checkConfig.data?.timestamp

        // Service config is refetched only when the server timestamp or the stored app version changed
        return@coroutineScope if (!checkConfig.success) {
            Result.failure()
        } else if (timestamp.toString() != repository.appSession.getConfigVersion() ||
            32 != repository.appSession.getAPKVersion()) {
            // Reached when the stored config version differs from the server timestamp as text, or
            // when the stored APK version is not 32. A null timestamp compares as the string
            // "null".
            val config = repository.getDepaymentConfig()
            if (config.success) {

                val data = config.data
                // A successful response without data stores nothing, so both stored versions stay
                // unchanged and a later run takes this branch again.
                if (data == null) Result.success()
                else {
                    // The versions are written only after saveConfig returns, so they always
                    // follow an attempted store of the new config.
                    repository.saveConfig(data)
                    repository.appSession.saveAPKVersion(32)
                    repository.appSession.saveConfigVersion(timestamp.toString())
                    Result.success()
                }
            } else {
                Result.failure()
            }
        } else {
            Result.success()
        }
    }


}
