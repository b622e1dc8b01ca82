/*
 * Shows a sheet with two number pickers for adult and baby counts and hands the chosen pair to a
 * callback supplied by the caller. newInstance stores the upper limit, the starting values and the
 * callback on the instance before it is shown, and initView copies them into the pickers once the
 * layout exists. Scrolling either picker runs babyFilter, which keeps the baby count no higher
 * than the adult count. Save sends both picker values to the callback and then closes the sheet.
 */
package id.co.evdavel.kios.view.depayment.ticketing.home.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.support.errorToast

class SheetPassengerCount : BaseSheet() {

    /**
     * These defaults hold unless newInstance overrides them, and maxNumber is the upper bound of
     * both pickers.
     */
    private var maxNumber: Int = 4
    private var adult: Int = 1
    private var baby: Int = 0
    /**
     * The callback gets the adult count first and the baby count second, and the default does
     * nothing.
     */
    private var listener: (dewasa: Int, bayi: Int) -> Unit = { _, _ -> }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.sheet_ticket_passenger_count,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView looks up views through requireView(), so it can only run after the layout has
        // been inflated.
        initView()
    }

    override fun initView() {
        val numberPickerDewasa = requireView().findViewById<NumberPicker>(R.id.number_adult)
        numberPickerDewasa?.apply {
            minValue = 1
            maxValue = maxNumber
            value = adult
            // With wrapping off, scrolling past the maximum stops there instead of jumping back to
            // the minimum.
            wrapSelectorWheel = false
        }

        val numberPickerBayi = requireView().findViewById<NumberPicker>(R.id.number_baby)
        numberPickerBayi?.apply {
            minValue = 0
            maxValue = maxNumber
            value = baby
            wrapSelectorWheel = false
        }

        requireView().findViewById<AppCompatImageView>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_save)?.apply {
            setOnClickListener {
                // The counts are read from the pickers at click time, so the adult and baby fields
                // only serve as starting values.
                listener.invoke(
                    requireView().findViewById<NumberPicker>(R.id.number_adult)?.value ?: 1,
                    requireView().findViewById<NumberPicker>(R.id.number_baby)?.value ?: 1
                )
                dismiss()
            }
        }

        requireView().findViewById<NumberPicker>(R.id.number_baby)?.apply {

            // The check runs when the scroll state changes, not on every single value change.
            setOnScrollListener { view, scrollState ->
                babyFilter()
            }
        }
        requireView().findViewById<NumberPicker>(R.id.number_adult)?.apply {

            setOnScrollListener { view, scrollState ->
                babyFilter()
            }
        }
    }

    private fun babyFilter() {
        // For example, 2 adults and 3 babies shows the toast and sets babies back to 2, while
        // equal counts pass unchanged.
        if (requireView().findViewById<NumberPicker>(R.id.number_baby)!!.value > requireView().findViewById<NumberPicker>(
                R.id.number_adult
            )!!.value
        ) {
            activity?.errorToast(
                requireView().findViewById<ConstraintLayout>(
                    R.id.root
                )!!,
                "Jumlah bayi tidak boleh melebihi penumpang dewasa"
            )
            requireView().findViewById<NumberPicker>(R.id.number_baby)!!.value =
                requireView().findViewById<NumberPicker>(R.id.number_adult)!!.value
        }
    }

    companion object {
        fun newInstance(
            maxNumber: Int,
            adult: Int,
            baby: Int,
            listener: (Int, Int) -> Unit
        ): SheetPassengerCount {
            // The fields are set on the new instance before it is displayed, and initView reads
            // them when the view is created.
            return SheetPassengerCount().apply {
                this.maxNumber = maxNumber
                this.listener = listener
                this.adult = adult
                this.baby = baby
            }
        }
    }

}
