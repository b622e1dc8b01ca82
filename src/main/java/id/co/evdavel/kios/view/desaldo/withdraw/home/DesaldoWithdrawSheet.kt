/*
 * Shows a full-screen sheet listing the user's saved bank accounts, with search, add and delete,
 * and a tap that starts a transfer to the chosen account. The DesaldoWithdrawVM owns the data: the
 * view model loads the list on each resume, filters it when a search is submitted, and deletes an
 * account after the user confirms. Its bankAccounts, loading and error LiveData feed the
 * observers, which refresh the adapter, the empty-state label, the progress bar and error toasts.
 * The add and transfer steps open other sheets through the activity's fragment manager.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.home

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.addOnSubmitListener
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.sheetConfirm
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse
import id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBankSheet
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferSheet

@AndroidEntryPoint(MyBaseSheet::class)
class DesaldoWithdrawSheet : Hilt_DesaldoWithdrawSheet() {
    /**
     * Built lazily on first use in initViews. It starts with an empty list, and the bankAccounts
     * observer fills it.
     */
    private val bankAccountsAdapter by lazy {
        object : Adapter2<BankAccountResponse, BankAccountsVH>(
            R.layout.item_desaldo_bank_accounts,
            BankAccountsVH::class.java,
            BankAccountResponse::class.java,
            emptyList(),
        ) {
            override fun bindView(
                holder: BankAccountsVH,
                data: BankAccountResponse,
                position: Int
            ) {
                // The first callback opens the transfer sheet for this row. The second asks for
                // confirmation before deleting the account it receives. The cancel choice runs an
                // empty block.
                holder.bindView(
                    data,
                    {
                        onBankAccountClicked(data)
                    },
                    {
                        activity?.sheetConfirm(
                            "Yakin akan menghapus akun ${it.name}?",
                            "Hapus" to {
                                vm.deleteAccount(it)
                            },
                            "Batal" to {
                            },
                        )
                    }
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set ahead of the super call, which builds the dialog.
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun getLayoutResource(): Int {
        return R.layout.sheet_desaldo_withdraw_select_account
    }

    /**
     * Scoped to this fragment, so it lives as long as this sheet.
     */
    private val vm: DesaldoWithdrawVM by viewModels()

    override fun initData() {

    }

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_accounts)?.let {
            it.adapter = bankAccountsAdapter
        }
        bankAccountsAdapter.setEmptyView(
            requireView().findViewById<Group>(
                R.id.group_empty
            )
        )

        requireView().findViewById<AppCompatEditText>(R.id.et_search)?.let {
            // The submitted text goes straight to the view model's search. The 500 argument is
            // passed to addOnSubmitListener unchanged.
            it.addOnSubmitListener(500) {
                vm.search(it)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.btn_add)?.let {
            it.setOnClickListener {
                activity?.let {
                    // Shown on the activity's fragment manager with the same "desaldo" tag as the
                    // transfer sheet.
                    DesaldoBankSheet.newInstance().show(
                        it.supportFragmentManager,
                        "desaldo",
                    )
                }
            }
        }
    }

    override fun initObservers() {
        // Each emission replaces the adapter's items. The empty label depends on the search box: a
        // blank box gets the no-accounts-yet text, and a non-blank box gets the not-found text.
        vm.bankAccounts.observe(viewLifecycleOwner) {
            bankAccountsAdapter.updateList(it)
            if (requireView().findViewById<AppCompatEditText>(R.id.et_search)?.text.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.label_empty)?.text =
                    "Belum Ada Akun yang Ditambahkan"
            } else {
                requireView().findViewById<TextView>(R.id.label_empty)?.text = "Akun tidak ditemukan"
            }
        }
        vm.error.observe(viewLifecycleOwner) {
            activity?.errorToast(
                requireView().findViewById<ConstraintLayout>(R.id.root),
                it
            )
        }
        // While loading, the empty group is hidden so it doesn't show behind the spinner. When
        // loading ends, only the spinner is hidden here, and the empty group is not re-shown by
        // this observer.
        vm.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                requireView().findViewById<ProgressBar>(R.id.loading)?.visible()
                requireView().findViewById<Group>(R.id.group_empty)?.gone()
            } else {
                requireView().findViewById<ProgressBar>(R.id.loading)?.gone()
            }
        }
    }

    private fun onBankAccountClicked(data: BankAccountResponse) {
        DesaldoTransferSheet.newInstance(data).show(requireActivity().supportFragmentManager, "desaldo")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first display, so the list is fetched again each
        // time the sheet comes back to the foreground.
        vm.loadBanksAccounts()
    }

    companion object {
        /**
         * Takes no arguments, so the sheet needs nothing in its bundle.
         */
        fun newInstance() = DesaldoWithdrawSheet()
    }
}
