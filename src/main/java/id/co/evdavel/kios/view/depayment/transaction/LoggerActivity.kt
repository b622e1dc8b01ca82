/*
 * Shows a transaction log screen whose title and body come from the launching intent's
 * "idTransaksi" and "data" string extras, with the body passed to loadHTML.
 */
package id.co.evdavel.kios.view.depayment.transaction

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.loadHTML

class LoggerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_logger)
        // Must follow setContentView, since initView's findViewById lookups need the inflated
        // layout.
        initView()
    }

    private fun initView() {
        val btnBack = findViewById<ImageView>(R.id.btn_back)
        btnBack?.setOnClickListener {
            onBackPressed()
        }

        val idTransaksi = intent.getStringExtra("idTransaksi")
        // A missing id keeps the layout's own title text.
        if (idTransaksi != null) {
            val title = findViewById<TextView>(R.id.tv_title)
            title?.text = "Log Transaksi #$idTransaksi"
        }

        val data = intent.getStringExtra("data")
        // Without a data extra the log view stays as inflated.
        if (data != null) {
            val tvLog = findViewById<TextView>(R.id.tv_log)
            tvLog?.loadHTML(data)
        }
    }
}
