/*
 * Shows one or more payment receipts and lets the user print them, copy the customer ID, share
 * them as a PDF, or reload them with an admin value. loadNota sends one presenter.getNota request
 * per id from the "ids" extra, and requestSuccess and requestFailure each count one finished job.
 * When the last job finishes, onCompleteNota sorts the collected sections, fills tv_nota and
 * resultPrint, and then prints, shares or just enables the nav items according to the "action"
 * extra. The shared state is result, resultPrint and the job counters, which loadNota resets
 * before each fetch.
 */
package id.co.evdavel.kios.view.depayment.history

import id.co.evdavel.kios.support.base.BasePrinterActivity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.App
import id.co.evdavel.kios.R
import id.co.evdavel.kios.module.depayment.history.DepaymentHistoryPresenter
import id.co.evdavel.kios.support.copyText
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.visible

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_depayment_nota.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_DepaymentNotaActivity as a subclass of BasePrinterActivity, so presenter is
 * injected during super.onCreate before it is used below.
 */
@AndroidEntryPoint(BasePrinterActivity::class)
class DepaymentNotaActivity  : Hilt_DepaymentNotaActivity() {

    /**
     * Pairs of request index and receipt section; one response can add several pairs with the same
     * index.
     */
    private var result = arrayListOf<Pair<Int, String>>()
    @Inject
    lateinit var presenter: DepaymentHistoryPresenter
    private var mAction : String = ""
    private var idPel : String = ""
    private var fileName : String = "nota"
    private var useQR : Boolean = false
    /**
     * Stays null until a value is picked in the admin sheet, then goes with every later getNota
     * call.
     */
    private var admin : Int?  = null

