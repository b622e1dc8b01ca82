package id.co.evdavel.kios.support.custom

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyEndlessScrollListener(private val lm: LinearLayoutManager, private val threshold: Int, private val onLoadMore: () -> Unit) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalItemCount = lm.itemCount
        lastVisibleItem = lm.findLastVisibleItemPosition()
        // Fires when at most threshold items are left below the last visible one, e.g. 20 items,
        // threshold 5, last visible 15 gives 20 <= 20.
        if (totalItemCount <= lastVisibleItem + threshold)
            onLoadMore()
    }

    var totalItemCount = 0
    var lastVisibleItem = 0
}
