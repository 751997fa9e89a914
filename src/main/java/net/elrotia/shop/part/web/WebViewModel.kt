/*
 * Starts a bill payment request or a voucher lookup for an h5 page and publishes the outcome as
 * LiveData. Each result keeps the h5 success and fail method names it was called with, so an
 * observer can answer the right page callback; both requests report failures through the same
 * errorData.
 */
package net.elrotia.shop.part.web

import androidx.lifecycle.MutableLiveData

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.widgets.ToastUtil

import net.elrotia.shop.http.appApiService

import okhttp3.ResponseBody

class WebViewModel : BaseViewModel() {
    val voucherInfo = MutableLiveData<WebInterfaceResponse>()
    val billOrderData = MutableLiveData<WebInterfaceResponse>()
    /**
     * Shared by both requests, so on its own it does not tell which call failed; only the carried
     * method names differ.
     */
    val errorData = MutableLiveData<WebInterfaceError>()

    /**
     * Bill Order Pay
     * @param billId bill id
     * @param map request parameters
     * */
    fun billOrderPayBash(billId:String, map:Map<String, String>, methodSuccessName:String,methodFailName:String){
        requestNoCheck({ appApiService.billOrderPayBash(billId,map)!! }, { it: ResponseBody ->
                billOrderData.value = WebInterfaceResponse(methodSuccessName,methodFailName,it)
            },
            { e: AppException ->
                errorData.value = WebInterfaceError(methodSuccessName,methodFailName,
                    ApiResponse(e.errCode,e.errorMsg,null)
                )
                // Shown alongside the errorData post, so the failure is reported both natively and
                // to the page.
                ToastUtil.toast(e.errorMsg)
            },
            RequestLoadingType.DIALOG_LOADING
        )
    }

    /**
     * Get Vouchers
     * @param ids String： comma-separated ids
     *
     * */
    fun getVoucher(ids:String,methodSuccessName:String,methodFailName:String){
        // Trailing empty pieces are dropped: "3,7," gives [3, 7] and an empty string gives an
        // empty array, but "3,,7" keeps the empty middle entry.
        val split = ids.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        requestNoCheck({ appApiService.getVoucherResponseBodyForGenId(split)!! }, { it: ResponseBody ->
                voucherInfo.value = WebInterfaceResponse(methodSuccessName,methodFailName,it)
            },
            { e: AppException ->
                errorData.value = WebInterfaceError(methodSuccessName,methodFailName,
                    ApiResponse(e.errCode,e.errorMsg,null)
                )
                ToastUtil.toast(e.errorMsg)
            },
            RequestLoadingType.DIALOG_LOADING
        )
    }
}
