/*
 * Asks the gateway which telco a phone number belongs to, sending the code from
 * UserManager.getThreeCountryCode(), the number and the top-up type as a string, then posts the
 * answer to phoneTelcoData.
 */
package net.elrotia.shop.part.topup.viewmodel

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.StringLiveData
import com.elrotia.data.ext.request
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.http.appGwJavaService

class TopUpCenterViewModel : BaseViewModel() {

    val phoneTelcoData = StringLiveData()

    fun checkPhoneNumber(phoneNumber: String,currentTopUpType:Int) {
        // A null result is posted as an empty string, and failures do nothing, so observers get no
        // update on error.
        request({
            appGwJavaService.airtimePhoneTelco(mutableMapOf("code" to UserManager.getThreeCountryCode(),"phone" to phoneNumber,"type" to currentTopUpType.toString()))
        },
            { phoneTelcoData.value = it ?: "" },
            { }
        )
    }
}
