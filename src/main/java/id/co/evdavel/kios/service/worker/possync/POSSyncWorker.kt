/*
 * Pushes local POS changes to the server in the background, but only while a user is logged in.
 * Each run works in a fixed order: it uploads queued images, then sends queued product and
 * product-category deletions, then sends every row changed since the last saved sync time. Queue
 * entries are removed only after the server reports success, so anything refused stays queued for
 * a later run. The saved sync time moves forward only when the final upload succeeds or has
 * nothing to send.
 */
package id.co.evdavel.kios.service.worker.possync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.ProductCategoryCrossRef
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.view.pos.utils.CrossKey
import id.co.evdavel.kios.view.pos.utils.DataDelete
import id.co.evdavel.kios.view.pos.utils.POSUtils
import id.co.evdavel.kios.view.pos.utils.ProductKey
import java.io.File
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking

/**
 * WorkManager supplies the context and parameters through assisted injection, while Hilt supplies
 * the repository and session.
 */
@HiltWorker
class POSSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: POSSyncRepository,
    private val authSession: AuthSessionV2
) : Worker(context, workerParams) {

    /**
     * Built once per worker instance, on first use, which only happens when a queued deletion is
     * parsed.
     */
    private val gson by lazy {
        Gson()
    }

    companion object {
        /**
         * The REPLACE policy under the shared "pos_sync" name cancels any pending or running sync
         * before queuing this one. The returned id lets a caller observe this run.
         */
        fun start(context: Context): UUID {
            val constraint = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest.Builder(POSSyncWorker::class.java)
                .setConstraints(constraint)
                .addTag("pos_sync")
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                "pos_sync",
                ExistingWorkPolicy.REPLACE, request
            )

            return request.id
        }
    }

    override fun doWork(): Result {
        debugLog("SYNC START")
        // Defaults to success, so a logged-out run finishes successfully without touching the
        // queues.
        var result = Result.success()
        if (authSession.isLogin()) {

            // doWork already runs on a background thread, so the sync blocks it and a failure is
            // reported as the work's result.
            runBlocking {
                try {
                    // Each image entry's syncData is a file name resolved against the POS image
                    // root. An upload that throws ends the whole run in the catch below, and later
                    // phases are skipped.
                    repository.getImageOnStack()?.forEach { syncStack ->

                        val uriImage =
                            File(POSUtils.getRootImage(applicationContext), syncStack.syncData)

                        val response = repository.uploadImage(uriImage)

                        if (response.success) {
                            repository.removeStack(syncStack)
                        }
                    }



                    val dataDelete = DataDelete()
                    // Only the entries read here are removed after the call, so deletions queued
                    // meanwhile wait for the next run.
                    val deleteStack = repository.getDeleteOnStack()

                    // Entries are grouped by their entity name, compared with the simple class
                    // names. Entries matching neither name add nothing to the request, but they
                    // are still removed along with the rest when the delete call succeeds.
                    deleteStack
                        ?.groupBy {
                            it.entity
                        }
                        ?.forEach { mapSyncStack ->
                            if (mapSyncStack.key == Product::class.java.simpleName) {
                                mapSyncStack.value.forEach {
                                    val value = gson.fromJson(it.syncData, Product::class.java)
                                    dataDelete.product.add(ProductKey(value.productId))
                                }
                            } else if (mapSyncStack.key == ProductCategoryCrossRef::class.java.simpleName) {
                                mapSyncStack.value.forEach {
                                    val value =
                                        gson.fromJson(it.syncData, ProductCategoryCrossRef::class.java)
                                    dataDelete.productCategoryCrossRef.add(
                                        CrossKey(
                                            value.productId,
                                            value.categoryId
                                        )
                                    )
                                }
                            }
                        }

                    // With nothing to delete no request is sent, and the read entries stay on the
                    // stack.
                    if (dataDelete.product.isNotEmpty() || dataDelete.productCategoryCrossRef.isNotEmpty()) {
                        val response = repository.deleteSync(dataDelete)
                        if (response.success) {
                            deleteStack?.forEach { stack ->
                                repository.removeStack(stack)
                            }
                        }
                    }

                    // With no saved time, the epoch is used, so the first run sends every row. For
                    // example, a run starting at 10:05 after a 10:00 sync sends rows changed after
                    // 10:00 and then saves 10:05.
                    val syncParam = repository.session.getLastSync() ?: Date(0)
                    // Rows edited after this read are newer than the saved time, so the next run
                    // sends them.
                    val syncTime = Date()
                    val data = repository.getSyncData(syncParam)

                    // A null result still lets the run reach saveLastSync below.
                    if (data != null) {

                        if (data.cart.isNotEmpty()
                            || data.category.isNotEmpty()
                            || data.posTransaction.isNotEmpty()
                            || data.product.isNotEmpty()
                            || data.productCategoryCrossRef.isNotEmpty()
                            || data.stockChange.isNotEmpty()
                        ) {
                            // A refused upload fails the run, so lastSync stays and the rows go again.
                            if (!repository.storeSync(data).success) {
                                result = Result.failure()
                                // Leaving runBlocking here skips saveLastSync, so the same range
                                // is sent again next time.
                                return@runBlocking
                            }
                        }

                    }
                    repository.session.saveLastSync(syncTime)
                    debugLog("SYNC FINISH")
                } catch (e: Exception) {
                    // Any thrown exception fails the run without a retry and leaves the saved sync
                    // time unchanged.
                    result = Result.failure()
                    printDebugLog(e)
                }
            }
        }

        return result
    }



}
