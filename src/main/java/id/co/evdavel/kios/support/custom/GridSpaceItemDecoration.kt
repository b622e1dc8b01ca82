/*
 * Gives each grid item the same space on all four sides, except that a non-null bellow replaces
 * only the bottom.
 */
package id.co.evdavel.kios.support.custom

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(private val space: Int, val bellow: Int? = null): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        outRect.top = space
        // For example, space 8 with bellow 16 gives offsets of 8 on the left, right and top, and
        // 16 on the bottom.
        bellow?.let {
            outRect.bottom = it
        }
    }
}
