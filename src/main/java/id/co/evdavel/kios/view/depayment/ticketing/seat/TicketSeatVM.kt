/*
 * Backs a train seat-change screen: it loads the wagons for a seat form from the repository, lets
 * the user pick a wagon, walks each passenger through choosing a seat and finally submits the
 * chosen seats. getSeat fills mWagons and the parallel wagonCodes list, then selects either the
 * wagon matching wagonDefault or the first one. selectWagon rebuilds the seat grid through
 * SeatHelper and restarts the passenger list. selectSeat and nextPassenger then advance activeSeat
 * and activePassenger, and the last passenger triggers changeSeat. The screen reads every result
 * from the LiveData fields, which are mostly updated with postValue.
 */
package id.co.evdavel.kios.view.depayment.ticketing.seat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.api.APIServiceFactory
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.getAuthToken
import id.co.evdavel.kios.view.depayment.ticketing.models.ChangeSeatForm
import id.co.evdavel.kios.view.depayment.ticketing.models.SeatDetail
import id.co.evdavel.kios.view.depayment.ticketing.models.SeatForm
import id.co.evdavel.kios.view.depayment.ticketing.models.Wagon
import id.co.evdavel.kios.view.depayment.ticketing.models.WagonName
import id.co.evdavel.kios.view.depayment.ticketing.utils.FormCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TicketSeatVM(application: Application) : AndroidViewModel(application) {
    /**
     * The API client is created with the token returned by getAuthToken, and the same FormCache is
     * read at construction to fill trains.
     */
    private val repository = TicketSeatRepository(
        api = APIServiceFactory.createDepayment(
            TicketAPIService::class.java,
            application.getAuthToken()
        ),
        cache = FormCache(application),
        context = application
    )

    private val seatHelper = SeatHelper()

    /**
     * Set only by getSeat, so refresh must not run before the first getSeat call.
     */
    private lateinit var mSeatForm: SeatForm
    private var mWagons = ArrayList<Wagon>()

    /**
     * When set before getSeat, the wagon whose trimmed wagonNumber equals this one is opened
     * first.
     */
    var wagonDefault: WagonName? = null

    val loading = MutableLiveData<Boolean>()

    /**
     * Penanda bahwa semua passengger sudah terisi kursi
     * ini digunakan klo update kursi
     */
    val completedForm = MutableLiveData<Boolean>()
    val finishChange = MutableLiveData<Boolean>()
    val error = MutableLiveData<Pair<String, String>>()

    // seat setup
    val col: Int
        get() = seatHelper.totalCol
    val seats = MutableLiveData<List<SeatModel>>() // current active seats
    var wagonCodes: List<String> = listOf()
    val selectedWagonCode = MutableLiveData<String>() // wagon code
    val trains = repository.cache.getTrain()?.trainName.toString()

    // passenger setup
    val passenger = MutableLiveData<List<SeatModel>>()
    /**
     * Index into passenger.value of the passenger currently choosing a seat.
     */
    private var activePassenger = 0

    // change seat setup
    var bookCode: String = ""
    var transactionId: String = ""
    /**
     * Seats held before the change; the entry at position i is shown as owned by P(i+1).
     */
    val seatDefault = arrayListOf<SeatDetail>()

    /**
     * -1 means no seat or wagon is chosen; selectWagon and nextPassenger reset activeSeat to it.
     */
    private var activeSeat = -1
    private var activeWagon = -1

    /**
     * idx must be a valid index for both wagonCodes and mWagons, which getSeat fills in the same
     * order. A negative idx only posts an error, but it is still stored in activeWagon.
     */
    fun selectWagon(idx: Int) = viewModelScope.launch {
        if (idx >= 0) {
            selectedWagonCode.postValue(wagonCodes[idx])
            seatHelper.setup(mWagons[idx].layout)
            seats.postValue(seatHelper.genetateSeats())

            // set up penumpang kalo ganti gerbong
            setUpPassenger(passenger.value?.size ?: 0)
        } else {
            error.postValue(Pair("code", "Gerbong tidak ditemukan"))
        }
        activeWagon = idx
        activeSeat = -1
    }

    fun getSeat(seatForm: SeatForm) = viewModelScope.launch {
        mSeatForm = seatForm
        loading.postValue(true)
        val response = repository.getSeats(seatForm)
        // Any data that does not cast to a list of Wagon becomes null and is handled as a failed
        // request.
        val wagons = response.data as? List<Wagon>

        if (response.success && wagons != null && wagons.isNotEmpty()) {
            mWagons.clear()
            mWagons.addAll(wagons)

            // Labels join code and number with a space, so a wagon with code EKS and number 1
            // shows as "EKS 1".
            wagonCodes = wagons.map { "${it.wagonCode} ${it.wagonNumber}" }

            // setup default wagon
            if (wagonDefault != null) {
                setUpDefaultWagon()
            } else {
                selectWagon(0)
            }
        } else {
            error.postValue(Pair("request", response.message.toString()))
        }

        loading.postValue(false)
    }

    fun refresh() = getSeat(mSeatForm)

    // active seat setup
    fun selectSeat(index: Int) = viewModelScope.launch {
        // Any failure here, such as an index outside the seat list, is only logged.
        try {
            // mlik setelah terpilih semua kursi
            if (activePassenger == passenger.value?.lastIndex) {
                completedForm.postValue(true)
            }

            val seat = seats.value ?: listOf()
            // Puts the earlier pick back to "ava", so only one seat is "active"; choosing seat 3
            // and then seat 5 frees seat 3.
            if (activeSeat > -1) {
                seat[activeSeat].status = "ava"
            }
            seat[index].status = "active"
            activeSeat = index

            seats.postValue(seat)
        } catch (e: Exception) {
            debugLog(e.message.toString())
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. It builds total passengers labelled P1 to
     * Pn, with P1 active.
     */
    fun setUpPassenger(total: Int) {
        completedForm.value = false
        val passengers = ArrayList<SeatModel>()
        for (i in 0 until total) {
            val passenger = SeatModel("", "", "ava", "P${i + 1}")
            passengers.add(passenger)
        }
        passengers[0].status = "active"
        passenger.value = passengers
        activePassenger = 0
    }

    fun nextPassenger() = viewModelScope.launch {
        // A seat must be picked first; the error names the current passenger.
        if (activeSeat < 0) {
            val owner = passenger.value?.get(activePassenger)?.owner
            return@launch error.postValue(Pair("seat", "Pilih kursi untuk $owner dulu"))
        }

        try {
            val seat = seats.value ?: listOf()
            val passengers = passenger.value ?: listOf()
            // Buat submit klo udah terisi semua
            if (activePassenger == passenger.value?.lastIndex) {
                passengers[activePassenger].apply {
                    col = seat[activeSeat].col
                    row = seat[activeSeat].row
                    status = "selected"
                }

                passenger.postValue(passengers)
                changeSeat()
                return@launch
            }

            seat[activeSeat].apply {
                status = "selected"
                owner = passengers[activePassenger].owner
            }
            passengers[activePassenger].apply {
                col = seat[activeSeat].col
                row = seat[activeSeat].row
                status = "selected"
            }
            // This index is always in range, because the last passenger returned above.
            passengers[activePassenger + 1].status = "active" // langsung aktifkan ke penumpang selanjutnya

            seats.postValue(seat)
            passenger.postValue(passengers)
            // With 3 passengers, two calls move activePassenger to 2, and the third call submits.
            activePassenger++

            // reset seat active
            activeSeat = -1
        } catch (e: Exception) {
            debugLog(e.message.toString())
        }
    }

    /**
     * The wagon comes from activeWagon, and seats are added in passenger order, so P1's row and
     * column come first.
     */
    private fun changeSeat() = viewModelScope.launch {
        loading.postValue(true)
        val form = ChangeSeatForm(
            bookingCode = bookCode,
            transactionId = transactionId,
            wagonCode = mWagons[activeWagon].wagonCode,
            wagonNumber = mWagons[activeWagon].wagonNumber,
            seats = arrayListOf()
        )

        passenger.value?.forEach {
            form.seats.add(
                SeatDetail(
                    row = it.row,
                    column = it.col
                )
            )
        }

        val response = repository.changeSeat(form)
        // finishChange tells the screen the change succeeded; on failure the server message is
        // posted under "submit".
        if (response.success) {
            finishChange.postValue(true)
        } else {
            error.postValue(Pair("submit", response.message.toString()))
        }

        loading.postValue(false)
    }

    /**
     * Each wagon whose trimmed number matches gets its default seats marked and is then selected.
     */
    fun setUpDefaultWagon() {
        debugLog(wagonDefault.toString())

        // setup seat default
        var seatSetup = false
        wagonDefault?.let { default ->
            mWagons.forEachIndexed { index, wagon ->
                if (wagon.wagonNumber?.trim() == default.wagonNumber?.trim()) {
                    setupDefaultSeat(index)
                    selectWagon(index)
                    seatSetup = true
                }
            }
        }

        // bypass
        if (!seatSetup && mWagons.isNotEmpty()) {
            selectWagon(0)
        }
    }

    /**
     * Runs before selectWagon, so the layout already carries owners when the seats are generated.
     * For example, the second entry in seatDefault labels its matching cell "P2".
     */
    private fun setupDefaultSeat(index: Int) {
        seatDefault.forEachIndexed { seatIndex, seat ->
            mWagons[index].layout.forEachIndexed { x, seat1 ->
                if (seat.row == seat1.row && seat.column == seat1.column) {
                    mWagons[index].layout[x].owner = "P${seatIndex + 1}"
                    debugLog("owner ${mWagons[index].layout[x].owner}")
                }
            }
        }
    }
}
