// Stand-in for the Android device that hosts the app: Robolectric creates App from the manifest,
// this opens the manifest's launcher activity and follows the screens the app starts, as Android would.
package id.co.evdavel.kios.host

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import id.co.evdavel.kios.App
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.WeakHashMap

object AppHost {

    private var process: Any? = null

    /** Opens the activity that the launcher would open. */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        if (process !== context) coldStart().also { process = context }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        return open(intent)
    }

    /** A new Application is a new process: App's process-wide values start as declared, as after a cold start. */
    private fun coldStart() {
        App.run {
            isPrinterReady = false; isNeedSaldoUpdate = false; requestLogOut = false; trPin = null
            singleTransactionSuccess = false; btService = null; firstPrint = false; allowForceLogOut = true; offlineMode = true
        }
        // FileProvider keeps the folders it shares, which lie in each new process's data folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Creates, starts and resumes the activity that [intent] names. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers[controller.get()] = controller
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

    /**
     * The screen that Android builds from [activity]'s saved state when the device turns or the
     * process comes back: [check] looks at it, then it stops, and its answers still on the way
     * land on its kept views. [activity] goes on as after a pause.
     */
    fun rebuilt(activity: Activity, check: (Activity) -> Unit) {
        val state = Bundle()
        controllers.getValue(activity).pause().saveInstanceState(state).resume()
        val copy = Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state)
        ShadowLooper.idleMainLooper()
        check(copy.get())
        copy.pause().stop()
    }

    /** Opens the screen that [from] started last, or null when it started none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { open(it) }

    /** Runs the main looper until [done] holds, as the device would while network answers arrive. */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** The activity's visible texts, top to bottom. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun describe(activity: Activity): String =
        "screen: ${activity.javaClass.name}\n" + texts(activity).joinToString("\n") { "  $it" }
}
