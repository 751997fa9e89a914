/*
 * Loads an event venue's data and a CMS template through appImgService and publishes each result
 * in its own LiveData for observers to pick up. getEventVenueJson checks the response before
 * posting it and shows a toast on failure. getEventVenueTemplate posts whatever comes back and
 * ignores errors.
 */
package net.elrotia.shop.part.eventvenue

import androidx.lifecycle.MutableLiveData
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.requestNoCheck
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.http.appImgService
import net.elrotia.shop.part.cms.bean.CmsTemplateBean
import net.elrotia.shop.part.eventvenue.bean.EventVenueBean

class EventVenueViewModel  : BaseViewModel(){

    val currentEventVenueData = MutableLiveData<EventVenueBean>()
    val cmsTemplateData = MutableLiveData<CmsTemplateBean>()
    var specialPath : String? = null


    fun getEventVenueJson(eventId: String,loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING) {
        requestNoCheck({
            //interface product version
            val environment = if(MMKVManager.getAppEnvironment() == "Pro")"" else "/test";
            appImgService.getEventVenueJson(environment,UserManager.getCountryCode().lowercase(), eventId)
        },{
            // All four checks must pass. For example, a 200 response with a null config still
            // shows the toast and leaves currentEventVenueData unchanged.
            if (it == null || it.code != 200 || it.datas.isNullOrEmpty() || it.config == null) {
                ToastUtil.toast("data is empty, please try again later")
            } else {
                // Sets the id to the requested eventId before posting, so observers see the id
                // that was asked for.
                it.id = eventId
                currentEventVenueData.value = it
            }
        },{
            ToastUtil.toast(it.errorMsg)
        }, loadingType)
    }

    /**
     * The error handler is empty, so a failed request shows no toast and leaves cmsTemplateData as
     * it was.
     */
    fun getEventVenueTemplate(path: String) {
        requestNoCheck({
            appImgService.cmsTemplate(path)
        },{ data ->
            cmsTemplateData.value = data
        }, {},RequestLoadingType.STATUS_LOADING)
    }
}
