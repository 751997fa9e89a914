/*
 * Serializable text content with action data, color, position range and click flag.
 */
package net.elrotia.shop.bean

import java.io.Serializable

class OrderLogContentBean(
    var content: String,
    @JvmField var actionData: String,
    @JvmField var action: String,
    @JvmField var textColor: String,
    @JvmField var startPosition: Int,
    @JvmField var endPosition: Int
) : Serializable {

    var isClick = true

    /**
     * Text-only form: black color, -1 positions, isClick false.
     */
    constructor(content: String) : this(
        content, "", "", "#000000", -1, -1
    ) {
        isClick = false
    }

}
