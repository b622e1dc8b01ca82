// Stand-in for starting the app on a device: the README's start command runs this under Robolectric,
// with the stand-in servers on this machine.
package id.co.evdavel.kios.host

import id.co.evdavel.kios.server.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun start() {
        StandInServer.start().useForApp()
        try {
            var screen = AppHost.launch()
            while (true) screen = AppHost.next(screen) ?: break
            println(AppHost.describe(screen))
        } finally {
            StandInServer.stop()
        }
    }
}
