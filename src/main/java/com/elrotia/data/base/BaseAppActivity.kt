/*
 * Base activity that joins the view-model/data-binding base with a loading page, a loading dialog,
 * screen analytics and activity-stack bookkeeping. During initView it applies the app language,
 * pushes itself onto KtxActivityManger, links the tagged LoadPage to the view model's
 * statusChange, may register with EventBus, reports a screen view, sets the status-bar icon colour
 * and applies system insets. finish pops the activity from KtxActivityManger, and onDestroy
 * unregisters it from EventBus. Subclasses opt in by overriding viewScreenTrack, eventBusEnable,
 * isLightToolbar and menuItemSelected.
 */
package com.elrotia.data.base

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.elrotia.analytics.ScreenAutoTracker
import com.elrotia.base.mvvm.base.activity.BaseVmDbActivity
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.R
import com.elrotia.data.ext.lifecycle.KtxActivityManger
import com.elrotia.data.language.MultiLanguages
import com.elrotia.data.manager.ThemeManager
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.loading.SafeLoadingDialogManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 带有加载缓存的界面
 */
abstract class BaseAppActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>(), ScreenAutoTracker,
        com.sensorsdata.analytics.android.sdk.ScreenAutoTracker {
    /**
     * 初始化LoadPage
     */
    fun initLoadPage() {
        // loadPage is null when no view under the binding root has the load_page_tag string as its
        // tag, and then nothing is observed. Otherwise every statusChange value goes to
        // switchLoadingType while the activity's lifecycle is active.
        loadPage?.apply {
            init()
            mViewModel.statusChange.observe(this@BaseAppActivity,{
                this.switchLoadingType(it)
            })
        }
    }

    /**
     * The dialog is shown on this activity's own fragment manager, so dismissLoading has to pass
     * that same manager to find it again.
     */
    override fun showLoading(message: String) {
        SafeLoadingDialogManager.showLoading(this.supportFragmentManager,this, message)
    }

    override fun dismissLoading() {
        SafeLoadingDialogManager.dismissLoading(supportFragmentManager)
    }

    override fun finish() {
        super.finish()
        // This undoes the pushActivity call in initView, so the activity does not stay in
        // KtxActivityManger's stack after it closes.
        KtxActivityManger.popActivity(this)
    }

    /**
     *   默认的屏幕 跟踪id
     * */
    open fun viewScreenTrack(): String {
        // An empty id turns tracking off: initView skips appViewScreen, and the screen name, the
        // URL and $screen_name are all empty.
        return ""
    }

    /**
     * Each access walks the view tree again, because the result is not cached.
     */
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

    @CallSuper
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The language is applied before the rest of setup runs.
        MultiLanguages.changeAppLanguage(this)
        KtxActivityManger.pushActivity(this)
        initLoadPage()

        // The isRegistered check stops a second registration if initView runs twice. onDestroy
        // unregisters only when eventBusEnable returns true, so an override must return the same
        // value at both points.
        if (eventBusEnable()&&!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (viewScreenTrack().isNotEmpty()) {
            BaseDataApplication.sensorTrack.appViewScreen(this)
        }
        // 所有 Activity 统一：图标颜色随主题
        setAndroidNativeLightStatusBar(isLightToolbar())

        // Apply system insets to prevent content from being hidden behind navigation bar
        val rootView = mDataBinding.root
        applySystemInsets(rootView)
    }

    open fun eventBusEnable() = false

    /**
     * 页面的 toolbar 图标是否设置成 light 即白色 Navigation Toolbar buttons
     * 统一按主题：白底黑图标、黑底白图标。
     */
    open fun isLightToolbar() = !ThemeManager.isNightTheme(this@BaseAppActivity)

    override fun onDestroy() {
        super.onDestroy()
        if (eventBusEnable()) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun menuItemSelected(item: MenuItem?) {}

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes to onBackPressed, and every other item goes to
        // menuItemSelected. super still runs in both cases and its result is returned once the
        // menu click has been reported to the Sensors helper.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            menuItemSelected(item)
        }
        val handled = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return handled
    }
}
