/*
 * Lists the trains found for the cached route and lets the user pick one. onCreate sets the
 * layout, builds the adapter, wires observers to the view model's LiveData, then starts the
 * search. Tapping a row passes the train to the view model. Its isProcessDone post then opens the
 * passengers screen. Loading state swaps the list for a spinner while a search runs.
 */
package id.co.evdavel.kios.view.depayment.ticketing.trains

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.wang.avi.AVLoadingIndicatorView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.base.BaseActivity
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.ticketing.models.Trains
import id.co.evdavel.kios.view.depayment.ticketing.passengers.TicketPassengersActivity
import org.jetbrains.anko.internals.AnkoInternals

class SearchTrainActivity : BaseActivity() {

    /**
     * The lazy provider returns the same view model across recreation, so its LiveData can already
     * hold values when observers attach.
     */
    private val vm: SearchTrainVM by lazy { ViewModelProvider(this).get(SearchTrainVM::class.java) }
    private lateinit var trainAdapter: Adapter2<Trains, TrainVH>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_seach_train)

        // initView must run first: the response observer calls trainAdapter, a lateinit that would
        // throw if it were not yet assigned.
        initView()
        initObserver()

        // Runs on every onCreate, so recreating the screen fetches the list again.
        vm.searchTrain()
    }

    private fun initObserver() {
        findViewById<TextView>(R.id.tv_title)?.text = vm.title
        findViewById<TextView>(R.id.tv_subtitle)?.text = vm.subtitle

        vm.trainsResponse.observe(this) {
            if (it.success) {
                // A successful response with null data empties the list rather than keeping
                // earlier rows.
                trainAdapter.updateList(it.data.orEmpty())
            } else {
                requestFailure(it.code, it.message)
                // message is converted with toString, so a null message shows as the text "null".
                errorToast(this@SearchTrainActivity, findViewById<CoordinatorLayout>(R.id.root), it.message.toString())
            }
        }

        vm.isLoading.observe(this) {
            if (it) {
                findViewById<RecyclerView>(R.id.rv_trains)?.gone()
                findViewById<AVLoadingIndicatorView>(R.id.avi)?.visible()
            } else {
                findViewById<RecyclerView>(R.id.rv_trains)?.visible()
                findViewById<AVLoadingIndicatorView>(R.id.avi)?.gone()
            }
        }

        // The posted value is ignored; any new post opens the passengers screen, while a value
        // already held when this screen was created is skipped.
        var skipRetained = vm.isProcessDone.value != null
        vm.isProcessDone.observe(this) {
            if (skipRetained) {
                skipRetained = false
                return@observe
            }
            val intent = AnkoInternals.createIntent(
                this, TicketPassengersActivity::class.java, emptyArray<Pair<String, Any?>>()
            )
            // With CLEAR_TOP, an existing passengers screen in the task is brought forward and the
            // activities above it are closed, instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    override fun initView() {
        findViewById<AppCompatImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }

        // An anonymous subclass lets bindView reach vm. Each row gets the searched station codes
        // and a callback that forwards the tapped train to selectTrain.
        trainAdapter = object : Adapter2<Trains, TrainVH>(
            R.layout.item_ticket_train, TrainVH::class.java, Trains::class.java, emptyList()
        ) {
            override fun bindView(holder: TrainVH, data: Trains, position: Int) {
                holder.bind(
                    data,
                    vm.origin,
                    vm.destination
                ) { vm.selectTrain(it) }
            }
        }
        findViewById<RecyclerView>(R.id.rv_trains)?.adapter = trainAdapter
    }
}
