/*
 * Shows the point-of-sale home screen: a four-column grid of eight menu tiles above today's total,
 * profit and transaction count and the shop name, all fed by LiveData from POSMenuVM. onCreate
 * inflates the layout, builds the grid and registers observers, schedules a one-time guided
 * tutorial and then asks the ViewModel to load its data. A tile click reaches onMenuClick through
 * MenuVH.Listener and is routed by the tile's drawable id to another activity, a customer-service
 * picker, a bottom sheet or the backup and restore flows. Backup and restore first check the
 * storage permission and, once it is granted, run again from onRequestPermissionsResult.
 */
package id.co.evdavel.kios.view.pos.menu

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.whatsappDirect
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.pos.category.POSCategoryActivity
import id.co.evdavel.kios.view.pos.discount.POSDiscountActivity
import id.co.evdavel.kios.view.pos.invoice.edit.POSEditInvoiceSheet
import id.co.evdavel.kios.view.pos.migrate.PosImportProductsActivity
import id.co.evdavel.kios.view.pos.report.POSReportActivity
import id.co.evdavel.kios.view.pos.stock.POSStockActivity
import id.co.evdavel.kios.view.pos.sync.POSSyncActivity
import id.co.evdavel.kios.view.pos.utils.showTutorial
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.selector

/**
 * The base class is given in the annotation and the activity extends the Hilt-generated
 * Hilt_POSMenuActivity, which in turn extends AppCompatActivity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class POSMenuActivity : Hilt_POSMenuActivity(), MenuVH.Listener {

    /**
     * Assigned only in initView, so nothing may touch it before onCreate has run initView.
     */
    private lateinit var menuAdapter: Adapter<Menu, MenuVH>
    /**
     * Lazily fetched from an activity-scoped ViewModelProvider, so the same POSMenuVM and its
     * LiveData survive configuration changes.
     */
    val vm by lazy { ViewModelProvider(this).get(POSMenuVM::class.java) }

    /**
     * The layout must be set before initView because every view lookup depends on it, and the
     * observers are registered before initData so the first loaded values reach the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_menu)
        initView()

        delayShowTutor()

        vm.initData()
    }

    /**
     * Runs inside with(vm), so totalToday, profitToday, countToday, name, error and succed resolve
     * on the ViewModel; each observer is tied to this activity's lifecycle.
     */
    private fun initView() = with(vm) {

        findViewById<ImageView?>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        // Rows come from getMenu() in order, so adapter positions 0..7 follow that list, and the
        // tutorial's positions 0..4 and 6 point at the entries it names.
        menuAdapter = object : Adapter<Menu, MenuVH>(
            R.layout.item_pos_menu,
            MenuVH::class.java,
            Menu::class.java,
            getMenu()
        ) {
            // Passing the activity as the listener is what routes tile clicks to onMenuClick.
            override fun bindView(holder: MenuVH, data: Menu?, position: Int) {
                holder.bind(data, this@POSMenuActivity)
            }
        }
        findViewById<RecyclerView?>(R.id.rv_menu)?.apply {
            // Four columns, so the eight entries form two rows of four.
            layoutManager = GridLayoutManager(context, 4)
            adapter = menuAdapter
        }

        totalToday.observe(this@POSMenuActivity) {
            // A null total is shown as a formatted 0 rather than left blank.
            findViewById<TextView?>(R.id.tv_total)?.text = setFormatRupiah(it ?: 0L)
        }

        profitToday.observe(this@POSMenuActivity) {
            findViewById<TextView?>(R.id.tv_profit)?.text = setFormatRupiah(it ?: 0L)
        }

        countToday.observe(this@POSMenuActivity) {
            // Shown as a plain number; null becomes "0".
            findViewById<TextView?>(R.id.tv_count)?.text = "${it ?: 0}"
        }

        name.observe(this@POSMenuActivity) {
            findViewById<TextView?>(R.id.tv_name)?.text = it
        }

        error.observe(this@POSMenuActivity) {
            // Messages are shown as toasts anchored to the root CoordinatorLayout, so the layout's
            // root must have that id and type.
            errorToast(this@POSMenuActivity, findViewById<CoordinatorLayout>(R.id.root), it)
        }

        succed.observe(this@POSMenuActivity) {
            successToast(this@POSMenuActivity, findViewById<CoordinatorLayout>(R.id.root), it)
        }

    }

    // Waits briefly so the menu items are laid out before the tutorial points at them
    private fun delayShowTutor() {
        // viewModelScope runs on the main dispatcher and delay suspends rather than blocking, so
        // the screen keeps drawing during the wait; the job is cancelled if the ViewModel is
        // cleared first.
        vm.viewModelScope.launch {
            delay(500)
            runOnUiThread {
                showTutors()
            }
        }
    }

    /**
     * Each step is passed to the previous one as its trailing lambda, so the steps appear one
     * after another, and only the innermost lambda calls setTutorComplete. A step's target is
     * looked up by adapter position and is null if that row has no view holder yet.
     */
    fun showTutors() = with(vm) {
        if (!isTutorComplete()) {
            this@POSMenuActivity.showTutorial(
                findViewById<RecyclerView?>(R.id.rv_menu)
                    ?.findViewHolderForAdapterPosition(0)?.itemView,
                "Kelola Barang",
                "Anda dapat menambah kategori dan barang baru kedalam toko Anda"
            ) {
                this@POSMenuActivity.showTutorial(
                    findViewById<RecyclerView?>(R.id.rv_menu)
                        ?.findViewHolderForAdapterPosition(1)?.itemView,
                    "Laporan",
                    "Anda dapat melihat dan menganalisa riwayat transaksi dan juga perilaku pembeli"
                ) {
                    this@POSMenuActivity.showTutorial(
                        findViewById<RecyclerView?>(R.id.rv_menu)
                            ?.findViewHolderForAdapterPosition(2)?.itemView,
                        "Kelola Stok Barang",
                        "Anda bisa menambahkan stok atau mengurangi stok barang Anda dan juga Anda bisa update tanggal kadaluwarsa disini"
                    ) {
                        this@POSMenuActivity.showTutorial(
                            findViewById<RecyclerView?>(R.id.rv_menu)
                                ?.findViewHolderForAdapterPosition(3)?.itemView,
                            "Customer Service",
                            "Anda bisa langsung terhubung ke customer service kami untuk membantu permasalahan Anda."
                        ) {
                            this@POSMenuActivity.showTutorial(
                                findViewById<RecyclerView?>(R.id.rv_menu)
                                    ?.findViewHolderForAdapterPosition(4)?.itemView,
                                "Kelola Diskon",
                                "Anda bisa membuat diskon disetiap barang yang Anda jual"
                            ) {
                                // Position 5 (Edit Info Toko) and position 7 are skipped, so the
                                // tutorial shows six steps for eight tiles.
                                this@POSMenuActivity.showTutorial(
                                    findViewById<RecyclerView?>(R.id.rv_menu)
                                        ?.findViewHolderForAdapterPosition(6)?.itemView,
                                    "Sinkronkan",
                                    "Untuk memastikan bahwa aktivitas penjualan Anda tersimpan didatabase, maka usahakan untuk melakukan sinkronisasi manual setiap toko anda tutup."
                                ) {
                                    setTutorComplete()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The list order sets the adapter positions used by the tutorial, and each icon also acts as
     * the tile's key in onMenuClick, so two tiles with the same drawable would both take the same
     * branch.
     */
    private fun getMenu(): ArrayList<Menu> {
        return arrayListOf(
            Menu("Kelola Barang", R.drawable.ic_pos_menu),
            Menu("Laporan", R.drawable.ic_pos_report),
            Menu("Stok Barang", R.drawable.ic_pos_empty),
            Menu("Customer Service", R.drawable.ic_pos_cs),
            Menu("Kelola Diskon", R.drawable.ic_discount),
            Menu("Edit Info Toko", R.drawable.ic_pos_shop),
            Menu("Sinkronkan", R.drawable.ic_sync),
            Menu("Import Produk Deshop", R.drawable.ic_deshop)
        )
    }

    /**
     * Routing is by drawable id, not by title or position; a tile whose icon matches no branch
     * does nothing on click.
     */
    override fun onMenuClick(data: Menu) {
        when (data.icon) {
            R.drawable.ic_backup -> doBackup()
            R.drawable.ic_restore -> doRestore()
            R.drawable.ic_pos_cs -> {
                // Labels are built in csNumber order as "name - phone", so the index i chosen in
                // the selector maps straight back to csNumber[i].
                val arrayList = ArrayList<String>(vm.csNumber.map { "${it.name} - ${it.phone}" })
                selector("Pilih CS", arrayList) { dialogInterface, i ->
                    whatsappDirect(vm.csNumber[i].phone)
                    dialogInterface.dismiss()
                }
            }
            R.drawable.ic_pos_menu -> {
                // With CLEAR_TOP, if this activity is already in the task, the activities above it
                // are removed instead of stacking a second copy.
                startActivity(intentFor<POSCategoryActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
            R.drawable.ic_pos_empty -> {
                startActivity(intentFor<POSStockActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
            R.drawable.ic_pos_report -> {
                startActivity(intentFor<POSReportActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
            R.drawable.ic_pos_shop -> {
                // The sheet's callback reloads the ViewModel data, so edits made there, such as
                // the shop name, show up on this screen.
                POSEditInvoiceSheet.newInstance {
                    vm.initData()
                }.show(supportFragmentManager, "edit_invoice")
            }
            R.drawable.ic_sync -> {
                startActivity(intentFor<POSSyncActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
            R.drawable.ic_deshop -> {
                startActivity(intentFor<PosImportProductsActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
            R.drawable.ic_discount -> {
                startActivity(intentFor<POSDiscountActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
        }
    }

    /**
     * Without the storage permission it requests it with code 1 and stops;
     * onRequestPermissionsResult calls this method again after a grant. If a backup already
     * exists, the user must confirm before it is overwritten, otherwise the backup runs at once.
     */
    private fun doBackup() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            return
        }
        if (vm.isBackupExist()) {
            alert {
                title = "Terdapat backup terdahulu, file backup terdahulu akan hilang"
                positiveButton("Tetap backup") {
                    vm.backup()
                    it.dismiss()
                }
                negativeButton("Batal") { it.dismiss() }
            }.show()
        } else {
            vm.backup()
        }
    }

    /**
     * Uses request code 2 for the same permission round trip as doBackup, and always asks for
     * confirmation because products not yet backed up are lost on restore.
     */
    private fun doRestore() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                2
            )
            return
        }
        alert {
            title = "Produk yang belum ter-back up akan hilang"
            positiveButton("Tetap muat") {
                vm.restore()
                it.dismiss()
            }
            negativeButton("Batal") { it.dismiss() }
        }.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 comes from doBackup, 2 from doRestore
        if (grantResults.isNotEmpty() && grantResults[0] == 0) {
            when (requestCode) {
                1 -> doBackup()
                2 -> doRestore()
            }
        }
    }

}
