/*
 * Holds shared analytics properties as nullable mutable fields, all defaulting to null, and is
 * Serializable so instances can travel in Java serialization streams.
 */
package com.elrotia.base.analysis

import java.io.Serializable

data class CommonPropertiesBean(
        //平台类型(Android、IOS)
        var platformType: String? = null,
        //国家
        var country: String? = null,
        //外部最后流量来源类型/自投
        var externalLastTrafficSourceType: String? = null,
        //外部最后流量来源渠道
        var externalLastTrafficSourceChannel: String? = null,
        //外部最后流量来源值/自投
        var externalLastTrafficValue: String? = null
) : Serializable
