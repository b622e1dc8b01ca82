/*
 * Lets the user enter one phone number, either typed or picked from the device contacts, and hands
 * it back as a ContactModel. newInstance stores the callback in a field and the service key in the
 * arguments. initData then reads that key to set the title. A picked contact only fills the input
 * field, so typed and picked numbers both pass the same operator check in the confirm handler
 * before onAddContact runs and the sheet closes.
 */
package id.co.evdavel.kios.view.depayment.collective.addcontacts

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.MyBaseSheet
import id.co.evdavel.kios.support.formatPhoneNumber
import id.co.evdavel.kios.view.depayment.collective.addcontacts.ContactsAdapter.ContactModel

class AddPhoneSheet : MyBaseSheet() {

    companion object {
        private const val SERVICE = "service"

        private const val REQ_PRODUCT = 1
        private const val REQ_CONTACT = 2

        /**
         * The callback is kept in a field rather than the Bundle, so only this instance holds it,
         * while the service string goes into the arguments where initData reads it.
         */
        fun newInstance(service: String, action: (ContactModel) -> Unit) =
            AddPhoneSheet().apply {
                onAddContact = action
                arguments = Bundle().apply { putString(SERVICE, service) }
            }
    }

    /**
     * Defaults to a no-op, so confirming before a callback is assigned just dismisses.
     */
    internal var onAddContact: (ContactModel) -> Unit = {}

    /**
     * Stays "mobile_pre" when the arguments lack SERVICE, and any value other than the two matched
     * in initData leaves the layout's title unchanged.
     */
    private var mService = "mobile_pre"

    override fun getLayoutResource(): Int =
        R.layout.sheet_depayment_insert_phone_collective

    override fun initObservers() {

    }

    override fun initData() {
        arguments?.getString(SERVICE)?.let { mService = it }

        when (mService) {
            "mobile_pre" -> {
                view!!.findViewById<AppCompatTextView>(R.id.tv_title)?.text = "Pelanggan Pulsa"
            }

            "paket_data" -> {
                view!!.findViewById<AppCompatTextView>(R.id.tv_title)?.text = "Pelanggan Paket Data"
            }
        }
    }

    override fun initViews() {
        view!!.findViewById<AppCompatImageView>(R.id.btn_action)?.setOnClickListener {
            try {
                // Intent.setType clears the data URI, so the picker is driven by the phone content
                // type and returns a phone row, whose Phone.NUMBER column onActivityResult reads.
                val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                pickContactIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                startActivityForResult(pickContactIntent, REQ_CONTACT)
            } catch (activityNotFoundException: ActivityNotFoundException) {
                activity?.apply {
                    Toast.makeText(this, this@AddPhoneSheet.getString(R.string.msg_n_contact), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        view!!.findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {
            val phoneNum =
                view!!.findViewById<AppCompatEditText>(R.id.et_id)?.text.toString()

            // A number is accepted only when getOperator finds a pattern matching the whole
            // string, and blank input is rejected before any regex runs.
            if (phoneNum.isNullOrBlank() || getOperator(phoneNum) == null) {
                Toast.makeText(
                    requireContext(),
                    "Nomor HP tidak valid", Toast.LENGTH_SHORT
                ).show()
            } else {
                // The typed number fills both name and no, so ifNameNotEqualNumberPrintAll labels
                // such an entry with the number alone.
                onAddContact(
                    ContactModel(
                        name = phoneNum,
                        no = phoneNum,
                        productId = 0
                    )
                )
                dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick leaves the input field as it was.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQ_CONTACT) {
            val contactData = data?.data
            val c = activity?.contentResolver?.query(contactData!!, null, null, null, null)
            // Only the first row of the returned cursor is read.
            c?.moveToFirst()
            val phoneIndex = c?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val num = c?.getString(phoneIndex!!).toString()

            // The picked number goes into the field instead of straight to onAddContact, so it
            // still has to pass the confirm button's validation.
            view!!.findViewById<AppCompatEditText>(R.id.et_id)?.setText(
                formatPhoneNumber(
                    num
                )
            )
            c?.close()
        }
    }
}
