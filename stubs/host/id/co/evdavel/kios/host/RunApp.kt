// Stand-in for starting the app on a device: the README's start command runs this under Robolectric.
package id.co.evdavel.kios.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun start() {
        var screen = AppHost.launch()
        while (true) screen = AppHost.next(screen) ?: break
        println(AppHost.describe(screen))
    }
}
