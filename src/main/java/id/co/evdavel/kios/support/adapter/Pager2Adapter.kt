package id.co.evdavel.kios.support.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter over fragments added in page order, with a title per page for
 * TabLayoutMediator.
 */
class Pager2Adapter : FragmentStateAdapter {
    constructor(activity: FragmentActivity) : super(activity)

    /** For pages inside [fragment], kept in its own manager. */
    constructor(fragment: Fragment) : super(fragment)

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun getFragment(position: Int): Fragment = fragments[position]

    fun getTitle(position: Int): String = titles[position]

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
