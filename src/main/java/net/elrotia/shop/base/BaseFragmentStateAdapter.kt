/*
 * Feeds a ViewPager2 from a fixed list of fragments built by the caller; the page count and each
 * page come straight from that list.
 */
package net.elrotia.shop.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseFragmentStateAdapter(fragmentActivity: FragmentActivity, @JvmField val fragmentList: List<Fragment>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragmentList.size
    /**
     * Returns the stored instance, never a new one.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]


    fun getCount():Int = fragmentList.size

    fun getItem(position: Int):Fragment = fragmentList[position]


}
