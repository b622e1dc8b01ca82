/*
 * Shows a bottom sheet that asks for confirmation, with accept and refuse buttons that run
 * caller-supplied callbacks and then dismiss the sheet. The callbacks and the isOnfinish flag are
 * set only through newInstance; when the flag is true, initViews replaces the title, message and
 * button texts with finish-order wording. initViews is run from onActivityCreated, after the view
 * exists.
 */
package id.co.evdavel.kios.view.deshop.order.dilaogs

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.MyBaseSheet

class DeshopConfirmationSheet : MyBaseSheet() {
    override fun getLayoutResource(): Int = R.layout.sheet_deshop_confirm_order
    /**
     * No-op defaults, so a sheet made with the bare constructor does nothing on either button.
     */
    private var onAccept: () -> Unit = {}
    private var onRefuse: () -> Unit = {}
    private var isOnfinish:Boolean = false

    companion object {
        fun newInstance(onAccept: () -> Unit, onRefuse: () -> Unit, isOnfinish:Boolean = false): DeshopConfirmationSheet {
            val sheet = DeshopConfirmationSheet()
            sheet.onAccept = onAccept
            sheet.onRefuse = onRefuse
            sheet.isOnfinish = isOnfinish
            return sheet
        }
    }

    override fun initData() {

    }

    override fun initObservers() {

    }

    override fun initViews() {
        // Each button runs its callback before dismiss(), so the caller acts while the sheet is
        // still attached.
        requireView().findViewById<Button>(R.id.btn_accept)?.setOnClickListener {
            onAccept.invoke()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btn_refuse)?.setOnClickListener {
            onRefuse.invoke()
            dismiss()
        }
        // Only the finish variant changes texts; otherwise the layout's own texts stay.
        if(isOnfinish) {
            requireView().findViewById<TextView>(R.id.tv_message)?.apply {
                text = "Pastikan pengguna sudah menerima pesanan, pengguna berhak melaporkan ke sistem jika pesanan belum diterima"
            }
            requireView().findViewById<TextView>(R.id.tv_title)?.apply {
                text = "Selesaikan Pesanan"
            }
            requireView().findViewById<Button>(R.id.btn_accept)?.apply {
                text = "Selesaikan"
            }
            requireView().findViewById<Button>(R.id.btn_refuse)?.apply {
                text = "Batal"
            }
        }
    }

    /**
     * initViews relies on requireView(), which succeeds here because the view is created before
     * this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }
}
