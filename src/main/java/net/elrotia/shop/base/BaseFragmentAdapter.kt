package net.elrotia.shop.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A ViewPager adapter over a fixed list of fragments, with optional page titles for a tab layout.
 * Pages learn that they are shown through setUserVisibleHint, which the tab fragments rely on.
 */
class BaseFragmentAdapter(
    fm: FragmentManager,
    private val titles: List<*>?,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm) {

    constructor(fm: FragmentManager, fragments: List<Fragment>) : this(fm, null, fragments)

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)?.toString()
}
