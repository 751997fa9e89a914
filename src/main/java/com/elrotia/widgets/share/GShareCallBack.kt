/*
 * Serializable listener told of a chosen channel name and of dismissal.
 */
package com.elrotia.widgets.share

import java.io.Serializable

abstract class GShareCallBack : Serializable {
    abstract fun itemClick(channelName: String?)
    abstract fun dismiss()
}
