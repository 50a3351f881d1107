/*
 * Holds the fragments of a ViewPager in the order they are added, and stores a title next to each
 * one. Page labels come from a fixed list in getPageTitle, chosen by position.
 */
package app.analytics.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * fm must not be null, or the !! throws at construction. With this behavior only the page on
 * screen has its fragment resumed.
 */
class EventAnalyticsPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titles: ArrayList<String> = ArrayList()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Positions 0 to 3 get fixed labels. Any other position, such as a fifth added fragment,
        // has no title.
        return when(position){
            0 -> "Event"
            1 -> "Conversion Funnel"
            2 -> "Push Notification"
            3 -> "Product"
            else -> null
        }
    }

}
