/*
 * Asks for a cancellation reason and hands it to the onSubmit callback. onCreate closes the sheet
 * when no callback is held. onViewCreated then runs initView, which wires the cancel and close
 * buttons and focuses the reason field with the keyboard. A blank reason only shows a toast and
 * keeps the sheet open. Otherwise the text is passed on and the sheet dismisses itself.
 */
package id.co.evdavel.kios.view.depayment.ticketing.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.support.showKeyboard

class SheetCancelBooking(private val onSubmit: ((String) -> Unit)? = null) : BaseSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after a rotation or restore, the sheet has no onSubmit, so it closes.
        if (onSubmit == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sheet_ticket_cancel, container, false)
    }

    /**
     * Runs from onViewCreated, which is why the view!! calls below have a view to use.
     */
    override fun initView() {
        view!!.findViewById<AppCompatButton>(R.id.btn_cancel)?.setOnClickListener {
            // isNullOrBlank also treats a reason made only of spaces as empty.
            if(view!!.findViewById<EditText>(R.id.et_reason)?.text.isNullOrBlank())
                context?.let {
                    Toast.makeText(it, "Beri Alasan", Toast.LENGTH_SHORT).show()
                }
            else {
                // The reason is passed as typed, without trimming.
                onSubmit?.invoke(view!!.findViewById<EditText>(R.id.et_reason)?.text.toString())
                dismiss()
            }
        }

        view!!.findViewById<AppCompatButton>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }

        // The keyboard is only shown while the sheet is attached to an activity.
        activity?.let {
            view!!.findViewById<EditText>(R.id.et_reason)?.requestFocus()
            view!!.findViewById<EditText>(R.id.et_reason)?.let { reason ->
                it.showKeyboard(reason)
            }
        }
    }
}
