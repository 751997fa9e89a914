/*
 * Hosts a web page screen reached through the router path below. It reads the page settings from
 * the launching intent and, when they turn off the toolbar, lets the window draw under translucent
 * status and navigation bars. It then puts a WebViewFragment built from those settings into the
 * web container.
 */
package net.elrotia.shop.part.web.activity

import android.os.Bundle
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.module.WebViewInfo
import kotlin.jvm.JvmField
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityWebViewBinding
import net.elrotia.shop.part.web.WebViewFragment

@Route(path = "/app/webActivity")
class WebViewActivity : BaseAppActivity<BaseViewModel, ActivityWebViewBinding>() {
    /**
     * Filled from the "webInfo" key through the router's injection, then overwritten in initView
     * with whatever the intent holds under that same key.
     */
    @JvmField
    @Autowired(name = "webInfo")
    var webViewInfo: WebViewInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The safe cast leaves this null when the extra is missing or is not a WebViewInfo, and
        // the fragment below then gets null.
        webViewInfo = intent.getSerializableExtra("webInfo") as? WebViewInfo
        // Only an explicit false counts here; null settings or a null hasToolbar keep the normal
        // window.
        if (webViewInfo?.hasToolbar == false) {
            // Draw behind translucent system bars and keep the content below the status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // The top padding equals the status bar height, so page content starts below the
            // translucent status bar instead of under it.
            mDataBinding.webContainer.setPadding(0, mDataBinding.root.getStatusBarTop(), 0, 0)
        }
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.web_container,
                WebViewFragment.newInstance(webViewInfo)
            )
            .commit()
    }

    override fun layoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun createObserver() {}


}
