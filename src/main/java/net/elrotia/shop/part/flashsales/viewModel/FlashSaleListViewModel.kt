/*
 * Fetches the flash-sale session times and the categories for a chosen session, and publishes each
 * result to its own LiveData. The two requests are independent of each other. On failure, each
 * shows the error message as a toast and leaves the previous value in place.
 */
package net.elrotia.shop.part.flashsales.viewModel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.bean.FlashSaleCategoryBean
import net.elrotia.shop.bean.FlashSalesTimeBean
import net.elrotia.shop.http.appApiService

class FlashSaleListViewModel : BaseViewModel() {
    /**
     * The getter returns the same MutableLiveData as the private field, so callers can also write
     * to it.
     */
    val flashSalesCategoryData: MutableLiveData<FlashSaleCategoryBean>
        get() = categoryData

    val flashSalesSessionsData: MutableLiveData<FlashSalesTimeBean>
        get() = sessionsData


    private val sessionsData: MutableLiveData<FlashSalesTimeBean> = MutableLiveData()
    private val categoryData: MutableLiveData<FlashSaleCategoryBean> = MutableLiveData()

    fun getFlashSalesCategories(id: Long) {
        request(
            { appApiService.getFlashSaleCategoryList(id) },
            success = {
                flashSalesCategoryData.value = it
            },
            onError = {
                ToastUtil.toast(it.errorMsg)
            }
        )
    }

    /**
     * This request passes STATUS_LOADING, while the category request passes no loading type and
     * takes the helper's default.
     */
    fun getFlashSalesSessions() {
        request(
            { appApiService.getFlashSalesTimesData() },
            success = {
                flashSalesSessionsData.value = it
            },
            onError = {
                ToastUtil.toast(it.errorMsg)
            },
            RequestLoadingType.STATUS_LOADING
        )
    }
}
