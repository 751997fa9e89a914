/*
 * Builds one ViewPager2 page per entry in hotCategoryBeanList, with the pages hosted by the given
 * MainV3Fragment.
 */
package net.elrotia.shop.part.main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrotia.data.module.WebViewInfo
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.main.fragment.HomeCategoryV3Fragment
import net.elrotia.shop.part.main.fragment.HomeV3Fragment
import net.elrotia.shop.part.main.fragment.MainV3Fragment
import net.elrotia.shop.part.web.WebViewFragment

class HomeCategoryFragmentAdapter(
    val fragment: MainV3Fragment,
    private val hotCategoryBeanList: List<CategoryNetDataBean>
) : FragmentStateAdapter(
    fragment
) {

    /**
     * The page count equals the list size, so an empty list shows no pages at all.
     */
    override fun getItemCount(): Int = hotCategoryBeanList.size
    override fun createFragment(position: Int): Fragment {
        // Position 0 is always HomeV3Fragment, so the first entry's fields are never read. Later
        // entries become a WebViewFragment when bindUrl is non-empty, otherwise a
        // HomeCategoryV3Fragment built from that entry.
        return if (position == 0) {
            HomeV3Fragment.newInstance()
        } else {
            val item = hotCategoryBeanList[position]
            if (!item.bindUrl.isNullOrEmpty()) {
                WebViewFragment.newInstance(WebViewInfo(item.bindUrl, null, null, 4, null, false))
            } else {
                HomeCategoryV3Fragment.newInstance(item)
            }
        }
    }
}
