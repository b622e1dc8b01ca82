/*
 * Shows a searchable list of areas and returns the one the user taps to the activity that started
 * it. Callers build the launch intent with getIntent, and initView reads its type and id extras to
 * choose which presenter load to start. The presenter answers through requestSuccess and
 * showLoading, which both post their work to the UI thread. Each edit in the search field goes to
 * the presenter, and its results replace the adapter's list.
 */
package id.co.evdavel.kios.view.auth

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.AreaResponse
import id.co.evdavel.kios.module.area.AreaPresenter
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.auth.vh.AreaVH
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_select_area.*
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint(BaseActivityV2::class)
class SelectAreaActivity : Hilt_SelectAreaActivity(), AreaVH.Listener {

    /**
     * Assigned in initView before any presenter load starts, because requestSuccess writes
     * presenter results into it.
     */
    private lateinit var areaAdapter: Adapter<AreaResponse, AreaVH>

    @Inject
    lateinit var presenter: AreaPresenter

    private var mode: Int = PROV

    override fun providePresenter(): AreaPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_area)
        initView()
    }

    /**
     * AreaVH rows call this with the tapped area, and the caller receives it as the "data" extra
     * with RESULT_OK.
     */
    override fun onClick(data: AreaResponse) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("data", data)
        })
        finish()
    }

    override fun initView() {
        // A missing type falls back to PROV, so provinces load.
        mode = intent.getIntExtra(TYPE, PROV)
        // Provinces need no parent id, so a missing extra becomes an empty string, which the other
        // modes also pass on.
        val id = intent.getStringExtra("id") ?: ""
        areaAdapter = object : Adapter<AreaResponse, AreaVH>(R.layout.item_area, AreaVH::class.java, AreaResponse::class.java, arrayListOf()) {
            override fun bindView(holder: AreaVH, data: AreaResponse, position: Int) {
                holder.bind(data, this@SelectAreaActivity)
            }
        }
        // The safe call skips list setup if the view is not found.
        rv_area?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = areaAdapter
        }
        // A mode outside PROV to DES loads no list.
        when (mode) {
            PROV -> presenter.getProvinsi()
            KAB -> presenter.getKabupaten(id)
            KEC -> presenter.getKecamatan(id)
            DES -> presenter.getDesa(id)
        }
        et_search?.requestFocus()
        showKeyboard(et_search)
        // Every edit, including clearing the field, sends the full current text to the presenter's
        // search.
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.searchArea(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread(object : Runnable {
            override fun run() {
                // Both keys replace the whole list with the cast response, and any other key is
                // ignored.
                when (key) {
                    "ga" -> areaAdapter.updateListData(response as List<AreaResponse>)
                    "sa" -> areaAdapter.updateListData(response as List<AreaResponse>)
                }
            }
        })
    }

    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread(object : Runnable {
            override fun run() {
                // Only the "ga" load toggles the avi indicator, so searches show no loading state.
                when (key) {
                    "ga" -> if (status) avi?.visible() else avi?.gone()
                }
            }
        })
    }

    companion object {
        const val PROV = 120
        const val KAB = 121
        const val KEC = 122
        const val DES = 123
        const val TYPE = "type"

        /**
         * type should be one of the four mode constants, and idParent is the id that the load for
         * that mode receives.
         */
        fun getIntent(context: Context, type: Int, idParent: String): Intent {
            return AnkoInternals.createIntent(context, SelectAreaActivity::class.java, arrayOf(TYPE to type, "id" to idParent))
        }

    }
}
