package id.co.evdavel.kios.view.deshop.migrate

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.view.deshop.data.models.ProductImportModel
import id.co.evdavel.kios.view.deshop.utils.loadImage

/**
 * Rows of products that can be imported; a tap on a row or its box toggles it through the listener.
 */
class ImportProductAdapter(private val listener: Listener) :
    Adapter2<ProductImportModel, ImportProductAdapter.ProductVH>(
        R.layout.item_deshop_import_product,
        ProductVH::class.java,
        ProductImportModel::class.java,
        emptyList()
    ) {

    interface Listener {
        fun onClick(productImportModel: ProductImportModel)
    }

    override fun bindView(holder: ProductVH, data: ProductImportModel, position: Int) {
        holder.bind(data, listener)
    }

    class ProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: ProductImportModel, listener: Listener) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_name)?.text = data.name
            itemView.findViewById<AppCompatTextView>(R.id.tv_category)?.text = data.categoryName
            itemView.findViewById<AppCompatImageView>(R.id.img_product)?.apply {
                setImageResource(R.drawable.ic_empty)
                data.image?.let { loadImage(it) }
            }
            itemView.findViewById<AppCompatCheckBox>(R.id.check_product)?.apply {
                isChecked = data.isSelected
                setOnClickListener { listener.onClick(data) }
            }
            itemView.setOnClickListener { listener.onClick(data) }
        }
    }
}
