/*
 * Screen that collects a six-digit PIN twice and, depending on the "mode" intent extra, asks the
 * presenter to register a new PIN, change an existing one or reset a forgotten one. The next
 * button runs a chain of checks before any presenter call is made. The loading, success and
 * failure callbacks each post their view work to the UI thread. A success marks the PIN as set in
 * the session and closes the screen. Any other exit goes through a confirmation dialog.
 */
package id.co.evdavel.kios.view.pin

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.wang.avi.AVLoadingIndicatorView

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.module.pin.PinPresenter
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.isTheseEmpty
import id.co.evdavel.kios.support.visible

import javax.inject.Inject

import org.jetbrains.anko.alert

@AndroidEntryPoint(BaseActivityV2::class)
class RegisterPinActivity : Hilt_RegisterPinActivity() {
    @Inject
    lateinit var presenter: PinPresenter

    @Inject
    lateinit var appSession: AppSessionV2

    /**
     * Filled from the "oldPin" extra. Only the "change" mode sends it to the presenter.
     */
    private var oldPin = ""
    /**
     * Stays empty when the extra is absent. In that case no title is set, and a fully valid PIN
     * triggers no presenter call, because neither when block has a matching branch.
     */
    private var mode = ""

    override fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }

        // The extras must be read before the title and button logic below, since both branch on
        // mode.
        intent?.getStringExtra("mode")?.let { mode = it }
        intent?.getStringExtra("oldPin")?.let { oldPin = it }

        when (mode) {
            "register" -> {
                findViewById<TextView>(R.id.tv_title)?.text = "Daftar Pin"
            }
            "change" -> {
                findViewById<TextView>(R.id.tv_title)?.text = "Ubah Pin"
            }
            "forgot" -> {
                findViewById<TextView>(R.id.tv_title)?.text = "Ubah Pin"
            }
        }

        findViewById<FrameLayout>(R.id.btn_next)?.setOnClickListener {
            // The branches are tried in order, and only the first failing check shows its toast.
            // For example, entering "12345" twice stops at the length check, while "123456" and
            // "123457" stop at the match check.
            when {
                isTheseEmpty(*arrayOf(findViewById<EditText>(R.id.et_pin1), findViewById<EditText>(R.id.et_pin2))) -> {
                    val root = findViewById<CoordinatorLayout>(R.id.root)
                    customToast(
                        root,
                        "PIN tidak boleh kosong",
                        null,
                        true
                    )
                }
                // Only the first field's length is tested. The equality check that follows forces
                // the second field to the same six characters.
                findViewById<EditText>(R.id.et_pin1)?.text?.length != 6 -> {

                    val root = findViewById<CoordinatorLayout>(R.id.root)
                    customToast(
                        root,
                        "Panjang PIN harus 6 angka",
                        null,
                        true
                    )
                }
                findViewById<EditText>(R.id.et_pin1)?.text.toString() != findViewById<EditText>(R.id.et_pin2)?.text.toString() -> {
                    val root = findViewById<CoordinatorLayout>(R.id.root)
                    customToast(
                        root,
                        "Konfirmasi PIN harus sama",
                        null,
                        true
                    )
                }
                else -> {
                    when (mode) {
                        "register" -> {
                            // By this point both fields hold the same text, so sending et_pin2 is
                            // equivalent to sending et_pin1.
                            presenter.registerPin(findViewById<EditText>(R.id.et_pin2)?.text.toString())
                        }
                        "change" -> {
                            presenter.updatePin(
                                oldPin,
                                findViewById<EditText>(R.id.et_pin2)?.text.toString()
                            )
                        }
                        "forgot" -> {
                            presenter.forgotPinUpdate(
                                findViewById<EditText>(R.id.et_pin2)?.text.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    override fun providePresenter(): PinPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_pin)

        initView()
    }

    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            // While a request is in flight, the label is hidden behind the spinner and the button
            // is disabled, which blocks repeated submissions.
            when (status) {
                true -> {
                    findViewById<AVLoadingIndicatorView>(R.id.avi)?.visible()

                    findViewById<TextView>(R.id.tv_next)?.invisible()
                    findViewById<FrameLayout>(R.id.btn_next)?.disable()
                }
                false -> {
                    findViewById<AVLoadingIndicatorView>(R.id.avi)?.invisible()

                    findViewById<TextView>(R.id.tv_next)?.visible()
                    findViewById<FrameLayout>(R.id.btn_next)?.enable()
                }
            }
        }
    }

    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            // The same toast and close sequence runs for any of these three keys. Any other key is
            // ignored.
            when (key) {
                "reg", "up", "ufor" -> {
                    customToast(
                        findViewById<CoordinatorLayout>(R.id.root),
                        "Berhasil Mengganti PIN",
                        null,
                        false
                    )
                    appSession.pinSet()
                    // Calls the inherited back behavior directly, so the screen closes without
                    // going through this class's confirmation dialog.
                    super.onBackPressed()
                }
            }
        }
    }

    override fun requestFailure(code: Int, message: String?) {
        // The base class handling runs first. The server message is then shown as an error toast.
        super.requestFailure(code, message)
        runOnUiThread {
            customToast(
                findViewById<CoordinatorLayout>(R.id.root),
                message.toString(),
                null,
                true
            )
        }
    }

    override fun onBackPressed() {
        // Replaces the normal back behavior. Only "Ya" actually leaves the screen, through the
        // superclass call, while "Tidak" just closes the dialog.
        alert {
            message = "Apa Anda yakin batal merubah pin?"
            positiveButton("Ya") {
                super.onBackPressed()
                it.dismiss()
            }
            negativeButton("Tidak") {
                it.dismiss()
            }
        }.show()
    }
}
