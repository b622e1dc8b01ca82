/*
 * Logs the user out in the background. It clears the auth, app and POS sessions, opens the splash
 * screen with a message, optionally notifies the server, then empties both databases. start()
 * passes the message and force flag as input data and enqueues the job as unique work named
 * "logout".
 */
package id.co.evdavel.kios.service.worker.logout

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import id.co.evdavel.kios.data.db.AppDB
import id.co.evdavel.kios.data.db.POSDB
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import id.co.evdavel.kios.view.pos.utils.POSSessionV2
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient
import org.jetbrains.anko.intentFor

class LogoutWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: LogoutRepository,
    private val authSession: AuthSessionV2,
    private val appSession: AppSessionV2,
    private val posSession: POSSessionV2,
    private val appDB: AppDB,
    private val posdb: POSDB,
    private val okHttpClient: OkHttpClient
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {

        // Without a logged-in session there is nothing to clear, so a repeated run after a
        // finished logout ends here with success.
        if (!authSession.isLogin())
            return@coroutineScope Result.success()

        val isForce = inputData.getBoolean("force", false)
        val message = inputData.getString("message") ?: ""
        // The refresh token is captured before logOut() so it can still be sent to the server;
        // null becomes an empty string.
        val token = authSession.getRefreshToken() ?: ""

        // Cancels every queued and running call on the injected client before the local data is
        // cleared.
        okHttpClient.dispatcher.cancelAll()
        authSession.logOut()
        appSession.clear()
        posSession.clear()

        applicationContext.let { context ->
            try {
                // NEW_TASK is required when starting an activity from the application context, and
                // CLEAR_TASK drops the existing activity stack. A failure is only logged, so the
                // cleanup below still runs.
                context.startActivity(
                    context.intentFor<SplashActivity>(
                        "message" to message
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            } catch (e: Exception) {
                e.printDebugLog()
            }
        }

        // With force set, the server call is skipped and only local data is removed.
        if (!isForce) repository.manualLogOut(token)

        appDB.clearAllTables()
        posdb.clearAllTables()
        return@coroutineScope Result.success()
    }

    companion object {
        fun start(
            context: Context,
            message: String,
            force: Boolean
        ) {
            val params = Data.Builder()
                .putString("message", message)
                .putBoolean("force", force)
                .build()

            // KEEP ignores this request while a "logout" job is pending or running, so its message
            // and force flag are dropped.
            OneTimeWorkRequest.Builder(LogoutWorker::class.java)
                .addTag("logout")
                .setInputData(params)
                .build().also {
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            "logout",
                            ExistingWorkPolicy.KEEP,
                            it
                        )
                }
        }
    }
}
