package id.co.evdavel.kios.support.custom

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Calls onSubmit with the text once typing has paused for delay ms. Each edit restarts the wait,
 * and onSubmit runs on a timer thread.
 */
class SearchDelayTextWatcher(private val delay: Long, private val onSubmit: (String) -> Unit) : TextWatcher {

    private var timer: Timer? = null

    override fun afterTextChanged(s: Editable?) {
        timer?.cancel()
        val text = s?.toString() ?: ""
        timer = Timer().apply { schedule(delay) { onSubmit(text) } }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
