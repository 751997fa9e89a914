/*
 * Dialog-fragment version of the activity base. After the view is created, it links the tagged
 * LoadPage to the view model's statusChange. When viewScreenTrack is not empty, it reports the
 * screen to both the Sensors and the kAnalytics trackers. Loading dialogs go through the host
 * activity's fragment manager.
 */
package com.elrotia.data.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.elrotia.analytics.ScreenAutoTracker
import com.elrotia.base.mvvm.base.fragment.BaseVmDbDialogFragment
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.R
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.loading.SafeLoadingDialogManager
import org.json.JSONException
import org.json.JSONObject

/**
 * 带有加载缓存的界面
 */
abstract class BaseAppDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbDialogFragment<VM, DB>(), ScreenAutoTracker,
        com.sensorsdata.analytics.android.sdk.ScreenAutoTracker {
    /**
     * 初始化LoadPage
     */
    private fun initLoadPage() {
        loadPage?.apply {
            init()
            // The fragment itself is the lifecycle owner here, not its view lifecycle.
            mViewModel.statusChange.observe(this@BaseAppDialogFragment, {
                this.switchLoadingType(it)
            })
        }
    }

    override fun showLoading(message: String) {
        // activity is null while the fragment is not attached, so in that state showing or
        // dismissing does nothing.
        activity?.let { SafeLoadingDialogManager.showLoading(it.supportFragmentManager, this, message) }
    }

    override fun dismissLoading() {
        activity?.let { SafeLoadingDialogManager.dismissLoading(it.supportFragmentManager) }
    }

    /**
     *   默认的屏幕 跟踪id
     * */
    open fun viewScreenTrack(): String {
        // An empty id makes onViewCreated skip both tracker calls, and it leaves $screen_name
        // empty.
        return ""
    }

    val loadPage: LoadPage?
        get() = mDataBinding.root.findViewWithTag<LoadPage>(getString(R.string.load_page_tag))

    override fun getScreenName(): String {
        return viewScreenTrack()
    }

    override fun getScreenUrl(): String {
        return viewScreenTrack()
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = org.json.JSONObject()
        properties.put("\$screen_name", viewScreenTrack())
        return properties
    }

    override var properties: JSONObject? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every onViewCreated call, after super has finished its own view setup.
        initLoadPage()
        if (viewScreenTrack().isNotEmpty()) {
            BaseDataApplication.sensorTrack.appViewScreen(this);
            BaseDataApplication.kAnalyticsTrack.appViewScreen(this);
        }
    }

}
