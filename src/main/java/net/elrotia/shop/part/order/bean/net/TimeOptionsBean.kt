package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

/**
 *desc:时间选项
 */
class TimeOptionsBean(
    var value: Int,
    var text: String?
) : Serializable
