/*
 * Wraps one message given as a positional string list and builds a cached MsgInfo from it on first
 * read.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgItem(val data: List<String>) : Serializable {
    private var singleMsg: MsgInfo? = null
    val msgInfoObj: MsgInfo? get() {
        if (singleMsg == null) {
            // Lists with six or fewer entries give null and are checked again on every read; index
            // 5 must parse as Int.
            if (data.size > 5) {
                singleMsg = MsgInfo(data[0], data[1], data[2], data[3], data[4], data[5].toInt(), if (data.size > 6) data[6].toInt() else 0)
            }
        }
        return singleMsg
    }
}
