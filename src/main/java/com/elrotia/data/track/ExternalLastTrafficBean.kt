package com.elrotia.data.track

import java.io.Serializable

/**
 * 外链流量Bean
 */
open class ExternalLastTrafficBean(
    //外链来源类型
    var externalLastTrafficSourceType: String? = null,
    //外链来源渠道
    var externalLastTrafficSourceChannel: String? = null,
    //外链来源值
    var externalLastTrafficValue: String? = null
) : Serializable {

}
