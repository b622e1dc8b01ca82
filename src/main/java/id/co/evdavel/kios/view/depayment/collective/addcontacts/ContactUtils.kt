/*
 * Holds the shared helpers for collecting contacts. They read every phone row from the contacts
 * provider into ContactModel entries with normalised numbers, offer a dialog choosing between
 * manual entry and contact import, map a number to an operator by pattern, and build a display
 * label from a name and number.
 */
package id.co.evdavel.kios.view.depayment.collective.addcontacts

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.ContactsContract
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.view.depayment.collective.addcontacts.ContactsAdapter.ContactModel

/**
 * Queries the Phone table, so a contact with two numbers yields two entries; if the query returns
 * null, an empty list is returned. The query needs the contacts read permission.
 */
fun loadContacts(context: Context): MutableList<ContactModel> {

    val projections = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER
    )

    val listOfContacts = mutableListOf<ContactModel>()

    context.contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        projections,
        null,
        null,
        null
    )?.use { cursor ->
        val nameColIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        val numColIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

        while (cursor.moveToNext()) {
            listOfContacts.add(
                ContactModel(
                    name = cursor.getString(nameColIndex),
                    no = cursor.getString(numColIndex).replace("-", "").replace("+62", "0").replace(" ", ""),
                    productId = 0,
                    isSelected = false
                )
            )
        }
    }

    return listOfContacts
}

/**
 * Each action button dismisses the dialog before running its callback, so the dialog is already
 * closing when the next screen or sheet opens.
 */
fun Context.showContactImportDialog(
    onInsertByDial: () -> Unit,
    onLoadFromContact: () -> Unit
) {
    BottomSheetDialog(this).apply {
        // Dialog window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dismissWithAnimation = true
        setContentView(layoutInflater.inflate(R.layout.sheet_depayment_insert_contact_mode, null))

        findViewById<AppCompatImageView>(R.id.btn_close)?.let {
            it.setOnClickListener { dismiss() }
        }

        findViewById<AppCompatButton>(R.id.btn_add_no)?.let {
            it.setOnClickListener {
                dismiss()
                onInsertByDial()
            }
        }

        findViewById<AppCompatButton>(R.id.btn_import_contact)?.let {
            it.setOnClickListener {
                dismiss()
                onLoadFromContact()
            }
        }

        show()
    }
}

/**
 * Returns the operator of the first REGEX_PULSA entry whose pattern matches the entire string, or
 * null when none match, which AddPhoneSheet treats as an invalid number.
 */
fun getOperator(no: String): String? =
    DepaymentConfig.REGEX_PULSA.find { it.regex.toRegex().matches(no) }?.operator

/**
 * For example, ("0812", "0812") gives "0812", while ("Home", "0812") gives "0812 - Home".
 */
fun ifNameNotEqualNumberPrintAll(name: String, number: String): String =
    if (name == number) {
        number
    } else {
        "$number - $name"
    }
