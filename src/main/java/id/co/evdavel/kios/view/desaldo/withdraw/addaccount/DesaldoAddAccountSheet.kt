/*
 * Full-screen sheet for choosing or registering a bank account for the bank passed in its
 * arguments, then handing the chosen account to the transfer sheet. initData gives the bank to the
 * view model, whose LiveData (account list, added account, loading flag, errors) drives the list,
 * button and toasts through initObservers. Tapping a listed account, or a successful add, opens
 * DesaldoTransferSheet and closes this sheet. Deleting an account needs a confirmation first.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.addaccount

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.sheetConfirm
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.withdraw.home.BankAccountsVH
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferSheet
import id.co.evdavel.kios.support.adapter.Adapter2
import kotlinx.android.synthetic.main.sheet_desaldo_withdraw_add_account.*

@AndroidEntryPoint(MyBaseSheet::class)
class DesaldoAddAccountSheet : Hilt_DesaldoAddAccountSheet() {

    companion object {

        private const val BANK = "bank"
        /**
         * The bank is stored as a parcelable under BANK. initData reads it back, so a sheet
         * created without this factory dismisses itself.
         */
        fun newInstance(bank: DesaldoBank) = DesaldoAddAccountSheet().apply {
            arguments = Bundle().also {
                it.putParcelable(BANK, bank)
            }
        }
    }

    override fun getLayoutResource() = R.layout.sheet_desaldo_withdraw_add_account

    private val vm by viewModels<DesaldoAddAccountVM>()
    // Lazy, so one adapter instance is shared by initViews and the bankAccounts observer. It
    // starts with an empty list until the view model publishes accounts.
    private val bankAccountsAdapter by lazy {
        object : Adapter2<BankAccountResponse, BankAccountsVH>(
            R.layout.item_desaldo_bank_accounts,
            BankAccountsVH::class.java,
            BankAccountResponse::class.java,
            emptyList()
        ) {
            override fun bindView(holder: BankAccountsVH, data: BankAccountResponse, position: Int) {
                holder.bindView(
                    data,
                    { onBankAccountClicked(data) },
                    { account ->
                        activity?.let {
                            // Second callback is the delete action. Only "Hapus" calls
                            // vm.deleteAccount, while "Batal" just closes the dialog.
                            it.sheetConfirm(
                                message = "Yakin akan menghapus akun ${account.name}?",
                                positiveButton = "Hapus" to { vm.deleteAccount(account) },
                                negativeButton = "Batal" to {}
                            )
                        }
                    }
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before calling super so the flag is already in place while the base sheet builds its
        // dialog.
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initViews() {
        bankAccountsAdapter.setEmptyView(group_empty)
        rv_banks?.adapter = bankAccountsAdapter

        btn_add_account?.setOnClickListener {
            activity?.let {
                it.hideKeyboard(et_name)
            }

            // Name is checked before number, so if both are blank only the name error is shown and
            // the keyboard goes to the name field.
            if (et_name != null && !validate(et_name, "Nama")) return@setOnClickListener
            if (et_number != null && !validate(et_number, "Nomor Rekening")) return@setOnClickListener
            vm.addAccount(et_name?.text.toString(), et_number?.text.toString())
        }
    }

    override fun initObservers() {
        // A newly added account skips the list and goes straight to the transfer sheet, exactly as
        // if it had been tapped.
        vm.addedAccount.observe(viewLifecycleOwner, Observer(::onBankAccountClicked))
        vm.bankAccounts.observe(viewLifecycleOwner, Observer(bankAccountsAdapter::updateList))
        vm.error.observe(viewLifecycleOwner) { error ->
            activity?.let { errorToast(it, root, error) }
        }
        // The button stays disabled while a request runs, which blocks repeated add submissions.
        vm.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                btn_add_account?.disable()
                loading?.visible()
            } else {
                btn_add_account?.enable()
                loading?.gone()
            }
        }
    }

    override fun initData() {
        val bank = arguments?.getParcelable<DesaldoBank>(BANK)
        if (bank == null) dismiss() else {
            tv_title?.text = bank.name.toUpperCase()
            vm.setBank(bank)
        }
    }

    private fun onBankAccountClicked(data: BankAccountResponse) {
        // Shown on the activity's fragment manager rather than this sheet's own, because this
        // sheet is dismissed on the next line.
        DesaldoTransferSheet.newInstance(data).show(requireActivity().supportFragmentManager, "desaldo")
        dismiss()
    }

    private fun validate(input: EditText, label: String): Boolean {
        // Whitespace-only input counts as empty. On failure a toast like "Nama tidak boleh kosong"
        // appears and the keyboard opens on that field.
        if (!input.text.isNullOrBlank()) return true
        activity?.let {
            errorToast(
                it,
                root,
                "$label tidak boleh kosong"
            )
        }
        activity?.let { it.showKeyboard(input) }
        return false
    }
}
