/*
 * Shows the account profile screen: user details, two balances, a verification badge, a settings
 * list and a menu whose actions need a verified account. onCreateView inflates the layout, then
 * onActivityCreated runs initView to wire clicks and adapters, ends by calling vm.onViewCreated,
 * and only then registers the observers. The observers copy ProfileVM's LiveData into views on
 * each emission. The latest verification status decides whether desaldo menu taps are handled or a
 * verification prompt appears. A returning verification flow triggers a fresh status check.
 */
package id.co.evdavel.kios.view.profile

import androidx.fragment.app.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.config.AppConfig
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.model.CheckVerificationResponse
import id.co.evdavel.kios.model.DesaldoMenu
import id.co.evdavel.kios.model.SettingItem
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.animator.wheel
import id.co.evdavel.kios.support.custom.DialogConfirmAction
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.drawableIcon
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.openBrowser
import id.co.evdavel.kios.support.setDrawableTint
import id.co.evdavel.kios.support.clearDrawableTint
import id.co.evdavel.kios.support.sheetConfirm
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.whatsappDirect
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.auth.verification.VerificationActivity
import id.co.evdavel.kios.view.browser.WebBrowserActivity
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDepositActivity
import id.co.evdavel.kios.view.desaldo.DesaldoMenuHandler
import id.co.evdavel.kios.view.pin.PinSheet
import id.co.evdavel.kios.view.printer.testprinter.TestPrinterActivity
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.selector

/**
 * Hilt's explicit-base form: the class extends the generated Hilt_ProfileFragmentV2, which extends
 * Fragment. It also receives PIN results from PinSheet and taps from desaldo menu rows.
 */
