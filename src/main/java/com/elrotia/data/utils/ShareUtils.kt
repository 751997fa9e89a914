package com.elrotia.data.utils

import androidx.fragment.app.FragmentActivity
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.share.GShareAppInfo
import com.elrotia.widgets.share.GShareCallBack
import com.elrotia.widgets.share.GShareDataBean
import com.elrotia.widgets.share.GShareExpandChannel
import com.elrotia.widgets.share.GShareUtils

/**
 * @desc 分享相关的转发工具类
 */
object ShareUtils {
    /**
     * 分享事件跟踪（统一调用入口）
     * @param activity 当前页面activity
     * @param title 分享的标题
     * @param content 分享的内容简介
     * @param url 分享的地址
     * @param channels 分享的渠道
     * @param tag 分享的标识
     * @param shareType 分享事件类型
     * @param callBack  分享后的页面回调事件
     */
    fun share(
        activity: FragmentActivity,
        title: String?,
        content: String?,
        url: String?,
        channels: List<GShareDataBean.ShareLinkChannelBean>?,
        tag: String?,
        shareType: String,
        callBack: GShareCallBack? = null //分享后的页面回调事件
    ) {
        // The show event is tracked on every call, whatever the user later does in the dialog.
        GShareUtils.shareWithCallback(
            activity,
            title,
            content,
            url,
            channels,
            tag,
            callBack
        )
        TrackManager.shareShowDialogTrack(shareType)
    }

    /**
     * 短信分享事件跟踪
     * @param shareType 分享事件类型
     */
    fun shareSms(
        activity: FragmentActivity,
        content: String,
        shareType: String
    ){
        GShareUtils.shareSms(activity, content)
        // The SMS channel is always tracked with the fixed label "sms".
        TrackManager.shareClickChannelTrack(shareType, "sms")
    }

    /**
     * 第三方渠道分享事件跟踪
     */
    fun shareToChannel(
        activity: FragmentActivity,
        appInfo: GShareAppInfo,
        shareDataBean: GShareDataBean.GShareDataItemBean,
        shareType: String,
    ) {
        // Only the clipboard channel acts among customized entries. Other expandChannel values do
        // nothing, but they are still tracked.
        if (appInfo.isCustomized) { //自定义渠道分享
            when (appInfo.expandChannel) {
                GShareExpandChannel.shareToClipboard -> {  //复制cp链接
                    GShareUtils.setClipboard(activity, GShareUtils.getShareText(shareDataBean, null))
                }
                else -> {}
            }
        } else { //设备已安装应用分享
            // Any package name containing "com.facebook" takes the Facebook path, with null title
            // and content sent as "". Every other installed app uses the generic share.
            if (appInfo.appPkgName?.contains("com.facebook") == true) {
                GShareUtils.shareFacebook(  //facebook图文分享
                    activity,
                    shareDataBean.title ?: "",
                    shareDataBean.content ?: "",
                    shareDataBean.url
                )
            } else {
                GShareUtils.shareDeviceApp(activity, appInfo, shareDataBean)
            }
        }
        // The click is tracked on every branch, and a null appName is sent as "".
        TrackManager.shareClickChannelTrack(shareType, appInfo.appName ?: "")
    }

    /**
     * The link a group-buy record is shared with (the older group-buy pages): the share page with
     * the record, its share code and the site.
     */
    @JvmStatic
    fun getGroupBuyLinkStr(shareUrl: String?, regId: String?, shareCode: String?, siteCode: String?): String {
        val base = shareUrl ?: ""
        val separator = if (base.contains("?")) "&" else "?"
        return "$base${separator}regId=${regId ?: ""}&shareCode=${shareCode ?: ""}&siteCode=${siteCode ?: ""}"
    }
}
