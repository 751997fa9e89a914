/*
 * Fetches a store's category list through the shared request helper and publishes it as LiveData,
 * switching the page to its no-data state when nothing comes back and toasting the error message
 * on failure.
 */
package net.elrotia.shop.part.store.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.bean.StoreCategoryListBean
import net.elrotia.shop.http.appApiService

class StoreCategoryViewModel : BaseViewModel() {
    val storeCategoryListData = MutableLiveData<List<StoreCategoryListBean>>()

    fun getStoreCategoryList(storeId: Long) {
        request(
            { appApiService.getStoreCategoryList(storeId) },
            {
                // A null response, null categories or an empty list all count as no data, and the
                // LiveData then keeps its previous value.
                if (it?.categories.isNullOrEmpty()) {
                    statusChange.value = LoadPage.StatusType.STATE_NO_DATA.ordinal
                } else {
                    storeCategoryListData.value = it?.categories?.toMutableList()
                }
            },
            { ToastUtil.toast(it.errorMsg) },
            RequestLoadingType.STATUS_LOADING
        )
    }
}
