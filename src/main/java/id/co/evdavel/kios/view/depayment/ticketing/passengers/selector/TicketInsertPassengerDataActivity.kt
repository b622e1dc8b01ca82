/*
 * Edits one ticket passenger's details in a form and hands the result back to the activity that
 * started it. A Passenger passed as the "data" extra prefills the fields, and its isAdult flag
 * decides which checks apply and whether group_adult is shown. ID type and title come from
 * TicketConfig lists through pop-up selectors. On save, the input is validated, the birth date is
 * converted from typed ddMMyyyy to stored yyyy-MM-dd, and a new Passenger goes back with the same
 * "index" under RESULT_OK.
 */
package id.co.evdavel.kios.view.depayment.ticketing.passengers.selector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.view.depayment.ticketing.models.Passenger
import id.co.evdavel.kios.view.depayment.ticketing.utils.TicketConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.activity_ticket_input_passenger_data.*
import org.jetbrains.anko.selector

class TicketInsertPassengerDataActivity : AppCompatActivity() {
    /**
     * Echoed back unchanged so the caller knows which passenger slot to replace; 0 if the extra is
     * absent.
     */
    private var index = 0
    /**
     * Stays true when no passenger is passed, so every check in submitData applies.
     */
    private var isAdult = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_input_passenger_data)
        initView()
    }

    private fun initView() {
        val passenger: Passenger? = intent.getParcelableExtra("data")

        passenger?.let {
            et_name?.setText(passenger.name)

            et_no_id?.setText(passenger.idNumber)

            // A stored date such as "1990-08-17" is shown as "17081990"; an unparseable one leaves
            // the field empty.
            et_bdate?.setText(reformatBirthDate(passenger.birthdate))

            et_hp?.setText(passenger.phone)

            // Blank values keep the button's current text, which submitData treats as unchosen
            // when it equals "jenis" or "Titel".
            if (passenger.idNumberType.isNotBlank())
                btn_type_id?.text = passenger.idNumberType

            if (passenger.gender.isNotBlank())
                btn_gender?.text = passenger.gender

            isAdult = passenger.isAdult
            if (!passenger.isAdult) {
                group_adult?.gone()
            }
        }

        index = intent.getIntExtra("index", 0)

        btn_back?.setOnClickListener {
            onBackPressed()
        }

        btn_save?.setOnClickListener {
            submitData()
        }

        btn_type_id?.setOnClickListener {
            // The tapped position indexes the same TicketConfig list fetched again, so both reads
            // must return lists in the same order.
            selector("Pilih Jenis ID", TicketConfig.getIdTypes()) { dialog, i ->
                btn_type_id?.text = TicketConfig.getIdTypes()[i]
                dialog.dismiss()
            }
        }

        btn_gender?.setOnClickListener {
            selector("Pilih Titel", TicketConfig.getGenderTypes()) { dialog, i ->
                btn_gender?.text = TicketConfig.getGenderTypes()[i]
                dialog.dismiss()
            }
        }
    }

    private fun submitData() {
        if (et_name?.text?.isNotBlank() != true) {
            errorToast(this, root, "Isi Nama Penumpang")
            return
        }

        // ID, phone, title, ID type and phone format are required only for adults; name and birth
        // date are required for everyone.
        if (et_no_id?.text?.isNotBlank() != true && isAdult) {
            errorToast(this, root, "Isi ID Penumpang")
            return
        }

        if (et_hp?.text?.isNotBlank() != true && isAdult) {
            errorToast(this, root, "Isi No. Hp Penumpang")
            return
        }

        // Text still equal to "Titel" in any letter case means no title was picked.
        if (btn_gender?.text.toString().equals("Titel", true) && isAdult) {
            errorToast(this, root, "Pilih Titel")
            return
        }

        if (btn_type_id?.text.toString().equals("jenis", true) && isAdult) {
            errorToast(this, root, "Pilih Jenis ID")
            return
        }

        if (!validatePhone() && isAdult) {
            errorToast(this, root, "No. Hp Tidak Valid")
            return
        }

        // The date needs at least 8 characters and must parse as ddMMyyyy; SimpleDateFormat is
        // lenient by default, so "31022020" rolls over to 2 March instead of failing.
        if (et_bdate?.text?.isNotBlank() != true
            || (et_bdate?.text?.length ?: 0) < 8
            || formatBirthDate(et_bdate?.text.toString()).isBlank()
        ) {
            errorToast(this, root, "Isi Tanggal Lahir dengan Benar")
            return
        }

        // Rejects years outside 1900 to the current year, for example "01011899".
        if (!validateDate()) {
            errorToast(this, root, "Tanggal Lahir Tidak Valid")
            return
        }

        val intent = Intent()
        intent.putExtra(
            "data",
            Passenger(
                et_name?.text.toString(),
                formatBirthDate(et_bdate?.text.toString()),
                et_hp?.text.toString(),
                et_no_id?.text.toString(),
                btn_type_id?.text.toString(),
                btn_gender?.text.toString(),
                isAdult
            )
        )
        intent.putExtra("index", index)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Turns "17081990" into "1990-08-17"; any parse failure gives "", which submitData rejects.
     */
    private fun formatBirthDate(date: String): String =
        try {
            SimpleDateFormat("ddMMyyyy", Locale.getDefault()).run {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this.parse(date))
            }
        } catch (ex: Exception) {
            ""
        }

    private fun reformatBirthDate(date: String): String =
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).run {
                SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(this.parse(date))
            }
        } catch (ex: Exception) {
            ""
        }

    private fun validateDate(): Boolean {
        try {
            // Returns true only when the parsed year lies in [1900, current year]; later days
            // within the current year still pass, and any exception falls through to false.
            SimpleDateFormat("ddMMyyyy", Locale.getDefault()).apply {
                this.parse(et_bdate.text.toString())?.let {
                    Calendar.getInstance().apply {
                        this.time = it
                    }.also {
                        if (it[Calendar.YEAR] <= Calendar.getInstance().get(Calendar.YEAR)
                            && it[Calendar.YEAR] >= 1900) {
                            return true
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * The phone is valid if the whole text matches at least one pattern in REGEX_PULSA; an empty
     * pattern list gives false.
     */
    private fun validatePhone(): Boolean {
        val mobileNumber = et_hp?.text.toString()
        DepaymentConfig.REGEX_PULSA.forEach {
            if (Regex(it.regex).matches(mobileNumber))
                return true
        }
        return false
    }
}
