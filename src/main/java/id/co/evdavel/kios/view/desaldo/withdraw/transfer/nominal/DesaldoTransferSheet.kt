/*
 * Full-screen sheet where the user enters a transfer amount for the bank account passed in its
 * arguments. initData reads the account and asks DesaldoTransferNominalVM for that bank's fee, and
 * initObservers shows the live balance. The button checks the amount before opening
 * DesaldoConfirmTransferSheet with the account and the amount. Without an account argument the
 * sheet dismisses itself.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoConfirmTransferSheet

import java.util.Locale

@AndroidEntryPoint(MyBaseSheet::class)
class DesaldoTransferSheet : Hilt_DesaldoTransferSheet() {
    /**
     * Set only in initData from the ACCOUNT argument, and read when the button opens the confirm
     * sheet.
     */
    private lateinit var mAccount: BankAccountResponse

    private val vm: DesaldoTransferNominalVM by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initViews() {
        view?.findViewById<AppCompatEditText>(R.id.et_nominal)?.addTextChangedListener(
            CurrencyTextWatcher(view?.findViewById(R.id.et_nominal))
        )
        view?.findViewById<Button>(R.id.btn_add_account)?.setOnClickListener {
            // The field text is turned into a Long with clearLongCurrency before any check.
            val nominal = view?.findViewById<AppCompatEditText>(R.id.et_nominal)?.text.toString().clearLongCurrency()
            // The minimum is 10000: 9999 is rejected, and 10000 goes on to the balance check.
            if (nominal < 10000) {
                activity?.let {
                    it.errorToast(requireView().findViewById<ConstraintLayout>(R.id.root), "Nominal harus lebih dari Rp 10 ribu")
                }
                return@setOnClickListener
            }

            // The balance check adds the bank fee from setBank: with balance 50000 and fee 2500,
            // an amount of 48000 is rejected because 50500 exceeds 50000.
            if (!vm.isSaldoEnough(nominal)) {
                activity?.let { it.errorToast(requireView().findViewById<ConstraintLayout>(R.id.root), "Saldo tidak cukup") }
                return@setOnClickListener
            }

            with(DesaldoConfirmTransferSheet.newInstance(mAccount, view?.findViewById<AppCompatEditText>(R.id.et_nominal)?.text.toString().clearLongCurrency())) {
                // Shown on the activity's fragment manager, so the confirm sheet is not a child of
                // this sheet.
                show(this@DesaldoTransferSheet.requireActivity().supportFragmentManager, "desaldo")
            }
        }
        activity?.run {
            showKeyboard(requireView().findViewById<AppCompatEditText>(R.id.et_nominal))
        }
    }

    override fun initObservers() {
        vm.balance.observe(viewLifecycleOwner) {
            view?.findViewById<TextView>(R.id.tv_balance)?.text = "Saldo Mitra: ${setFormatRupiah(it)}"
        }
    }

    override fun initData() {
        arguments?.getParcelable<BankAccountResponse>(ACCOUNT)?.let {
            mAccount = it
            // The bank name is uppercased with the default locale for display only, and the
            // unchanged name goes to setBank for the fee lookup.
            view?.findViewById<AppCompatTextView>(R.id.tv_bank)?.text = it.bankName.uppercase(Locale.getDefault())
            view?.findViewById<AppCompatTextView>(R.id.tv_account)?.text = "${it.name} / ${it.accountNumber}"
            vm.setBank(it.bankName)
        } ?: dismiss()
    }

    override fun getLayoutResource(): Int = R.layout.sheet_desaldo_withdraw_transfer_total

    companion object {
        private const val ACCOUNT = "account"

        fun newInstance(account: BankAccountResponse): DesaldoTransferSheet {
            val sheet = DesaldoTransferSheet()
            val bundle = Bundle()
            // The account is passed as a Parcelable under ACCOUNT in the arguments bundle, which
            // is kept when the fragment is recreated and is read back in initData.
            bundle.putParcelable(ACCOUNT, account)
            sheet.arguments = bundle
            return sheet
        }
    }
}
