/*
 * Fetches new-arrival data, keeps its listings for the recommend view and publishes a category
 * list through categoryList. getNewArrivalsCategories starts the request. When categories come
 * back, categorySort weights each one by its stored record count on the IO dispatcher, sorts them,
 * then prepends a "Recommend" entry on the main thread. A missing or empty category list publishes
 * only that entry.
 */
package net.elrotia.shop.part.newarrivals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.ext.request
import com.orhanobut.logger.Logger
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrotia.shop.http.appApiService

class NewArrivalsViewModel : BaseViewModel() {


    /**
     * After a successful request it always begins with the "Recommend" entry, whether or not
     * categories came back.
     */
    val categoryList = MutableLiveData<List<NewArrivalCategoryBean>>()

    /**
     * AppDatabase.getInstance() is first called when categorySort runs, not when the view model is
     * built.
     */
    private val categoryRepository by lazy {
        CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
    }

    private fun getCategoryRecordRepository(): CategoryRecordRepository {
        return categoryRepository
    }

    private fun categorySort(list: MutableList<NewArrivalCategoryBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            val deferred = async {
                // Old records are removed before counting, so they add to no weight.
                getCategoryRecordRepository().deleteOldCategories()
                list.forEach { bean ->
                    val beanIds = mutableListOf<Long>()
                    beanIds.add(bean.categoryId)
                    if (beanIds.isNotEmpty()) {
                        // Weight is the number of stored records for this category id, so three
                        // records give weight 3.
                        bean.weight = getCategoryRecordRepository().getCategoryRecord(beanIds).size
                    } else {
                        bean.weight = 0
                    }//权重值弄好
                    Logger.i("${bean.name} weight:${bean.weight}")
                }
                // Highest weight first
                Collections.sort(list) { first, second ->
                    second.weight - first.weight
                }
            }
            // Waits for weighting and sorting to finish before the list is used on the main
            // thread.
            deferred.await()
            withContext(Dispatchers.Main) {
                // Inserted after sorting, so "Recommend" stays at index 0 whatever the weights
                // are.
                list.add(0, NewArrivalCategoryBean(0L, "Recommend", 0, null, null))
                categoryList.value = list
            }
        }
    }

     /**
      * Replaced only by a non-empty listings result; an empty one keeps the earlier value.
      */
     var recommendGoodsList : List<NewArrivalItemNetBean>? = null

    fun getNewArrivalsCategories() {
        request({
            val params = mutableMapOf<String, String>(
                "limit" to "20",
                "lastId" to "-1"
            )
            appApiService.newArrivalsList(params)
        }, {
            it?.listings?.let { items ->
                if (items.isNotEmpty()) {
                    recommendGoodsList = it.listings
                }
            }
            val list = it?.categories
            if (!list.isNullOrEmpty()) {
                // A copy is passed because categorySort sorts the list it gets and inserts into
                // it.
                categorySort(list.toMutableList())
            } else {
                categoryList.value = mutableListOf(
                    NewArrivalCategoryBean(0L, "Recommend", 0, null, null)
                )
            }
        }, {

        }, RequestLoadingType.STATUS_LOADING
        )
    }
}
