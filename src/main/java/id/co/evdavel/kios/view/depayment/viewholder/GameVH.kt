/*
 * Binds a game row made of a Glide-loaded thumbnail and a nested three-column grid of the game's
 * products, each drawn by GameProductMiniVH.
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

class GameVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: GameItem?) {
        data?.run {
            itemView.findViewById<ImageView>(R.id.img_thumb)?.run {
                Glide.with(itemView.context).load(data.thumb).into(this)
            }

           itemView.findViewById<RecyclerView>(R.id.rv_products)?.run {
                // With nested scrolling off, the inner grid does not take part in scrolling with
                // its scrolling parent.
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(context, 3)
                // A new adapter is built on every bind. The products are copied into a new
                // ArrayList, so the grid holds its own list rather than the game item's.
                adapter =  object: Adapter<Product, GameProductMiniVH>(
                        R.layout.item_game_product_mini,
                        GameProductMiniVH::class.java,
                        Product::class.java,
                        ArrayList(data.products)
                ) {
                    override fun bindView(holder: GameProductMiniVH, data: Product?, position: Int) {
                        holder.bind(data)
                    }
                }
           }
        }
    }
}
