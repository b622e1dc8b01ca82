package id.co.evdavel.kios.verification

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.profile.openProfile
import id.co.evdavel.kios.profile.text
import id.co.evdavel.kios.server.BalanceState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.auth.verification.VerificationActivity
import id.co.evdavel.kios.view.auth.verification.ui.KTPDoneFragment
import id.co.evdavel.kios.view.auth.verification.ui.KTPFragment
import id.co.evdavel.kios.view.auth.verification.ui.KTPSelfieFragment
import id.co.evdavel.kios.view.utils.CameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Opens the screen [caller] started for a result, lets [use] work it, and hands its result back. */
fun forResult(caller: Activity, use: (Activity) -> Unit) {
    val started = shadowOf(caller).nextStartedActivityForResult
    val screen = AppHost.next(caller)!!
    use(screen)
    AppHost.waitUntil { screen.isFinishing }
    shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    ShadowLooper.idleMainLooper()
}

/** Takes a photo with the stand-in camera and accepts it in the preview. */
fun shoot(camera: Activity) {
    assertEquals(CameraActivity::class.java, camera.javaClass)
    camera.findViewById<View>(R.id.btn_capture).performClick()
    val preview = { (camera as AppCompatActivity).supportFragmentManager.findFragmentByTag("postview")?.view }
    AppHost.waitUntil { preview() != null }
    preview()!!.findViewById<View>(R.id.btn_ok).performClick()
}

inline fun <reified F : Fragment> Activity.page(): View =
    (this as AppCompatActivity).supportFragmentManager.fragments.first { it is F }.requireView()

@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    @Before fun server() {
        StandInServer.start().useForApp()
        val photo = File.createTempFile("ktp", ".jpg").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        System.setProperty("kios.camera.image", photo.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }
    @After fun stop() {
        StandInServer.stop()
        System.clearProperty("kios.camera.image")
    }

    @Test
    fun bothPhotosAreUploadedAndTheBadgeShowsTheNewStatus() {
        val account = SignIn.account()
        val home = openProfile()
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Belum Terverifikasi" }
        home.findViewById<View>(R.id.btn_verification).performClick()
        forResult(home) { verification ->
            assertEquals(VerificationActivity::class.java, verification.javaClass)
            verification.page<KTPFragment>().findViewById<View>(R.id.btn_take_shot).performClick()
            forResult(verification, ::shoot)
            AppHost.waitUntil { verification.findViewById<ViewPager>(R.id.container).currentItem == 1 }
            verification.page<KTPSelfieFragment>().findViewById<View>(R.id.btn_take_shot).performClick()
            forResult(verification, ::shoot)
            AppHost.waitUntil { verification.findViewById<ViewPager>(R.id.container).currentItem == 2 }
            verification.page<KTPDoneFragment>().findViewById<View>(R.id.btn_send_document).performClick()
        }
        val v = BalanceState.verification(account)
        assertEquals("onprogress", v.status)
        assertEquals("ktp.jpg", v.identityImage!!.fileName)
        assertEquals("ktp-selfie.jpg", v.selfieImage!!.fileName)
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Sedang Diverifikasi" }
    }

    @Test
    fun backOnTheSelfiePageReturnsToTheIdCardPage() {
        SignIn.account()
        val home = openProfile()
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Belum Terverifikasi" }
        home.findViewById<View>(R.id.btn_verification).performClick()
        val verification = AppHost.next(home)!!
        verification.page<KTPFragment>().findViewById<View>(R.id.btn_take_shot).performClick()
        forResult(verification, ::shoot)
        val pager = verification.findViewById<ViewPager>(R.id.container)
        AppHost.waitUntil { pager.currentItem == 1 }
        verification.onBackPressed()
        AppHost.waitUntil { pager.currentItem == 0 }
        assertFalse(verification.isFinishing)
        verification.onBackPressed()
        assertTrue(verification.isFinishing)
    }

    @Test
    fun aVerificationUnderReviewIsRefusedWithTheServersMessage() {
        BalanceState.review(SignIn.account(), "onprogress")
        val home = openProfile()
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Sedang Diverifikasi" }
        val menu = home.findViewById<RecyclerView>(R.id.rv_menu_desaldo)
        (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == "Top Up" }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        val verification = AppHost.next(home)!!
        verification.page<KTPFragment>().findViewById<View>(R.id.btn_take_shot).performClick()
        forResult(verification, ::shoot)
        verification.page<KTPSelfieFragment>().findViewById<View>(R.id.btn_take_shot).performClick()
        forResult(verification, ::shoot)
        verification.page<KTPDoneFragment>().findViewById<View>(R.id.btn_send_document).performClick()
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString() }
        AppHost.waitUntil { toast() != null }
        assertEquals("Verifikasi sedang diproses", toast())
        assertFalse(verification.isFinishing)
    }
}
