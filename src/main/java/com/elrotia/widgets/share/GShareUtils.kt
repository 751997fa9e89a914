/*
 * Builds and sends plain-text shares on Android. shareWithCallback packs title, content, url and
 * per-channel links into a GShareDataBean, pairs it with a default weight-based GShareLimitBean,
 * and shows a GShareFragment; share does the same with no callback. getShareText joins the
 * non-empty fields with newlines, and swaps the url for a channel link when the target package is
 * one of the listed ones. The other helpers list the apps that accept ACTION_SEND text, launch one
 * app directly, copy to the clipboard, open an SMS composer or show the Facebook share dialog, and
 * none of them keeps state between calls.
 */
package com.elrotia.widgets.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.elrotia.widgets.R

object GShareUtils {

    /**
     * Always creates a new item, so shareData on the returned bean is never null; channelUrls is
     * stored as given, null included.
     */
    fun getShareDataBean(
        title: String?,
        content: String?,
        url: String?,
        channelUrls: List<GShareDataBean.ShareLinkChannelBean>? = null
    ): GShareDataBean {
        val shareDataBean = GShareDataBean()
        shareDataBean.shareData = GShareDataBean.GShareDataItemBean()
        shareDataBean.shareData?.let {
            it.title = title
            it.content = content
            it.url = url
            it.channelUrl = channelUrls
        }
        return shareDataBean
    }

    fun getShareText(
        shareBean: GShareDataBean.GShareDataItemBean?,
        packageName: String? = null
    ): String {
        // Each non-empty field is appended in a fixed order (title, content, url, subText), and
        // each one is followed by a newline.
        val stringBuffer = StringBuffer()
        shareBean?.let {
            if (!TextUtils.isEmpty(it.title)) {
                stringBuffer.append(it.title)
                stringBuffer.append("\n")
            }
            if (!TextUtils.isEmpty(it.content)) {
                stringBuffer.append(it.content)
                stringBuffer.append("\n")
            }

            if (!TextUtils.isEmpty(it.url)) {
                // The url line uses getShareUrl, so the same item can give different text for
                // different target packages.
                stringBuffer.append(getShareUrl(it, packageName))
                stringBuffer.append("\n")
            }
            if (!TextUtils.isEmpty(it.subText)) {
                stringBuffer.append(it.subText)
                stringBuffer.append("\n")
            }
        }
        var text = ""
        if (stringBuffer.isNotEmpty()) {
            // Drops only the last newline. For example, title "Hi" and url "u" build "Hi\nu\n",
            // which becomes "Hi\nu". A null bean or all-empty fields give an empty string.
            text = stringBuffer.substring(0, stringBuffer.toString().length - 1)
        }
        return text
    }


    /**
     * Returns shareBean.url unless packageName and channelUrl are both non-empty and a matching
     * channel entry has a non-null textEn.
     */
    private fun getShareUrl(
        shareBean: GShareDataBean.GShareDataItemBean,
        packageName: String?
    ): String? {
        var mUrl: String? = shareBean.url
        if (!packageName.isNullOrEmpty() && !shareBean.channelUrl.isNullOrEmpty()) {
            // Each branch maps a group of package names to one channel key, and the first entry
            // with that key wins. The first test uses contains, so any package name containing
            // that prefix takes the facebook entry.
            var channelUrlBean: GShareDataBean.ShareLinkChannelBean?
            if (packageName.contains("com.facebook") || packageName == "com.facebook.orca") {
                channelUrlBean =
                    shareBean.channelUrl?.firstOrNull { it.channel == "facebook" }
                if (channelUrlBean?.textEn != null) {
                    mUrl = channelUrlBean!!.textEn
                    return mUrl
                }
            } else if (packageName == "com.whatsapp" || packageName == "com.whatsapp.w4b") {
                channelUrlBean =
                    shareBean.channelUrl?.firstOrNull { it.channel == "whatsapp" }
                if (channelUrlBean?.textEn != null) {
                    mUrl = channelUrlBean!!.textEn
                    return mUrl
                }
            } else if (packageName == "com.ss.android.ugc.trill" || packageName == "com.zhiliaoapp.musically") {
                channelUrlBean =
                    shareBean.channelUrl?.firstOrNull { it.channel == "tiktok" }
                if (channelUrlBean?.textEn != null) {
                    mUrl = channelUrlBean!!.textEn
                    return mUrl
                }
            }
        }
        return mUrl
    }


    /**
     * Builds a new limit on every call, using the Weight model, four package weights and the
     * clipboard as the only expand channel with weight 8.
     */
    fun getCommonShareLimit(): GShareLimitBean {
        val defLimit = GShareLimitBean()
        defLimit.model = GShareLimitModel.Weight
        defLimit.itemList = HashMap<String, Int>().apply {
            put("com.whatsapp", 10)
            put("com.facebook.katana", 9)
            put("com.android.mms", 7)
            put("com.google.android.apps.messaging", 7)
        }
        defLimit.expandChannels = HashMap<GShareExpandChannel, Int>().apply {
            put(GShareExpandChannel.shareToClipboard, 8)
        }
        return defLimit
    }

