/*
 * Runs the train seat picking screen, with TicketSeatVM holding the state and this activity only
 * rendering it and forwarding input. onCreate builds the adapters and click handlers first, then
 * subscribes to the view model's LiveData, then reads the Intent extras. That order matters:
 * observers write into the lateinit adapters, and initExtra starts the first seat load. Results
 * come back through observers that fill the seat grid and passenger list, relabel buttons and
 * toggle loading views. A true finishChange ends the screen with RESULT_OK.
 */
package id.co.evdavel.kios.view.depayment.ticketing.seat

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.wang.avi.AVLoadingIndicatorView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.ticketing.models.SeatDetail
import id.co.evdavel.kios.view.depayment.ticketing.models.SeatForm
import id.co.evdavel.kios.view.depayment.ticketing.models.WagonName
import org.jetbrains.anko.selector

class TicketSeatActivity : AppCompatActivity() {

    /**
     * Resolved lazily on first access, so the provider sees an attached activity; the instance is
     * scoped to this activity and outlives configuration changes.
     */
    private val vm: TicketSeatVM by lazy { ViewModelProvider(this).get(TicketSeatVM::class.java) }
    /**
     * Assigned in initView; any observer firing before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var seatAdapter: Adapter2<SeatModel, SeatVH>
    private lateinit var passengerAdapter: Adapter2<SeatModel, PassengerVH>

    /**
     * Keys a caller must use when putting extras into the Intent that starts this screen.
     */
    companion object {
        const val EXTRA_TRID = "trId"
        const val EXTRA_TRAIN = "train"
        const val EXTRA_PASSENGER = "passenger"
        const val EXTRA_BCODE = "bookCode"
        const val EXTRA_FORM = "form"
        const val EXTRA_WAGON = "wagon"
        const val EXTRA_SEAT = "seat"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_select_seat)

        // initView must precede initObserver, and both must precede initExtra, which triggers the
        // seat request.
        initView()
        initObserver()
        initExtra()
    }

    private fun initExtra() {
        intent.getStringExtra(EXTRA_TRAIN)?.let {
            findViewById<TextView>(R.id.tv_train)?.text = it
        }

        intent.getStringExtra(EXTRA_BCODE)?.let {
            vm.bookCode = it
        }

        intent.getStringExtra(EXTRA_TRID)?.let {
            vm.transactionId = it
        }

        // A missing passenger count reads as 0, which shows an error, leaves, and returns before
        // the wagon, seat and form extras are read, so no seat request is sent.
        intent.getIntExtra(EXTRA_PASSENGER, 0).let {
            if (it == 0) {
                errorToast(findViewById<CoordinatorLayout>(R.id.root), "Tidak ada penumpang")
                onBackPressed()
                return
            }
            vm.setUpPassenger(it)
        }

        intent.getParcelableExtra<WagonName>(EXTRA_WAGON)?.let {
            vm.wagonDefault = it
        }

        // Appends to seatDefault rather than replacing it.
        intent.getParcelableArrayListExtra<SeatDetail>(EXTRA_SEAT)?.let {
            vm.seatDefault.addAll(it)
        }

        // Without a form the screen closes without loading; otherwise getSeat's result arrives
        // through vm.seats.
        val form = intent.getParcelableExtra<SeatForm>(EXTRA_FORM)
        if (form != null) {
            vm.getSeat(form)
        } else {
            onBackPressed()
        }

    }

    private fun initObserver() {
        vm.seats.observe(this, Observer {
            // The layout manager is rebuilt on every emission with vm.col + 1 spans, e.g. col 4
            // gives five cells per row.
            findViewById<RecyclerView>(R.id.rv_seat)?.let { rv ->
                rv.layoutManager = GridLayoutManager(this, vm.col + 1)
            }
            seatAdapter.updateList(it)
        })

        vm.error.observe(this, Observer {
            errorToast(findViewById<CoordinatorLayout>(R.id.root), it.second)
            // Only errors tagged "submit" also call vm.refresh; other errors just show the toast.
            if (it.first == "submit") vm.refresh()
        })

        vm.selectedWagonCode.observe(this, Observer {
            findViewById<AppCompatButton>(R.id.btn_wagon)?.text = it
        })

        vm.passenger.observe(this, Observer {
            passengerAdapter.updateList(it)
        })

        // btn_next calls nextPassenger in both states; only its label follows completedForm.
        vm.completedForm.observe(this, Observer {
            if (it) {
                findViewById<AppCompatButton>(R.id.btn_next)?.text = "Simpan Kursi"
            } else {
                findViewById<AppCompatButton>(R.id.btn_next)?.text = "Kursi Selanjutnya"
            }
        })

        // While loading, the grid is disabled and btn_next hidden, so no seat or submit taps can
        // start during a request.
        vm.loading.observe(this, Observer {
            findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = it
            if (it) {
                findViewById<RecyclerView>(R.id.rv_seat)?.disable()
                findViewById<AppCompatButton>(R.id.btn_next)?.gone()
                findViewById<AVLoadingIndicatorView>(R.id.avi)?.visible()
            } else {
                findViewById<RecyclerView>(R.id.rv_seat)?.enable()
                findViewById<AVLoadingIndicatorView>(R.id.avi)?.gone()
                findViewById<AppCompatButton>(R.id.btn_next)?.visible()
            }
        })


        // False emissions are ignored; only true shows the toast and returns the result.
        vm.finishChange.observe(this, Observer {
            if (it) {
                successToast(findViewById<CoordinatorLayout>(R.id.root), "Berhasil Mengganti Kursi")
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        seatAdapter = object : Adapter2<SeatModel, SeatVH>(
            R.layout.item_ticket_seat,
            SeatVH::class.java,
            SeatModel::class.java,
            emptyList()
        ) {
            override fun bindView(holder: SeatVH, data: SeatModel, position: Int) {
                // Any other status string falls through the when with no action, so those taps do
                // nothing; idx goes straight to selectSeat.
                holder.bind(data) { seat, idx ->
                    // only available seats can be picked
                    when (seat.status) {
                        "ava" -> {
                            vm.selectSeat(idx)
                        }
                    }
                }
            }
        }

        passengerAdapter = object : Adapter2<SeatModel, PassengerVH>(
            R.layout.item_ticket_passenger_seat,
            PassengerVH::class.java,
            SeatModel::class.java,
            emptyList()
        ) {
            override fun bindView(holder: PassengerVH, data: SeatModel, position: Int) {
                holder.bind(data)
            }
        }

        findViewById<RecyclerView>(R.id.rv_seat)?.adapter = seatAdapter
        findViewById<RecyclerView>(R.id.rv_passenger)?.adapter = passengerAdapter
        findViewById<AppCompatButton>(R.id.btn_wagon)?.setOnClickListener {
            // The chosen index i is a position in vm.wagonCodes, which is passed unchanged to
            // selectWagon.
            selector("Pilih Gerbong", vm.wagonCodes) { _, i ->
                vm.selectWagon(i)
            }
        }
        findViewById<AppCompatButton>(R.id.btn_next)?.setOnClickListener {
            vm.nextPassenger()
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe)?.setOnRefreshListener {
            vm.refresh()
        }

        // Reset does nothing locally; the view model's setUpDefaultWagon decides what is restored.
        findViewById<AppCompatButton>(R.id.btn_reset)?.setOnClickListener {
            vm.setUpDefaultWagon()
        }
    }
}
