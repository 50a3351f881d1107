/*
 * Holds product analytics fragments for a ViewPager and keeps each page's title at the same index
 * as its fragment.
 */
package app.analytics.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.qualaro.robin.kotlin.ui.appanalytics.fragment.ProductAnalyticsFragmentKt

/**
 * fm must be non-null, since !! throws otherwise. Only the visible page's fragment reaches the
 * resumed state.
 */
class ProductAnalyticsPagerAdapter(fm: FragmentManager?) :
    FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: ArrayList<ProductAnalyticsFragmentKt> = ArrayList()
    private val titles: ArrayList<String> = ArrayList()

    fun addFragment(fragment: ProductAnalyticsFragmentKt, title: String) {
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
        // Reads the title added with the fragment at that position. The pager asks only for
        // positions below getCount, and both lists grow together in addFragment.
        return titles[position]
    }
}
