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
     * isRelease selects the test URL. The setting "elrotia.server" (a system property, as for the
     * app's own API in HttpConstant) points it at that server instead.
     */
    val baseUrl: String
        get() = System.getProperty("elrotia.server")?.let { it.trimEnd('/') + "/" } ?: if(LPInstance.configs?.isRelease == true) {
            LPConfigInfo.apiRelease
        } else {
            LPConfigInfo.apiTest
        }
}
