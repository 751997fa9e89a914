package com.elrotia.pay.logic.net

import com.elrotia.pay.LPInstance
import com.elrotia.pay.config.LPConfigInfo

object LPApiService {
    /**
     * get payment channel list api
     */
    val paymentChannelList: String
        get() = baseUrl + "v2/open/getChannelList"

    /**
     * get pay api
     */
    val createPayApi: String
        get() = baseUrl + "api/sdkPaymentRequest.htm"

    /**
     * get payment result api
     */
    val paymentResultApi: String
        get() = baseUrl + "api/newQueryExcashierOrder.htm"

    /**
     * Evaluated on every access, so a change to configs affects later requests; null configs or
     * isRelease selects the test URL.
     */
    val baseUrl: String
        get() = if(LPInstance.configs?.isRelease == true) {
            LPConfigInfo.apiRelease
        } else {
            LPConfigInfo.apiTest
        }
}
