/*
 * Shows a bottom sheet where the user picks a bank and enters a top-up amount, then asks the
 * injected presenter to create a deposit. When the view is created, it wires the controls and
 * requests the bank list. The presenter answers through requestSuccess under key "bn" (banks,
 * which fill bankList and bankName in step) or "tu" (the deposit, which opens the deposit detail
 * screen and closes the sheet). showLoading swaps the confirm label for a spinner while a request
 * runs, and requestFailure puts the message in the error label.
 */
package id.co.evdavel.kios.view.depayment.deposit

import id.co.evdavel.kios.support.base.BaseSheetV2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.wang.avi.AVLoadingIndicatorView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.BanksResponse
import id.co.evdavel.kios.data.api.response.DepositResponse
import id.co.evdavel.kios.module.depayment.balance.BalancePresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.base.BasePresenter
import id.co.evdavel.kios.support.clearCurrency
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.sheet.showError
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.selector

@AndroidEntryPoint(BaseSheetV2::class)
class DepaymentTopUpSheet : Hilt_DepaymentTopUpSheet() {
    @Inject
    lateinit var presenter: BalancePresenter

    /**
     * Set from the bank picker. The confirm handler stops while it is null and later sends its id
     * to topUp.
     */
    var selectedBank: BanksResponse? = null

    /**
     * Indexed in step with bankName, so picker position i maps to bankList[i]. requestSuccess
     * rebuilds both lists together to keep that match.
     */
    internal val bankList by lazy {
        arrayListOf<BanksResponse>()
    }

    /**
     * Labels shown by the picker. The list stays empty until the "bn" response arrives, so the
     * picker has nothing to choose before then.
     */
    internal val bankName by lazy {
        arrayListOf<String>()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_top_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // The answer comes back through requestSuccess with key "bn".
        presenter.getBanks()
    }

    override fun providePresenter(): BasePresenter {
        return presenter
    }

    override fun initView() {
        view?.findViewById<ImageView>(R.id.btn_close)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }

        view?.findViewById<TextView>(R.id.title)?.let {
            // Gives the title focus at first; the amount field is focused only after a bank is
            // picked.
            it.requestFocus()
        }

        view?.findViewById<CardView>(R.id.btn_selector)?.let {
            it.setOnClickListener {
                this.activity?.selector(null, bankName) { id, i ->
                    id.dismiss()
                    // The index i counts into bankName, so it picks the bank at the same position
                    // in bankList.
                    selectedBank = bankList[i]

                    view?.findViewById<TextView>(R.id.tv_bank)?.text = bankName[i].uppercase(Locale.getDefault())

                    // Focus the amount field and show the keyboard after a short delay
                    GlobalScope.launch {
                        // The delay runs in a coroutine off the main thread. The focus and
                        // keyboard calls are therefore posted back with runOnUiThread, and they
                        // are skipped if the activity is gone.
                        kotlinx.coroutines.delay(100)
                        activity?.runOnUiThread {
                            view?.findViewById<EditText>(R.id.et_nominal)?.let {
                                it.requestFocus()
                            }

                            activity?.let { view?.findViewById<EditText>(R.id.et_nominal)?.let { it1 -> it.showKeyboard(it1) } }
                        }
                    }
                }
            }
        }

        // The amount field gets two watchers: this currency watcher and the one below, which
        // clears the error label.
        view?.findViewById<EditText>(R.id.et_nominal)?.let {
            it.addTextChangedListener(
                CurrencyTextWatcher(
                    mEditText = view?.findViewById(
                        R.id.et_nominal
                    )!!
                )
            )
        }

        view?.findViewById<EditText>(R.id.et_nominal)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Hides any earlier validation or server error as soon as the user edits the
                    // amount.
                    view?.findViewById<TextView>(R.id.tv_error)?.invisible()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
        }

        view?.findViewById<CardView>(R.id.btn_confirm)?.let {
            it.setOnClickListener {
                // Clears the previous error before the checks run again.
                view?.findViewById<TextView>(R.id.tv_error)?.invisible()

                // A bank must be chosen first; otherwise the error is shown and no request is
                // sent.
                if (selectedBank == null) {
                    view?.findViewById<TextView>(R.id.tv_error)?.showError("Mohon Pilih Bank")
                    return@setOnClickListener
                }

                try {
                    // Fails when the text is empty or when clearCurrency of it is below 10000.
                    // Then the minimum-amount message is shown.
                    if ((view?.findViewById<EditText>(R.id.et_nominal)?.text == null || view?.findViewById<EditText>(
                            R.id.et_nominal
                        )?.text?.isEmpty()!!) || clearCurrency(
                            view?.findViewById<EditText>(
                                R.id.et_nominal
                            )?.text.toString()
                        ) < 10000
                    ) {
                        view?.findViewById<TextView>(R.id.tv_error)?.showError(
                                "Nominal tidak boleh kurang dari Rp.10.000,-"
                            )
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                    // Any exception thrown by the check above ends here and is reported with the
                    // maximum-amount message.
                    view?.findViewById<TextView>(R.id.tv_error)?.showError(
                            "Nominal tidak boleh lebih dari Rp.1000.000.000,-"
                        )
                    return@setOnClickListener
                }

                // Only "." separators are removed before parsing; for example "25.000" becomes
                // 25000.
                val amount = Integer.parseInt(
                    view?.findViewById<EditText>(R.id.et_nominal)?.text.toString().replace(
                        ".",
                        ""
                    )
                )

                // selectedBank is known to be non-null because of the earlier check. Progress
                // comes through showLoading, and the result comes through requestSuccess with key
                // "tu".
                presenter.topUp(amount, selectedBank!!.id)
            }
        }

    }

    override fun requestSuccess(key: String, data: Any?) {
        // Runs on the UI thread because it touches views and the lists the picker reads.
        activity?.runOnUiThread {
            when (key) {
                "bn" -> {
                    // Unchecked cast. Null data leaves both lists as they were.
                    val item = data as List<BanksResponse>?

                    item?.let {
                        bankList.clear()
                        bankList.addAll(it)

                        bankName.clear()
                        item.forEach {
                            // Uppercased names are added in the same order as bankList, which
                            // keeps the indices matched.
                            bankName.add(it.bank.uppercase(Locale.getDefault()))
                        }
                    }
                }

                "tu" -> {
                    val item = data as DepositResponse?
                    item?.run {
                        // Opens the deposit detail with the response and then closes this sheet;
                        // null data does neither.
                        Router.depayment.toDetailDeposit(
                            activity = activity,
                            deposit = item
                        )

                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * While loading, the confirm card is disabled and its label is replaced by the spinner; the
     * false branch undoes all three changes.
     */
    override fun showLoading(key: String, status: Boolean) {
        activity?.runOnUiThread {
            if (status) {
                view?.findViewById<TextView>(R.id.tv_btn_confirm)?.invisible()
                view?.findViewById<AVLoadingIndicatorView>(R.id.avi)?.visible()
                view?.findViewById<CardView>(R.id.btn_confirm)?.disable()
            } else {
                view?.findViewById<AVLoadingIndicatorView>(R.id.avi)?.invisible()
                view?.findViewById<TextView>(R.id.tv_btn_confirm)?.visible()
                view?.findViewById<CardView>(R.id.btn_confirm)?.enable()
            }
        }
    }

    override fun requestFailure(code: Int, message: String?) {
        // Base handling runs first, and then the message is shown in the sheet's error label on
        // the UI thread.
        super.requestFailure(code, message)

        activity?.runOnUiThread {
            view?.findViewById<TextView>(R.id.tv_error)?.showError(message.toString())
        }

    }
}
