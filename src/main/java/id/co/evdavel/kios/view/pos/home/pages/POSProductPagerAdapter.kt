/*
 * Feeds ViewPager2 one POSProductHomeFragment per Category and gives each the same listener.
 * update diffs the new list against the current one, replaces the contents and then reports the
 * changes.
 */
package id.co.evdavel.kios.view.pos.home.pages

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import id.co.evdavel.kios.data.db.entitiy.pos.Category

class POSProductPagerAdapter(
        fragment: Fragment,
        private val listener: POSProductHomeFragment.Listener
) : FragmentStateAdapter(fragment) {
    private val data = ArrayList<Category>()

    override fun getItemCount() = data.size

    override fun createFragment(position: Int): Fragment {
        return POSProductHomeFragment.newInstance(listener, data[position])
    }

    fun update(newCategory: List<Category>) {
        // The callback holds a reference to data itself, so the diff must be calculated before
        // data is cleared.
        val diff = DiffUtil.calculateDiff(DiffFragmentUtil(newCategory, data))
        data.clear()
        data.addAll(newCategory)
        diff.dispatchUpdatesTo(this)
    }

    fun getTitle(position: Int): String {
        return data[position].name!!
    }
}
