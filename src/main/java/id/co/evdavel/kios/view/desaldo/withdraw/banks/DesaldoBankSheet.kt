/*
 * A full-screen sheet lists banks from a DesaldoBanksVM scoped to this sheet. Opening the sheet
 * runs syncBanks, and a swipe runs it again. Search text goes to vm.search, and the results come
 * back through the banks LiveData into the adapter. Tapping a bank opens DesaldoAddAccountSheet
 * for that bank. The overridden initViews, initObservers and initData hooks come from MyBaseSheet.
 * They rely on view being non-null when they run, because every lookup uses view!!.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.banks

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountSheet

@AndroidEntryPoint(MyBaseSheet::class)
class DesaldoBankSheet: Hilt_DesaldoBankSheet() {
    /**
     * Created lazily with an empty list; the banks observer replaces its contents.
     */
    private val regularBanksAdapter by lazy {
        object: Adapter2<DesaldoBank, BanksVH>(
            R.layout.item_desaldo_banks,
            BanksVH::class.java,
            DesaldoBank::class.java,
            listOf()
        ) {
            override fun bindView(holder: BanksVH, data: DesaldoBank, position: Int) {
                holder.bind(data) {
                    val sheet = DesaldoAddAccountSheet.newInstance(it)
                    // Shown on the activity's fragment manager rather than this sheet's child
                    // manager, so it is not a child of this sheet.
                    sheet.show(requireActivity().supportFragmentManager, "desaldo")
                }
            }
        }
    }

    private val vm by lazy {
        // Scoped to this sheet, so search and bank state last only as long as the sheet's
        // fragment.
        ViewModelProvider(this).get(DesaldoBanksVM::class.java)
    }

    override fun getLayoutResource(): Int = R.layout.sheet_desaldo_withdraw_select_bank

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before delegating to super, which builds the dialog.
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initViews() {
        view!!.findViewById<RecyclerView>(R.id.rv_banks)?.adapter = regularBanksAdapter
        view!!.findViewById<AppCompatImageView>(R.id.btn_back)?.setOnClickListener { dismiss() }
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe)?.setOnRefreshListener { vm.syncBanks() }

        view!!.findViewById<AppCompatEditText>(R.id.et_search)?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit with the whole current text, not just the changed part.
                vm.search(s.toString())
            }
        })
    }

    override fun initObservers() {
        vm.banks.observe(viewLifecycleOwner) {
            regularBanksAdapter.updateList(it)
        }

        vm.loading.observe(viewLifecycleOwner) {
            // The same loading flag drives the refresh spinner for both the opening sync and
            // pull-to-refresh.
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = it
        }

        vm.error.observe(viewLifecycleOwner) {
            // Skipped when the sheet is no longer attached to an activity.
            activity?.errorToast(view!!.findViewById<ConstraintLayout>(R.id.root), it)
        }
    }

    override fun initData() {
        vm.syncBanks()
    }

    companion object {
        fun newInstance() = DesaldoBankSheet()
    }
}
