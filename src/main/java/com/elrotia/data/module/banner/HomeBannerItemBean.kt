/*
 * Serializable mutable banner item whose fields default to zero or null.
 */
package com.elrotia.data.module.banner

import java.io.Serializable

class HomeBannerItemBean : Serializable {
    var id: Int = 0
    var value: String? = null
    var linkType: Int = 0
    var bannerMineType: Int = 0
    var imageUrl: String? = null
    var index: Int = 0
}
