/*
 * Pager adapter that serves pages by index from the given fragment list.
 */
package net.elrotia.shop.part.store.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 商店业务fragment
 */
class StoreFragmentAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        // The count is fixed at three pages, so fragmentList needs at least three entries or
        // getItem fails.
        return 3
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }
}
