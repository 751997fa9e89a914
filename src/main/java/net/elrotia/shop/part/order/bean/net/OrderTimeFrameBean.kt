/*
 * Pairs the selected time frame, an Int, with its nullable option list.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

class OrderTimeFrameBean(
        var timeSelected :Int //选择时间段
        ,var timeOptions   : List<TimeOptionsBean>?
) : Serializable
