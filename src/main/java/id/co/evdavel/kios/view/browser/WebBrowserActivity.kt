/*
 * Shows a web page inside the app, started through getIntent with "url" and "title" extras. Links
 * whose host matches the start URL's host load in the WebView with an X-Depayment header, and a
 * dim overlay with a progress indicator stays up until the page finishes. Links to any other host
 * are handed to an ACTION_VIEW intent. The back key first walks the WebView history and only then
 * leaves the activity.
 */
package id.co.evdavel.kios.view.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import kotlinx.android.synthetic.main.activity_web_browser.*

class WebBrowserActivity : AppCompatActivity() {

    private var url: String? = null
    private var titleText: String? = null
    // Parsed once from the start URL and compared with each clicked link's host to decide where
    // that link opens.
    private var host: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_browser)


        // Both extras are required; if either one is missing, the activity backs out.
        if (intent.hasExtra("url") && intent.hasExtra("title")) {
            url = intent.getStringExtra("url")
            titleText = intent.getStringExtra("title")
            host = Uri.parse(url).host
            debugLog("host $host")
        } else onBackPressed()

        setupView()
    }

    private fun setupView() {
        btn_kill?.setOnClickListener { onBackPressed() }

        webview?.settings?.javaScriptEnabled = true
        webview?.webViewClient = object  : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.requestHeaders?.put("X-Depayment", "YOUR_DEPAYMENT_KEY")
                debugLog("loading ${request?.url?.host} == $host")
                debugLog("header ${request?.requestHeaders}")

                // Only a page that loads here shows the overlay; onPageFinished hides it again.
                if (request?.url?.host.equals(host)) {
                    setLoading(true)
                    // The header is passed again on the reload because a page loaded through
                    // loadUrl only sends the headers given in this map.
                    view?.loadUrl(request?.url.toString(), mapOf("X-Depayment" to "YOUR_DEPAYMENT_KEY"))
                    return true
                }

                // Other hosts are opened outside the app
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                // If no app can handle the link, it is only logged; both branches return true, so
                // the WebView never loads a foreign host itself.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    debugLog("no activity for ${request?.url}")
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // This hides the overlay that setLoading(true) showed for a same-host load.
                setLoading(false)
                super.onPageFinished(view, url)
            }
        }

        // The first page gets the same header as in-app navigations.
        webview?.loadUrl("$url", mapOf("X-Depayment" to "YOUR_DEPAYMENT_KEY"))
    }

    // The dim view v_opacity and the indicator avi are always shown or hidden together.
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            v_opacity?.visible()
            avi?.visible()
        } else {
            v_opacity?.gone()
            avi?.gone()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back with WebView history steps back one page; otherwise the default key handling runs
        // and the activity closes.
        return if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        /**
         * Puts in both extras that onCreate requires before it will load anything.
         */
        fun getIntent(context: Context, url: String, title: String) : Intent {
            return Intent(context, WebBrowserActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
            }
        }
    }
}
