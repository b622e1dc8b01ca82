package id.co.evdavel.kios.view.deshop.category.products.add

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.deshop.data.models.ImageProductModel
import id.co.evdavel.kios.view.deshop.utils.loadDeshopImage

class ImageProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: ImageProductModel, onClick: (ImageProductModel, Int) -> Unit) {
        itemView.apply {
            this.findViewById<ImageView>(R.id.img_thumbnail)?.loadDeshopImage(data)
            // Set on the item's root view rather than on the image view, so a tap anywhere in the
            // item counts.
            this.setOnClickListener {
                // adapterPosition is read at tap time, so it follows later moves; it is
                // NO_POSITION after removal.
                onClick(data, adapterPosition)
            }
        }
    }
}
