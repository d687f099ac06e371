/*
 * Creates a page fragment for each position on demand, while FragmentStateAdapter keeps and
 * restores their state.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The intro pages of the welcome screen, one fragment a page.
 */
class OnboardingPagerAdapter(activity: FragmentActivity, private val pageCount: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = pageCount

    /**
     * Positions pass straight through as page indexes, which OnboardingPageFragment wraps past its
     * four pages.
     */
    override fun createFragment(position: Int): Fragment = OnboardingPageFragment.newInstance(position)
}
