/*
 * Binds an EmoneyItem into a card with its name, a thumbnail loaded by Glide and a nested
 * three-column grid of its products. Each grid cell is drawn by GameProductMiniVH.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.support.adapter.Adapter

class EmoneyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: EmoneyItem?) {
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_product)?.text = data.name
            itemView.findViewById<ImageView>(R.id.img_thumb)?.let {
                Glide.with(itemView.context)
                    .load(data.thumb)
                    .into(it)
            }
            itemView.findViewById<RecyclerView>(R.id.rv_products)?.let {
                // Turned off so the grid does not scroll on its own inside the outer list.
                it.isNestedScrollingEnabled = false
                it.layoutManager = GridLayoutManager(it.context, 3)

                // A new adapter is built on every bind from a fresh ArrayList copy of the
                // products, so a recycled card shows this item's grid.
                it.adapter = object : Adapter<Product, GameProductMiniVH>(
                    R.layout.item_game_product_mini,
                    GameProductMiniVH::class.java,
                    Product::class.java,
                    ArrayList(data.products)
                ) {
                    override fun bindView(
                        holder: GameProductMiniVH,
                        data: Product,
                        position: Int
                    ) {
                        // Each cell hands its product straight to GameProductMiniVH.
                        holder.bind(data)
                    }
                }
            }
        }
    }
}
