/*
 * Lets the user pick an entry from POSUtils.ojols, shown as a grid in a sheet, and reports the
 * outcome to the Listener. Each cell is bound by POSEWalletVH with this sheet as its click target,
 * so taps arrive in onClickMenu. Closing the sheet reports a cancel. Choosing an item reports its
 * name and closes without the cancel callback.
 */
package id.co.evdavel.kios.view.pos.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.view.pos.payment.POSEWalletVH
import id.co.evdavel.kios.view.pos.utils.MenuModel
import id.co.evdavel.kios.view.pos.utils.POSUtils

class POSSelectOjolSheet(
    private val listener: Listener
) : BaseSheet(), POSEWalletVH.Listener {
    interface Listener {
        fun onCancelOjolSelect()
        fun onOjolSelected(name: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_ojol)?.let { rec ->
            rec.isNestedScrollingEnabled = false
            // The grid is fixed at two items per row, with nested scrolling turned off.
            rec.layoutManager = GridLayoutManager(rec.context,2)

            rec.adapter = object : Adapter2<MenuModel, POSEWalletVH>(
                R.layout.item_pos_pay,
                POSEWalletVH::class.java,
                MenuModel::class.java,
                POSUtils.ojols
            ) {
                override fun bindView(
                    holder: POSEWalletVH,
                    data: MenuModel,
                    position: Int
                ) {
                    // Passing the sheet itself sends every cell click to onClickMenu.
                    holder.bind(data, this@POSSelectOjolSheet)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_pos_select_ojol, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onClickMenu(data: MenuModel) {
        listener.onOjolSelected(data.name)
        // This calls the parent dismiss directly and skips the override below, so a selection
        // never also fires onCancelOjolSelect.
        super.dismiss()
    }

    override fun dismiss() {
        // Any close that goes through this override, such as the close button, reports a cancel
        // before the sheet closes.
        listener.onCancelOjolSelect()
        super.dismiss()
    }
}
