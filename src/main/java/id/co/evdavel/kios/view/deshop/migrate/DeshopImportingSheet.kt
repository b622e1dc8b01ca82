package id.co.evdavel.kios.view.deshop.migrate

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.MyBaseSheet

/**
 * Non-cancelable progress of an import. setUpProgress may come before the view exists (right after
 * show), so the values are kept and applied once it does.
 */
@AndroidEntryPoint(MyBaseSheet::class)
class DeshopImportingSheet : Hilt_DeshopImportingSheet() {

    private var max = 0
    private var progress = 0

    override fun getLayoutResource(): Int = R.layout.sheet_deshop_importing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun initViews() {
        render()
    }

    override fun initObservers() {}

    override fun initData() {}

    fun setUpProgress(max: Int) {
        this.max = max
        progress = 0
        render()
    }

    fun updateProgress(n: Int) {
        progress = n
        render()
    }

    private fun render() {
        val root: View = view ?: return
        root.findViewById<ProgressBar>(R.id.progress)?.apply {
            max = this@DeshopImportingSheet.max
            progress = this@DeshopImportingSheet.progress
        }
        root.findViewById<AppCompatTextView>(R.id.tv_progress)?.text = "$progress / $max"
    }
}
