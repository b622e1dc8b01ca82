package id.co.evdavel.kios.support.custom

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A date dialog opened on the date of the calendar given to [setup]; one instance may be set up
 * again and shown for another field.
 */
class DatePickerFragment : DialogFragment() {
    private var theme = 0
    private var calendar: Calendar = Calendar.getInstance()
    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setup(calendar: Calendar, listener: DatePickerDialog.OnDateSetListener) {
        setup(0, calendar, listener)
    }

    /**
     * [theme] is a dialog style resource; 0 takes the app's default.
     */
    fun setup(theme: Int, calendar: Calendar, listener: DatePickerDialog.OnDateSetListener) {
        this.theme = theme
        this.calendar = calendar
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DatePickerDialog(
            requireContext(),
            theme,
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }
}
