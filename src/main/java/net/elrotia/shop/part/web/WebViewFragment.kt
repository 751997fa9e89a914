/*
 * Shows a web page inside a fragment, configured by the WebViewInfo that newInstance stores in the
 * arguments and initView reads back. initView loads or posts the URL, registers the JavaScript
 * bridge, and installs a chrome client and a web client. The chrome client handles fullscreen
 * video, progress, title and file picking. The web client hands phone, mail, SMS, map and intent
 * links to other apps. For file picking, the chooser callback is stored once permissions are
 * granted, the picker is opened, and onActivityResult answers and clears it. ViewModel results go
 * back to the page as javascript: URLs that call page functions named in each response.
 */
package net.elrotia.shop.part.web

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.alibaba.fastjson.JSON
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.ext.lifecycle.KtxActivityManger
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.track.TrackManager
import com.elrotia.data.utils.ShareUtils
import com.elrotia.data.viewmodel.TokenViewModel
import com.elrotia.widgets.matisse.Matisse
import com.elrotia.widgets.matisse.MimeType
import com.elrotia.widgets.matisse.engine.impl.GlideEngine
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy
import com.elrotia.widgets.matisse.internal.entity.Item
import com.elrotia.widgets.permission.PermissionListener
import com.elrotia.widgets.permission.PermissionsUtil
import com.elrotia.widgets.share.GShareCallBack
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.io.IOException
import java.net.URISyntaxException
import java.net.URL
import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentWebViewBinding
import net.elrotia.shop.part.order.activity.OrderDetailsKtActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebViewFragment : BaseAppFragment<WebViewModel, FragmentWebViewBinding>() {
    companion object {
        /**
         * Stores the info under "webInfo", the key initView reads. initView casts that argument to
         * a non-null WebViewInfo, so a fragment built with null has no usable info.
         */
        fun newInstance(webInfo: WebViewInfo?): WebViewFragment {
            val bundle = Bundle()
            bundle.putSerializable("webInfo", webInfo)
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }

        val TAG = WebViewFragment::class.java.simpleName

        const val NEW_USER_URL = "newUserUrl"

        const val WHAT_APP_SHARE = "WhatsApp"
        const val FACEBOOK_SHARE = "Facebook"
        const val SMS_SHARE = "SMS"
        const val COPY_LINK_SHARE = "CopyLink"
    }

    /**
     * customView and customViewCallback are non-null only while a fullscreen view from the page is
     * shown. onShowCustomView refuses a second view while customView is set.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Filled only by setShareData when the bean's visible flag is 1. While it is non-null, the
     * share button uses its title, contents and link instead of the page title and URL.
     */
    private var shareBean: WebShareBean? = null

    val dataBinding: FragmentWebViewBinding
        get() = mDataBinding
    var webViewInfo: WebViewInfo? = null
    /**
     * Created in initView and exposed to page scripts under the name "androidWebObject".
     */
    private lateinit var webViewJavascriptBridge: WebViewJavascriptBridge

    private lateinit var androidBug5497Workaround: AndroidBug5497Workaround
    private lateinit var webViewClient: WebViewClient
    private lateinit var chromeClient: WebChromeClient
    /**
     * Pending single-file callback from the openFileChooser path. onActivityResult answers it for
     * FILE_CHOOSER_RESULT_CODE, then clears it.
     */
    private var uploadMessage: ValueCallback<Uri?>? = null //接收H5文件信息
    /**
     * Pending multi-file callback from onShowFileChooser. onActivityResult answers it for
     * FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5, then clears it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null //接收H5文件信息

    /**
     * Shared with the bridge. When a refresh result reports success, the observer in
     * createObserver reloads the page.
     */
    val tokenViewModel by viewModels<TokenViewModel>()

    //上传图片选择
    val FILE_CHOOSER_RESULT_CODE = 5173
    /**
     * The two request codes tell onActivityResult which pending callback to answer: the single-Uri
     * one or the Uri-array one.
     */
    val FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 5174

    override fun getViewsForNavigationInsets(): MutableList<View> {
        return mutableListOf(mDataBinding.flWebviewContainer)
    }

    /**
     * 使用URL作为分享类型（排除查询参数）
     * @param url 输入的URL
     * @return 返回URL的主要部分作为分享类型
     */
    fun getShareType(url: String?): String {
        var shareType = "sharePage"  // 默认分享类型

        if (url != null && url.length > 0) {
            try {
                // 尝试解析URL
                if (url.contains("://")) {
                    // URL throws for an unknown protocol or a malformed string; the catch below
                    // logs it and keeps the default.
                    val urlObj = URL(url)
                    // 构建URL的主要部分（协议+主机+路径，排除查询参数）
                    shareType = urlObj.protocol + "://" + urlObj.host + urlObj.path
                }
            } catch (e: Exception) {
                // 如果URL格式无效，返回默认分享类型
                Logger.t("WebViewFragment").e(e, "Invalid URL format: " + url)
            }
        }
        return shareType
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun createObserver() {
        // Reload uses the current page URL, so the page is fetched again after the token changes.
        tokenViewModel.refreshTokenData.observe(this) {
            if (it.isSucces()) {
                mDataBinding.webView.reload()
            }
        }
        // H5 接口结果通过 JS 回调方法返回给页面
        mViewModel.voucherInfo.observe(this) { response ->
            try {
                // Applied to a String, toJSONString produces a quoted, escaped string literal. The
                // page function therefore gets the raw body as one string argument: a body {"a":1}
                // becomes name("{\"a\":1}").
                val body = JSON.toJSONString(response.responseBody.string())
                val js = "javascript:" + response.methodSuccessName + "(" + body + ")"
                // Each script goes through JSHookAop.loadUrl and then WebView.loadUrl, the same
                // pairing used for every load in this class.
                JSHookAop.loadUrl(mDataBinding.webView, js)
                mDataBinding.webView.loadUrl(js)
            } catch (e: IOException) {
                e.printStackTrace()
                val js = "javascript:" + response.methodFailName + "()"
                JSHookAop.loadUrl(mDataBinding.webView, js)
                mDataBinding.webView.loadUrl(js)
            }
        }
        // Same success-or-failure pattern as voucherInfo, applied to the bill order response.
        mViewModel.billOrderData.observe(this) { response ->
            try {
                val body = JSON.toJSONString(response.responseBody.string())
                val js = "javascript:" + response.methodSuccessName + "(" + body + ")"
                JSHookAop.loadUrl(mDataBinding.webView, js)
                mDataBinding.webView.loadUrl(js)
            } catch (e: IOException) {
                e.printStackTrace()
                val js = "javascript:" + response.methodFailName + "()"
                JSHookAop.loadUrl(mDataBinding.webView, js)
                mDataBinding.webView.loadUrl(js)
            }
        }
        // Gson serializes the error response as an object literal, not a string. It is passed to
        // the function named in methodSuccessName, so the page must tell success and error
        // payloads apart itself.
        mViewModel.errorData.observe(this) { error ->
            val js = "javascript:" + error.methodSuccessName + "(" + Gson().toJson(error.errorResponse) + ")"
            JSHookAop.loadUrl(mDataBinding.webView, js)
            mDataBinding.webView.loadUrl(js)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        webViewInfo = arguments?.getSerializable("webInfo") as WebViewInfo
        super.initView(savedInstanceState)

        // A preset title takes priority; onReceivedTitle and onPageFinished fill the title only
        // when this one is empty.
        if (!TextUtils.isEmpty(webViewInfo!!.title)) mDataBinding.tvTitle.text = webViewInfo!!.title
        mDataBinding.ivShare.visibility=  if (webViewInfo?.hasShare == true) View.VISIBLE else View.GONE
        Logger.t(TAG).i("webView url:" + webViewInfo!!.url)
        // An empty or null postStr loads the URL with GET. Otherwise the string's UTF-8 bytes are
        // sent as a POST body.
        if (TextUtils.isEmpty(webViewInfo?.postStr)) {
            JSHookAop.loadUrl(mDataBinding.webView, webViewInfo!!.url)
            mDataBinding.webView.loadUrl(webViewInfo!!.url)
        } else {
            JSHookAop.postUrl(mDataBinding.webView, webViewInfo!!.url, webViewInfo?.postStr!!.toByteArray())
            mDataBinding.webView.postUrl(webViewInfo!!.url, webViewInfo?.postStr!!.toByteArray())
        }
        mDataBinding.flToolbar.visibility= if (webViewInfo?.hasToolbar == true) View.VISIBLE else View.GONE
        webViewJavascriptBridge = WebViewJavascriptBridge(this, mDataBinding.webView, tokenViewModel, webViewInfo!!, mViewModel)
        // Attached to the hosting activity and released in onDestroy.
        androidBug5497Workaround = AndroidBug5497Workaround.assistActivity(mActivity)

        //和H5进行交互 WebView中的JS类
        mDataBinding.webView.addJavascriptInterface(webViewJavascriptBridge, "androidWebObject")
        // Steps back through the page history first. The activity is finished only when there is
        // no history left.
        mDataBinding.ivBack.setOnClickListener { v: View? ->
            if (!handleBackPressed()) {
                mActivity.finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Finishes the activity whatever the page history holds.
        mDataBinding.ivClose.setOnClickListener { v: View? ->
            mActivity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        chromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // A second fullscreen request while one is shown is dismissed at once through its
                // own callback.
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                // Swaps containers: the fullscreen view is added and brought to the front while
                // the web view container is hidden.
                customView = view
                mDataBinding.customViewContainer.visibility = View.VISIBLE
                mDataBinding.customViewContainer.addView(customView)
                customViewCallback = callback //我们构造view.和view.getCustomViewCallBack
                mDataBinding.flWebviewContainer.visibility = View.GONE
                mDataBinding.customViewContainer.bringToFront()
            }

            // Reverses onShowCustomView and tells the page the view was closed, so customView is
            // free for the next request.
            override fun onHideCustomView() {
                if (customView == null) return
                mDataBinding.customViewContainer.removeView(customView)
                customView = null
                mDataBinding.customViewContainer.visibility = View.GONE
                if (customViewCallback != null) customViewCallback!!.onCustomViewHidden()
                mDataBinding.flWebviewContainer.visibility = View.VISIBLE
            }

            override fun getDefaultVideoPoster(): Bitmap {
                // A blank 50 by 50 bitmap stands in as the poster before a video starts.
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Activities and WebViews measure progress with different scales.
                // The progress meter will automatically disappear when we reach 100%
                mDataBinding.progressBar.progress = newProgress
                // The bar shows for any value below 100 and hides at exactly 100.
                if (newProgress != 100) {
                    mDataBinding.progressBar.visibility = View.VISIBLE
                } else {
                    mDataBinding.progressBar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                // 设置标题
                if (TextUtils.isEmpty(webViewInfo!!.title)) mDataBinding.tvTitle.text = title
                Logger.d("-----------webView onReceivedTitle title: $title")
            }

            @TargetApi(21)
            override fun onShowFileChooser(mWebView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                // API 33 and above ask for camera plus the granular media permissions. Older
                // versions ask for storage read and write plus camera.
                val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                }

                PermissionsUtil.requestPermission(mActivity,
                    object : PermissionListener {
                        override fun permissionGranted(permission: Array<String>) {
                            // Double check that we don't have any existing callbacks
                            if (fileChooserCallback != null) {
                                fileChooserCallback!!.onReceiveValue(null)
                                fileChooserCallback = null
                            }

                            // Set the callback for later use
                            fileChooserCallback = filePathCallback

                            var isVideo = false
                            var isPic = false
                            val acceptTypes: Array<String>? = fileChooserParams.acceptTypes
                            acceptTypes?.forEach {
                                Logger.t(TAG).i("acceptType:$it")
                                if (it.contains("mp4") || it.contains("video")) {
                                    isVideo = true
                                }
                                if (it.contains("jpg") || it.contains("jpeg") ||
                                    it.contains("png") || it.contains("image")) {
                                    isPic = true
                                }
                            }
                            // Multi-select picker; the result comes back under the ANDROID_5 code
                            // as a Uri array.
                            openMatisse(isVideo, isPic, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5, false)
                            Logger.t(TAG).i("isVideo:$isVideo   isPic$isPic")
                        }

                        override fun permissionDenied(permission: Array<String>) {
                            // The page's callback gets null on denial, so the page's file input is
                            // released.
                            filePathCallback.onReceiveValue(null)
                        }
                    }, permissions, false, null)
                // Returning true tells the WebView this chooser will answer filePathCallback
                // later.
                return true

            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri?>?) {
                openFileChooser(uploadMsg, "*/*")
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri?>?, acceptType: String) {
                openFileChooser(uploadMsg, acceptType, null)
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri?>?, acceptType: String, capture: String?) {
                val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                }

                PermissionsUtil.requestPermission(mActivity,
                    object : PermissionListener {
                        override fun permissionGranted(permission: Array<String>) {
                            // Set the callback for later use
                            uploadMessage = uploadMsg
                            var isVideo = false
                            var isPic = false
                            acceptType.let {
                                if (it.contains("mp4") || it.contains("video")) {
                                    isVideo = true
                                }
                                if (it.contains("jpg") || it.contains("jpeg") ||
                                    it.contains("png") || it.contains("image")) {
                                    isPic = true
                                }
                            }
                            // isOne is true, so at most one item can be picked, matching the
                            // single Uri this callback accepts.
                            openMatisse(isVideo, isPic, FILE_CHOOSER_RESULT_CODE, true)
                        }

                        override fun permissionDenied(permission: Array<String>) {
                        }
                    }, permissions, false, null)
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onLoadResource(webView: WebView, s: String) {
                super.onLoadResource(webView, s)
                val url = "" + webView.url
                val outerLinks: MutableList<String> = ArrayList()
                outerLinks.add(url)
                val noRepeatList: MutableList<String> = ArrayList()
                for (n in outerLinks) {
                    if (!noRepeatList.contains(n)) {
                        noRepeatList.add(n)
                    }
                }
            }

            // Falls back to the string resource only when neither the preset title nor a received
            // title has filled the view.
            override fun onPageFinished(webView: WebView, url: String?) {
                Logger.d("onPageFinished url" + url)

                //设置标题
                if (TextUtils.isEmpty(webViewInfo!!.title) && TextUtils.isEmpty(mDataBinding.tvTitle.text)) {
                    mDataBinding.tvTitle.text = resources.getString(R.string.PERFEE)
                    Logger.d("-----------webView onPageFinished")
                }
                super.onPageFinished(webView, url)
            }

            override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                //URL拦截，可用与判断URL是否符合规则，然后执行本地方法
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                try {
                    url?.let {
                        // tel opens the dialer, mailto and sms use SENDTO, and geo uses VIEW. Each
                        // returns true so the WebView does not try to load the scheme.
                        if (it.startsWith("tel:")) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse(it)
                            mActivity.startActivity(intent)
                            return true
                        } else if (it.startsWith("mailto:")) {
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse(it)
                            mActivity.startActivity(intent)
                            return true
                        } else if (it.startsWith("sms:")) {
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse(it)
                            mActivity.startActivity(intent)
                            return true
                        } else if (it.startsWith("geo:")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(it)
                            mActivity.startActivity(intent)
                            return true
                        } else if (it.startsWith("intent://")) {
                            try {
                                // The parsed intent is made BROWSABLE with its selector and
                                // component cleared. It is started only if an activity resolves
                                // it. True is returned either way, so unresolved intents load
                                // nothing.
                                val intent = Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.selector = null
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.component = null
                                val resolves = mActivity.packageManager.queryIntentActivities(intent, 0)
                                if (resolves.size > 0) mActivity.startActivity(intent)
                                return true
                            } catch (e: URISyntaxException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Any other scheme, including http and https, goes to the superclass result, which
                // normally lets the WebView load it.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        mDataBinding.webView.webChromeClient = chromeClient
        mDataBinding.webView.webViewClient = webViewClient

        /**
         * 分享
         */
        mDataBinding.ivShare.setOnClickListener { view ->
            val gShareCallBack: GShareCallBack = object : GShareCallBack() {
                override fun itemClick(channelName: String?) {
                    // Tracks the chosen channel against the page's share type, using an empty name
                    // when the share widget gives null.
                    TrackManager.shareClickChannelTrack(getShareType(webViewInfo?.url), channelName ?: "")
                }

                override fun dismiss() {}
            }
            if (shareBean != null) { //商品
                ShareUtils.share(mActivity, shareBean!!.shareTitle, shareBean!!.shareContents, shareBean!!.shareLink, null, "web share", getShareType(webViewInfo?.url), gShareCallBack)
            } else {
                // Without a share bean, the share uses the preset title, empty contents and the
                // URL currently shown, which may differ from the starting URL.
                ShareUtils.share(mActivity, webViewInfo?.title, "", mDataBinding.webView.url, null, "web share", getShareType(webViewInfo?.url), gShareCallBack)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mDataBinding.ivRefresh.setOnClickListener { v ->
            if (mDataBinding.webView.url != null) {
                JSHookAop.loadUrl(mDataBinding.webView, mDataBinding.webView.url!!)
                mDataBinding.webView.loadUrl(mDataBinding.webView.url!!)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun returnToOrderDetails() {
        // Returns to the order details screen only when fromType is 1 and an
        // OrderDetailsKtActivity is still open.
        if (webViewInfo!!.fromType == 1) {
            if (KtxActivityManger.isOpenActivity(OrderDetailsKtActivity::class.java)) {
                KtxActivityManger.returnToActivity(OrderDetailsKtActivity::class.java)
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch returns early when no callback is pending, passes null for a cancelled or
        // empty pick and clears the callback after answering. A later chooser request therefore
        // starts with no stale callback.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            var result = Matisse.obtainItemResult(data)
            if (null == uploadMessage) return
            if (result == null || result.isEmpty()) {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
                return
            }
            // The single-file callback takes only the first picked item.
            uploadMessage!!.onReceiveValue(result[0].uri)
            uploadMessage = null
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            var result: List<Item>? = Matisse.obtainItemResult(data)
            if (null == fileChooserCallback) return
            if (result == null || result.isEmpty()) {
                fileChooserCallback!!.onReceiveValue(null)
                fileChooserCallback = null
                return
            }
            // Every picked item's Uri is passed, up to the limit openMatisse set.
            val ars = ArrayList<Uri>()
            for (item in result!!) {
                ars.add(item.uri)
            }
            fileChooserCallback!!.onReceiveValue(ars.toTypedArray())
            fileChooserCallback = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown stops loading, removes child views and stops cookie sync before destroying the
        // WebView last. Any Throwable, including an uninitialized lateinit when initView never
        // ran, is only printed.
        try {
            androidBug5497Workaround.onDestroy()
            mDataBinding.webView.stopLoading()
            mDataBinding.webView.removeAllViewsInLayout()
            mDataBinding.webView.removeAllViews()
            CookieSyncManager.getInstance().stopSync()
            mDataBinding.webView.destroy()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginOrLogout(event: LogoutEvent) {
        // A login reloads the starting URL from webViewInfo, not the page currently shown. Logout
        // events change nothing here.
        if (event.isLogin) {
            JSHookAop.loadUrl(mDataBinding.webView, webViewInfo!!.url)
            mDataBinding.webView.loadUrl(webViewInfo!!.url)
        }
    }

    private fun openMatisse(isVideo: Boolean, isPic: Boolean, requestCode: Int, isOne: Boolean) {
        Matisse.from(this@WebViewFragment)
            .choose(if (isVideo && !isPic) MimeType.ofVideo() else MimeType.ofImage(),
                isVideo && isPic)
            .showSingleMediaType(!isVideo || !isPic)
            .capture(true)
            .takeVideo(isVideo)
            .capture(isPic)
            .maxMediaSize((10))
            .maxVideoDuration(30)
            .showMediaTypeRadioGroup(isVideo && isPic)
            .isSingleVideo(true)
            .countable(true)
            .isCompress(true)
            .maxSelectable(if (!isOne && (!isVideo || isPic)) 4 else 1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.5f)
            .imageEngine(GlideEngine())
            .captureStrategy(CaptureStrategy(true,
                mActivity.application.packageName + ".provider"))
            .forResult(requestCode)
    }

    /**
     * Returns true after a history step. Otherwise it tries the order-details return and reports
     * false so the back button finishes the activity.
     */
    private fun handleBackPressed(): Boolean {
        if (mDataBinding.webView.canGoBack()) {
            mDataBinding.webView.goBack()
            return true
        }
        returnToOrderDetails()
        return false
    }

    /**
     * 商品栏分享按钮
     *
     * @param shareBean
     */
    fun setShareData(shareBean: WebShareBean) {
        // Only visible == 1 stores the bean. Any other value hides the share button and leaves any
        // earlier bean in place.
        if (shareBean.visible == 1) {
            this.shareBean = shareBean
        } else
            mDataBinding.ivShare.visibility = View.GONE
    }

    override fun eventBusEnable(): Boolean {
        return true
    }
}
