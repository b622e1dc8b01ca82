/*
 * Lets a user create a new collector or edit an existing one, then returns the saved collector to
 * the caller as the activity result. initView reads an optional Collector extra. If it is present,
 * mode switches to edit, the fields are prefilled and data is seeded; otherwise mode stays add.
 * The save button checks that all five fields are filled and sends the form to the presenter's
 * create or update call. The presenter reports back through showLoading, requestSuccess and
 * requestFailure, which run their view work inside runOnUiThread.
 */
package id.co.evdavel.kios.view.depayment.collective

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.request.CollectiveForm
import id.co.evdavel.kios.data.api.response.Collector
import id.co.evdavel.kios.data.api.response.ErrorValidator
import id.co.evdavel.kios.module.depayment.collective.DepaymentCollectivePresenter
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.ifNull
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.isTheseEmpty
import id.co.evdavel.kios.support.visible
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_collective.*
import org.jetbrains.anko.alert

@AndroidEntryPoint(BaseActivityV2::class)
class AddCollectorActivity : Hilt_AddCollectorActivity() {

    @Inject
    lateinit var presenter: DepaymentCollectivePresenter
    /**
     * Form sent to the presenter. It is seeded from the extra in edit mode or built on save in add
     * mode, so it is only read after one of those assignments.
     */
    private lateinit var data: CollectiveForm

    override fun providePresenter() = presenter

    /**
     * Holds "add" or "edit" and decides which presenter call the save button makes.
     */
    private var mode = "add"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_collective)
        initView()
    }

    override fun initView(){
        // Without the extra, mode stays "add" and data stays unassigned. With it, the id is
        // converted to Int and null phone, address and description become empty strings in the
        // form.
        intent.getParcelableExtra<Collector>("data")?.let {
            data = CollectiveForm(
                it.id.toInt(),
                it.username,
                it.fullname,
                it.phone.ifNull(""),
                it.address.ifNull(""),
                it.description.ifNull("")
            )

            tv_title?.text = "Edit Kolektor"
            et_name?.setText(it.fullname)
            et_address?.setText(it.address)
            et_phone?.setText(it.phone)
            et_desc?.setText(it.description)
            et_code?.setText(it.username)
            // The code field (username) is locked in edit mode, and the edit branch never copies
            // it back, so the form keeps the username from the extra.
            et_code?.disable()

            mode = "edit"
        }

        btn_back?.setOnClickListener {
            alert {
                title = "Batal menambah"
                message = "Perubahan belum disimpan, Apa Anda yakin ingin keluar?"
                positiveButton("Ya") {
                    it.dismiss()
                    onBackPressed()
                }
                negativeButton("Batal") {
                    it.dismiss()
                }
            }.show()
        }

        btn_save?.setOnClickListener {
            val arrEditText = arrayOf(
                et_name, et_address, et_phone, et_desc, et_code
            )
            // Any empty field among the five shows a toast and ends the handler before anything is
            // sent.
            if (isTheseEmpty(*arrEditText)) {
                customToast(root, "Lengkapi Data", null, true)
                return@setOnClickListener
            }
            when (mode) {
                "add" -> {
                    // A new collector is sent with id 0.
                    data = CollectiveForm(
                        0,
                        et_code?.text.toString(),
                        et_name?.text.toString(),
                        et_phone?.text.toString(),
                        et_address?.text.toString(),
                        et_desc?.text.toString()
                    )
                    presenter.createCollector(data)
                }
                "edit" -> {
                    // Only mutates the seeded form, so the id and username taken from the extra
                    // are kept.
                    data.fullName = et_name?.text.toString()
                    data.phone = et_phone?.text.toString()
                    data.address = et_address?.text.toString()
                    data.description = et_desc?.text.toString()
                    presenter.updateCollector(data)
                }
            }
        }
    }

    override fun showLoading(key: String, status: Boolean) {
        // View changes are wrapped in runOnUiThread so they run on the main thread whichever
        // thread calls this.
        runOnUiThread {
            if (status) {
                // While loading, the keyboard is hidden, the spinner is shown and save is
                // disabled, which blocks repeat submissions until loading ends.
                hideKeyboard(et_code)
                avi?.visible()
                tv_save?.invisible()
                btn_save?.disable()
            } else {
                btn_save?.enable()
                avi?.invisible()
                tv_save?.visible()
            }
        }
    }

    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            // Both keys are handled the same way: a non-null Collector is returned under "data"
            // with RESULT_OK and the activity finishes. A null response changes nothing and leaves
            // the screen open.
            when (key) {
                "c"-> {
                    (response as Collector?)?.let {
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("data", it)
                        })
                        finish()
                    }
                }
                "g"-> {
                    (response as Collector?)?.let {
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("data", it)
                        })
                        finish()
                    }
                }
            }
        }
    }

    override fun requestFailure(code: Int, message: String?) {
        super.requestFailure(code, message)
        runOnUiThread {
            // For 422, the message is parsed as ErrorValidator JSON. The first username error is
            // shown and returns early; otherwise the first phone error is shown. Other codes show
            // the raw message.
            if (code == 422) {
                val errorValidator: ErrorValidator? = Gson().fromJson(message.toString(), ErrorValidator::class.java)
                errorValidator?.username?.get(0)?.let {
                    customToast(root, it, null, true)
                    return@runOnUiThread
                }
                errorValidator?.phone?.get(0)?.let {
                    customToast(root, it, null, true)
                }
            } else {
                customToast(root, message.toString(), null, true)
            }
        }
    }

    companion object {
        const val ADD = 777
        const val EDIT = 778
    }
}
