/*
 * A full-screen sheet lists the nominal amounts passed to newInstace. The list is stored as an
 * Integer ArrayList in the arguments bundle and loaded into the adapter in initData. A tap closes
 * the sheet and reports the amount through the callback. If the list is absent from the arguments,
 * the sheet dismisses itself instead of binding.
 */
package id.co.evdavel.kios.view.depayment.collective.pulsanominal

import android.app.Dialog
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.MyBaseSheet

class SelectCollectiveNominalPulsaSheet : MyBaseSheet(),
    CollectiveNominalPulsaAdapter.Listener {

    companion object {
        private const val NOMINALS = "noms"

        fun newInstace(nominals: List<Int>, action: (Int) -> Unit) =
            SelectCollectiveNominalPulsaSheet().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList(NOMINALS, ArrayList(nominals))
                }
                this.onNominalSelected = action
            }
    }

    /**
     * Defaults to a no-op; only newInstace assigns it.
     */
    internal var onNominalSelected: (Int) -> Unit = {}

    private val nominalAdapter by lazy { CollectiveNominalPulsaAdapter(this) }

    override fun getLayoutResource(): Int {
        return R.layout.sheet_depayment_select_pulsa_collective
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assigned before super.onCreateDialog builds the dialog.
        isFullScreen = true

        return super.onCreateDialog(savedInstanceState)
    }

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_nominal)?.adapter = nominalAdapter
    }

    override fun initData() {
        requireArguments().getIntegerArrayList(NOMINALS)
            ?.let { nominalAdapter.updateList(it) }
            ?: dismiss()
    }

    override fun initObservers() {

    }

    override fun onNominalClick(nominal: Int) {
        // The sheet is dismissed first, then the callback receives the tapped amount.
        dismiss()
        onNominalSelected.invoke(nominal)
    }
}
