/*
 * Serializable settings, passed in fragment arguments, that choose how share targets are limited
 * or weighted.
 */
package com.elrotia.widgets.share

import java.io.Serializable

class GShareLimitBean : Serializable {
    var model: GShareLimitModel = GShareLimitModel.Default
    //1 渠道限制或者权重分配，{AppPkgName,Weight}
    var itemList :HashMap<String, Int>? = null
    //2 扩展功能渠道
    var expandChannels:HashMap<GShareExpandChannel, Int>? = null
}
