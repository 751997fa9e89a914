/*
 * Ranks categories by how many stored category records fall under each one, and fetches the splash
 * image. categorySort gathers each category's ids through collectCategoryIds, counts matching
 * records on an IO thread, sorts with compareByWeightDesc, then publishes the list on the main
 * thread.
 */
package net.elrotia.shop.part.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.ext.request
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.elrotia.shop.bean.SplashImageBean
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.category.bean.CategoryNetDataBean

class MainV3FragmentViewModel : BaseViewModel() {

    private val categoryRecordRepository by lazy { CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao()) }
    var sortedCategoryList = MutableLiveData<MutableList<CategoryNetDataBean>>()
    val launchImageData = MutableLiveData<SplashImageBean>()
   /**
    * Recursive calls fill the same set, so ids from every nesting level end up in it, and
    * duplicates appear only once.
    */
   fun collectCategoryIds(categoryList: List<CategoryNetDataBean>, uniqueIds: MutableSet<Long> = HashSet()): MutableSet<Long> {
        for (bean in categoryList) {
            if (!bean.bindCategoryIds.isNullOrEmpty()) {
                uniqueIds.addAll(bean.bindCategoryIds!!)
            }
            if (!bean.children.isNullOrEmpty()) {
                val set = collectCategoryIds(bean.children!!, uniqueIds)
                uniqueIds.addAll(set)
            }
        }
        return uniqueIds
    }
    /**
     * Higher weights sort first: weights 3 and 5 give 5 − 3 = 2, which places the weight-3
     * category after the weight-5 one.
     */
    private fun compareByWeightDesc(a: CategoryNetDataBean, b: CategoryNetDataBean): Int {
        return b.weight - a.weight
    }
    // Weights each category by how many of its related category ids have records, then sorts descending.
    fun categorySort(categoryList: MutableList<CategoryNetDataBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            async {
                // Runs before any counting, so the weights reflect only the records that remain.
                categoryRecordRepository.deleteOldCategories()
                for (bean in categoryList) {
                    var categoryIds = mutableSetOf<Long>()
                    if (!bean.children.isNullOrEmpty()) {
                        categoryIds = collectCategoryIds(bean.children!!)
                    }
                    // Ids come from the whole child subtree plus the category's own bindings;
                    // children bound to {1, 2} with own ids {2, 3} give {1, 2, 3}.
                    if (!bean.bindCategoryIds.isNullOrEmpty()) {
                        categoryIds.addAll(bean.bindCategoryIds!!)
                    }
                    // A category with no ids gets weight 0 without a repository query.
                    bean.weight =
                        if (categoryIds.isNotEmpty()) categoryRecordRepository.getCategoryRecord(categoryIds.toList()).size else 0
                }

                // Sorts the caller's list in place; Collections.sort is stable, so equal weights
                // keep their input order.
                Collections.sort(categoryList) { o1, o2 -> compareByWeightDesc(o1, o2) }
            }.await()
            // LiveData.value must be set on the main thread, hence the switch after the background
            // work.
            withContext(Dispatchers.Main) {
                sortedCategoryList.value = categoryList
            }
        }
    }

    fun getLaunchImage() {

        request({ appApiService.getSplashImage() }, {
            // Also true when the response itself is null; launchImageData then keeps its previous
            // value.
            if (it?.imageUrl.isNullOrEmpty()) {
                MMKVManager.remove("${UserManager.getCountryCode()}launch_image_key")
            } else {
                launchImageData.value = it
            }
        }, {})

    }
}
