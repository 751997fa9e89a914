/*
 * Bundles the pay API response, the optional placed-order data and the selected payment channel
 * into one Serializable value.
 */
package net.elrotia.shop.part.order.bean.net

import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.pay.beans.LPSelectChannelInfo
import java.io.Serializable

data class PayOrderResponseBean(val payResponse: ApiResponse<PayOrderNetBean>,val placeOrderBean: PlaceOrderNetBean?,val selectChannelData: LPSelectChannelInfo): Serializable {

}
