/*
 * Mutable Serializable holder for payment values; the nested GarsaTix and LPSDK groups are
 * optional, and every field except cancelLeftTime and amount may be null.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

class PayOrderNetBean : Serializable {
    var orderPaymentInterval: Double? = null
    var payAmount: Double? = null
    var paymentAction: Int? = null
    /**
     * Not nullable, so it reads 0 until a value is assigned.
     */
    var cancelLeftTime: Long = 0
    var gatewayUrl: String? = null
    var payGateway: Int? = null
    var garsaTix: GarsaTix? = null
    var sdk: LPSDK? = null

    class GarsaTix : Serializable {
        var url: String? = null
        var cashierCheckoutUrl: String? = null
        var paramsStr: String? = null
    }


    class LPSDK : Serializable {
        var channelUrl: String? = null
        /**
         * Starts at 0 rather than null.
         */
        var amount: Int = 0
        var paySn: String? = null
        var accountNo: String? = null
        var requestParamsStr: String? = null
    }


}
