/*
 * Carries two waybill numbers and track log entries; all three arguments are required but may be
 * null.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class OrderDeliveryTrackNetBean(val logisticsWaybillNumber: String?, val endWaybillNumber: String?, val tracks: List<OrderLogBean>?):Serializable
