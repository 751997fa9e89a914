/*
 * Fragment base. initView links the tagged LoadPage to the view model, may register with EventBus
 * and applies system insets. The screen view is reported from onFragmentVisible rather than from
 * initView. addLoadingObserve lets a fragment that uses several view models drive both the loading
 * dialog and the LoadPage from all of them. Every observer here uses viewLifecycleOwner, so it is
 * tied to the fragment's view rather than to the fragment.
 */
package com.elrotia.data.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.elrotia.analytics.ScreenAutoTracker
import com.elrotia.base.mvvm.base.fragment.BaseVmDbFragment
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.R
import com.elrotia.data.manager.ThemeManager
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.loading.SafeLoadingDialogManager
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 带有加载缓存的界面
 */
abstract class BaseAppFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>(), ScreenAutoTracker,
        com.sensorsdata.analytics.android.sdk.ScreenAutoTracker {


    override fun showLoading(message: String) {
        activity?.let { SafeLoadingDialogManager.showLoading(it.supportFragmentManager, this, message) }
    }

    override fun dismissLoading() {
        activity?.let { SafeLoadingDialogManager.dismissLoading(it.supportFragmentManager) }
    }

    /**
     * 初始化LoadPage
     */
    private fun initLoadPage() {
        loadPage?.apply {
            init()
            // viewLifecycleOwner removes this observer when the view is destroyed, so a rebuilt
            // view does not keep stale observers.
            mViewModel.statusChange.observe(viewLifecycleOwner, {
                this.switchLoadingType(it)
            })
        }
    }

    /**
     * 初始化 LoadPage，增加观察多个Vm的功能。
     * @param viewModels 多个BaseViewModel
     */
    fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // The LoadPage is looked up once, before the loop. For each view model, loadingChange
        // shows or hides the dialog, and statusChange drives the LoadPage. The dialog follows the
        // last value emitted: if A emits true and then B emits false, it is dismissed. init runs
        // again for every view model, and an empty argument list observes nothing.
        val loadPage = this.loadPage
        // 多个 ViewModel
        viewModels.forEach {
            it.loadingChange.observe(viewLifecycleOwner, { isShow->
                handleLoadingChange(this, isShow)
            })
            loadPage?.apply {
                init()
                it.statusChange.observe(viewLifecycleOwner, { s->
                    this.switchLoadingType(s)
                })
            }
        }
    }



    /**
     * The only caller passes this, so the call acts on the current fragment.
     */
    private fun handleLoadingChange(fragment: BaseAppFragment<VM,DB>, isShow: Boolean) {
        if (isShow){
            fragment.showLoading()
        }else{
            fragment.dismissLoading()
        }
    }


    /**
     *   默认的屏幕 跟踪id
     * */
    open fun viewScreenTrack(): String {
        // An empty id makes onFragmentVisible skip both tracker calls.
        return ""
    }

    val loadPage: LoadPage?
        get() = mDataBinding.root.findViewWithTag<LoadPage>(getString(R.string.load_page_tag))

    override fun getScreenName(): String? {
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
        initLoadPage()
        // The isRegistered check prevents a second registration. onDestroy unregisters only if
        // eventBusEnable still returns true.
        if (eventBusEnable()&& !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        
        // Apply system insets to prevent content from being hidden behind navigation bar
        val rootView = mDataBinding.root
        applySystemInsets(rootView)
    }

    open fun eventBusEnable() = false

    /**
     * 页面的 toolbar 图标是否设置成 light 即白色 Navigation Toolbar buttons
     */
    open fun isLightToolbar() = !ThemeManager.isNightTheme(mActivity)

    override fun onDestroy() {
        super.onDestroy()
        if (eventBusEnable()){
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Tracking is tied to visibility rather than to view creation, so it follows whatever
        // onFragmentVisible reports.
        if (viewScreenTrack().isNotEmpty()) {
            BaseDataApplication.sensorTrack.appViewScreen(this)
            BaseDataApplication.kAnalyticsTrack.appViewScreen(this)
        }
    }


}
