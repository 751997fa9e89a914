/*
 * Exposes native app functions to a page's JavaScript through @JavascriptInterface methods, which
 * the WebView calls on its own background thread rather than the UI thread. Calls that touch views
 * or start screens therefore switch to the UI thread first, using runOnUiThread, View.post or a
 * Main-dispatcher coroutine. Input from the page arrives as JSON strings or plain values. JSON is
 * parsed with Gson into beans and passed to the user, navigation, share and view-model layers, and
 * answers go back as JSON or plain values. One tracking bean is shared by every navigation from
 * this page, so a source value set by one call carries into later ones. The host must set
 * resizeView and articleDetailJson before the page calls the methods that read them.
 */
package net.elrotia.shop.part.web

import android.content.ContentValues
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.ext.lifecycle.KtxActivityManger
import com.elrotia.data.gxbean.DeviceInfoBean
import com.elrotia.data.gxbean.NavigateBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.recommend.UpdateCdnRecommendManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.AppUtils
import com.elrotia.data.utils.DeviceUtils
import com.elrotia.data.utils.DisplayUtils
import com.elrotia.data.utils.NetUtils
import com.elrotia.data.utils.ShareUtils
import com.elrotia.data.viewmodel.TokenViewModel
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.download.DownloadUtils
import com.elrotia.widgets.share.GShareAppInfo
import com.elrotia.widgets.share.GShareDataBean.GShareDataItemBean
import com.elrotia.widgets.share.GShareExpandChannel
import com.elrotia.widgets.share.GShareUtils
import com.orhanobut.logger.Logger

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.bean.OldVersionDataBean
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.widget.X5ViewWebView
import net.elrotia.shop.widget.X5WebView

/**
 * WebViewJavascriptBridge 类
 *
 *
 */
class WebViewJavascriptBridge(private val webViewFragment: WebViewFragment, private val webView: X5WebView, private val tokenViewModel: TokenViewModel, private val webViewInfo: WebViewInfo, private val viewModel: WebViewModel) {
    /**
     * Falls back to a "web" source when webViewInfo has none. When webViewInfo supplies a bean,
     * this is the same object, so changes made here also show through webViewInfo.
     */
    private var trafficSourceTrackBean: TrafficSourceTrackBean = webViewInfo.trafficSourceTrackBean ?: TrafficSourceTrackBean("web", null, null)

    /**
     * Returns the first resolved share target whose package name contains name as a substring, or
     * null when none does. The match is by substring, so "com.whatsapp" would also match a package
     * such as "com.whatsapp.w4b" if that entry comes first in the list.
     */
    private fun getShareItem(shareApps: List<ResolveInfo>, name: String, shareItem: GShareDataItemBean): GShareAppInfo? {
        shareApps.forEach {
            val pkgName = it.activityInfo.packageName
            if (pkgName.contains(name)) {
                val shareInfo = GShareAppInfo()
                shareInfo.appPkgName = it.activityInfo.packageName
                shareInfo.appPkgName = it.activityInfo.packageName
                shareInfo.appLauncherClassName = it.activityInfo.name
                // The label and icon are loaded through the hosting activity's package manager.
                shareInfo.appName = it.loadLabel(webViewFragment.mActivity.packageManager).toString()
                shareInfo.appIcon = it.loadIcon(webViewFragment.mActivity.packageManager)
                return shareInfo
            }
        }
        return null
    }

    /**
     * 刷新token
     */
    @JavascriptInterface
    open fun refreshToken() {
        // Logged-out users get no refresh and no error; the call simply does nothing.
        if (UserManager.isLogin()) {
            Logger.t("WebView").i("webview refreshToken()")
            tokenViewModel.refreshToken(RequestLoadingType.DIALOG_LOADING)
        }
    }

