/*
 * Weights each category by the number of records stored for its bound ids, then sorts a copy by
 * index and weight. It then attaches the adapter and applies the sorted list on the main thread.
 * The weights are written onto the original items, so callers see them changed. The lookups run on
 * the caller's dispatcher, because only the UI step switches context.
 */
package net.elrotia.shop.part.goods.activity

import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.utils.SortUtils

internal class CategoryRecordLoader(
    private val categoryList: List<CategoryNetDataBean>,
    private val activity: GoodsListActivity
) {
    suspend fun load() {
        // An empty list leaves both the adapter attachment and the list untouched.
        if (categoryList.isEmpty()) return
        val repo = CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
        // Weight each category by how often its bound categories were visited
        for (item in categoryList) {
            val list = repo.getCategoryRecord(item.bindCategoryIds)
            item.weight = list.size
        }
        val sortList = categoryList.sortedWith(SortUtils.comparatorForIndexWeight(IndexKeySelector, WeightKeySelector))
        withContext(Dispatchers.Main) {
            activity.categoryHeaderBinding.rvCategoryList.adapter = activity.categoryListAdapter
            activity.mBinding.recyclerView.post {
                CategoryListApplier.refreshCategoryList(activity, sortList)
            }
        }
    }
}
