/*
 * Binds an OperatorPulsa item by loading its thumb into the image view with Glide and filling a
 * nested grid with that operator's products. Each product cell is bound by PulsaMiniVH through an
 * anonymous subclass of the shared Adapter.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product

class OperatorVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: OperatorPulsa?) {
        // If data is null, nothing is rebound, so a recycled holder keeps its previous image and
        // grid.
        if (data != null) {
            itemView.findViewById<ImageView>(R.id.img_thumb)?.let {
                Glide.with(itemView.context)
                        .load(data.thumb)
                        .into(it)
            }

            itemView.findViewById<RecyclerView>(R.id.rv_products)?.run {
                // Turns off nested scrolling so the inner grid scrolls with the outer list, not on
                // its own.
                isNestedScrollingEnabled = false
                // Three columns, so six products fill two rows.
                layoutManager = GridLayoutManager(context, 3)
                adapter = object : id.co.evdavel.kios.support.adapter.Adapter<Product, PulsaMiniVH>(
                        R.layout.item_game_product_mini,
                        PulsaMiniVH::class.java,
                        Product::class.java,
                        ArrayList(data.products)
                ) {
                    override fun bindView(holder: PulsaMiniVH, data: Product?, position: Int) {
                        holder.bind(data)
                    }
                }
            }
        }
    }
}
