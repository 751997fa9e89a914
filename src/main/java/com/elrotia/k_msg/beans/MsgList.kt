package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgList(val code: Int, val data: List<List<String>>) : Serializable {
    // Gson runs no initialiser when it builds the bean, so this starts out null.
    private var msgList: ArrayList<MsgInfo>? = ArrayList()
    val msgListObj: List<MsgInfo> get() {
        // An empty result is never treated as cached, so empty data is rebuilt each call.
        if (msgList.isNullOrEmpty()) {
            val msgList = ArrayList<MsgInfo>().also { this.msgList = it }
            for (list: List<String> in data) {
                // Each row needs six or more entries, e.g. ["1","u","t","hi","x","0"] gives
                // is_read 0.
                msgList.add(MsgInfo(list[0], list[1], list[2], list[3], list[4], list[5].toInt(), if (list.size > 6) list[6].toInt() else 0,))
            }
        }
        return msgList!!
    }
}
