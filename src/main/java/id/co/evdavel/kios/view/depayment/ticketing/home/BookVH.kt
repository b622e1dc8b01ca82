/*
 * Fills one booking row of a RecyclerView list with its code, stations, dates, total price,
 * creation time and status, and sets the row's click callback. bind writes the static fields, then
 * hands the status and time limit to processStatus, which sets the status label and icon. For a
 * pending booking, processStatus starts a CountDownTimer that rewrites the label every second
 * until the deadline. The timer field is shared between the two methods, so bind can stop a
 * countdown left over from an earlier item before a new one starts.
 */
package id.co.evdavel.kios.view.depayment.ticketing.home

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.drawableIcon
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.depayment.ticketing.models.BookItem
import id.co.evdavel.kios.view.depayment.ticketing.utils.calendar2DayDateString
import id.co.evdavel.kios.view.depayment.ticketing.utils.parseString2Calendar
import id.co.evdavel.kios.view.depayment.ticketing.utils.timestampGetDate

class BookVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Countdown for a pending booking, held per holder so it can be cancelled when the holder is
     * rebound.
     */
    var timer: CountDownTimer? = null

    fun bind(data: BookItem?, onClick: (BookItem) -> Unit) {
        // RecyclerView reuses holders, so without this a running timer would keep writing the
        // previous booking's countdown into this row. A null item leaves the views and click
        // listener as the last bind set them.
        timer?.cancel()

        with(itemView) {
            data?.let {
                findViewById<TextView>(R.id.tv_book_code)?.text = it.bookingCode
                findViewById<TextView>(R.id.tv_depart)?.text = it.departure.station.name
                findViewById<TextView>(R.id.tv_arrive)?.text = it.arrival.station.name
                findViewById<TextView>(R.id.tv_time_depart)?.text = "${
                    context.calendar2DayDateString(
                        parseString2Calendar(it.departure.date)
                    )
                }\n${it.departure.time}"
                findViewById<TextView>(R.id.tv_time_arrive)?.text = "${
                    context.calendar2DayDateString(parseString2Calendar(it.arrival.date))
                }\n${it.arrival.time}"
                // Total shown is balance plus admin fee, each converted to Long before adding; for
                // example, 150000 plus 7500 gives 157500, which is then formatted as rupiah.
                findViewById<TextView>(R.id.tv_price)?.text =
                    setFormatRupiah(it.price.balance.toLong() + it.price.admin.toLong())
                findViewById<TextView>(R.id.tv_booked_at)?.text = Utils.timestampToDate(context, it.createdAt)

                // Raw status text goes in first. processStatus replaces it for "pending",
                // "completed", "cancel" and "expired", and leaves any other value shown as it is.
                findViewById<AppCompatTextView>(R.id.tv_status)?.text = it.status
                processStatus(it.status, it.timeLimit)

                itemView.setOnClickListener { _ -> onClick(it) }
            }
        }
    }

    private fun processStatus(status: String, timeLimit: String) {
        when (status) {
            "pending" -> {
                itemView.findViewById<AppCompatTextView>(R.id.tv_status)?.apply {
                    drawableIcon(R.drawable.circle_dot_yellow)
                }
                // An unparseable time limit falls back to the current time. The timer then gets a
                // zero or negative duration, finishes at once, and shows the expired label; a time
                // limit already in the past ends the same way.
                val timeLimitDate = timestampGetDate(timeLimit)?.time ?: System.currentTimeMillis()

                timer?.cancel()
                // Ticks every 1000 ms, counting down to the booking's time limit.
                timer = object : CountDownTimer(timeLimitDate - System.currentTimeMillis(), 1000) {
                    override fun onFinish() {
                        itemView.findViewById<AppCompatTextView>(R.id.tv_status)?.apply {
                            text = "Booking Kadaluwarsa"
                            drawableIcon(R.drawable.circle_dot_red)
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Hours are dropped: 125000 ms gives 2 minutes 5 seconds, but 3725000 ms
                        // (62 minutes 5 seconds) is shown as 2 minutes 5 seconds.
                        val seconds = (millisUntilFinished / 1000 % 60).toInt()
                        val minutes = (millisUntilFinished / (1000 * 60) % 60).toInt()

                        itemView.findViewById<AppCompatTextView>(R.id.tv_status)?.apply {
                            text = "Bayar Sebelum: $minutes Menit $seconds Detik"
                        }
                    }

                }
                timer?.start()
            }
            "completed" -> {
                itemView.findViewById<AppCompatTextView>(R.id.tv_status)?.apply {
                    text = "Booking Selesai"
                    drawableIcon(R.drawable.circle_dot_green)
                }
            }
            "cancel" -> {
                itemView.findViewById<AppCompatTextView>(R.id.tv_status)?.apply {
                    text = "Booking Dibatalkan"
                    drawableIcon(R.drawable.circle_dot_red)
                }
            }
            "expired" -> {
                itemView.findViewById<AppCompatTextView>(R.id.tv_status)?.apply {
                    text = "Booking Kadaluwarsa"
                    drawableIcon(R.drawable.circle_dot_red)
                }
            }
        }
    }
}