    /**
     * Makes one GShareAppInfo per resolved activity, in the order the query returns them, with the
     * label and icon loaded through the activity's PackageManager and weight set to 0.
     */
    fun getDeviceShareApp(activity: FragmentActivity): MutableList<GShareAppInfo> {
        val appList = mutableListOf<GShareAppInfo>()
        val pm = activity.packageManager
        val resolveInfoList = getShareApps(activity)
        for (resolveInfo: ResolveInfo in resolveInfoList) {
            val appInfo = GShareAppInfo()
            appInfo.appPkgName = resolveInfo.activityInfo.packageName
            appInfo.appLauncherClassName = resolveInfo.activityInfo.name
            appInfo.appName = resolveInfo.loadLabel(pm).toString()
            appInfo.appIcon = resolveInfo.loadIcon(pm)
            appInfo.weight = 0
            appList.add(appInfo)
            val packageName: String = resolveInfo.activityInfo.packageName
            "share packageName:$packageName"
        }
        return appList
    }

    fun getShareApps(activity: FragmentActivity): MutableList<ResolveInfo> {
        // Matches activities that take plain-text ACTION_SEND. MATCH_DEFAULT_ONLY keeps only the
        // ones that declare CATEGORY_DEFAULT.
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = "text/plain"
        val context: Context = activity.applicationContext

        val packageManager = context.packageManager
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }

    /**
     * 复制
     *
     * @param value
     */
    fun setClipboard(app: Activity, value: String?) {
        // The safe cast means a missing service skips both the copy and the toast without
        // throwing.
        val clipboard: ClipboardManager? =
            app.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            val clip: ClipData = ClipData.newPlainText("text", value)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(app, app.getString(R.string.text_copy_link), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 开始分享
     */
    fun share(
        activity: FragmentActivity,
        title: String?,
        content: String?,
        url: String?,
        channels: List<GShareDataBean.ShareLinkChannelBean>?,
        tag: String?
    ) {
        // Any exception is printed and swallowed, so callers get no failure signal.
        try {
            shareWithCallback(activity, title, content, url, channels, tag, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分享到指定app
     */
    fun shareDeviceApp(
        activity: FragmentActivity,
        appInfo: GShareAppInfo,
        shareDataBean: GShareDataBean.GShareDataItemBean?
    ) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // A null appPkgName throws here and is caught below. A null class name becomes an
            // empty string instead.
            val componentName = ComponentName(
                appInfo.appPkgName!!,
                appInfo.appLauncherClassName
                    ?: ""
            )
            shareIntent.component = componentName
            shareIntent.type = "text/plain"

            // Passing the package name lets getShareText pick the channel-specific link. A null
            // bean sends empty text.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareDataBean?.let { getShareText(it, appInfo.appPkgName) } ?: ""
            )
            // NEW_TASK starts the target app in its own task.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * facebook分享
     */
    fun shareFacebook(
        act: Activity?,
        title: String?,
        contents: String?,
        shareUrl: String?
    ) {
        // The quote is the title, then a newline and the contents. Contents without a title give a
        // quote that starts with a newline.
        val builder = StringBuilder()
        if (!title.isNullOrEmpty()) {
            builder.append(title)
        }
        if (!contents.isNullOrEmpty()) {
            builder.append("\n")
            builder.append(contents)
        }
        val content = ShareLinkContent.Builder()
            .setQuote(builder.toString())
            .setContentUrl(Uri.parse(shareUrl))
            .build()
        // A null act throws here, and this method catches nothing.
        val shareDialog = ShareDialog(act!!)
        shareDialog.show(content)
    }

    /**
     * 分享短信
     */
    fun shareSms(activity: FragmentActivity, smstext: String?): Boolean? {
        // smsto: with no number opens the composer with no recipient, and sms_body pre-fills the
        // message.
        val uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", smstext) //内容
        // No try/catch, so a device with no SMS handler throws to the caller.
        activity.startActivity(intent)
        return null
    }

    /**
     * 分享给指定手机应用
     */
    fun shareToDeviceApp(activity: FragmentActivity, shareInfo: ResolveInfo, content: String?) {
        // Works like shareDeviceApp, but takes a ResolveInfo and ready-made text, does no
        // channel-url lookup and catches nothing.
        val shareIntent = Intent(Intent.ACTION_SEND)
        val activityInfo = shareInfo.activityInfo
        val componentName = ComponentName(activityInfo.packageName, activityInfo.name)
        shareIntent.component = componentName
        shareIntent.type = "text/plain"

        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(shareIntent)
    }


    /**
     * 开始分享
     * 如果需要自定义回调，请使用该方法
     */
    fun shareWithCallback(
        activity: FragmentActivity,
        title: String?,
        content: String?,
        url: String?,
        channels: List<GShareDataBean.ShareLinkChannelBean>?,
        tag: String?,
        callBack: GShareCallBack?
    ) {
        try {
            // The bean and limit must exist before newInstance. The callback is set before show so
            // the fragment has it from the start.
            val shareDataBean = getShareDataBean(title, content, url, channels)
            val defLimit = getCommonShareLimit()
            GShareFragment.newInstance(shareDataBean, defLimit).let {
                it.setShareCallBack(callBack)
                it.show(activity.supportFragmentManager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
