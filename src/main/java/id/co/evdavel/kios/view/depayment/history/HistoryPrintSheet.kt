/*
 * Shows a dismissible sheet that lists page ranges and reports which one the user taps.
 * newInstance stores the list and the tap callback on a new sheet. After the view is created,
 * initView binds that list to a RecyclerView through Adapter2, one item_page row per entry. Each
 * row's click passes its PageHistoryIds to mListener.
 */
package id.co.evdavel.kios.view.depayment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.base.BaseSheet

class HistoryPrintSheet : BaseSheet() {

    /**
     * Empty until newInstance replaces it. The adapter takes this reference when initView runs, so
     * reassigning the field later does not change the rows already shown.
     */
    private var mData = arrayListOf<PageHistoryIds>()
    /**
     * Receives the tapped row's entry. The default does nothing, so taps are ignored unless a
     * listener is set.
     */
    var mListener: (PageHistoryIds) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sheet_history_print, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initView() {
        view!!.findViewById<ImageView>(R.id.btn_close)?.setOnClickListener { dismiss() }

        view!!.findViewById<RecyclerView>(R.id.rv_ids)?.adapter =
            object : Adapter2<PageHistoryIds, HistoryIdsVH>(
                R.layout.item_page, HistoryIdsVH::class.java, PageHistoryIds::class.java, mData
            ) {
                override fun bindView(holder: HistoryIdsVH, data: PageHistoryIds, position: Int) {
                    // The lambda reads mListener at click time rather than bind time, so a
                    // listener assigned later still receives taps.
                    holder.bind(data) { mListener(it) }
                }
            }
    }

    companion object {
        fun newInstance(data: ArrayList<PageHistoryIds>, listener: (PageHistoryIds) -> Unit): HistoryPrintSheet {
            return HistoryPrintSheet().apply {
                mListener = listener
                mData = data
            }
        }
    }

    class HistoryIdsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: PageHistoryIds?, listener: (PageHistoryIds) -> Unit) {
            // A null entry is skipped, and the row's text and click handler are left untouched.
            data?.let {
                itemView.findViewById<TextView>(R.id.tv_ids)?.let { tv -> tv.text = it.range }
                itemView.setOnClickListener { listener(data) }
            }
        }
    }

    /**
     * range is only the label shown on a row and defaults to empty; ids maps to the JSON key
     * "ids".
     */
    data class PageHistoryIds(
        val range: String = "",

        @Expose
        @SerializedName("ids")
        val ids: List<Int>
    )
}
