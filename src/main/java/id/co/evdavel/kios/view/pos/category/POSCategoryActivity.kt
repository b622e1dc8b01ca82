/*
 * Lists every category with its product count, fed live from the database through POSCategoryVM,
 * and shows an empty view when there are none. Adding a category opens POSAddCategoryActivity with
 * request code 111. The returned name is inserted through the view model, and the list refreshes
 * only through its LiveData observer. Tapping a row opens POSProductActivity with that Category as
 * the "data" extra.
 */
package id.co.evdavel.kios.view.pos.category

import androidx.appcompat.app.AppCompatActivity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.pos.product.POSProductActivity
import kotlinx.android.synthetic.main.activity_pos_category.*
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import java.util.Date

@AndroidEntryPoint(AppCompatActivity::class)
class POSCategoryActivity : Hilt_POSCategoryActivity(), CategoryVH.Listener {

    /**
     * Assigned in initView before the observer is registered, because the observer's first
     * emission calls updateList on it.
     */
    private lateinit var categoryAdapter: Adapter2<CategoryWithProducts, CategoryVH>

    /**
     * Created on first use. ViewModelProvider keeps the same instance across configuration
     * changes, so the LiveData source is kept too.
     */
    private val posCategoryVM by lazy {
        ViewModelProvider(this).get(POSCategoryVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_category)
        initView()
    }

    private fun initView() {
        // Header
        btn_back?.setOnClickListener {
            onBackPressed()
        }

        // List
        categoryAdapter = object : Adapter2<CategoryWithProducts, CategoryVH>(
            R.layout.item_pos_category,
            CategoryVH::class.java,
            CategoryWithProducts::class.java,
            emptyList()
        ) {
            override fun bindView(holder: CategoryVH, data: CategoryWithProducts, position: Int) {
                holder.bind(data, this@POSCategoryActivity)
            }
        }
        rv_category?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = categoryAdapter
        }

        // Button Add
        btn_add_category?.setOnClickListener {
            // Request code 111 must match the check in onActivityResult.
            startActivityForResult(
                intentFor<POSAddCategoryActivity>(),
                111
            )
        }

        // The observer is bound to this activity's lifecycle. Each emission toggles the empty view
        // and replaces the whole list.
        posCategoryVM.allCategoryWithProducts.observe(this, Observer {
            if (it.isEmpty()) {
                v_empty?.visible()
            } else {
                v_empty?.gone()
            }

            categoryAdapter.updateList(it)
        })
    }

    override fun onCategoryClick(data: Category) {
        startActivity<POSProductActivity>("data" to data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Leaving the add screen with back gives no RESULT_OK, so nothing is inserted.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == 111) {
            data?.getStringExtra("name")?.let {
                debugLog(it)

                // The insert runs in the view model's scope. The new row appears only after the
                // LiveData emits again.
                posCategoryVM.insert(Category(0L, it, Date()))
            }
        }
    }

}
