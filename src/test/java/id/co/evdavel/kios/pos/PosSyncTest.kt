package id.co.evdavel.kios.pos

import android.view.View
import android.widget.EditText
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.auth.workManagerOnline
import id.co.evdavel.kios.pos.PosSteps.forResult
import id.co.evdavel.kios.pos.PosSteps.next
import id.co.evdavel.kios.pos.PosSteps.tapRow
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.PosState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.pos.category.POSCategoryActivity
import id.co.evdavel.kios.view.pos.menu.POSMenuActivity
import id.co.evdavel.kios.view.pos.sync.POSSyncActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sync screen sends a change no screen synced yet, shows the run and the last sync, and a failed upload. */
@RunWith(RobolectricTestRunner::class)
class PosSyncTest {
    @Before fun server() { StandInServer.start().useForApp(); workManagerOnline() }
    @After fun stop() = StandInServer.stop()

    /** Adds a category, which starts no sync by itself. */
    private fun category(menu: POSMenuActivity, name: String) {
        tapRow(menu.window.decorView, R.id.rv_menu, "Kelola Barang")
        val categories = next<POSCategoryActivity>(menu)
        forResult(categories, categories.findViewById(R.id.btn_add_category)) { form ->
            form.findViewById<EditText>(R.id.et_name).setText(name)
            form.findViewById<View>(R.id.btn_next).performClick()
        }
        until { PosSteps.rows(categories.window.decorView, R.id.rv_category).containsKey(name) }
    }

    private fun onServer(name: String) = PosState.rows(SignIn.account(), "category").any { it.get("name").asString == name }

    @Test
    fun syncSendsTheChangesAndAFailedUploadKeepsTheLastSync() {
        val menu = PosSteps.menu(PosSteps.pos())
        category(menu, "Snack")
        tapRow(menu.window.decorView, R.id.rv_menu, "Sinkronkan")
        val sync = next<POSSyncActivity>(menu)
        val root = sync.window.decorView
        assertEquals("Data Anda belum pernah disinkronkan", text(root, R.id.tv_last_sync))
        assertTrue(!onServer("Snack"))

        sync.findViewById<View>(R.id.btn_sync).performClick()
        until { text(root, R.id.tv_status) == "Sinkronisasi selesai" }
        assertTrue(onServer("Snack"))
        val last = text(root, R.id.tv_last_sync)
        assertTrue(last, last.startsWith("Terakhir: "))

        // The server can't be reached: the run fails and the last sync stays, so the next run sends the change.
        category(menu, "Es")
        StandInServer.stop()
        sync.findViewById<View>(R.id.btn_sync).performClick()
        until { text(root, R.id.tv_status) == "Sinkronisasi gagal, coba lagi" }
        assertEquals(last, text(root, R.id.tv_last_sync))
    }
}
