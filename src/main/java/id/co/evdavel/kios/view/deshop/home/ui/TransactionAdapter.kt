/*
 * Shows order previews in a RecyclerView through a diff-based adapter and passes taps back through
 * Listener. Each row's holder fills in quantity, status text and colour, image, buyer line and
 * prices. For orders that are neither complete nor cancelled, it also runs a countdown to the
 * expiry time. The holder keeps the parsed deadline, so the timer can stop when the row leaves the
 * window and restart from the current time when it returns. Rebinding cancels any timer left over
 * from the previous order.
 */
package id.co.evdavel.kios.view.deshop.home.ui

import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import id.co.evdavel.kios.R
import id.co.evdavel.kios.fragment.FTransactionPreview
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.support.adapter.BaseVH
import id.co.evdavel.kios.support.displayAsLocalDate
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.printDoubleDigits
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.type.Status
import id.co.evdavel.kios.view.deshop.utils.display
import id.co.evdavel.kios.view.deshop.utils.loadImage
import id.co.evdavel.kios.view.deshop.utils.parseDistance
import id.co.evdavel.kios.view.deshop.utils.toDateOrNull
import kotlinx.android.synthetic.main.item_deshop_transaction.view.*
import java.util.Date

class TransactionAdapter(
    private val listener: Listener
) : Adapter2Diff<FTransactionPreview, TransactionAdapter.TransactionVH>(
    R.layout.item_deshop_transaction,
    TransactionVH::class.java,
    FTransactionPreview::class.java,
    listOf()
)  {

    interface Listener {
        fun onClick(data: FTransactionPreview)
    }

    override fun bindView(holder: TransactionVH, data: FTransactionPreview, position: Int) {
        holder.bind(data, listener)
    }

    /**
     * Items match by id, but their contents count as equal only when both lists hold the very same
     * object. So a list rebuilt from new objects rebinds every matching row, even when nothing
     * changed.
     */
    override fun getDiffUtilCallback(old: List<FTransactionPreview>, new: List<FTransactionPreview>): DiffUtil.Callback {
        return object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size

            override fun getNewListSize(): Int = new.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old[oldItemPosition].id == new[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old[oldItemPosition] === new[newItemPosition]
            }
        }
    }

    class TransactionVH(itemView: View) : BaseVH<FTransactionPreview, Listener>(itemView) {
        /**
         * The running countdown for this row. It is cancelled on rebind, on detach and before each
         * restart, so one holder does not keep two timers writing to tv_deadline.
         */
        private var timer: CountDownTimer? = null
        /**
         * The expiry of the bound order, set only while a countdown applies; the attach listener
         * restarts the timer from it.
         */
        private var deadline: Date? = null

        init {
            // Detaching cancels the timer but leaves deadline set, so a row scrolled back into
            // view resumes counting from the current time.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    deadline?.let { startDeadlineTimer(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    timer?.cancel()
                }
            })
        }

        override fun bind(data: FTransactionPreview, listener: Listener?) {
            // Per-item state is reset first because holders are reused for other orders; otherwise
            // the previous order's timer would keep writing into this row.
            timer?.cancel()
            deadline = null
            itemView.tv_deadline?.gone()
            // Total units across all items; for example, quantities 2 and 3 show 5.
            itemView.tv_qty?.text = data.items.sumBy { it.quantity }.toString()

            itemView.tv_status?.let { textView ->
                if (data.reasonCancel != null) {
                    textView.text = "Pesanan Batal"
                    textView.setTextColor(textView.context.getCompatColor(R.color.red))
                } else {
                    textView.text = data.status.display()

                    if (data.status == Status.COMPLETE) {
                        textView.setTextColor(textView.context.getCompatColor(R.color.green))
                    } else {
                        textView.setTextColor(textView.context.getCompatColor(R.color.colorPrimary))
                    }
                }
            }

            itemView.img_product?.loadImage(data.items.firstOrNull()?.sourceImage.toString())

            itemView.tv_user?.let { textView ->
                val formattedDateTime = data.createdAt.toDateOrNull()?.displayAsLocalDate(itemView.context)
                textView.text = "${data.user.name}  •  ${parseDistance(data.location.distance)}  •  ${formattedDateTime}"
            }

            itemView.tv_price?.text = setFormatRupiah(data.price)
            // A missing delivery cost is shown as zero.
            itemView.tv_delivery?.text = " + Ongkr ${setFormatRupiah(data.delivery.deliveryCost ?: 0)} (${data.paymentType.display()})"

            // Only live orders, meaning not complete and without a cancel reason, get a countdown.
            // A missing or unparseable expiry leaves deadline null, so no timer starts and the
            // label stays hidden.
            if (data.status != Status.COMPLETE && data.reasonCancel == null) {
                data.expired?.let {
                    val date = it.toDateOrNull()
                    if (date != null) {
                        deadline = date
                        startDeadlineTimer(date)
                    }
                }
            } else {
                timer?.cancel()
                itemView.tv_deadline?.gone()
            }

            // Each bind replaces the click handler, so a tap reports the order bound most
            // recently.
            itemView.setOnClickListener {
                listener?.onClick(data)
            }
        }

        /**
         * Counts down from the gap between the deadline and now, so it stays correct after a
         * reattach. A deadline that has already passed hides the label instead of starting a
         * timer.
         */
        private fun startDeadlineTimer(time: Date) {
            timer?.cancel()

            val remainingTime = time.time - System.currentTimeMillis()
            if (remainingTime > 0) {
                timer = object : CountDownTimer(remainingTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Splits the remaining time into hours, minutes and seconds on each
                        // one-second tick. Hours wrap at 24, so 90,061,000 ms (one day, one hour,
                        // one minute, one second) shows 01:01:01.
                        val seconds = (millisUntilFinished / 1000).rem(60).toInt()
                        val minutes = (millisUntilFinished / (1000 * 60)).rem(60).toInt()
                        val hours = (millisUntilFinished / (1000 * 60 * 60)).rem(24).toInt()
                        itemView.tv_deadline?.text = "${hours.printDoubleDigits()}:${minutes.printDoubleDigits()}:${seconds.printDoubleDigits()}"
                        itemView.tv_deadline?.visible()
                    }

                    // At expiry only the countdown label is hidden; the status text stays as
                    // bound.
                    override fun onFinish() {
                        itemView.tv_deadline?.gone()
                    }
                }

                timer?.start()

            } else {
                itemView.tv_deadline?.gone()
            }
        }

    }
}
