/*
 * Swaps the activity's category adapter data for the given list, then scrolls the main recycler
 * view to position zero.
 */
package net.elrotia.shop.part.goods.activity

import net.elrotia.shop.part.category.bean.CategoryNetDataBean

internal object CategoryListApplier {
    fun refreshCategoryList(activity: GoodsListActivity, list: List<CategoryNetDataBean>) {
        activity.categoryListAdapter.setList(list)
        activity.mBinding.recyclerView.scrollToPosition(0)
    }
}
