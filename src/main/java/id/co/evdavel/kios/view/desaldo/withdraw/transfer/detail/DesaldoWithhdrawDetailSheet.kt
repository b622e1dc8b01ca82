/*
 * Shows one withdrawal's details in a full-screen sheet, built either from a parcelled
 * WithdrawResponse or from an id that the view model loads. initData passes the argument to the
 * view model. Its detail, loading and error LiveData then drive setView, a loading sheet and
 * toasts. Buttons copy the transaction id, close the sheet, open history, or confirm and then
 * cancel through the view model. Dismissing also calls DesaldoMenuHandler.dismissAll on the
 * activity's fragment manager.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.copyText
import id.co.evdavel.kios.support.ifBlankUse
import id.co.evdavel.kios.support.loadingSheet
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.sheetConfirm
import id.co.evdavel.kios.view.desaldo.DesaldoMenuHandler
import id.co.evdavel.kios.view.desaldo.data.WithdrawResponse
import id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryActivity
import java.util.Locale

@AndroidEntryPoint(MyBaseSheet::class)
class DesaldoWithhdrawDetailSheet: Hilt_DesaldoWithhdrawDetailSheet() {

  internal val vm: DesaldoWithrawDetailVM by viewModels()

  companion object {
    private const val DETAIL = "detail"
    private const val ID = "id"

    // Stores only the detail key, so initData shows this data directly without loading it.
    fun newInstance(detail: WithdrawResponse): DesaldoWithhdrawDetailSheet {
      return DesaldoWithhdrawDetailSheet().apply {
        arguments = Bundle().apply {
          putParcelable(DETAIL, detail)
        }
      }
    }

    // Stores only the id key, so initData asks the view model to fetch the detail.
    fun newInstance(id: String): DesaldoWithhdrawDetailSheet {
      return DesaldoWithhdrawDetailSheet().apply {
        arguments = Bundle().apply {
          putString(ID, id)
        }
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Set before super creates the dialog.
    isFullScreen = true
    return super.onCreateDialog(savedInstanceState)
  }

  override fun initViews() {
    // Reads tv_id at click time, so it copies the shortened id that setView last wrote, not the
    // full id.
    requireView().findViewById<TextView>(R.id.tv_id)?.setOnClickListener {
      activity?.apply {
        copyText("ID Transaksi", requireView().findViewById<TextView>(R.id.tv_id)?.text.toString())
      }
    }
    requireView().findViewById<AppCompatImageView>(R.id.btn_close)?.setOnClickListener {
      dismiss()
    }
    // Starts history from the host activity, then dismisses, which also runs onDismiss and its
    // dismissAll.
    requireView().findViewById<AppCompatTextView>(R.id.btn_history)?.setOnClickListener {
      activity?.apply {
        startActivity(DesaldoHistoryActivity.getIntent(this))
      }
      dismiss()
    }
    requireView().findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
      // Only the confirming option calls cancelWithdraw; the other option does nothing.
      activity?.sheetConfirm("Anda yakin ingin membatalkan withdraw?",
        "ya" to {vm.cancelWithdraw()},
        "Tidak" to {}
      )
    }
  }

  /**
   * Lazy, so it is created once, on the first loading update; if there is no activity then, it
   * stays null for the sheet's life.
   */
  private val loadingSheet: BottomSheetDialog? by lazy {
    activity?.loadingSheet("Memproses permintaan Anda...")
  }

  override fun initObservers() {
    vm.detail.observe(viewLifecycleOwner, Observer(this::setView))
    vm.loading.observe(viewLifecycleOwner, Observer {
      if (it) loadingSheet?.show() else loadingSheet?.dismiss()
    })
    vm.error.observe(viewLifecycleOwner, Observer {
      context?.apply { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    })
  }

  override fun initData() {
    // Both keys are checked independently; a bundle holding both would set the detail and also
    // load by id.
    arguments?.getParcelable<WithdrawResponse>(DETAIL)?.apply {
      vm.setUpWithdrawDetail(this)
    }
    arguments?.getString(ID)?.apply {
      vm.loadDetail(this)
    }
  }

  private fun setView(str: WithdrawResponse) {
    requireView().findViewById<TextView>(R.id.tv_name)?.text = "an. ${str.name}"
    // The bank name is upper-cased with the default locale and joined to the account number.
    requireView().findViewById<TextView>(R.id.tv_account)?.text = "${str.bankName.toUpperCase(Locale.getDefault())} / ${str.accountNumber}"
    requireView().findViewById<TextView>(R.id.tv_total_big)?.text = setFormatRupiah(str.nominal)
    requireView().findViewById<TextView>(R.id.tv_status)?.text = str.status
    requireView().findViewById<TextView>(R.id.tv_time)?.text = Utils.timestampToDate(requireContext(), str.date)
    // Shows only the text before the first hyphen, e.g. "ab12-cd34" shows "ab12"; an id such as
    // "-x" gives a blank segment and shows NaN.
    requireView().findViewById<TextView>(R.id.tv_id)?.text = str.id.split("-").getOrNull(0)?.ifBlankUse("NaN")
    requireView().findViewById<TextView>(R.id.tv_nominal)?.text = setFormatRupiah(str.nominal)
    requireView().findViewById<TextView>(R.id.tv_admin)?.text = setFormatRupiah(str.admin)
    // The total is admin plus nominal, e.g. nominal 50000 and admin 2500 show 52500 formatted as
    // rupiah.
    requireView().findViewById<TextView>(R.id.tv_total)?.text = setFormatRupiah(str.admin + str.nominal)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    DesaldoMenuHandler.apply {
      activity?.supportFragmentManager?.let { dismissAll(it) }
    }
  }

  override fun getLayoutResource(): Int = R.layout.sheet_desaldo_withdraw_transfer_finish
}
