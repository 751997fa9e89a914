/*
 * Shows a web page in a dialog at the bottom of the screen, 90% of the screen height tall, loading
 * the url given to newInstance. initView first sets up the WebView and its clients, then loads the
 * url and wires the close button. The WebViewClient hands dial, mail, sms, map and intent links to
 * other apps. Other links load in the same WebView, with isLoading raised until onPageFinished
 * clears it. The back key steps back through WebView history and dismisses the dialog only when
 * there is no history left.
 */
package com.elrotia.widgets.webview

import android.annotation.TargetApi
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elrotia.base.mvvm.base.fragment.BaseVmDbDialogFragment
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.widgets.databinding.DialogFragmentWebviewBinding
import com.elrotia.widgets.ext.getScreenHeight
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.net.URISyntaxException

class WebViewDialogFragment : BaseVmDbDialogFragment<BaseViewModel, DialogFragmentWebviewBinding>() {
    companion object {
        /**
         * 启动
         */
        fun newInstance(url: String): WebViewDialogFragment {
            val args = Bundle()
            val fragment = WebViewDialogFragment()
            // Stored under "load_url", the key that startInitialization reads back.
            args.putString("load_url", url)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initWebSetting() {
        // Lets page scripts run and call window.open without a user gesture.
        mDataBinding.webView.settings.javaScriptEnabled = true
        mDataBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        mDataBinding.webView.webChromeClient = WebChromeClient()
        mDataBinding.webView.isHorizontalScrollBarEnabled=false
        mDataBinding.webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Clears the loading flag that each load started in this class sets to true.
                    mDataBinding.isLoading = false
                }

                //API 24 调用 该方法覆盖shouldOverrideUrlLoading
                @TargetApi(24)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // On API 24 and later this overload takes every navigation. Tel, mailto, sms,
                    // geo and intent links go to the string overload below, and are consumed even
                    // when no app takes them; other urls are reloaded in this same WebView and
                    // true is returned. A null request url is consumed without loading anything.
                    if (request?.url != null) {
                        if (request.url.scheme in listOf("tel", "mailto", "sms", "geo", "intent")) {
                            return try {
                                // Hands these schemes to the string overload, so both API paths
                                // launch the same intents; any ActivityNotFoundException it lets
                                // out lands in the catch below.
                                shouldOverrideUrlLoading(view, request.url.toString())
                            } catch (e: ActivityNotFoundException) {
                                // no app on the device takes this link
                                e.printStackTrace()
                                true
                            }
                        }
                        mDataBinding.isLoading = true
                        view?.run {
                            val url=request.url.toString()
                            // The analytics bridge hook gets the url before the WebView loads it.
                            JSHookAop.loadUrl(this,url)
                            this.loadUrl(url)
                        }
                    }
                    return true
                }

                // Used directly below API 24. Each external scheme starts an activity and returns
                // true, so the WebView does not navigate to it.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.run {
                        when {
                            startsWith("tel:") -> {//打电话
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse(url)
                                // If no app can take the intent, startActivity throws
                                // ActivityNotFoundException, which this branch does not catch.
                                mActivity.startActivity(intent)
                                return true
                            }
                            startsWith("mailto:") -> {//发邮件
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.data = Uri.parse(url)
                                mActivity.startActivity(intent)
                                return true
                            }
                            startsWith("sms:") -> {//发短信
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.data = Uri.parse(url)
                                mActivity.startActivity(intent)
                                return true
                            }
                            startsWith("geo:") -> {//地图
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(url)
                                mActivity.startActivity(intent)
                                return true
                            }
                            startsWith("intent:") -> {
                                try {
                                    // URI_INTENT_SCHEME turns an intent: url, including its
                                    // action, package and extras, into an Intent.
                                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                    // 网页传来的intent只允许打开可浏览的外部页面
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    // With component and selector cleared, the intent can resolve
                                    // only by matching action, data and categories, BROWSABLE
                                    // among them.
                                    intent.component = null
                                    intent.selector = null
                                    mActivity.startActivity(intent)
                                    return true;
                                } catch (e: URISyntaxException) {
                                    e.printStackTrace()
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                    return true
                                }
                                // A malformed intent url falls back to the default result instead
                                // of launching anything.
                                return super.shouldOverrideUrlLoading(view, url)
                            }
                            else -> {
                                // Any other scheme, e.g. http on older APIs, is loaded here with
                                // the loading flag raised.
                                mDataBinding.isLoading = true
                                view?.run {
                                    JSHookAop.loadUrl(this,url)
                                    this?.loadUrl(url)
                                }
                                return super.shouldOverrideUrlLoading(view, url)
                            }
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
    }

    private fun startInitialization() {
        // Settings and clients go in before the first loadUrl, so the first page already goes
        // through them.
        initWebSetting()
        // Loads only while the fragment is attached.
        if (isAdded) {
            //加载URL
            val url = requireArguments().getString("load_url") ?: ""
            if (url.isNotEmpty()) {
                mDataBinding.isLoading = true
                mDataBinding.webView.run {
                    JSHookAop.loadUrl(this,url)
                    this.loadUrl(url)
                }
            }
        }
        //加载关闭按钮
        mDataBinding.ivClose.setOnClickListener {
            // Dismisses, then reports the click to the analytics helper.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        startInitialization()
    }

    override fun createObserver() {
    }

    /**
     * Sizes the window on every start: full width, gravity BOTTOM, no decor padding, and 90% of
     * screen height; a 2400 px screen gives (2400 * 0.90).toInt() = 2160 px.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog!!.window
        if (window != null) {
            // The 1280 stays only when the window has no context to measure the screen.
            var height = 1280
            window.context?.run {
                height = getScreenHeight()
            }
            window!!.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = (height * 0.90).toInt()
            attributes.gravity = Gravity.BOTTOM
            window.attributes = attributes
            // A ColorDrawable made without a color is transparent, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(ColorDrawable())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the back key is handled; every other key returns false and gets the dialog's normal
        // handling.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event?.action == KeyEvent.ACTION_DOWN) {
                        if (mDataBinding.webView.canGoBack()) {
                            mDataBinding.webView.goBack()
                            // After a history step the key-down is left unconsumed.
                            return false
                        } else {
                            dialog?.dismiss()
                        }
                    }
                    // Each other back event, including every key-up, is reported as consumed, so
                    // the dialog's own back handling does not also cancel it after a history step.
                    return true
                } else {
                    return false
                }
            }
        })
        return dialog
    }

}
