/*
 * Loads one level of categories under a parent id and publishes them through categoryListData.
 */
package net.elrotia.shop.part.category

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.category.bean.CategoryNetBean
import net.elrotia.shop.part.category.bean.CategoryNetDataBean

open class CategoryAllViewModel : BaseViewModel() {
    var categoryListData = MutableLiveData<List<CategoryNetDataBean>>()

    fun getCategoryList(
        parentId: Int,
        loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING
    ) {
        // On success with children, each item has parentId set before the list is posted. A null
        // or empty response posts an empty list, so observers still receive a value. An error only
        // shows a toast and leaves the data unchanged.
        request(
            this,
            { appApiService.getCategoryList(parentId, 1) },
            { it: CategoryNetBean? ->
                if (it != null && !it.subs.isNullOrEmpty()) {
                    it.subs.forEach {item->
                        item.parentId = parentId
                    }
                    categoryListData.value = it.subs
                } else {
                    categoryListData.value = ArrayList()
                }
            },
            {
                ToastUtil.toast(it.errorMsg)
            },
            loadingType
        )
    }

}
