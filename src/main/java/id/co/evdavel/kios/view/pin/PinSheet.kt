/*
 * Shows a non-cancelable PIN entry sheet and reports the outcome to an optional Listener. When its
 * view is created, it attaches to PinPresenter and asks it whether a PIN is registered. Once six
 * characters are typed, it asks the presenter to compare them, passing whether the sheet was shown
 * with the tag "TRANSACTION". The presenter answers through requestSuccess (keys "ch" and "comp"),
 * showLoading and requestFailure, and each is run on the UI thread. The presenter is attached in
 * onViewCreated and detached in onDestroyView, so its callbacks target only a live view.
 */
package id.co.evdavel.kios.view.pin

import id.co.evdavel.kios.support.base.BaseSheet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.chaos.view.PinView
import com.wang.avi.AVLoadingIndicatorView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.module.pin.PinPresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import javax.inject.Inject
import org.jetbrains.anko.alert

/**
 * Hilt supplies the generated Hilt_PinSheet superclass, which extends BaseSheet and injects the
 * presenter.
 */
@AndroidEntryPoint(BaseSheet::class)
class PinSheet(private val listener: Listener? = null) : Hilt_PinSheet() {

    @Inject
    lateinit var presenter: PinPresenter

    /**
     * Set only in show, before the view exists, so every comparePin call made from this sheet uses
     * the final value.
     */
    private var isTransaction: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // With cancel off, back and outside taps do nothing; the sheet closes only through dismiss
        // calls in this class.
        isCancelable = false
        // Rebuilt by the system after a rotation or restore, the sheet has no listener, so it closes.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(R.layout.sheet_pin, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before initView because initView calls checkPin at once, and its reply comes
        // back to this view.
        presenter.attachView(this)

        initView()
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling a view that is being torn down.
        presenter.dettachView()
        super.onDestroyView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any other tag, including null, leaves the flag false.
        if (tag == "TRANSACTION") {
            this.isTransaction = true
        }
        super.show(manager, tag)
    }

    override fun initView() {
        // The answer returns through requestSuccess under key "ch".
        presenter.checkPin()

        arguments?.let {
            val title = it.getString("title")
            title?.let {
                view!!.findViewById<TextView>(R.id.title)?.apply {
                    text = title
                }
            }
        }

        view!!.findViewById<PinView>(R.id.pin_view)?.requestFocus()
        activity?.showKeyboard(view!!.findViewById(R.id.pin_view))

        view!!.findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }

        view!!.findViewById<PinView?>(R.id.pin_view)?.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The compare runs only when the length is exactly 6. Typing the sixth digit
                    // fires it; deleting one and retyping fires it again. Clearing the field after
                    // a wrong PIN gives length 0, so it does not.
                    if (it.length == 6) {
                        presenter.comparePin(it.toString(), isTransaction)
                    }
                }
            }
        })

        view!!.findViewById<TextView>(R.id.btn_forgot_pin)?.setOnClickListener {
            // Closes without calling the listener, so the caller hears neither success nor
            // failure.
            Router.toForgotPin(activity)
            dismiss()
        }
    }

    override fun requestFailure(code: Int, message: String?) {
        super.requestFailure(code, message)
        // Any request failure is reported to the listener and the sheet closes, unlike a wrong
        // PIN, which leaves it open.
        activity?.runOnUiThread {
            listener?.onPinFailed()
            dismiss()
        }
    }

    override fun requestSuccess(key: String, response: Any?) {
        activity?.runOnUiThread {
            when (key) {
                "ch" -> {
                    (response as Boolean?)?.let {
                        // false means no PIN is registered, so the user is offered registration,
                        // and both answers close the sheet. true or null leaves the sheet open for
                        // entry.
                        if (!it) {
                            activity?.let {
                                it.alert {
                                    message = "Anda belum mendaftarkan PIN, Mendaftar sekarang?"
                                    positiveButton("Ya") {
                                        Router.toRegisterPin(activity)
                                        it.dismiss()
                                        this@PinSheet.dismiss()
                                    }
                                    negativeButton("Tidak") {
                                        it.dismiss()
                                        this@PinSheet.dismiss()
                                    }
                                }.show()
                            }
                        }
                    }
                }
                "comp" -> {
                    (response as Boolean?)?.let {
                        if (it) {
                            // The PIN text is read before dismiss tears down the view.
                            listener?.onPinSucceed(view!!.findViewById<PinView>(R.id.pin_view)?.text.toString())
                            dismiss()
                        } else {
                            // On a wrong PIN the field is cleared and the listener is told, but
                            // the sheet stays open for another try.
                            view!!.findViewById<PinView>(R.id.pin_view)?.setText("")
                            listener?.onPinFailed()
                        }
                    }
                }
            }
        }
    }

    override fun showLoading(key: String, status: Boolean) {
        activity?.runOnUiThread {
            // A sheet closed (forgot PIN, close) while a request was running has no view left.
            if (view == null) return@runOnUiThread
            if (status) {
                // While loading, the field is disabled and hidden behind the spinner, so no second
                // compare can start.
                view!!.findViewById<PinView>(R.id.pin_view)?.disable()
                view!!.findViewById<PinView>(R.id.pin_view)?.invisible()
                view!!.findViewById<AVLoadingIndicatorView>(R.id.avi)?.visible()
            } else {
                view!!.findViewById<PinView>(R.id.pin_view)?.enable()
                view!!.findViewById<PinView>(R.id.pin_view)?.visible()
                view!!.findViewById<PinView>(R.id.pin_view)?.requestFocus()
                // The keyboard is raised again so the user can retype after a wrong PIN.
                activity?.showKeyboard(view!!.findViewById(R.id.pin_view))
                view!!.findViewById<AVLoadingIndicatorView>(R.id.avi)?.invisible()
            }
        }
    }

    /**
     * onPinSucceed gets the typed PIN. onPinFailed may fire more than once: once for each wrong
     * PIN, and once on a request failure.
     */
    interface Listener {
        fun onPinSucceed(pin: String)
        fun onPinFailed()
    }

}
