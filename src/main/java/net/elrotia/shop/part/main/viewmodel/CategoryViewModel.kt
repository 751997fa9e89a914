/*
 * Sorts a category list off the main thread and publishes the sorted copy to LiveData on the main
 * thread. Each entry's weight is the number of stored records for its bound category ids. The
 * lazily built repository runs the old-category deletion before any counting and also serves the
 * record lookups.
 */
package net.elrotia.shop.part.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.utils.SortUtils

class CategoryViewModel : BaseViewModel() {

    private val repository: CategoryRecordRepository by lazy {
        CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
    }

    var categoryListData =
        MutableLiveData<MutableList<CategoryNetDataBean>>()

    fun categorySort(categoryList: MutableList<CategoryNetDataBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            var sortCategoryData = categoryList
            async {
                repository.deleteOldCategories()
                for (bean in categoryList) {
                    // Overwrites weight on the caller's own bean objects, so the beans in the
                    // input list are changed too.
                    bean.weight = repository.getCategoryRecord(bean.bindCategoryIds).size
                }
                val mComparator =
                    SortUtils.comparatorForIndexWeight<CategoryNetDataBean>(
                        { it.index },
                        { it.weight })
                sortCategoryData =  categoryList.sortedWith(mComparator).toMutableList()

            }.await()
            // setValue must run on the main thread, hence the switch back from IO.
            withContext(Dispatchers.Main) { categoryListData.value = sortCategoryData }
        }
    }
}
