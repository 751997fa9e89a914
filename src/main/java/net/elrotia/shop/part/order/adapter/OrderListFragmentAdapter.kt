/*
 * Feeds a ViewPager2 from a caller-supplied fragment list: the page count is the list size, and
 * each page returns the fragment instance already stored at that position rather than creating a
 * new one.
 */
package net.elrotia.shop.part.order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OrderListFragmentAdapter(private val fragmentActivity: FragmentActivity, private val fragmentList: MutableList<Fragment>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
