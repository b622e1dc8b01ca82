/*
 * Shows a full-screen sheet where the user types to search stations and picks one, reporting the
 * choice through a callback. newInstance stores the callback and puts direction and product
 * strings in the arguments, which onAttach copies into fields before onViewCreated builds the
 * view. Each keystroke cancels the view model's pending search and schedules a new one, and the
 * results flow back through an observer into the adapter. Tapping a row reports the station and
 * whether the direction is "to", then dismisses the sheet.
 */
package id.co.evdavel.kios.view.depayment.ticketing.stations

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.ticketing.models.Station

class LocationSearchSheet : BaseSheet() {

    /**
     * Scoped to this sheet through ViewModelProvider(this) and created on first access, which
     * happens inside initView.
     */
    private val vm: StationSearchVM by lazy {
        ViewModelProvider(this).get(StationSearchVM::class.java)
    }

    private var mTypeProduct: String = ""
    private var mTypeDirection: String = ""
    /**
     * Assigned only by initListStation, so for any product other than "train" it stays
     * uninitialised and the observer in initView skips updates.
     */
    private lateinit var stationAdapter: Adapter2<Station, StationAirPortViewHolder>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or keys fall back to empty strings, which match neither product branch
        // in initView.
        arguments.let {
            mTypeDirection = it?.getString(stateTypeParam) ?: ""
            mTypeProduct = it?.getString(stateProductParam) ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isFullScreen = true
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sheet_location_search_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Schedules the first query with an empty key, sent on as "%%", so the list fills about
        // 400 ms after the view appears, before any typing.
        vm.searchStation("")
    }

    override fun initView() {
        // init edittext focus to show keyboard
        val editTextInput: AppCompatEditText = requireView().findViewById(R.id.edit_text_input)
        editTextInput.requestFocus()
        activity?.showKeyboard(editTextInput)

        // init hint
        when(mTypeProduct){
            "train" -> { editTextInput.hint = editTextInput.context.getString(R.string.text_hint_search_station)}
            "plane" -> { editTextInput.hint = editTextInput.context.getString(R.string.text_hint_search_bandara)}
        }

        //init adapter
        when(mTypeProduct){
            "train" -> initListStation()
            "plane" -> initListAirPort()
        }

        // init back button to close sheet
        requireView().findViewById<AppCompatImageView>(R.id.button_back)?.setOnClickListener {
            dismiss()
        }

        // init button to clear input
        requireView().findViewById<AppCompatImageView>(R.id.button_clear)?.setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.edit_text_input)?.setText("")
        }

        // search stations as the user types
        requireView().findViewById<AppCompatEditText>(R.id.edit_text_input)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                vm.searchStation(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Runs before afterTextChanged for the same edit, so the pending search is cancelled
            // before the next is scheduled; typing "a" then "b" within 400 ms cancels the "a"
            // timer and only "ab" is posted.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                vm.cancelTypingSearch()
                requireView().findViewById<AppCompatImageView>(R.id.button_clear)?.let {
                    if (p0.toString().isNotEmpty()) it.visible() else it.gone()
                }
            }

        })

        // Tied to viewLifecycleOwner so the observer is removed with the view; results that arrive
        // while stationAdapter is uninitialised are dropped.
        vm.searchResult.observe(viewLifecycleOwner, { stationList ->
            if (::stationAdapter.isInitialized) stationAdapter.updateList(stationList)
        })

    }

    private fun initListAirPort() {

    }

    private fun initListStation(){
        stationAdapter = object : Adapter2<Station, StationAirPortViewHolder>(R.layout.item_place_station_air_port, StationAirPortViewHolder::class.java, Station::class.java, listOf()) {
            override fun bindView(holder: StationAirPortViewHolder, data: Station, position: Int) {
                holder.onBind(data){
                    // isTo is true only when the direction argument is exactly "to"; any other
                    // value, including the empty default, reports false.
                    mListener?.onLocationSelected(it, mTypeDirection == "to")
                    dismiss()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.list).adapter = stationAdapter
    }

    interface LocationSearchCallback {
        fun onLocationSelected(data: Station, isTo: Boolean)
    }

    companion object {

        /**
         * Held in the companion object, so every instance shares one callback and each newInstance
         * call overwrites it.
         */
        var mListener: LocationSearchCallback? = null
        const val stateTypeParam = "type"
        const val stateProductParam = "product"

        fun newInstance(callback: LocationSearchCallback, type: String, product: String?) =
            LocationSearchSheet().apply {
                mListener = callback
                arguments = Bundle().apply {
                    putString(stateTypeParam, type)
                    putString(stateProductParam, product)
                }
            }
    }
}