    /**
     * onCompleteNota runs when completedJobs reaches totalJobs, whether each response succeeded or
     * failed.
     */
    private var totalJobs = 1
    private var completedJobs = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depayment_nota)
        // The view must be attached before initExtra, because initExtra calls loadNota, which
        // calls the presenter.
        presenter.attachView(this)
        initView()
        initExtra()
        // The share item (position 2) is disabled while the PDF is being saved and re-enabled on
        // success or error; on success the saved URI goes to a chooser with read permission
        // granted.
        pdfHelper.setOnSavedListener {
            //success save pdf file
            findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(2)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(it, contentResolver.getType(it))
            shareIntent.putExtra(Intent.EXTRA_STREAM, it)
            startActivity(Intent.createChooser(shareIntent, "Bagikan Nota Pembayaran dengan :"))
        }

        pdfHelper.setonErrorListener {
            //error save pdf file
            Toast.makeText(this,it,Toast.LENGTH_SHORT).show()
            findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(2)
        }

        pdfHelper.setOnStartListener {
            //start save pdf file
            findViewById<AHBottomNavigation>(R.id.nav)?.disableItemAtPosition(2)
        }

        // useQR and idPel are set in initExtra above, so this block must come after it; it draws
        // idPel as a PDF417 barcode.
        if (useQR){
            img_barcode?.visible()
            val bitmap = QRHelper.generatePDF417(idPel)
            if (bitmap != null){
                setQRCode(bitmap)
                img_barcode?.let {
                    Glide.with(it).load(bitmap).into(it)
                }
            }
        }

    }

    override fun onDestroy() {
        presenter.dettachView()
        super.onDestroy()
    }

    /**
     * Clears earlier output so a reload from the admin sheet starts fresh, then tags each request
     * with its position: ids [5, 9] send getNota(5, …, 0, admin) and getNota(9, …, 1, admin), with
     * totalJobs = 2.
     */
    fun loadNota(){
        showLoading("", true)
        tv_nota?.text = ""
        result.clear()
        resultPrint.clear()
        totalJobs =1
        completedJobs = 0
        // If the extra is missing, no request is sent and totalJobs stays 1, so onCompleteNota is
        // not reached and the loading indicator stays shown.
        val ids = intent.getIntegerArrayListExtra("ids")
        var i = 0
        ids?.let { list ->
            debugLog(list.toString())

            totalJobs  = list.size
            list.forEach {
                presenter.getNota(it, App.firstPrint, i, admin)
                i ++
            }


        }
    }

    /**
     * loadNota runs before the other extras are read.
     */
    private fun initExtra(){
        loadNota()
        idPel = intent.getStringExtra("idPel") ?: ""
        fileName = intent.getStringExtra("fileName") ?: "nota"
        mAction = intent.getStringExtra("action") ?: ""
        useQR = intent.getBooleanExtra("qr", false)
    }

    override fun initView() {
        // This class's showLoading ignores the key and only toggles avi.
        showLoading("p", true)
        findViewById<AHBottomNavigation>(R.id.nav)?.let {nav ->
            nav.addItem(AHBottomNavigationItem("Cetak", R.drawable.ic_print))
            nav.addItem(AHBottomNavigationItem("Salin IDPel", R.drawable.ic_copy_nav))
            nav.addItem(AHBottomNavigationItem("Bagikan", R.drawable.ic_share))
            nav.addItem(AHBottomNavigationItem("Edit", R.drawable.ic_edit))

            nav.setBehaviorTranslationEnabled(false)
            nav.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
            nav.accentColor = ContextCompat.getColor(this, R.color.colorDepayment)
            nav.inactiveColor = ContextCompat.getColor(this, R.color.colorDepayment)
            nav.setTitleTextSizeInSp(12f, 12f)
            // Positions follow the addItem order above; returning true accepts the selection.
            nav.setOnTabSelectedListener { position, wasSelected ->
                when(position){
                    0 -> {
                        printBill()
                    }
                    1 -> {
                        copyText("ID Pel", idPel)
                    }
                    2 -> {
                        val root = findViewById<ConstraintLayout>(R.id.v_parent)
                        val mNota = result.map { it.second }
                        shareNota(root, fileName, mNota, resultPrint.toString())
                    }
                    3 -> {
                       // After an admin value is chosen, every receipt is fetched again with it.
                       DepaymentAdminSheet.newInstance (2000){
                           admin = it
                           loadNota()
                       }.show(supportFragmentManager,"admin")
                    }
                }
                true
            }
        }

        fab?.setOnClickListener {
            onBackPressed()
        }

        // The print item (position 0) is disabled while connecting and re-enabled once the
        // connection succeeds, fails or closes.
        onConnectingPrinter = {
            Toast.makeText(this, "Sedang Menghubungkan...", Toast.LENGTH_LONG).show()
            findViewById<AHBottomNavigation>(R.id.nav)?.disableItemAtPosition(0)
        }

        onConnectedPrinter = {
            successToast(this, root, "Printer Terhubung")
            findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(0)
        }

        onFailedtoConnectPrinter = {
            errorToast(this, root, "Tidak dapat tersambung printer, coba lagi")
            findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(0)
        }

        onClosedPrinter = {
            findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(0)
        }

    }

    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when(key){
                "p" -> {
                    // Each response is split on four newlines into sections; "A\n\n\n\nB" with
                    // index 1 adds (1, "A") and (1, "B").
                    val data = response as Pair<Int, String>?
                    data?.let {
                            it.second.split("\n\n\n\n").forEach {
                                result.add(Pair(data.first, it))
                            }
                        completedJobs +=1
                        // Only the response that completes the count triggers assembly, so
                        // responses can arrive in any order.
                        if (completedJobs==totalJobs){
                            onCompleteNota()
                        }

                    }

                }
            }

        }
    }

    private fun onCompleteNota(){
        // sortedBy is stable, so sections from one response keep their split order after sorting
        // by request index.
        result = ArrayList(result.sortedBy { it.first })
        result.forEach {
            // The on-screen text drops the print markers, while resultPrint keeps the raw text
            // with markers for the printer.
            val mResult = it.second.replace("[[! QR_CODE ]]\n","").replace("[[! BOLD_START ]]","").replace("[[! BOLD_END ]]\n","")
            tv_nota?.append("\n")
            tv_nota?.append(mResult)
            tv_nota.append("\n\n")
            resultPrint.append(it.second)
            resultPrint.append("\n\n\n")
        }

        showLoading("p", false)

        // mAction comes from the "action" extra and is compared with the companion constants.
        when(mAction){
            DepaymentNotaActivity.ACTION_SHARE -> {
                findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(0)
                // The share runs on the UI thread after a 50 ms wait on a background coroutine.
                GlobalScope.launch {
                    delay(50)
                    runOnUiThread {
                        val root = findViewById<ConstraintLayout>(R.id.v_parent)
                        val mNota = result.map { it.second }
                        shareNota(root, fileName, mNota, resultPrint.toString())
                    }
                }

            }
            DepaymentNotaActivity.ACTION_PRINT -> {
                findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(2)
                printBill()
            }
            else -> {
                findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(0)
                findViewById<AHBottomNavigation>(R.id.nav)?.enableItemAtPosition(2)
            }
        }
    }

    /**
     * A failure still counts as a finished job, so the remaining receipts are shown without the
     * failed one.
     */
    override fun requestFailure(code: Int, message: String?) {
        super.requestFailure(code, message)
        runOnUiThread {
            completedJobs +=1
            if (completedJobs==totalJobs){
                onCompleteNota()
            }
        }
    }

    /**
     * Posts to the UI thread because the presenter callbacks may call it from other threads.
     */
    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            when(status){
                true -> avi?.visible()
                false -> avi?.gone()
            }
        }
    }

    /**
     * Values expected in the "action" extra; any other value only shows the receipt.
     */
    companion object {
        const val ACTION_PRINT = "cetak"
        const val ACTION_SHARE = "bagikan"
    }
}
