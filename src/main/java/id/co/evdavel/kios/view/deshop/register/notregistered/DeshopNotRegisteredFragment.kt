/*
 * Shows the screen for a user without an active Deshop store. Two observers on the view model
 * decide what btn_register does. An unverified account gets a dialog that leads to verification,
 * and a verified one opens the registration activity. A merchant still awaiting approval gets new
 * texts and a button that opens a WhatsApp chat with a chosen support contact. The dialog's
 * positive action needs setNavListener to have been called first.
 */
package id.co.evdavel.kios.view.deshop.register.notregistered

import id.co.evdavel.kios.view.deshop.utils.MyBaseFragment

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.router.IHomeNavigation
import id.co.evdavel.kios.support.custom.DialogConfirmAction
import id.co.evdavel.kios.support.whatsappDirect
import id.co.evdavel.kios.view.deshop.register.DeshopRegisterActivity
import org.jetbrains.anko.selector

@AndroidEntryPoint(MyBaseFragment::class)
class DeshopNotRegisteredFragment : Hilt_DeshopNotRegisteredFragment() {

    private val vm: DeshopNotRegisteredVM by viewModels()

    override fun getLayoutResource(): Int {
        return R.layout.fragment_deshop_not_registered
    }

    override fun initViews() {

    }

    override fun initData() {

    }

    override fun initObservers() {

        // Any status other than approved, including a null response, routes the button to the
        // not-verified dialog. Both observers set the same button's click listener, so whichever
        // emits last decides what a tap does.
        vm.verification.observe(viewLifecycleOwner) { response ->
            if (response?.status != "approved") {
                view?.findViewById<AppCompatButton>(R.id.btn_register)?.setOnClickListener {
                    showAlertNotVerified()
                }
            } else {
                view?.findViewById<AppCompatButton>(R.id.btn_register)?.setOnClickListener {
                    startActivity(DeshopRegisterActivity.getIntent(it.context))
                }
            }
        }


        vm.deshopMerchant.observe(viewLifecycleOwner) { merchant ->
            if (merchant != null && !merchant.isApproved) {
                view?.findViewById<AppCompatTextView>(R.id.label_deshop)?.text =
                    "Menunggu Verifikasi"
                view?.findViewById<AppCompatTextView>(R.id.tv_info)?.text =
                    "Pendaftaran toko Deshop Anda sedang melaui proses verifikasi, harap sabar menunggu"
                view?.findViewById<AppCompatButton>(R.id.btn_register)?.text =
                    "Hubungi Bantuan"
                view?.findViewById<AppCompatButton>(R.id.btn_register)?.setOnClickListener {

                    // Contacts are read at tap time. If the list is null the selector shows no
                    // entries, and the chosen index maps back into the same list to get the phone
                    // number.
                    val data = vm.getCSContact()
                    activity?.selector(
                        "Pilih CS",
                        data?.map { "${it.name} - ${it.phone}" } ?: emptyList()) { d, i ->
                        data?.get(i)?.let { activity?.whatsappDirect(it.phone) }
                        d.dismiss()
                    }
                }
            }
        }

    }


    internal fun showAlertNotVerified() {

        DialogConfirmAction(
            context = requireContext(),
            title = "Verifikasi Akun",
            message = "Akun Anda harus terverifikasi sebelum mendaftar Deshop",
            icon = R.drawable.ic_user,
            listener = object : DialogConfirmAction.Listener {
                override fun onOK() {
                    // parentListener stays null until setNavListener runs, and in that case OK
                    // does not navigate.
                    parentListener?.openNav(4)
                }

                override fun onCancel() {

                }
            },
            positiveText = "Verifikasi Sekarang",
            layout = R.layout.dialog_confirm
        ).show()
    }

    private var parentListener: IHomeNavigation? = null
    fun setNavListener(listener: IHomeNavigation) {
        this.parentListener = listener
    }

}
