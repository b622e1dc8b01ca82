/*
 * Sets up the app process: Hilt supplies the worker factory that WorkManager uses, the config
 * worker is scheduled at startup, and forced logouts from the session layer become a logout work
 * request. The companion object holds mutable flags and the Bluetooth service shared across the
 * whole process.
 */
package id.co.evdavel.kios

import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import id.co.evdavel.kios.data.api.SessionHandler
import id.co.evdavel.kios.service.print.MyBluetoothService
import id.co.evdavel.kios.service.worker.config.ConfigWorker
import id.co.evdavel.kios.service.worker.logout.LogoutWorker
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class App : Hilt_App(), SessionHandler, Configuration.Provider {

    /**
     * WorkManager asks for this configuration on demand, so workerFactory must already be injected
     * by then, letting Hilt-built workers receive their dependencies.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }


    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    companion object {
        const val RC_BLUETOOTH = 0
        const val RC_CONNECT_DEVICE = 1
        const val RC_ENABLE_BLUETOOTH = 2
        /**
         * These companion values live only in memory and are lost when the process dies.
         */
        var isPrinterReady = false
        var isNeedSaldoUpdate = false
        var requestLogOut = false
        var trPin: String? = null
        var singleTransactionSuccess = false

        var btService: MyBluetoothService? = null
        var firstPrint = false
        var allowForceLogOut = true
        var offlineMode = true // default offline mode
    }

    override fun onCreate() {
        super.onCreate()
        ConfigWorker.startScheduled(this as Context)
    }

    override fun onTerminate() {
        super.onTerminate()
        btService?.stop()
    }

    override fun onForceLogout() {
        // Uses applicationContext, so the logout work is not tied to any Activity lifecycle.
        LogoutWorker.start(applicationContext, "Mohon login ulang", true)
    }
}
