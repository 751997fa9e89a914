/*
 * Supplies one page per category to a ViewPager2 and builds each page as a goods list fragment
 * from that category's data and its position.
 */
package net.elrotia.shop.part.newarrivals

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.main.bean.ChannelsItemInfo

class NewArrivalCategoryFragmentAdapter(
    fragmentActivity: FragmentActivity,
    val categoryHomeBeanList: List<CategoryNetDataBean>,
    val firstItem: ChannelsItemInfo? = null,
):FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = categoryHomeBeanList.size

    override fun createFragment(position: Int): Fragment {
        // Only position 0 receives firstItem and every later page gets null, so the pinned product
        // is handed to the first page alone.
        return NewArrivalsGoodsListFragment.newInstance(categoryHomeBeanList[position], if (position == 0) firstItem else null, position)
    }
}
