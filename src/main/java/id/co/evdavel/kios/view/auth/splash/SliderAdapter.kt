/*
 * Feeds the splash screen's image slider from four bundled drawables, one per page. Each page
 * inflates item_slider, and Glide loads the page's drawable, centre-cropped, into its image view.
 */
package id.co.evdavel.kios.view.auth.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

import id.co.evdavel.kios.R

class SliderAdapter : SliderViewAdapter<SliderAdapter.SliderVH>() {

    /**
     * The page count and page order come straight from this list, so adding or removing an entry
     * changes the number of slides.
     */
    private val list = arrayListOf(
        R.drawable.slider1,
        R.drawable.slider2,
        R.drawable.slider3,
        R.drawable.slider4
    )

    override fun getCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup?): SliderVH {
        return SliderVH(LayoutInflater.from(parent?.context).inflate(R.layout.item_slider, parent, false))
    }

    override fun onBindViewHolder(viewHolder: SliderVH?, position: Int) {
        // The slider gives positions from 0 to getCount() - 1, so position indexes the list
        // directly.
        viewHolder?.bind(list[position])
    }

    class SliderVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        fun bind(image : Int) {
            // If the layout has no image_slider view, the page stays blank and no exception is
            // thrown.
            val iv = itemView?.findViewById<AppCompatImageView>(R.id.image_slider)
            if (iv != null) {
                Glide.with(iv.context).load(image).centerCrop().into(iv)
            }
        }
    }
}
