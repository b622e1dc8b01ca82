/*
 * Shows an app update screen built from an UpdateResponse passed in the "data" extra. The update
 * button opens its packageUrl in a browser. The skip button goes to the home screen, and it is
 * hidden when forceUpdate is set. Without the extra, nothing is wired and the buttons do nothing.
 */
package id.co.evdavel.kios.view.update

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.openBrowser
import id.co.evdavel.kios.view.auth.UpdateResponse

class UpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        initView()
    }

    private fun initView() {
        intent.getParcelableExtra<UpdateResponse>("data")?.let { data ->
            if (data.forceUpdate) {
                // Hiding skip is the only thing that forces the update, since its click listener
                // is still attached below.
                findViewById<TextView>(R.id.btn_skip)?.gone()
            }
            findViewById<TextView>(R.id.btn_skip)?.apply {
                setOnClickListener {
                    Router.toHome(this@UpdateActivity)
                }
            }
            findViewById<CardView>(R.id.btn_update)?.apply {
                setOnClickListener {
                    this@UpdateActivity.openBrowser(data.packageUrl)
                }
            }
        }
    }
}
