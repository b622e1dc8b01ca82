package id.co.evdavel.kios.contact

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.ContactsContract
import android.view.View
import androidx.work.WorkManager
import id.co.evdavel.kios.R
import id.co.evdavel.kios.auth.freshWorkManager
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.ContactState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The phone's contacts, as the contacts provider hands out their phone rows. */
class PhoneBook : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            rows.forEach { row -> addRow(projection!!.map { if (it == ContactsContract.CommonDataKinds.Phone.NUMBER) row.second else row.first }) }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val rows = listOf("Siti Warung" to "081311112222", "Pak Joko" to "+62 812-3333-4444")
    }
}

@RunWith(RobolectricTestRunner::class)
class ContactUploadTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val session get() = app.getSharedPreferences("mitra-deshop-session", Context.MODE_PRIVATE)

    @Before fun server() {
        StandInServer.start().useForApp()
        freshWorkManager()
        ContactState.clear()
        Robolectric.buildContentProvider(PhoneBook::class.java).create(ContactsContract.AUTHORITY)
    }
    @After fun stop() = StandInServer.stop()

    /** Home's permission dialog: the user taps "Izinkan" and allows [allowed] of what it asks for. */
    private fun answerPermissionDialog(home: HomeActivity, vararg allowed: String) {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_request_permission).performClick()
        val request = shadowOf(home).lastRequestedPermission
        Devices.grant(*allowed)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it in allowed) PERMISSION_GRANTED else PERMISSION_DENIED }.toIntArray())
    }

    private fun uploadWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("contact-upload").get()

    @Test
    fun allowedContactsAreUploadedFromHome() {
        val account = SignIn.account()
        val home = Devices.home()
        answerPermissionDialog(home, *Devices.HOME_PERMISSIONS)
        AppHost.waitUntil { ContactState.contacts(account) != null }
        assertEquals(listOf("Siti Warung:081311112222", "Pak Joko:+62 812-3333-4444"),
            ContactState.contacts(account)!!.map { "${it.name}:${it.phone}" })
    }

    @Test
    fun refusedContactsAreNotUploaded() {
        val home = Devices.home()
        answerPermissionDialog(home, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        AppHost.waitUntil { uploadWork().any { it.state.isFinished } }
        assertEquals(0, ContactState.uploads)
    }

    @Test
    fun contactsTheServerAlreadyHasAreNotSentAgain() {
        val account = SignIn.account()
        Devices.grant(*Devices.HOME_PERMISSIONS)
        val home = Devices.home()
        AppHost.waitUntil { ContactState.contacts(account) != null && session.getBoolean("contact", false) }
        // A new install keeps the account but not the app's own record of the upload.
        session.edit().remove("contact").commit()

        AppHost.open(home.intent)
        AppHost.waitUntil { session.getBoolean("contact", false) }
        assertEquals(1, ContactState.uploads)
    }
}
