package id.co.evdavel.kios.view.pos.sync

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkInfo
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R

/**
 * Manual sync: starts POSSyncWorker, shows the state of the last started run and the time of the
 * last finished sync.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class POSSyncActivity : Hilt_POSSyncActivity() {

    private val vm: POSSyncVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_sync)

        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.btn_sync)?.setOnClickListener { vm.startWorker(this) }

        vm.lastSyncDate.observe(this) {
            findViewById<TextView>(R.id.tv_last_sync)?.text = it
        }

        vm.runningWorker.observe(this) { info ->
            // A queued run waits for a network connection before it starts.
            findViewById<TextView>(R.id.tv_status)?.text = when (info?.state) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> "Menunggu koneksi internet"
                WorkInfo.State.RUNNING -> "Sedang menyinkronkan..."
                WorkInfo.State.SUCCEEDED -> "Sinkronisasi selesai"
                WorkInfo.State.FAILED -> "Sinkronisasi gagal, coba lagi"
                WorkInfo.State.CANCELLED -> "Sinkronisasi dibatalkan"
                null -> ""
            }
            findViewById<Button>(R.id.btn_sync)?.isEnabled = info?.state?.isFinished ?: true
        }
    }
}
