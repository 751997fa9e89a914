/*
 * Base activity that ties a ViewModel, a loading indicator, an optional toolbar, network-state
 * callbacks and system-bar insets into one startup sequence. onCreate turns on edge-to-edge
 * drawing, sets the content from initDataBind (with setContentView(layoutId()) passed to notNull
 * as the other branch), then runs init. init creates the ViewModel, links its loadingChange to
 * showLoading/dismissLoading, and calls the subclass hooks createObserver, initView and
 * setPageListener in that order before setting up the toolbar. applySystemInsets runs separately
 * and only when a subclass calls it with its root view.
 */
package com.elrotia.base.mvvm.base.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.getNavigateBarHeight
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.base.notNull
import com.elrotia.base.mvvm.base.setBottomPaddingOrMargin
import com.elrotia.base.mvvm.base.setTopPaddingOrMargin
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.ext.getVmClazz
import com.elrotia.base.mvvm.network.manager.NetState
import com.elrotia.base.mvvm.network.manager.NetworkStateManager

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Assigned at the start of init, so reading it in a hook before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    var insets: WindowInsetsCompat? = null

    /**
     * ViewModelProvider(this) scopes the instance to this activity, so it is kept across
     * configuration changes rather than recreated.
     */
    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    private fun registerUiChange() {
        mViewModel.loadingChange.observe(this) { show ->
            if(show) showLoading() else dismissLoading()
        }
    }

    /**
     * Lets extra ViewModels share the one loading indicator: a true value from any of them calls
     * showLoading and a false value calls dismissLoading.
     */
    fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        viewModels.forEach { vm ->
            vm.loadingChange.observe(this) { show ->
                if (show) showLoading() else dismissLoading()
            }
        }
    }

    abstract fun initDataBind(): View

    abstract fun layoutId(): Int

    abstract fun setViewInsets()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // initDataBind may already set the content itself, as the data-binding subclass does, so
        // its root is set as the content view here.
        initDataBind().notNull({ setContentView(it) }, { setContentView(layoutId()) })
        init(savedInstanceState)
    }

open fun init(savedInstanceState: Bundle?) {
    // mViewModel must exist before registerUiChange and createObserver run, because both of them
    // read it.
    mViewModel = createViewModel()
    registerUiChange()
    createObserver()
    initView(savedInstanceState)
    setPageListener()

    val toolbar = getToolbar()
    if (toolbar != null) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showToolbarNavigationIcon())
        // The navigation click always finishes the activity, even when showToolbarNavigationIcon
        // returns false.
        toolbar.setNavigationOnClickListener {
            this.finish()
        }
    }

    // Network callbacks are only registered when a subclass overrides networkChangeObserve to
    // return true.
    if (networkChangeObserve()) {
        NetworkStateManager.getInstance().mNetworkStateCallback.observeInActivity(this) {
            onNetworkStateChanged(it)
        }
    }
}

    fun setAndroidNativeLightStatusBar(dark: Boolean) {
        // On API 30 and above, dark = true sets a light status-bar appearance, so the status-bar
        // icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = dark
        } else {
            val view = window.decorView
            if (dark) {
                // Assigning systemUiVisibility replaces every flag set earlier. Passing false
                // therefore also clears LIGHT_STATUS_BAR.
                view.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                view.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    /**
     * The work is posted to the root's message queue, so it runs after onCreate returns instead of
     * at once.
     */
    fun applySystemInsets(root: View) {
        root.post {
            // 统计视图顶部Padding，应对状态栏区域、底部Padding应对虚拟导航栏区域，更坚实的适配方案
            setViewInsets()

            getViewsForStatusInsets()
                ?.forEach { it.setTopPaddingOrMargin(root.getStatusBarTop()) }
            val navigationViews = getViewsForNavigationInsets()
            // If no navigation views are supplied (null or empty), the root view itself gets the
            // bottom offset.
            if (!navigationViews.isNullOrEmpty()) {
                navigationViews.forEach { view ->
                    view.setBottomPaddingOrMargin(root.getNavigateBarHeight())
                }
            } else {
                root.setBottomPaddingOrMargin(root.getNavigateBarHeight())
            }
        }
    }

    open fun getViewsForStatusInsets(): List<View>? = null

    open fun getViewsForNavigationInsets(): List<View>? = null

    open fun networkChangeObserve(): Boolean = false

    open fun onNetworkStateChanged(netState: NetState) {

    }

    abstract fun getToolbar(): MaterialToolbar?

    open fun setPageListener() {

    }

    open fun showToolbarNavigationIcon(): Boolean = true

    /**
     * Subclass implementation used for initialization operations
     */
     abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    /**
     * When called with no argument, the message defaults to "Loading...".
     */
    abstract fun showLoading(message: String = "Loading...")

    abstract fun dismissLoading()
}
