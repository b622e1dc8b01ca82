/*
 * Asks for more items whenever the last visible position comes within threshold items of the end
 * of a linear list.
 */
package id.co.evdavel.kios.support.custom

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class InfiniteScrollListener(private val lm: LinearLayoutManager, private val threshold: Int) : RecyclerView.OnScrollListener() {

    private var totalItemCount = 0
    private var lastVisibleItem = 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalItemCount = lm.itemCount
        lastVisibleItem = lm.findLastVisibleItemPosition()
        // For example, 20 items, last visible 15 and threshold 5 gives 20 <= 20, so loadMore runs;
        // it runs on every scroll event while this holds.
        if (totalItemCount <= lastVisibleItem + threshold) {
            loadMore()
        }
    }

    abstract fun loadMore()
}
