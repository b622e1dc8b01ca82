/*
 * Shows one deposit passed in as the Parcelable extra "deposit": destination account, bank,
 * creation date and the amount to transfer, with bank-specific tweaks. If the extra is missing,
 * the fields keep their layout text, but the tap listeners are still attached. Tapping the account
 * number or the amount passes the visible text to copyText. The CS button opens whatsappDirect
 * with the finance number from the app config.
 */
package id.co.evdavel.kios.view.depayment.deposit

import androidx.appcompat.app.AppCompatActivity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.DepositResponse
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.clearCurrency
import id.co.evdavel.kios.support.copyText
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.whatsappDirect
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class DepaymentDetailDepositActivity : Hilt_DepaymentDetailDepositActivity() {

    @Inject lateinit var appSession: AppSessionV2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_deposit)
        initView()
    }

    /** Fills in the deposit details and wires up the copy and contact actions. */
    fun initView(){
        this@DepaymentDetailDepositActivity.findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        this@DepaymentDetailDepositActivity.intent?.let {
            // Returns null when the extra is absent, which skips the whole block below.
            val deposit: DepositResponse? = it.getParcelableExtra("deposit")
            deposit?.let {
                val bankInfo = it.bank

                // This is a case-insensitive substring test, so a name such as "BCA VA" matches;
                // only the labels change, and the number fields are filled as usual.
                if(bankInfo.bank.contains("va", true)){
                    // Detected if this deposit uses Virtual Account
                    setupAsVA()
                }
                findViewById<TextView>(R.id.tv_no_rekening)?.text = bankInfo.accountNumber
                findViewById<TextView>(R.id.tv_account_name)?.text = bankInfo.accountName
                findViewById<TextView>(R.id.tv_bank_name)?.text = bankInfo.bank.uppercase(Locale.getDefault())

                // An exact, case-insensitive match, unlike the substring test used for VA.
                if(bankInfo.bank.equals("mandiri", true)){
                    findViewById<TextView>(R.id.tv_instruction)?.gone()
                    findViewById<TextView>(R.id.tv_khusus)?.text = "Khusus untuk Bank Mandiri, silahkan konfirmasi dan upload bukti transfer dengan klik tombol di bawah"
                }

                if(bankInfo.bank.equals("bni", true)){
                    // Drops the first seven characters, so "1234567890123" shows as "890123"; an
                    // account number shorter than seven characters throws
                    // StringIndexOutOfBoundsException.
                    val bniRekeningString = bankInfo.accountNumber.substring(7)
                    findViewById<TextView>(R.id.tv_no_rekening)?.text = bniRekeningString
                }

                findViewById<TextView>(R.id.tv_date)?.text = Utils.timestampToDateAddHour(this@DepaymentDetailDepositActivity, it.createdAt, 4)
                // For example, nominal 100000 plus uniqueCode 123 plus admin 0 gives 100123.
                val transferTotal = (it.nominal.toInt() + it.uniqueCode + it.admin)
                // Removes a trailing " ,-" so the last three characters are digits; if the text
                // were shorter than three characters, the substrings below would throw.
                val amountText = setFormatRupiah(transferTotal).replace(" ,-","")
                // Highlight the last three digits of the amount in a different color
                val splitAt = amountText.length - 3
                val leadingDigits = amountText.substring(0, splitAt)
                val lastDigits = amountText.substring(splitAt, amountText.length)
                // Puts the removed " ,-" suffix back after the two colored spans.
                val htmlString = "<font color=#272727>$leadingDigits</font><font color=#00BFA5>$lastDigits</font> ,-"

                // The older path uses the single-argument fromHtml; from API 26 the legacy-mode
                // flag is passed.
                if(Build.VERSION.SDK_INT < 26) {
                    findViewById<TextView>(R.id.tv_nominal)?.text = Html.fromHtml(htmlString)
                } else {
                    findViewById<TextView>(R.id.tv_nominal)?.text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
                }
            }
        }

        findViewById<TextView>(R.id.tv_no_rekening)?.setOnClickListener {
            // Reads the view at tap time, so it copies the displayed number, which is trimmed for
            // BNI.
            this@DepaymentDetailDepositActivity.copyText("No. Rekening", this@DepaymentDetailDepositActivity.findViewById<TextView>(R.id.tv_no_rekening)?.text.toString())
        }

        findViewById<TextView>(R.id.tv_nominal)?.setOnClickListener {
            // Copies the visible amount after clearCurrency, which includes the " ,-" suffix added
            // above.
            this@DepaymentDetailDepositActivity.copyText("Nominal ", this@DepaymentDetailDepositActivity.findViewById<TextView>(R.id.tv_nominal)?.text.toString().clearCurrency().toString())
        }

        findViewById<TextView>(R.id.btn_cs)?.setOnClickListener {
            // A null at any step of the config chain makes the tap do nothing.
            appSession.getAppConfig()?.general?.financeNumber?.let {customerService ->
                this@DepaymentDetailDepositActivity.whatsappDirect(customerService)
            }
        }
    }

    /** Relabels the transfer details for a Virtual Account deposit. */
    private fun setupAsVA(){
        this@DepaymentDetailDepositActivity.findViewById<TextView>(R.id.label_transfer)?.text = "Transfer Ke Virtual Account:"
        this@DepaymentDetailDepositActivity.findViewById<TextView>(R.id.label_no_rekening)?.text = "Nomor Virtual Account"
    }
}
