/*
 * Lets the user pick one history status filter from four capsule options and returns it as a
 * string on confirm. Each option's click runs onClickOption, which resets all four capsules to the
 * inactive look, highlights the tapped one and maps its view id to the filter value. initView
 * selects the all option first, so confirming without a tap sends "all". The listener is set by
 * newInstance and held only in memory.
 */
package id.co.evdavel.kios.view.depayment.history

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.base.BaseSheet

class FilterSheet : BaseSheet() {

    companion object {
        fun newInstance(listener: Listener) : FilterSheet {
            return FilterSheet().apply {
                mListener = listener
            }
        }
    }

    var mListener: Listener? = null
    private var filter = "all"
    /**
     * Resolved on first use. When there is no context it stays null, and unclicked falls back to
     * white.
     */
    private val inactiveColor: Int? by lazy {
        context?.getCompatColor(R.color.textBlack)
    }

    override fun initView() {
        view!!.findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.btn_all)?.setOnClickListener {
            onClickOption(it as TextView)
        }

        view!!.findViewById<TextView>(R.id.btn_failed)?.setOnClickListener {
            onClickOption(it as TextView)
        }

        view!!.findViewById<TextView>(R.id.btn_pending)?.setOnClickListener {
            onClickOption(it as TextView)
        }

        view!!.findViewById<TextView>(R.id.btn_success)?.setOnClickListener {
            onClickOption(it as TextView)
        }

        // Starts with the all capsule highlighted and filter set to "all", matching the field's
        // initial value.
        onClickOption(view!!.findViewById<TextView>(R.id.btn_all))

        view!!.findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {
            mListener?.onFilterApply(filter)
            dismiss()
        }
    }

    private fun onClickOption(tv: TextView?) {
        view!!.findViewById<TextView>(R.id.btn_all)?.let { unclicked(it) }
        view!!.findViewById<TextView>(R.id.btn_success)?.let { unclicked(it) }
        view!!.findViewById<TextView>(R.id.btn_pending)?.let { unclicked(it) }
        view!!.findViewById<TextView>(R.id.btn_failed)?.let { unclicked(it) }

        tv?.let {
            clicked(it)
        }

        // The value comes from the view id, not the label. For example, the success capsule yields
        // "completed", and a null view or an unknown id yields "all".
        filter = when (tv?.id) {
            R.id.btn_all -> "all"
            R.id.btn_success -> "completed"
            R.id.btn_pending -> "pending"
            R.id.btn_failed -> "failed"
            else -> "all"
        }
    }

    private fun clicked(textView: TextView) {
        textView.setBackgroundResource(R.drawable.capsule_depayment)
        textView.setTextColor(Color.WHITE)
    }

    private fun unclicked(textView: TextView) {
        textView.setBackgroundResource(R.drawable.capsule_grey_light)
        textView.setTextColor(inactiveColor ?: Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here, before the dialog is created, so DialogStyle applies to the sheet's
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_history_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView dereferences view!!, so it must run only after the view exists, as it does
        // here.
        initView()
    }

    interface Listener {
        fun onFilterApply(filter: String)
    }
}
