/*
 * Describes one description entry by name, type and value, and an entry can nest further entries
 * of the same class in tableViewBeanList.
 */
package net.elrotia.shop.part.goodsdetails.bean.viewbean

import java.io.Serializable

class DetailsDescriptionViewBean : Serializable {

    companion object {
        const val DESCRIPTION_TEXT_TYPE = "text"
        const val DESCRIPTION_VIDEO_TYPE = "video"
        const val DESCRIPTION_IMAGE_TYPE = "image"
        const val DESCRIPTION_TABLE_TYPE = "table"
    }

    var name: String? = null
    /**
     * Meant to hold one of the companion string constants, though nothing here enforces that.
     */
    var type: String? = null
    var value: String? = null
    var tableViewBeanList: List<DetailsDescriptionViewBean>? = null
    var videoImageUrl: String? = null
}
