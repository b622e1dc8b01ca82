/*
 * Shows a list of ItemDetail rows in a title-less dialog with a transparent background. The
 * adapter and the dialog are both created lazily. The dialog's lazy block reads detailAdapter, so
 * building the dialog also builds the adapter and attaches it to the RecyclerView. show opens the
 * dialog first and then hands the items to the adapter.
 */
package id.co.evdavel.kios.view.depayment.inquiry.detail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.view.depayment.inquiry.ItemDetail

class DialogDetail(context: Context) {

	private val detailAdapter: Adapter2<ItemDetail, InquiryDetailVH> by lazy {
		object : Adapter2<ItemDetail, InquiryDetailVH>(
			R.layout.item_detail_inquiry,
			InquiryDetailVH::class.java,
			ItemDetail::class.java,
			listOf()
		) {
			override fun bindView(holder: InquiryDetailVH, data: ItemDetail, position: Int) {
				holder.bind(data)
			}
		}
	}

	private val dialog: Dialog by lazy {
		val dialog = Dialog(context, R.style.myDialogMenu)
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog.setContentView(id.co.evdavel.kios.R.layout.dialog_detail_inquiry)
		dialog.findViewById<AppCompatImageView>(R.id.btn_close)?.setOnClickListener {
			dialog.dismiss()
		}
		val rvInquiry = dialog.findViewById<RecyclerView>(R.id.rv_inquiry)
		rvInquiry?.adapter = detailAdapter

		dialog
	}

	fun show(data: List<ItemDetail>) {
		dialog.show()
		// This runs after dialog.show(), so the lazy dialog has already attached this adapter to
		// the list.
		detailAdapter.updateList(data)
	}
}
