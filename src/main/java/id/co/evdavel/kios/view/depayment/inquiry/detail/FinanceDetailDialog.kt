/*
 * Turns a JSON-encoded description into label/value rows and shows them in a dialog.
 * show(FinanceDetail) serialises data.desc with Gson. setData then parses that text with
 * JSONObject, builds one FormItem per key and puts a new adapter on the RecyclerView before the
 * dialog opens. Any exception on this path is logged and the dialog is not shown. The dialog
 * itself is created lazily, the first time setData or show touches it.
 */
package id.co.evdavel.kios.view.depayment.inquiry.detail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.capitalizeEachWord
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.depayment.inquiry.FinanceDetail
import org.json.JSONException
import org.json.JSONObject

class FinanceDetailDialog(context: Context) {
	private val dialog: Dialog by lazy {
		val dialog = Dialog(context, R.style.myDialogMenu)
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog.setContentView(R.layout.dialog_detail_finance)
		dialog.findViewById<AppCompatImageView>(R.id.btn_close)?.setOnClickListener {
			dialog.dismiss()
		}
		dialog
	}

	@Throws(JSONException::class)
	fun setData(desc: String) {
		val formItems = arrayListOf<FormItem>()

		val json = JSONObject(desc)
		for (key in json.keys()) {
			val obj = json[key]

			var valueInRupiah: String = obj.toString()
			// Only Int values above 1000 get rupiah formatting. For example, 1500 is formatted,
			// but 1000 and 999 keep their plain string form. Doubles and strings are never
			// formatted.
			if (obj is Int) {
				if (obj > 1000) valueInRupiah = setFormatRupiah(obj)

			}

			// Replacements applied in order to turn a JSON key into a display label
			val oldString = listOf(
				"installment" to "DP",
				"misc_fee" to "Biaya Tambahan",
				"penalty_bill" to "Denda",
				"last_paid_due_date" to "Jatuh Tempo",
				"max_payment" to "Pembayaran Maksimal",
				"_" to " "
			)

			// The replacements run in list order, and the underscore rule comes last. So
			// "misc_fee" becomes "Biaya Tambahan" and not "misc fee", while an unlisted key such
			// as "due_amount" becomes "due amount". Matching works on substrings, so
			// "installment_count" becomes "DP count".
			var keys = key
			oldString.forEach {
				keys = keys.replace(it.first, it.second)
			}

			val formItem = FormItem(keys.capitalizeEachWord(), valueInRupiah)
			formItems.add(formItem)
		}

		val rvForm = dialog.findViewById<RecyclerView?>(R.id.rv_form)
		rvForm?.let { form ->
			form.isNestedScrollingEnabled = false
			form.layoutManager = LinearLayoutManager(form.context)
			// A new adapter is built on every setData call, so the rows from an earlier call are
			// replaced.
			form.adapter = object : Adapter<FormItem, FormVH>(
				R.layout.item_detail_finance,
				FormVH::class.java,
				FormItem::class.java,
				formItems
			) {
				override fun bindView(holder: FormVH, data: FormItem?, position: Int) {
					holder.bind(data)
				}
			}
		}
	}

	/**
	 * Opens the dialog with whatever rows the last setData left in place, or with an empty form if
	 * setData was never called.
	 */
	fun show() {
		dialog.show()
	}

	fun show(data: FinanceDetail) {
		try {
			// If data.desc does not serialise to a JSON object, JSONObject throws inside setData
			// and the dialog stays closed.
			val desc = Gson().toJson(data.desc)
			setData(desc)
			dialog.show()
		} catch (e: Exception) {
			e.printDebugLog()
		}
	}

	fun dismiss() {
		dialog.dismiss()
	}

	class FormVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
		fun bind(data: FormItem?) {
			data?.let {
				val tvLabel =
					itemView.findViewById<TextView>(R.id.tv_label)
				tvLabel.text = data.label

				val tvContent =
					itemView.findViewById<TextView>(R.id.tv_content)
				tvContent.text = data.content
			}
		}
	}

	data class FormItem(
		val label: String,
		val content: String
	)
}
