/*
 * A full-screen sheet shows the transfer instructions for a pending top-up. newInstance puts the
 * TopUpResponse into the arguments, and initData reads it back, hands it to the view model and
 * starts the balance-update worker. The observers then render the view model's detail, deadline,
 * status, cancel and error streams. The view model holds the shared state: click handlers read
 * vm.detail when tapped, so they copy whatever detail it holds at that moment.
 */
package id.co.evdavel.kios.view.desaldo.topup.detail

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.service.worker.desaldo.DesaldoUpdateSaldoWorker
import id.co.evdavel.kios.support.copyText
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.loadHTML
import id.co.evdavel.kios.support.sheetConfirm
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.whatsappDirect
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.desaldo.data.TopUpResponse
import java.util.Locale

@AndroidEntryPoint(MyBaseSheet::class)
class DesaldoTopUpDetailSheet : Hilt_DesaldoTopUpDetailSheet() {

    private val vm by viewModels<DesaldoTopUpDetailVM>()

    override fun getLayoutResource() = R.layout.sheet_desaldo_topup_instruction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before calling super so the flag is already in place when the base class builds the
        // dialog.
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initViews() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_nominal)?.setOnClickListener {
            // The value is read when the user taps, not when the listener is attached, so it
            // follows later changes to the detail.
            activity?.copyText("Nominal", vm.detail.value?.nominal.toString())
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_account_number)?.setOnClickListener {
            activity?.copyText("No. Rekening", vm.detail.value?.accountNumber.toString())
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_account_name)?.setOnClickListener {
            activity?.copyText("Nama Penerima", vm.detail.value?.accountName.toString())
        }

        requireView().findViewById<AppCompatTextView>(R.id.btn_cancel)?.setOnClickListener {
            // Each label is paired with its action; "Tidak" runs an empty lambda, so the sheet
            // stays open and nothing is sent.
            activity?.sheetConfirm("Anda yakin akan membatalkan top up?",
                "Ya" to { vm.cancelTopUp() },
                "Tidak" to { })
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_send_transfer_photo)?.setOnClickListener {
            waCS()
        }
    }

    override fun initObservers() {
        vm.detail.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_title)?.text =
                "Topup via Bank ${it.bankName!!.toUpperCase(Locale.getDefault())}"
            requireView().findViewById<AppCompatTextView>(R.id.tv_account_name)?.text = it.accountName
            requireView().findViewById<AppCompatTextView>(R.id.tv_account_number)?.text = it.accountNumber

            formatNominal(it.nominal)
        }

        vm.deadline.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_deadline)?.text = it
        }

        // Once a status arrives, the deadline line shows that status in red, its label changes to
        // "Status", and the transfer-photo button is relabelled.
        vm.status.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.label_status)?.text = "Status"
            requireView().findViewById<TextView>(R.id.tv_deadline)?.apply {
                text = it
                setTextColor(context.getCompatColor(R.color.red))
            }
            requireView().findViewById<AppCompatButton>(R.id.btn_send_transfer_photo)?.text = "Bantuan"
        }

        vm.canceled.observe(viewLifecycleOwner) {
            activity?.successToast(requireView().findViewById<ConstraintLayout>(R.id.root),
                "Top up berhasilkan dibatalkan")
            // Closes the sheet only after the view model reports a successful cancel; errors leave
            // it open.
            dismiss()
        }

        vm.error.observe(viewLifecycleOwner) {
            activity?.errorToast(requireView().findViewById<ConstraintLayout>(R.id.root), it)
        }
    }

    // region UI
    private fun waCS() {
        activity?.whatsappDirect(vm.getFinanceContact())
    }
    // endregion

    override fun initData() {
        val detail = requireArguments().getParcelable<TopUpResponse>(DETAIL)
        // With no argument, the sheet closes without setting a detail or starting the worker.
        when {
            detail == null -> dismiss()
            else -> {
                vm.setDetail(detail)
                DesaldoUpdateSaldoWorker.start(requireContext())
            }
        }

        // Virtual-account mode depends only on the bank name containing "VA" in any case, so "bca
        // va" matches; in this mode the labels and button text change.
        if (detail != null && detail.bankName?.contains("VA", true) == true) setupAsVA()
    }

    // region Helper
    private fun setupAsVA() {
        requireView().findViewById<TextView>(R.id.tv_instruction)
            ?.text = "Transfer ke nomor virtual account berikut"

        requireView().findViewById<TextView>(R.id.label_account)
            ?.text = "Nomor virtual account"

        requireView().findViewById<AppCompatButton>(R.id.btn_send_transfer_photo)
            ?.text = "Bantuan"
    }

    private fun formatNominal(n: Long) {
        with(setFormatRupiah(n)) {
            // The last three characters are split off so they can be coloured differently. For
            // example, "Rp10.500" gives before = "Rp10." and after = "500". The formatted string
            // must have at least three characters, or substring throws.
            val before = substring(0, length - 3)
            val after = substring(length - 3, length)

            val formatted = "<font color=#272727>$before</font>" +
                    "<font color=#00BFA5>$after</font>"

            requireView().findViewById<AppCompatTextView>(R.id.tv_nominal)?.loadHTML(formatted)
        }
    }
    // endregion

    companion object {
        /**
         * newInstance writes the detail under this key and initData reads it back with the same
         * key.
         */
        private const val DETAIL = "detail"

        fun newInstance(topUpDetail: TopUpResponse): DesaldoTopUpDetailSheet {
            val sheet = DesaldoTopUpDetailSheet()
            val bundle = Bundle().apply { putParcelable(DETAIL, topUpDetail) }
            // Keeping the detail in the arguments lets the fragment framework restore it if the
            // sheet is recreated.
            sheet.arguments = bundle

            return sheet
        }
    }
}
