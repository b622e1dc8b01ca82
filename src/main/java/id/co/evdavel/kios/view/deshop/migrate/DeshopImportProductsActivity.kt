package id.co.evdavel.kios.view.deshop.migrate

import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.addOnSubmitListener
import id.co.evdavel.kios.support.base.MyBaseActivity
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.view.deshop.data.models.ProductImportModel

@AndroidEntryPoint(MyBaseActivity::class)
class DeshopImportProductsActivity : Hilt_DeshopImportProductsActivity(), ImportProductAdapter.Listener {

    private val adapter by lazy { ImportProductAdapter(this) }
    private val sheetProgress by lazy { DeshopImportingSheet() }
    private val vm by viewModels<DeshopImportProductVM>()

    override fun getLayoutResource() = R.layout.activity_deshop_import

    override fun initViews() {
        findViewById<RecyclerView>(R.id.rv_products)?.adapter = adapter

        findViewById<EditText>(R.id.et_search)?.let {
            it.addOnSubmitListener(500) { query -> vm.search(query) }
        }
        findViewById<AppCompatImageView>(R.id.btn_clear)?.setOnClickListener { findViewById<EditText>(R.id.et_search)?.text?.clear() }
        // Sends the box's state after the click. The isChecked observer then sets the box from the
        // view model, so it stays in step with per-item selection.
        findViewById<AppCompatCheckBox>(R.id.check_all)?.setOnClickListener { vm.selectDeselectAll(findViewById<AppCompatCheckBox>(R.id.check_all).isChecked) }
        findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener { vm.submit() }
        findViewById<SwipeRefreshLayout>(R.id.swipe)?.setOnRefreshListener { initData() }
    }

    override fun initObservers() {
        vm.isChecked.observe(this) {
            findViewById<AppCompatCheckBox>(R.id.check_all)?.isChecked = it
        }

        vm.products.observe(this){
            adapter.updateList(it)
        }

        // With nothing selected the button is disabled, so submit can't start an empty import.
        vm.selectedProduct.observe(this) { selectedCount ->
            findViewById<AppCompatButton>(R.id.btn_confirm)?.let {
                if (selectedCount > 0) {
                    it.text = "Import $selectedCount Produk"
                    it.enable()
                } else {
                    it.text = "Pilih Produk Dahulu"
                    it.disable()
                }
            }
        }

        // Branches are checked in order. 0 opens the sheet and sets its maximum, reaching vm.total
        // closes it, and any other value moves the bar.
        vm.progress.observe(this){ progress ->
            when (progress) {
                0 -> {
                    sheetProgress.show(supportFragmentManager, "progress")
                    // The maximum is set right after show, before any later progress value
                    // arrives.
                    sheetProgress.setUpProgress(vm.total)
                }
                vm.total -> {
                    sheetProgress.dismiss()
                    Toast.makeText(this, "Berhasil mengimport produk", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    sheetProgress.updateProgress(progress)
                }
            }
        }

        vm.error.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // The same loading flag drives the pull-to-refresh spinner, including refreshes started by
        // swiping.
        vm.loading.observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = it
        }
    }

    override fun initData() {
        vm.initData()
    }

    override fun onClick(productImportModel: ProductImportModel) {
        vm.clickProduct(productImportModel)
    }

}
