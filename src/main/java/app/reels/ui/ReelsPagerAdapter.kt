/*
 * Supplies ViewPager2 with a fixed number of reel pages, each a ReelPageFragment built from its
 * position.
 */
package app.reels.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qualaro.robin.kotlin.ui.reels.ReelPageFragment

class ReelsPagerAdapter(fragment: Fragment, private val itemsCount: Int) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = itemsCount

    override fun createFragment(position: Int): Fragment {
        return ReelPageFragment.newInstance(position)
    }
}
