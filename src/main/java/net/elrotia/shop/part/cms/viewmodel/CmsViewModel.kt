/*
 * Loads CMS event-venue templates, widgets and status, and claims vouchers, publishing each result
 * to its own LiveData for observers. Each public method starts one request through the shared
 * request helpers and writes the response to the matching LiveData on success. On failure, a
 * private singleton handler toasts the exception's message. The companion constants are string
 * keys for template and widget kinds and are not read within this class.
 */
package net.elrotia.shop.part.cms.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.AppException
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.request
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.http.appCmsService
import net.elrotia.shop.http.appImgService
import net.elrotia.shop.part.cms.bean.BaseCmsWidgetBean
import net.elrotia.shop.part.cms.bean.CmsStatusBean
import net.elrotia.shop.part.cms.bean.CmsTemplateBean
import net.elrotia.shop.part.cms.bean.CmsVoucherSuccessResponse
import net.elrotia.shop.part.cms.bean.CmsVoucherWidget

class CmsViewModel : BaseViewModel() {

    companion object {
        const val EMPTY_TEMPLATE = "empty"
        const val HOME_TEMPLATE = "home"
        const val SPECIAL_TEMPLATE = "special"
        const val TABS_TEMPLATE = "tab"
        const val TITLE_BAR_WIDGET = "titleBar"
        const val VOUCHER_WIDGET = "voucher"
        const val IMAGE_WIDGET = "image"
        const val TO_TOP_WIDGET = "toTop"
        const val BANNER_WIDGET = "banner"
        const val HORIZONTAL_PRODUCT_LIST_WIDGET = "horizontalProductList"
        const val RECOMMEND_WIDGET = "recommend"
        const val KING_KONG_DISTRICT_WIDGET = "kingKongDistrict"
        const val SMALL_BANNER_WIDGET = "smallBanner"
        const val LAYER_NAVIGATION_WIDGET = "layerNavigation"
    }

    var specialPath: String? = null

    val genVoucherData = MutableLiveData<CmsVoucherSuccessResponse>()

    val cmsTemplateData = MutableLiveData<CmsTemplateBean>()
    val cmsWidgetData = MutableLiveData<BaseCmsWidgetBean>()

    val cmsStatusData = MutableLiveData<CmsStatusBean>()

    /**
     * Shows dialog loading while the voucher is claimed, and sends a null voucherId as 0. The
     * widget is paired with the response so observers know which voucher succeeded.
     */
    fun genVoucher(voucher: CmsVoucherWidget) {
        request({ appApiService.earnedVoucher(voucher.voucherId ?: 0L) }, {
            // A null response leaves genVoucherData unchanged, so observers get no update.
            it ?: return@request
            genVoucherData.value = CmsVoucherSuccessResponse(voucher, it)
        }, VoucherErrorHandler, requestLoadingType = RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Each error handler is a stateless object that implements Function1 and is passed as the
     * error callback; the four handlers behave the same.
     */
    private object VoucherErrorHandler : Function1<AppException, Unit> {
        override fun invoke(it: AppException) {
            ToastUtil.toast(it.errorMsg)
        }
    }

    /**
     * Uses requestNoCheck on the image service with the default loading type, unlike the voucher
     * and status calls, which use request.
     */
    fun getCmsWidget(path: String) {
        requestNoCheck({ appImgService.cmsWidget(path) }, { cmsWidgetData.value = it }, CmsWidgetErrorHandler)
    }

    private object CmsWidgetErrorHandler : Function1<AppException, Unit> {
        override fun invoke(it: AppException) {
            ToastUtil.toast(it.errorMsg)
        }
    }

    /**
     * STATUS_LOADING here and in the template call selects status-style loading rather than the
     * voucher's dialog.
     */
    fun getEventVenueStatus(path: String) {
        request({ appCmsService.cmsStatus(path) }, { cmsStatusData.value = it },
            CmsStatusErrorHandler, requestLoadingType = RequestLoadingType.STATUS_LOADING)
    }

    private object CmsStatusErrorHandler : Function1<AppException, Unit> {
        override fun invoke(it: AppException) {
            ToastUtil.toast(it.errorMsg)
        }
    }

    fun getEventVenueTemplate(path: String) {
        requestNoCheck({ appImgService.cmsTemplate(path) }, { cmsTemplateData.value = it },
            CmsTemplateErrorHandler, requestLoadingType = RequestLoadingType.STATUS_LOADING)
    }

    private object CmsTemplateErrorHandler : Function1<AppException, Unit> {
        override fun invoke(it: AppException) {
            ToastUtil.toast(it.errorMsg)
        }
    }
}
