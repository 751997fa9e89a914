/*
 * Holds the spec data for a details view: a display type flag, a spec list, and spec titles kept
 * in separate selected and unselected lists.
 */
package net.elrotia.shop.part.goodsdetails.bean.viewbean

import java.io.Serializable

class DetailsBasicSpecDisplayViewBean : Serializable {

    companion object {
        const val SPEC_LIST_TEXT_TYPE = 0
        const val SPEC_LIST_IMAGE_TYPE = 1
    }

    /**
     * Takes one of the two companion constants and starts as SPEC_LIST_TEXT_TYPE, which is 0.
     */
    var specListType = SPEC_LIST_TEXT_TYPE
    var basicSpecViewBean: SpecListViewBean? = null
    var selectSpecTitleList: List<SelectSpecTitle>? = null
    var unSelectSpecTitleList: List<SelectSpecTitle>? = null

    class SelectSpecTitle : Serializable {
        var vid: Int = 0
        var key: String? = null
        var value: String? = null
    }
}