    /**
     * 获取登录信息
     */
    @JavascriptInterface
    open fun getAuthInfo(): String {
        // Serialises whatever the user manager holds. When that is null, Gson writes the string
        // "null".
        val result = Gson().toJson(UserManager.getUserInfo())
        Logger.t("WebView").i("userInfo requested")
        return result
    }

    /**
     * 跳转安卓原生页面
     */
    @JavascriptInterface
    open fun toAndroidActivity(value: String) {
        IntentController.toAndroidActivity(value, webViewFragment.mActivity, false, "web")
    }

    /**
     * 跳转App指定页面
     */
    @JavascriptInterface
    open fun navigateAppActivity(value: String?) {
        // Runs on the UI thread because it starts a screen and may finish the current activity.
        webViewFragment.mActivity.runOnUiThread {
            try {
                if (webViewInfo.url.isNotEmpty()) {
                    // Tags the source as "specialPage_" plus the last non-empty path segment. For
                    // example, path "/a/special/123/" splits to ["", "a", "special", "123", ""]
                    // and trailing empties are dropped, giving "specialPage_123". A path of "/"
                    // leaves an empty array, so indexing throws; the inner catch then leaves the
                    // tag unchanged.
                    if (webViewInfo.url.contains("special")) {
                        try {
                            val strUrl = webViewInfo.url
                            val url = URL(strUrl)
                            val pathUrl = url.path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            trafficSourceTrackBean.insideLatestTrafficSourceValue = "specialPage_" + pathUrl[pathUrl.size - 1]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // A null value makes Gson return null, so reading configType throws. The outer
                // catch swallows that and nothing opens.
                val navigateBean = Gson().fromJson(value, NavigateBean::class.java)
                NavigateManager.toAppActivity(webViewFragment.mActivity, navigateBean.configType, navigateBean.value, "" ,trafficSourceTrackBean)
                // When scenes is "app", the web page is closed after the app screen has been
                // started.
                if ("app" == navigateBean!!.scenes) {
                    webViewFragment.mActivity.finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    open fun finishActivity() {
        // Finishes whichever activity the activity manager reports as current, which need not be
        // this fragment's. It throws if there is none.
        KtxActivityManger.getCurrentActivity()!!.finish()
    }

    /**
     * 分享到指定渠道
     */
    @JavascriptInterface
    open fun clickItemShare(share: String?) {
        // Parses the page's share request and routes it by channel name on the UI thread. Any
        // exception, including a null channel reaching the else branch, ends in the failure toast.
        webViewFragment.mActivity.runOnUiThread {
            try {
                val webShareBean = Gson().fromJson(share, WebShareBean::class.java)
                //复写shareBean
                val h5ShareItem = GShareDataItemBean()
                h5ShareItem.title = webShareBean.shareTitle
                h5ShareItem.content = webShareBean.shareContents
                h5ShareItem.url = webShareBean.shareLink
                val apps = GShareUtils.getShareApps(webViewFragment.mActivity)
                // "Facebook" and "WhatsApp" are resolved through fixed package names, and SMS uses
                // the text built by GShareUtils. Any other channel string is used directly as a
                // package substring. The share type comes from the WebView's URL at the moment of
                // the click.
                when (webShareBean.channel) {
                    "Facebook" -> getShareItem(apps, "com.facebook.katana", h5ShareItem)?.let { ShareUtils.shareToChannel(webViewFragment.mActivity, it, h5ShareItem,webViewFragment.getShareType(webView.url)) }
                            ?: ToastUtil.toast("Facebook app not found")
                    "WhatsApp" -> getShareItem(apps, "com.whatsapp", h5ShareItem)?.let { ShareUtils.shareToChannel(webViewFragment.mActivity, it, h5ShareItem,webViewFragment.getShareType(webView.url)) }
                            ?: ToastUtil.toast("WhatsApp app not found")
                    "SMS" -> ShareUtils.shareSms(webViewFragment.mActivity, GShareUtils.getShareText(h5ShareItem, null),webViewFragment.getShareType(webView.url))

                    "CopyLink" -> {
                        // CopyLink looks up no installed app. The info object carries only the
                        // customised flag and the clipboard channel.
                        val itemNeedUsed = GShareAppInfo()
                        itemNeedUsed.isCustomized = true
                        itemNeedUsed.expandChannel = GShareExpandChannel.shareToClipboard
                        ShareUtils.shareToChannel(webViewFragment.mActivity, itemNeedUsed, h5ShareItem,webViewFragment.getShareType(webView.url))

                    }
                    else -> getShareItem(apps, webShareBean.channel!!, h5ShareItem)?.let { ShareUtils.shareToChannel(webViewFragment.mActivity, it, h5ShareItem,webViewFragment.getShareType(webView.url)) }
                            ?: ToastUtil.toast(webShareBean.channel + " app not found")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.toast("Sorry,Sharing failed.")
            }
        }
    }

    /**
     * 修改title
     */
    @JavascriptInterface
    open fun setTitle(title: String?) {
        // Posting to the toolbar moves the text change onto the UI thread; a null title leaves the
        // title view empty.
        webViewFragment.dataBinding.flToolbar.post { webViewFragment.dataBinding.tvTitle.text = title }
    }

    /**
     * Stores share data supplied by the page on the fragment. Null or empty input is ignored, and
     * malformed JSON is logged and dropped.
     */
    @JavascriptInterface
    open fun setShare(shareData: String?) {
        if (!TextUtils.isEmpty(shareData)) {
            try {
                webViewFragment.setShareData(Gson().fromJson(shareData, WebShareBean::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 移除掉标题
     */
    @JavascriptInterface
    open fun hideToolBar() {
        // GONE removes the toolbar from the layout entirely rather than just hiding it.
        webViewFragment.dataBinding.flToolbar.post { webViewFragment.dataBinding.flToolbar.visibility = View.GONE }
    }

    /**
     * 强制重新登录
     */
    @JavascriptInterface
    open fun forceToLogin() {
        // The current activity is finished first, then the session is cleared, and only then is
        // the login screen opened.
        KtxActivityManger.getCurrentActivity()?.finish()
        UserManager.logout()
        PageJumpUtils.toLogin(false)
    }

    private fun scanMedia(path: Uri) {
        // Asks the media scanner to index the item at path so that gallery apps can list it.
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, path)
        webViewFragment?.mActivity?.sendBroadcast(scanIntent)
    }


    /**
     * Decoding and writing are handed to DownloadUtils, whose callback result picks the success or
     * failure toast. Nothing happens when the WebView has no context.
     */
    @JavascriptInterface
    open fun saveImageToGallery(base64: String) {
        if (webView.context == null) return
        DownloadUtils.saveBase64ImageToGallery(webView.context, base64) { r ->
            if (r) {
                ToastUtil.toast("Image saved to gallery successfully")
            } else {
                ToastUtil.toast("Failed to save image")
            }
        }
    }

    // 将图片保存到媒体库
    @Throws(IOException::class)
    private fun saveViaMediaStore(bytes: ByteArray, fileName: String): Uri? {
        // Returns null when there is no resolver or the insert fails; IOExceptions from writing
        // propagate to the caller.
        val resolver = webView?.context?.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            // The bytes are always labelled JPEG, whatever they actually contain.
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // From Android Q onward the file is placed under Pictures on the primary external
            // volume. Older versions insert into the legacy external images collection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val imageUri = resolver?.insert(uri, values)
        imageUri?.let { outUri ->
            resolver?.openOutputStream(outUri)?.use { it.write(bytes) }
        }
        return imageUri
    }

    /**
     * 获取优惠券
     */
    @JavascriptInterface
    open fun getVoucherList(methodSuccessName: String, methodFailName: String, ids: String) {
        // Returns early when the user manager reports that login is needed. The success and
        // failure names from the page are forwarded unchanged to the view model.
        if (UserManager.needToLogin(true, false)) {
            return
        }
        viewModel?.run { getVoucher(ids, methodSuccessName, methodFailName) }
    }

    @JavascriptInterface
    open fun billOrderPayBkash(methodSuccessName: String, methodFailName: String, billId: String, payMode: Int, customerMsisdn: Long) {
        if (UserManager.needToLogin(true, true)) {
            return
        }
        // The request map holds payMode as a string and adds customerMsisdn only when it is
        // non-zero. For example, 0 omits the key, while 8801712345678 is sent as "8801712345678".
        val kenyaReq: MutableMap<String, String> = HashMap()
        kenyaReq["payMode"] = payMode.toString()
        if (customerMsisdn != 0L) kenyaReq["customerMsisdn"] = customerMsisdn.toString()
        viewModel?.run { billOrderPayBash(billId, kenyaReq, methodSuccessName, methodFailName) }
    }

    @JavascriptInterface
    open fun callPhone(phone: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but places no call. An empty
            // phone string does nothing.
            webViewFragment.mActivity.runOnUiThread {
                if (!TextUtils.isEmpty(phone)) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phone")
                    webViewFragment.mActivity.startActivity(intent)

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    open fun sendFireBaseClickAction(actionName: String?, value: String?) {
        Logger.d("sendFireBaseClickAction")
        // A null action name is reported as "webView".
        GoogleAnalyticsManager.sendClickEvent(actionName ?: "webView", value)
    }

    @JavascriptInterface
    open fun sendFireBaseScreenName(screenName: String?) {
        Logger.d("sendFireBaseScreenName")
        GoogleAnalyticsManager.sendScreenName(screenName ?: "webView")
    }


    /**
     * Must be assigned by the host before the page calls resize(Int); otherwise the non-null
     * assertion throws.
     */
    var resizeView: X5ViewWebView? = null


    /**
     * A height in device pixels, written on the UI thread through resizeView.post.
     */
    var resizeHeight = 0

    @JavascriptInterface
    fun resize(height: Int) {
        Logger.d("resizeHeight--------$height")
        // Converts the page's CSS height to device pixels. For example, 200 at density 2.75 gives
        // 550.
        resizeView!!.post { resizeHeight = (height * webView.context.resources.displayMetrics.density).toInt() }
    }

    @JavascriptInterface
    fun resize(height: Float, view: WebView) {
        // Replaces the WebView's layout params on the Main dispatcher with full screen width and
        // the scaled height. For example, 120.5 at density 3 gives 361.5, which toInt truncates to
        // 361.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            webView.layoutParams = LinearLayout.LayoutParams(
                webView.context.resources.displayMetrics.widthPixels,
                (height * webView.context.resources.displayMetrics.density).toInt()
            )
        }
    }


    @JavascriptInterface
    fun toListingDetails(listingId: Long) {
        // Opens goods details from the current activity and passes the shared tracking bean as it
        // stands.
        GoodsDetailNewActivity.startGoodsDetailsActivity(KtxActivityManger.getCurrentActivity(), listingId, 0, this.trafficSourceTrackBean, null,false,"")
    }

    @JavascriptInterface
    fun toListingDetails(listingId: Long, trackValue: String?) {
        // The track value is written into the shared bean, so later navigations from this page
        // carry it too.
        this.trafficSourceTrackBean.insideLatestTrafficSourceValue = trackValue
        GoodsDetailNewActivity.startGoodsDetailsActivity(KtxActivityManger.getCurrentActivity(), listingId, 0, this.trafficSourceTrackBean, null,false,"")
    }


    @JavascriptInterface
    fun isLoginToLogin(): Boolean {
        // True when the user manager reports that no login is needed.
        return !UserManager.needToLogin(true, false)
    }

    @JavascriptInterface
    fun getRegionId(): Int {
        // Gives 0 when no country info is stored.
        return UserManager.getCountryInfo()?.id ?: 0
    }

    @JavascriptInterface
    fun getArticleDetailJsonString(): String? {
        // Never hands the page null; a null or empty value becomes "".
        return if (TextUtils.isEmpty(articleDetailJson)) "" else articleDetailJson
    }

    @JavascriptInterface
    fun deviceInfo(): String {
        // Gathers device, app, display and network details into one bean and returns it as JSON.
        // The platform is fixed as "Android", and the resolution reads as "width*height", such as
        // "1080*2400".
        val deviceId = DeviceUtils.getDeviceId()
        val appVersionCode = AppUtils.getAppInfo().versionCode
        val appVersionName = AppUtils.getAppInfo().versionName
        val systemVersions = Build.VERSION.RELEASE
        val systemManufacturer = Build.MANUFACTURER
        val systemModel = Build.MODEL
        val systemNetStatus = NetUtils.getNetworkState()
        val systemDisplayInch = DisplayUtils.getScreenInch().toString()
        val systemDisplayDpi = DisplayUtils.loggerDisplayMetrics().toString()
        val systemDisplayResolution = DisplayUtils.getScreenWidth(webView.context).toString() + "*" + DisplayUtils.getScreenHeight(webView.context)
        val deviceAppInstallId: String = DeviceUtils.getAppInstallId()
        val deviceInfoBean = DeviceInfoBean(deviceId, appVersionCode, appVersionName, "Android", systemVersions, systemManufacturer, systemModel, systemNetStatus, systemDisplayInch, systemDisplayDpi, systemDisplayResolution, deviceAppInstallId)
        return Gson().toJson(deviceInfoBean)
    }

    @JavascriptInterface
    fun obtainAccessToken(): String? {
        var response: String? = ""
        // Reads the stored "old_version_data" JSON. When it is missing, Gson returns null, which
        // fails the non-null declaration and is caught, giving "". A parsed bean with no
        // accessToken returns null.
        val oldOrderStr: String? = MMKVManager.getString("old_version_data")
        Logger.t("webview").i("oldOrderStr loaded")
        try {
            val oldInfo: OldVersionDataBean = Gson().fromJson(
                oldOrderStr,
                OldVersionDataBean::class.java
            )
            response = oldInfo.accessToken
        } catch (e: Exception) {
            e.printStackTrace()
            response = ""
        }
        return response
    }

    @JavascriptInterface
    fun obtainKongToken(): String? {
        var response: String? = ""
        // Follows the same lookup and fallback rules as obtainAccessToken, but returns kongToken.
        val oldOrderStr: String? = MMKVManager.getString("old_version_data")
        Logger.t("webview").i("oldOrderStr loaded")
        try {
            val oldInfo: OldVersionDataBean = Gson().fromJson(
                oldOrderStr,
                OldVersionDataBean::class.java
            )
            response = oldInfo.kongToken
        } catch (e: Exception) {
            e.printStackTrace()
            response = ""
        }
        return response
    }

    @JavascriptInterface
    fun toPayOrderSuccess(id: Long) {
        // Opens the to-be-shipped orders view, updates recommendations for the completed payment,
        // then finishes the current activity. The navigation is started before the finish call.
        NavigateManager.toAppActivity(KtxActivityManger.getCurrentActivity(), 4, "toBeShippedOrders","",TrafficSourceTrackBean( "default", "", ""))
        UpdateCdnRecommendManager.paySuccessAction()
        KtxActivityManger.getCurrentActivity()!!.finish()
    }

    @JavascriptInterface
    fun toPayOrderFail(id: Long) {
        // Mirrors the success path with the unpaid orders view, but leaves recommendations
        // untouched.
        NavigateManager.toAppActivity(KtxActivityManger.getCurrentActivity(), 4, "unpaidOrders","",TrafficSourceTrackBean( "default", "", ""))
        KtxActivityManger.getCurrentActivity()!!.finish()
    }

    /**
     * Set by the host before the page asks for it through getArticleDetailJsonString.
     */
    var articleDetailJson: String? = null
}
