/*
 * Carries the share payload and optional display content as nested Serializable beans, so the
 * whole tree can be serialized together; each level prints its own fields through toString.
 */
package com.elrotia.widgets.share

import java.io.Serializable

/**
 * 分享制定参数
 */
class GShareDataBean : Serializable {
    //分享内容
    var shareData: GShareDataItemBean? = null

    /**
     * Nested beans appear through their own toString output.
     */
    override fun toString(): String {
        return "GShareDataBean{" +
                "shareData=" + shareData +
                ", showData=" + showData +
                '}'
    }

    //显示内容
    var showData: GShareDataShowBean? = null

    class GShareDataItemBean(
        var title: String?,
        var content: String?,
        //跳转h5链接
        var url: String? = null,
        var channelUrl: List<ShareLinkChannelBean>? = null
    ) : Serializable {
        var subText: String? = null

        /**
         * Leaves out channelUrl.
         */
        override fun toString(): String {
            return "GShareDataItemBean{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", subText='" + subText + '\'' +
                    ", url='" + url + '\'' +
                    '}'
        }

        /**
         * No-argument constructor that leaves title and content null, with url and channelUrl at
         * their null defaults.
         */
        constructor() : this(null, null)
    }

    class GShareDataShowBean : Serializable {
        //图标url
        var activeIcon: String? = null

        //活动说明
        var activeContent: String? = null

        override fun toString(): String {
            return "GShareDataShowBean{" +
                    "activeIcon='" + activeIcon + '\'' +
                    ", activeContent='" + activeContent + '\'' +
                    '}'
        }
    }

    /**
     * Element type of channelUrl; all three fields are nullable.
     */
    class ShareLinkChannelBean(var code: String?, var textEn: String?, var channel: String?) :
        Serializable
}
