/*
 * Presents a full-screen sheet for editing the POS shop profile. initData fills the name, address
 * and note fields from the session, and the save button checks them before writing a new
 * POSProfile back to the session. After a save it calls the callback given to newInstance and
 * closes itself, so callers use that callback to refresh what they show.
 */
package id.co.evdavel.kios.view.pos.invoice.edit

import id.co.evdavel.kios.support.base.MyBaseSheet

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.view.pos.utils.POSProfile
import javax.inject.Inject

@AndroidEntryPoint(MyBaseSheet::class)
class POSEditInvoiceSheet : Hilt_POSEditInvoiceSheet() {
    /**
     * Defaults to a no-op, so a sheet built without newInstance can still save without a callback.
     */
    private var onSaved: () -> Unit = { }

    companion object {
        fun newInstance(onSave: () -> Unit): POSEditInvoiceSheet =
            POSEditInvoiceSheet().apply {
                this.onSaved = onSave
            }
    }
    @Inject
    lateinit var session: AppSessionV2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before calling the base, so the dialog it builds sees the flag.
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initViews() {
        val btnSave = requireView().findViewById<AppCompatButton>(R.id.btn_save)
        btnSave?.setOnClickListener{
            // Fields are checked in the order name, address, note. The first blank one, whether
            // empty or whitespace only, gets a toast and stops the save.
            if (requireView().findViewById<AppCompatEditText>(R.id.et_name)?.text.isNullOrBlank()) {
                context?.let { c -> Toast.makeText(c, "Nama Kosong", Toast.LENGTH_SHORT).show() }
                return@setOnClickListener
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.et_address)?.text.isNullOrBlank()) {
                context?.let { c -> Toast.makeText(c, "Alamat Kosong", Toast.LENGTH_SHORT).show() }
                return@setOnClickListener
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.et_note)?.text.isNullOrBlank()) {
                context?.let { c -> Toast.makeText(c, "Catatan Kosong", Toast.LENGTH_SHORT).show() }
                return@setOnClickListener
            }
            val name = requireView().findViewById<AppCompatEditText>(R.id.et_name)?.text.toString()
            val note = requireView().findViewById<AppCompatEditText>(R.id.et_note)?.text.toString()
            val address = requireView().findViewById<AppCompatEditText>(R.id.et_address)?.text.toString()
            // The callback and dismiss run only after savePOSProfile returns.
            session.savePOSProfile(POSProfile(name, address, note)).apply {
                onSaved()
                dismiss()
            }
        }
    }
    override fun initData(){
        // Loads the stored profile so the sheet opens showing the current values.
        val profile = session.getPOSProfile()
        requireView().findViewById<AppCompatEditText>(R.id.et_name)?.setText(profile.shopName)
        requireView().findViewById<AppCompatEditText>(R.id.et_address)?.setText(profile.shopAddress)
        requireView().findViewById<AppCompatEditText>(R.id.et_note)?.setText(profile.note)
    }
    override fun initObservers() { }
    override fun getLayoutResource(): Int = R.layout.sheet_pos_change_merchant_info
}
