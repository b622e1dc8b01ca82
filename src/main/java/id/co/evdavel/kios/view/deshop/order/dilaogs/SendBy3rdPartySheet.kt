/*
 * Shows a bottom sheet with fixed instructions for shipping through a third party, plus a chat
 * button that runs the callback given to newInstance. The message is passed to loadHTML for the
 * message view, and the sheet stays open after the button is pressed.
 */
package id.co.evdavel.kios.view.deshop.order.dilaogs

import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.loadHTML
import id.co.evdavel.kios.support.base.MyBaseSheet

class SendBy3rdPartySheet : MyBaseSheet() {

    /**
     * Written as HTML markup, with <br> tags for line breaks and font tags for coloured phrases,
     * and passed whole to loadHTML.
     */
    private val message = "Ketika Anda melakukan pengiriman menggunakan pihak \n" +
            "ketiga seperti <font color=#FF4CAF50>GoSend</font> / <font color=#FF4CAF50>GrabExpress</font>, segera konfirmasi \n" +
            "kepada pelanggan melalui chat.\n<br><br>\n" +
            "Berikan infromasi tentang <font color=#009de0>Detail Pengiriman</font> oleh pihak \n" +
            "ketiga kepada pelanggan.\n<br><br>\n" +
            "<font color=#009de0>Informasi Wajib</font> yang harus anda berikan kepada\n" +
            "pelanggan adalah : \n<br>\n" +
            "1. Nama Driver\n<br>" +
            "2. Nomor Plat Driver \n<br>" +
            "3. Kendaraan Driver\n<br>" +
            "4. Share Perjalanan Driver<br>"

    /**
     * A no-op until newInstance replaces it.
     */
    private var onChatUser: () -> Unit = {}

    companion object {
        fun newInstance(action: () -> Unit): SendBy3rdPartySheet {
            val sheet = SendBy3rdPartySheet()
            sheet.onChatUser = action
            return sheet
        }
    }

    override fun getLayoutResource(): Int = R.layout.sheet_deshop_send_3rd_party

    override fun initData() {
    }

    override fun initObservers() {
    }

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.tv_message)?.let {
            it.loadHTML(message)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_chat)?.let{
            // Pressing chat only runs the callback; unlike the confirmation sheet, it does not
            // call dismiss().
            it.setOnClickListener {
                onChatUser()
            }
        }
    }
}
