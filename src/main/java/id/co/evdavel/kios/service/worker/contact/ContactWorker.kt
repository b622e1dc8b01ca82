package id.co.evdavel.kios.service.worker.contact

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract

import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.gson.Gson

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import id.co.evdavel.kios.data.api.endpoint.MainAPI
import id.co.evdavel.kios.data.api.request.ContactForm
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.model.Contact
import id.co.evdavel.kios.support.printDebugLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Uploads the phone's contacts once per account; the server's status call tells whether it
 * already has them.
 */
@HiltWorker
class ContactWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val api: MainAPI,
    private val session: AppSessionV2,
    private val authSession: AuthSessionV2
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        if (!authSession.isLogin() || session.isContactUploaded()) return@withContext Result.success()
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) return@withContext Result.failure()

        try {
            val status = api.checkIsUploadContact().execute()
            if (!status.isSuccessful) return@withContext Result.retry()
            if (JSONObject(status.body().toString()).optBoolean("data")) {
                session.setContactUploaded(true)
                return@withContext Result.success()
            }

            val upload = api.uploadContacts(Gson().toJson(ContactForm(readContacts()))).execute()
            if (!upload.isSuccessful) return@withContext Result.retry()
            session.setContactUploaded(true)
            Result.success()
        } catch (e: Exception) {
            printDebugLog(e)
            Result.retry()
        }
    }

    private fun readContacts(): List<Contact> {
        val contacts = ArrayList<Contact>()
        applicationContext.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(Contact(cursor.getString(0), cursor.getString(1)))
            }
        }
        return contacts
    }

    companion object {
        fun start(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "contact-upload", ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(ContactWorker::class.java).build()
            )
        }
    }
}
