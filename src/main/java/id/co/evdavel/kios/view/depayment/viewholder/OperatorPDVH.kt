/*
 * Binds an OperatorPD into a row that shows a two-column grid of its products and its thumbnail.
 * Each product cell is drawn by PDMiniVH through an anonymous Adapter subclass.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.support.adapter.Adapter

class OperatorPDVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun bind(data: OperatorPD?) {
        data?.let { it ->
            itemView.findViewById<RecyclerView>(R.id.rv_products)?.apply {
                // Nested scrolling is off so the inner grid does not scroll on its own inside the
                // outer list.
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(context,2)
                // A new adapter over this operator's products is built on every bind, and bindView
                // only forwards each product to PDMiniVH.bind.
                adapter = object : Adapter<Product, PDMiniVH>(
                        R.layout.item_game_product_mini,
                        PDMiniVH::class.java,
                        Product::class.java,
                        it.products
                ) {
                    override fun bindView(holder: PDMiniVH, data: Product?, position: Int) {
                        holder.bind(data)
                    }
                }
            }
            itemView.findViewById<ImageView>(R.id.img_thumb)?.let {
                // Inside this let, it is the ImageView, so the thumbnail comes from data. Glide
                // treats the Int as a resource id.
                Glide.with(itemView.context)
                        .load(data.thumb)
                        .into(it)
            }
        }
    }
}
