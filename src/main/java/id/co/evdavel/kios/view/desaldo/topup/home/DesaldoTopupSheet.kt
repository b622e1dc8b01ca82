/*
 * Full-screen sheet where the user enters a top-up amount and picks a bank, then submits the
 * top-up. The amount typed in et_nominal passes through two text watchers: the second strips the
 * formatting and sends the number to the view model. Bank and suggestion clicks also go to the
 * view model, and btn_next starts the top-up there. The sheet then reacts only to LiveData
 * results: lists, loading, errors and the detail response.
 */
package id.co.evdavel.kios.view.desaldo.topup.home

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.loadingSheet
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailSheet
import kotlinx.android.synthetic.main.sheet_desaldo_topup.*

@AndroidEntryPoint(MyBaseSheet::class)
class DesaldoTopupSheet : Hilt_DesaldoTopupSheet(),
    BankSelectorAdapter.Listener,
    TopupSuggestAdapter.Listener {

    companion object {

        fun newInstance() = DesaldoTopupSheet()
    }

    private val bankSelectorAdapter by lazy {
        BankSelectorAdapter(this)
    }

    private val sugestTopUpAdapter by lazy {
        TopupSuggestAdapter(this)
    }

    private val loadingSheet by lazy {
        activity?.loadingSheet("Memproses permintaan topup")
    }

    private val vm: DesaldoTopUpVM by viewModels()

    override fun getLayoutResource(): Int = R.layout.sheet_desaldo_topup


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super builds the dialog.
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initViews() {
        rv_suggestion?.adapter = sugestTopUpAdapter
        rv_banks?.adapter = bankSelectorAdapter

        // CurrencyTextWatcher is attached before the plain watcher below, so it runs first on each
        // change.
        et_nominal?.addTextChangedListener(CurrencyTextWatcher(et_nominal))
        et_nominal?.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }


            override fun afterTextChanged(p0: Editable?) {
                // Every edit, typed or set from a suggestion, reaches the view model here as a
                // plain number.
                vm.setNominal(p0.toString().clearLongCurrency())
            }

        })
        btn_next?.setOnClickListener {
            vm.doTopUp()
        }
    }

    override fun initObservers() {
        vm.banksSelection.observe(viewLifecycleOwner, {
            bankSelectorAdapter.updateList(it)
        })

        vm.suggestions.observe(viewLifecycleOwner, {
            sugestTopUpAdapter.updateList(it)
        })

        // Opens the detail sheet on the activity's fragment manager, then closes this one.
        vm.detailTopup.observe(viewLifecycleOwner, { response ->
            activity?.let {
                DesaldoTopUpDetailSheet.newInstance(response).show(it.supportFragmentManager,
                    "desaldo")
            }
            dismiss()
        })

        vm.loading.observe(viewLifecycleOwner, {
            if (it) loadingSheet?.show() else loadingSheet?.dismiss()
        })

        vm.error.observe(viewLifecycleOwner, { message ->
            activity?.let {
                it.errorToast(root, message)
            }
        })
    }

    override fun initData() {
        vm.initData()
        activity?.showKeyboard(et_nominal)
    }

    override fun onBankClick(data: DesaldoBank, p: Int) {
        vm.selectBank(data)
    }

    override fun onSuggestionClick(nominal: Long, p: Int) {
        // setText fires the watchers above, so the chosen amount is formatted and passed to the
        // view model just like typed input.
        et_nominal?.setText(nominal.toString())
    }

}