@AndroidEntryPoint(Fragment::class)
class ProfileFragmentV2 : Hilt_ProfileFragmentV2(), PinSheet.Listener,
    DesaldoMenuVH.DesaldoMenuuListener {

    companion object {
        fun newInstance() = ProfileFragmentV2()

        /**
         * One request code is shared by both places that start VerificationActivity, so
         * onActivityResult handles them the same way.
         */
        const val REQ_VERIF = 1
    }

    /**
     * Lazy, so one adapter lives as long as the fragment instance, not its view. It starts empty
     * and is filled by the settings observer.
     */
    private val settingAdapter by lazy {
        object : Adapter2<SettingItem, SettingVH>(
            R.layout.item_settings,
            SettingVH::class.java,
            SettingItem::class.java,
            emptyList()
        ) {
            /**
             * Each row reports a tap through onSettingClick, passing an Int that is matched
             * against R.id values there.
             */
            override fun bindView(holder: SettingVH, data: SettingItem, position: Int) {
                holder.bind(data, ::onSettingClick)
            }
        }
    }

    /**
     * Scoped to this fragment, not shared with the host activity, and created on first access.
     */
    private val vm: ProfileVM by lazy {
        ViewModelProvider(this).get(ProfileVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_profile_v2, container, false)
    }

    /**
     * Runs after onCreateView, so view is non-null when initView looks up its children.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initObsevers()
    }

    /**
     * Observers use viewLifecycleOwner, so they stop with the view. Registered after
     * vm.onViewCreated, they still get any value set there, because LiveData delivers the latest
     * value when an observer becomes active.
     */
    private fun initObsevers() {
        vm.settings.observe(viewLifecycleOwner, Observer {
            settingAdapter.updateList(it)
        })
        // Accesses merchant.name with no null check, so the profile object must carry a merchant.
        vm.depaymentProfile.observe(viewLifecycleOwner, Observer {
            view?.findViewById<TextView>(R.id.tv_name)?.text = it.name
            view?.findViewById<TextView>(R.id.tv_email)?.text = it.email
            view?.findViewById<TextView>(R.id.tv_hp)?.text = it.phone
            view?.findViewById<TextView>(R.id.tv_loket_name)?.text = it.merchant.name
        })

        vm.depaymentId.observe(viewLifecycleOwner, Observer {
            view?.findViewById<TextView>(R.id.tv_id_depayment)?.text = it
        })


        // The raw balance is formatted as rupiah before display. The desaldo balance below is
        // formatted the same way.
        vm.depaymentBalance.observe(viewLifecycleOwner, Observer {
            view?.findViewById<TextView>(R.id.tv_balance_depayment)?.text = setFormatRupiah(it)
        })

        vm.desaldoBalance.observe(viewLifecycleOwner, Observer {
            view?.findViewById<TextView>(R.id.tv_balance_desaldo)?.text = setFormatRupiah(it)
        })


        // A null status is ignored, so the badge keeps whatever state it last had.
        vm.verificationStatus.observe(viewLifecycleOwner, Observer {
            if (it != null) setupStatusValidation(it)
        })
    }

    private fun initView() {
        view?.findViewById<ConstraintLayout>(R.id.v_depayment)?.setOnClickListener {
            startActivity(
                context?.intentFor<DepaymentDepositActivity>()?.apply {
                    // With CLEAR_TOP, an existing deposit activity in the task is brought forward
                    // and the activities above it are closed, instead of stacking a new copy.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
        }

        view?.findViewById<RecyclerView>(R.id.rv_settings)?.apply {
            adapter = settingAdapter
        }

        view?.findViewById<RecyclerView>(R.id.rv_menu_desaldo)?.apply {
            // Menu items come from the static AppConfig.desaldoMenu, not the view model. Taps
            // reach onDesaldoMenuClicked through this fragment.
            adapter = object : Adapter2<DesaldoMenu, DesaldoMenuVH>(
                R.layout.item_desaldo_menu,
                DesaldoMenuVH::class.java,
                DesaldoMenu::class.java,
                AppConfig.desaldoMenu
            ) {
                override fun bindView(holder: DesaldoMenuVH, data: DesaldoMenu, position: Int) {
                    holder.bind(data, this@ProfileFragmentV2)
                }
            }
        }


        view?.findViewById<AppCompatButton>(R.id.btn_verification)?.setOnClickListener {
            // Started for a result so that onActivityResult can refresh the verification status.
            startActivityForResult(
                VerificationActivity.getIntent(it.context),
                REQ_VERIF
            )
        }


        view?.findViewById<AppCompatTextView>(R.id.btn_logout)?.setOnClickListener {
            // Two labelled actions: "Keluar" logs out through Router with an empty string
            // argument, and "Batal" runs nothing.
            activity?.sheetConfirm(
                "Yakin akan keluar akun?",
                "Keluar" to {
                    Router.logOut(context, "")
                },
                "Batal" to {

                }
            )
        }


        view?.findViewById<AppCompatImageView>(R.id.btn_refresh_desaldo)?.setOnClickListener {
            // The sync result reaches the screen through the desaldoBalance observer. The 1000 ms
            // spin is only visual feedback and does not wait for the sync.
            vm.syncDesaldo()
            it.wheel(1000)
        }


        // Called last, after the adapters and click handlers are in place, so the view model can
        // start loading.
        vm.onViewCreated()
    }


    /**
     * i is the view id of the tapped settings row. Ids that match no branch are ignored.
     */
    private fun onSettingClick(i: Int) {
        when (i) {
            R.id.setting_change_pin -> activity?.also {
                // This fragment is the listener, so the entered old PIN comes back through
                // onPinSucceed or onPinFailed.
                PinSheet(this)
                    .apply {
                        arguments = Bundle().apply {
                            putString("title", "Masukkan PIN Lama Anda")
                        }
                    }
                    .show(it.supportFragmentManager, "PIN")
            }


            R.id.setting_register_pin -> {
                Router.toRegisterPin(activity)
            }

            R.id.setting_format_invoice -> {
                activity?.also {
                    // The lambda's i shadows the outer id and is the chosen index into the same
                    // list. For example, picking the second entry calls
                    // setFormatNota(formatNota[1]).
                    it.selector(
                        "Pilih Format Nota",
                        DepaymentConfig.formatNota
                    ) { d, i ->
                        vm.setFormatNota(DepaymentConfig.formatNota[i])
                        d.dismiss()
                    }
                }

            }


            R.id.setting_privacy -> {
                context?.also {
                    // Opens the page in the in-app WebBrowserActivity, with the second string as
                    // its title.
                    startActivity(
                        WebBrowserActivity.getIntent(
                            it,
                            "http://info.example/tentang/privasi",
                            "Kebijakan Privasi"
                        )
                    )
                }
            }


            R.id.setting_terms -> {
                context?.also {
                    startActivity(
                        WebBrowserActivity.getIntent(
                            it,
                            "http://info.example/tentang/layanan",
                            "Ketentuan Layanan"
                        )
                    )
                }
            }

            R.id.setting_call_cs -> {
                // May be null. In that case the selector shows an empty list, and the cs?.get
                // guard makes any callback a no-op.
                val cs = vm.getCSContact()
                activity?.also {
                    it.selector(
                        "Pilih CS",
                        cs?.map { it.name + " - " + it.phone } ?: listOf()) { d, i ->
                        cs?.get(i)?.also {
                            activity?.whatsappDirect(it.phone)
                        }
                        d.dismiss()
                    }
                }
            }


            R.id.setting_open_web -> {
                context?.openBrowser("https://portal.example/")
            }

            R.id.setting_set_print -> startActivity(context?.intentFor<TestPrinterActivity>())
        }
    }

    override fun onPinSucceed(pin: String) {
        // The PIN just entered is passed on to the change-PIN screen.
        Router.toChangePin(activity, pin)
    }

    override fun onPinFailed() {
        activity?.also {
            // The toast is anchored to the screen's root scroll view.
            it.customToast(
                view?.findViewById<NestedScrollView>(R.id.root)!!,
                "Pin Salah",
                null,
                true
            )
        }
    }

    override fun onDesaldoMenuClicked(i: Int) {
        // A null value means no status has arrived yet. Only an exact "approved" runs the menu
        // action, and null or any other status shows the verification dialog.
        val currVerifStatus = vm.verificationStatus.value
        if (currVerifStatus?.status == "approved") {
            DesaldoMenuHandler.handle(activity, i)
        } else {
            showDialogNotVerified()
        }

    }

    private fun showDialogNotVerified() {
        // OK starts verification with the same REQ_VERIF code as the button, and cancel does
        // nothing.
        DialogConfirmAction(
            requireContext(),
            "Verifikasi Akun",
            "Akun Anda harus terverifikasi untuk bertransaksi menggunakan saldo mitra",
            R.drawable.ic_user,
            object : DialogConfirmAction.Listener {
                override fun onOK() {
                    startActivityForResult(
                        VerificationActivity.getIntent(requireContext()),
                        REQ_VERIF
                    )
                }

                override fun onCancel() {

                }
            },
            "Verifikasi Sekarang",
            layout = R.layout.dialog_confirm
        ).show()
    }


    /**
     * Always shows the badge. The reason row appears only when reason is non-null, and the status
     * picks the badge's icon, tint and text, and whether the verification prompt v_verification is
     * shown. An unrecognised status leaves the badge's previous icon and text in place.
     */
    private fun setupStatusValidation(
        it: CheckVerificationResponse
    ) {
        view?.findViewById<AppCompatTextView>(R.id.tv_verified)?.visible()

        // For example, a rejection with reason "x" shows "Alasan Ditolak: x" under a red badge,
        // with the prompt visible so the user can resubmit.
        if (it.reason != null) {
            view?.findViewById<TextView>(R.id.tv_reason)?.visible()
            view?.findViewById<TextView>(R.id.tv_reason)?.text =
                "Alasan Ditolak: ${it.reason}"
        } else {
            view?.findViewById<TextView>(R.id.tv_reason)?.gone()
        }

        when (it.status) {
            "onprogress" -> {
                view?.findViewById<AppCompatTextView>(R.id.tv_verified)?.apply {
                    drawableIcon(R.drawable.ic_verify_progress)
                    setDrawableTint(R.color.yellow)
                    text = "Sedang Diverifikasi"
                }

                view?.findViewById<ConstraintLayout>(R.id.v_verification)?.gone()
            }

            "rejected" -> {
                view?.findViewById<AppCompatTextView>(R.id.tv_verified)?.apply {
                    drawableIcon(R.drawable.ic_verify_progress)
                    setDrawableTint(R.color.red)
                    text = "Verifikasi Ditolak"
                }

                view?.findViewById<ConstraintLayout>(R.id.v_verification)?.visible()
            }

            "approved" -> {
                view?.findViewById<AppCompatTextView>(R.id.tv_verified)?.apply {
                    drawableIcon(R.drawable.ic_verified)
                    text = "Terverfikasi"
                    // The tint is cleared because other statuses may have tinted this same view.
                    // The verified icon then shows its own colours.
                    clearDrawableTint()
                }

                view?.findViewById<ConstraintLayout>(R.id.v_verification)?.gone()
            }

            "notverified" -> {
                view?.findViewById<AppCompatTextView>(R.id.tv_verified)?.apply {
                    drawableIcon(R.drawable.ic_verify_progress)
                    setDrawableTint(R.color.grey)
                    text = "Belum Terverifikasi"
                }

                view?.findViewById<ConstraintLayout>(R.id.v_verification)?.visible()

            }
        }
    }


    /**
     * For REQ_VERIF the status is rechecked whatever the resultCode, and the answer updates the
     * badge through the verificationStatus observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_VERIF -> {
                vm.checkVerification()
            }
        }
    }
}
