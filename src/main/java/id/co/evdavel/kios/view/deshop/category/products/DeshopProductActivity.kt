/*
 * Shows the products of one category, which arrives as a parcelable intent extra, and keeps the
 * list, title, refresh spinner and error toasts in step with the view model's LiveData. Tapping a
 * row or the add button opens the product screen for a result, and an OK result under REQ_ADD_EDIT
 * reloads the list. The option menu either edits the category, whose updated copy comes back under
 * the same extra key and goes to the view model, or deletes it after a confirmation dialog. The
 * deleted event then closes this screen.
 */
package id.co.evdavel.kios.view.deshop.category.products

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.fragment.FDeshopProduct
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.showPopUp
import id.co.evdavel.kios.view.deshop.category.DeshopAddCategoryActivity
import id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductActivity
import id.co.evdavel.kios.view.deshop.data.models.DeshopCategoryModel
import id.co.evdavel.kios.view.deshop.data.models.DeshopProductModel
import id.co.evdavel.kios.view.deshop.data.models.ImageProductModel
import id.co.evdavel.kios.view.deshop.utils.deshopDialog

import org.jetbrains.anko.intentFor

@AndroidEntryPoint(MyBaseActivity::class)
class DeshopProductActivity : Hilt_DeshopProductActivity() {
	override fun getLayoutResource() = R.layout.activity_deshop_products
	private val vm by viewModels<DeshopProductsVM>()

	/**
	 * Created lazily on first use in initViews, so there is one adapter per activity; it starts
	 * with an empty list and is filled by the products observer.
	 */
	private val productAdapter by lazy {
		object : Adapter2<FDeshopProduct, DeshopProductVH>(
			R.layout.item_deshop_product_detail,
			DeshopProductVH::class.java,
			FDeshopProduct::class.java,
			emptyList()
		) {
			override fun bindView(holder: DeshopProductVH, data: FDeshopProduct, position: Int) {
				// Tapping a row rebuilds the bound item as a DeshopProductModel for the edit
				// screen, copying each image's id and source with false as the third argument.
				holder.bind(data) {
					// on click
					it.run {
						startActivityForResult(
							DeshopAddProductActivity.getIntentForEdit(
								categoryId = category.id,
								product = DeshopProductModel(
									id = id,
									name = name,
									barcode = barcode,
									buy = buy,
									sell = sell,
									stock = stocks,
									description = description,
									sourceImage = sourceImage.map { source ->
										ImageProductModel(source.id, source.sourceImage, false)
									},
									tax = tax
								),
								context = this@DeshopProductActivity
							), REQ_ADD_EDIT
						)
					}
				}
			}
		}
	}

	override fun initViews() {
		findViewById<AppCompatImageView>(R.id.btn_back)
			?.setOnClickListener { onBackPressed() }

		findViewById<RecyclerView>(R.id.rv_products)?.setAdapter(productAdapter)
		// The empty view stands in while the adapter holds no products.
		productAdapter.setEmptyView(findViewById<LinearLayout>(R.id.v_empty))

		// Pull to refresh reloads through the view model, and the loading observer turns the
		// spinner off again.
		findViewById<SwipeRefreshLayout>(R.id.swipe)?.setOnRefreshListener { vm.refresh() }

		findViewById<AppCompatButton>(R.id.btn_add_product)?.setOnClickListener {
			startActivityForResult(
				DeshopAddProductActivity.getIntentForAdd(
					categoryId = vm.categoryId,
					context = this@DeshopProductActivity
				), REQ_ADD_EDIT
			)
		}

		findViewById<AppCompatImageView>(R.id.btn_option)?.setOnClickListener {
			showPopUp(it, R.menu.menu_deshop_category) {
				when (it.itemId) {
					// The delete choice asks for confirmation first; "Batal" closes the dialog
					// without doing anything.
					R.id.menu_delete -> deshopDialog(
						"Yakin akan menghapus kategori ini?",
						"Hapus" to { vm.deleteCategory() },
						"Batal" to {}
					)
					R.id.menu_edit -> startActivityForResult(
						DeshopAddCategoryActivity.getIntentForEdit(
							context = this,
							category = vm.category.value
						), REQ_EDIT_CATEGORY
					)
				}
				return@showPopUp true
			}
		}
	}

	override fun initObservers() {
		vm.products.observe(this, Observer {
			productAdapter.updateList(it)
		})

		vm.error.observe(this, Observer {
			errorToast(this@DeshopProductActivity, findViewById<CoordinatorLayout>(R.id.root), it)
		})

		vm.loading.observe(this, Observer {
			findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = it
		})

		vm.category.observe(this, Observer {
			findViewById<TextView>(R.id.tv_title)?.text = it.name
		})

		// Once the category is deleted, nothing is left to show, so the screen is left.
		vm.deleted.observe(this, Observer {
			onBackPressed()
		})
	}

	override fun initData() {
		val cat = intent?.getParcelableExtra<DeshopCategoryModel>(CATEGORY)
		// Without a category extra there is nothing to load, so the screen is left at once.
		if (cat == null) onBackPressed()
		else vm.setUpCategory(cat)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed results leave the list and the title unchanged.
		if (resultCode != Activity.RESULT_OK) return
		when (requestCode) {
			REQ_ADD_EDIT -> vm.refresh()
			// A result that carries no category is ignored.
			REQ_EDIT_CATEGORY -> data?.let {
				it.getParcelableExtra<DeshopCategoryModel>(CATEGORY)?.let {
					vm.editCategoryName(it)
				}
			}
		}
	}

	companion object {
		private const val CATEGORY = "cat"
		/**
		 * Public and shared by add and edit, so both flows end in the same refresh in
		 * onActivityResult.
		 */
		const val REQ_ADD_EDIT = 1
		private const val REQ_EDIT_CATEGORY = 2

		fun getIntent(context: Context, category: DeshopCategoryModel) =
			context.intentFor<DeshopProductActivity>(CATEGORY to category).apply {
				// If this activity is already in the task, the activities above it are cleared
				// instead of stacking another copy on top.
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			}
	}
}
