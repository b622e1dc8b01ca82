/*
 * This screen lists the user's product categories from DeshopCategoryVM and lets the user open a
 * category's products, search products or add a category. The view model's categories, error and
 * loading LiveData feed the adapter, an error toast and the swipe-refresh spinner. Categories load
 * on every onResume and on pull-to-refresh. Adding a category goes through
 * DeshopAddCategoryActivity for a result, and the name it returns is passed to vm.addCategory.
 */
package id.co.evdavel.kios.view.deshop.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.MyProductCategoriesQuery
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.view.deshop.category.products.DeshopProductActivity
import id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductActivity
import id.co.evdavel.kios.view.deshop.data.models.DeshopCategoryModel

import kotlinx.android.synthetic.main.activity_deshop_category.*

import org.jetbrains.anko.intentFor

@AndroidEntryPoint(AppCompatActivity::class)
class DeshopCategoryActivity : Hilt_DeshopCategoryActivity() {

    companion object {
        const val REQ_ADD_CATEGORY = 1
        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the front and removes
         * the activities above it, so a second list is not stacked.
         */
        fun getIntent(context: Context): Intent {
            return context.intentFor<DeshopCategoryActivity>(
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }


    /**
     * The adapter is created on first access in initView. Each row click opens
     * DeshopProductActivity with a DeshopCategoryModel that holds only that category's id and
     * name.
     */
    private val categoryAdapter by lazy {
        object : Adapter2<MyProductCategoriesQuery.MyProductCategory, CategoryVH>(
            R.layout.item_pos_category,
            CategoryVH::class.java,
            MyProductCategoriesQuery.MyProductCategory::class.java,
            emptyList()
        ) {
            override fun bindView(holder: CategoryVH, data: MyProductCategoriesQuery.MyProductCategory, position: Int) {
                holder.bind(data) {
                    startActivity(
                        DeshopProductActivity.getIntent(
                            this@DeshopCategoryActivity,
                            DeshopCategoryModel(id = data.id, name = data.name)
                        )
                    )
                }
            }
        }
    }

    private val vm by viewModels<DeshopCategoryVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deshop_category)
        initView()
        initObservers()
    }

    /**
     * These observers are tied to this activity's lifecycle, so they deliver only while it is
     * started and are removed when it is destroyed.
     */
    private fun initObservers() {
        vm.apply {
            categories.observe(this@DeshopCategoryActivity, Observer {
                categoryAdapter.updateList(it)
            })
            error.observe(this@DeshopCategoryActivity, Observer {
                errorToast(root, it)
            })
            loading.observe(this@DeshopCategoryActivity, Observer {
                swipe?.isRefreshing = it
            })
        }
    }

    private fun initView() {
        btn_back?.setOnClickListener { onBackPressed() }
        rv_category?.adapter = categoryAdapter
        categoryAdapter.emptyView = v_empty
        swipe?.setOnRefreshListener {
            // The spinner is stopped by the loading observer, not here.
            vm.loadCategory()
        }
        btn_add_category?.setOnClickListener {
            startActivityForResult(
                DeshopAddCategoryActivity.getIntentForAdd(this),
                REQ_ADD_CATEGORY
            )
        }
        btn_search?.setOnClickListener {
            startActivity(
                DeshopSearchProductActivity.getIntent(this,false)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs after onCreate and on each return to this screen, such as after adding a
        // category or leaving a product list, so the list is reloaded each time.
        vm.loadCategory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A back press in DeshopAddCategoryActivity sets no result, which arrives as
        // RESULT_CANCELED and is ignored here.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQ_ADD_CATEGORY -> {
                // "name" is DeshopAddCategoryActivity.NAME, which that screen sets only in create
                // mode, so an edit result passes nothing to addCategory.
                data?.getStringExtra("name")?.let {
                    vm.addCategory(it)
                }
            }
        }
    }
}
