/*
 * Lets the user tick categories from the stored list and hands the ticked ones back to the caller.
 * The caller's selection arrives in the "data" extra and fills categoryList, and row taps add to
 * or remove from it through onCategorySelected. Going back by either button or the system puts
 * that list in the result under the same key. The full list comes from the view model's LiveData,
 * and a name returned from the add screen is inserted as a new category; the adapter itself
 * changes only through that observer.
 */
package id.co.evdavel.kios.view.pos.category.selector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.view.pos.category.POSAddCategoryActivity
import org.jetbrains.anko.intentFor
import java.util.Date

@AndroidEntryPoint(AppCompatActivity::class)
class POSSelectCategoryActivity : Hilt_POSSelectCategoryActivity(), CategorySelectVH.Listener {
    private lateinit var categoryAdapter: Adapter2<Category, CategorySelectVH>

    private val posCategoryVM: POSSelectCategoryVM by lazy { ViewModelProvider(this).get(POSSelectCategoryVM::class.java) }

    /**
     * The current selection. Rows are matched against it by categoryId, and its entries stay in
     * the order they were ticked.
     */
    private val categoryList: ArrayList<Category> by lazy { ArrayList<Category>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_select_category)

        getExtras()

        initView()
    }

    private fun getExtras() {
        intent?.apply {
            // A missing extra leaves the selection empty.
            getParcelableArrayListExtra<Category>("data")?.apply { categoryList.addAll(this) }
        }
    }

    /**
     * Every exit path returns RESULT_OK with the current selection, even when nothing was changed.
     */
    override fun onBackPressed() {
        Intent().apply {
            putParcelableArrayListExtra("data", categoryList)
            setResult(RESULT_OK, this)

            super.onBackPressed()
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }
        findViewById<FrameLayout>(R.id.btn_next)?.setOnClickListener { onBackPressed() }

        // Starts empty; rows appear once the observer at the end of initView delivers the stored
        // list.
        categoryAdapter = object: Adapter2<Category, CategorySelectVH>(R.layout.item_pos_select_category, CategorySelectVH::class.java, Category::class.java, emptyList()) {
            override fun bindView(holder: CategorySelectVH, data: Category, position: Int) {
                holder.bind(data, this@POSSelectCategoryActivity)

                // Rows are ticked by matching categoryId, so the selection need not be the same
                // objects the adapter holds. A recycled row starts unticked.
                holder.setChecked(false)
                for(item in categoryList) {
                    if(item.categoryId == data?.categoryId) {
                        holder.setChecked(true)
                        break
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_category)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter
        }

        findViewById<CardView>(R.id.btn_add_category)?.setOnClickListener {
            // Request code 111 is the one matched in onActivityResult.
            startActivityForResult(intentFor<POSAddCategoryActivity>(), 111)
        }

        posCategoryVM.allCategory.observe(this, Observer { categoryAdapter.updateList(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                111 -> {
                    data?.getStringExtra("name")?.apply {
                        debugLog(this)
                        // Passes 0 as the id and the current time. The insert is launched in the
                        // view model's scope, so this call returns before it finishes.
                        posCategoryVM.insert(Category(0, this, Date()))
                    }
                }
            }
        }
    }

    /**
     * Unticking removes only the first entry with the same categoryId and returns at once, so the
     * list is not changed further while it is being iterated. Ticking appends data as it is.
     */
    override fun onCategorySelected(data: Category, isChecked: Boolean) {
        if(!isChecked) {
            categoryList.forEachIndexed { i, item ->
                if(item.categoryId == data.categoryId) {
                    categoryList.removeAt(i)
                    return@onCategorySelected
                }
            }
        } else {
            categoryList.add(data)
        }
    }
}
