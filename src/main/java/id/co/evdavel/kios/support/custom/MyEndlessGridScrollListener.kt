/*
 * Calls onLoadMore whenever a grid scrolls within threshold rows of its last item, counting rows
 * as spanCount items each.
 */
package id.co.evdavel.kios.support.custom

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyEndlessGridScrollListener(private val lm: GridLayoutManager, private val threshold: Int, private val onLoadMore: () -> Unit) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalItemCount = lm.itemCount
        lastVisibleItem = lm.findLastVisibleItemPosition()
        // For example, spanCount 3 and threshold 2 fire once the last visible position is within 6
        // of itemCount; this repeats on every scroll event in that range.
        if (totalItemCount <= lastVisibleItem + threshold * lm.spanCount)
            onLoadMore()
    }

    var totalItemCount = 0
    var lastVisibleItem = 0
}
