/*
 * Enumerates extra share channels; its one value is shareToClipboard.
 */
package com.elrotia.widgets.share

import java.io.Serializable

/**
 * 扩展渠道
 */
enum class GShareExpandChannel : Serializable {
    shareToClipboard
}
