/*
 * Screen that lists adult and baby passenger slots for the chosen train, lets each slot be filled
 * in on another screen, and submits the booking. Views and adapters are built first, then
 * observers on TicketPassengersVM LiveData keep the two lists, the completeness icons, errors and
 * loading state in step. Tapping a row starts the entry screen with request code 101, and its
 * result goes back to the view model with the row index. A successful booking opens the booking
 * detail with its code.
 */
package id.co.evdavel.kios.view.depayment.ticketing.passengers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.drawableIcon
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.ticketing.detail.DetailBookActivity
import id.co.evdavel.kios.view.depayment.ticketing.models.Passenger
import id.co.evdavel.kios.view.depayment.ticketing.passengers.selector.TicketInsertPassengerDataActivity
import id.co.evdavel.kios.view.depayment.ticketing.utils.calendar2DayDateString
import id.co.evdavel.kios.view.depayment.ticketing.utils.getSeatClass
import id.co.evdavel.kios.view.depayment.ticketing.utils.parseString2Calendar
import kotlinx.android.synthetic.main.activity_ticket_passenger_data.*
import org.jetbrains.anko.internals.AnkoInternals

class TicketPassengersActivity : AppCompatActivity() {

    /**
     * ViewModelProvider returns the same instance across a configuration change, so passengers
     * already entered survive it.
     */
    private val vm: TicketPassengersVM by lazy {
        ViewModelProvider(this).get(TicketPassengersVM::class.java)
    }

    private lateinit var adultAdapter: Adapter2<Passenger, PassengerVH>
    private lateinit var babyAdapter: Adapter2<Passenger, PassengerVH>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_passenger_data)
        // initView must run before initObserver, because the passengers observer calls updateList
        // on the lateinit adapters that initView assigns.
        initView()
        initObserver()
        // Empty slots are created only on a fresh start or when the view model holds no list, so a
        // recreated screen keeps the data already entered.
        if (savedInstanceState == null || vm.passengers.value == null) vm.initEmptyPassenger()
    }

    private fun initObserver() {
        vm.passengers.observe(this, Observer {
            if (it != null) {
                // The whole baby section is hidden when there are no baby slots.
                if (it.babies.isEmpty()) v_baby?.gone() else v_baby?.visible()
                adultAdapter.updateList(it.adults)
                babyAdapter.updateList(it.babies)
            }
        })

        // The pair holds completeness flags, first for adults and second for babies, and each one
        // picks a check or a cross icon beside its label.
        vm.isComplete.observe(this, Observer {
            if (it.first) label_adult?.drawableIcon(
                rightDrawable = R.drawable.ic_check_mini
            ) else label_adult?.drawableIcon(
                rightDrawable = R.drawable.ic_cross_mini
            )

            if (it.second) label_baby?.drawableIcon(
                rightDrawable = R.drawable.ic_check_mini
            ) else label_baby?.drawableIcon(
                rightDrawable = R.drawable.ic_cross_mini
            )
        })

        vm.errorMessage.observe(this, Observer {
            errorToast(this, root, it.second)
        })

        // On success with data, the booking code goes on with isPayment set to true. A failed
        // response shows its message as a toast.
        vm.bookResponse.observe(this, Observer {
            when {
                it.success -> {
                    it.data?.let { data ->
                        startActivity(
                            AnkoInternals.createIntent(
                                this,
                                DetailBookActivity::class.java,
                                arrayOf(
                                    "bookingCode" to data.bookingCode,
                                    "isPayment" to true
                                )
                            )
                        )
                    }
                }
                else -> errorToast(this, root, it.message.toString())
            }
        })

        // While a request runs, the button text takes the primary colour and the avi indicator
        // shows. Both revert when loading ends.
        vm.loading.observe(this, Observer {
            if (it) {
                btn_book?.setTextColor(getCompatColor(R.color.colorPrimary))
                avi?.visible()
            }
            else {
                btn_book?.setTextColor(getCompatColor(R.color.white))
                avi?.gone()
            }
        })
    }

    private fun initView() {
        btn_back?.setOnClickListener { onBackPressed() }
        tv_cities?.text = vm.getCityAndStation()

        vm.getTrains()?.let {
            tv_date?.text = calendar2DayDateString(parseString2Calendar(it.departureDate))
            tv_train?.text = it.trainName
            tv_time?.text = "${it.departureTime} → ${it.arrivalTime}"
            // Reads the first seat entry, so the train must carry at least one seat.
            tv_class?.text = getSeatClass(it.seats[0].seatClass)
            tv_time_info?.text = it.duration
        }

        adultAdapter = buildAdapter()
        babyAdapter = buildAdapter()
        rv_passenger_adult?.adapter = adultAdapter
        rv_passenger_baby?.adapter = babyAdapter
        btn_book?.setOnClickListener {
            vm.submit()
        }
    }

    /**
     * Adult and baby lists both use adapters from this factory, so their rows bind and react to
     * taps the same way.
     */
    private fun buildAdapter(): Adapter2<Passenger, PassengerVH> {
        return object: Adapter2<Passenger, PassengerVH>(
            R.layout.item_ticket_passenger, PassengerVH::class.java, Passenger::class.java, listOf()
        ) {
            override fun bindView(holder: PassengerVH, data: Passenger, position: Int) {
                holder.bind(data) { item, position ->
                    startActivityForResult(
                        AnkoInternals.createIntent(this@TicketPassengersActivity, TicketInsertPassengerDataActivity::class.java,
                            arrayOf("data" to item, "index" to position)
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        },
                        101
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the entry screen (request 101) that end with RESULT_OK are applied. A
        // cancelled entry leaves the list unchanged.
        if (requestCode == 101 && (resultCode == Activity.RESULT_OK)) {
            // If the intent or its "index" extra is missing, index becomes 0.
            val index = data?.getIntExtra("index", 0) ?: 0
            val _data = (data?.getParcelableExtra<Passenger>("data"))
            // If no passenger extra came back, nothing is saved.
            _data?.let { passenger ->
                vm.savePassenger(passenger, index)
            }
        }
    }
}
