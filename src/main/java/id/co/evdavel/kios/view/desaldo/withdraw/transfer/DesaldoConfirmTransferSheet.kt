/*
 * Shows a full-screen confirmation sheet for a bank-transfer withdrawal. The bank account and
 * amount arrive in the fragment arguments, and initData hands them to DesaldoTransferVM. The
 * observers then fill in the amount, admin fee, total and account views whenever the view model
 * emits. The confirm button opens a PIN sheet with this sheet as its listener: a correct PIN
 * starts the withdraw, and a wrong one shows an error toast. When withdraw details are posted, a
 * balance-update worker starts, this sheet closes and a detail sheet takes its place.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.loadingSheet
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse
import id.co.evdavel.kios.view.desaldo.loadBankImage
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithhdrawDetailSheet
import id.co.evdavel.kios.view.pin.PinSheet
import java.util.Locale

@AndroidEntryPoint(MyBaseSheet::class)
class DesaldoConfirmTransferSheet : Hilt_DesaldoConfirmTransferSheet(), PinSheet.Listener {

    companion object {

        /**
         * Puts the Parcelable account and the amount into the arguments bundle, so initData can
         * read them back when the fragment is recreated.
         */
        fun newInstance(accountResponse: BankAccountResponse, nominal: Long): DesaldoConfirmTransferSheet {
            val sheet = DesaldoConfirmTransferSheet()
            val bundle = Bundle()
            bundle.putParcelable(ACCOUNT, accountResponse)
            bundle.putLong(NOMINAL, nominal)
            sheet.arguments = bundle
            return sheet
        }

        private const val ACCOUNT = "account"
        private const val NOMINAL = "nominal"

    }

    /**
     * Lazy and nullable: it is built from the host activity the first time loading changes, and it
     * stays null if no activity is attached at that moment, so later show and dismiss calls do
     * nothing.
     */
    private val sheetLoading by lazy { activity?.loadingSheet("Memproses withdraw...") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Scoped to this fragment, so the fee and total it loaded survive configuration changes but
     * are dropped with the sheet.
     */
    private val vm: DesaldoTransferVM by viewModels()

    override fun initViews() {
        // Passes this sheet as the PinSheet listener, so the PIN result comes back through
        // onPinSucceed or onPinFailed; nothing opens when the sheet is not attached to an
        // activity.
        requireView().findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {
            activity?.let {
                PinSheet(this).show(it.supportFragmentManager, "PIN")
            }
        }
    }

    override fun initObservers() {
        // The same amount is written to two views, the headline nominal and the transfer line.
        vm.nominal.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_nominal)?.text = setFormatRupiah(it)
            requireView().findViewById<TextView>(R.id.tv_nominal_transfer)?.text = setFormatRupiah(it)
        }
        vm.admin.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_admin)?.text = setFormatRupiah(it)
        }
        vm.total.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_total)?.text = setFormatRupiah(it)
        }
        vm.bankAccount.observe(viewLifecycleOwner) {
            // The bank name is upper-cased and the holder name appended, so "bni" becomes "BNI an.
            // " followed by the account holder's name.
            requireView().findViewById<TextView>(R.id.tv_account_name)?.text =
                    StringBuilder().append(it.bankName.toUpperCase(Locale.getDefault())).append(" an. ").append(it.name).toString()
            requireView().findViewById<TextView>(R.id.tv_account_number)?.text = it.accountNumber
            requireView().findViewById<ImageView>(R.id.img_bank_icon)?.loadBankImage(it.bankIcon)
        }
        vm.error.observe(viewLifecycleOwner) {
            activity?.let { activity ->
                activity.errorToast(requireView().findViewById<ConstraintLayout>(R.id.root), it)
            }
        }
        vm.loading.observe(viewLifecycleOwner) { if (it) sheetLoading?.show() else sheetLoading?.dismiss() }
        // The activity is captured before dismiss(), and the detail sheet is shown through the
        // activity's fragment manager because this sheet's own manager goes away once it is
        // dismissed.
        vm.withdrawDetail.observe(viewLifecycleOwner) {
            requireContext().let { context -> DesaldoUpdateSaldoWorker.start(context) }
            activity?.let { activity ->
                dismiss()
                DesaldoWithhdrawDetailSheet.newInstance(it).show(activity.supportFragmentManager, "desaldo")
            }

        }
    }

    override fun initData() {
        // A missing account dismisses the sheet at once; a missing amount falls back to 0, which
        // doWithdraw later rejects as below Rp10.000.
        arguments?.getParcelable<BankAccountResponse>(ACCOUNT)?.let {
            vm.setData(requireArguments().getLong(NOMINAL, 0), it)
        } ?: dismiss()
    }

    /**
     * The PIN itself is not forwarded; the withdraw uses only the account and amount already
     * stored by setData.
     */
    override fun onPinSucceed(pin: String) {
        vm.doWithdraw()
    }

    override fun onPinFailed() {
        activity?.let { activity ->
            activity.errorToast(requireView().findViewById<ConstraintLayout>(R.id.root), "PIN salah")
        }
    }

    override fun getLayoutResource() = R.layout.sheet_desaldo_withdraw_transfer_confirm

}
