/*
 * Base fragment that creates its view model once the view exists, runs the subclass setup hooks,
 * installs an optional toolbar as the activity's action bar, and tracks when the fragment is
 * really on screen. Visibility is recomputed from onResume, setUserVisibleHint and
 * onHiddenChanged. Each change of isFragmentVisible fires onFragmentVisible or onFragmentHidden
 * once. A nested fragment counts as visible only while its BaseVmFragment parent is. Inset
 * handling is split between the abstract setViewInsets and the lists of status and navigation
 * views, and applySystemInsets applies them together.
 */
package com.elrotia.base.mvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.getNavigateBarHeight
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.base.setBottomPaddingOrMargin
import com.elrotia.base.mvvm.base.setTopPaddingOrMargin
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.ext.getVmClazz
import com.elrotia.base.mvvm.network.manager.NetState
import com.orhanobut.logger.Logger

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    abstract fun layoutId(): Int

    /**
     * viewCreated gates the visibility checks, so callbacks that arrive before onViewCreated
     * finishes or after onDestroyView do nothing.
     */
    var viewCreated = false
    var isFragmentVisible = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    // Called when the Fragment view becomes visible
    open fun onFragmentVisible() {
        Logger.t("BaseAppFragment").i(this::class.java.simpleName + " 可见")
    }

    // Called when the Fragment view becomes invisible
    open fun onFragmentHidden() {}

    open fun showToolbarNavigationIcon(): Boolean = true
    private fun checkFragmentVisibility() {
        if (viewCreated) {
            // Check whether the current Fragment is visible
            val isParentFragmentVisible = when (val parent = parentFragment) {
                null -> true // No parent Fragment
                is BaseVmFragment<*> -> parent.isFragmentVisible // The parent Fragment is BaseVmFragment
                else -> false // The parent Fragment is another type of Fragment
            }
            // All four must hold: the fragment is resumed, not hidden, userVisibleHint is true and
            // the parent is visible.
            val isVisible = isResumed && !isHidden && userVisibleHint && isParentFragmentVisible

            // Callbacks fire only on a change. For example, if onResume has already set the flag,
            // a following onHiddenChanged(false) finds isFragmentVisible true and calls nothing.
            if (isVisible && !isFragmentVisible) {
                isFragmentVisible = true
                onFragmentVisible()
            } else if (!isVisible && isFragmentVisible) {
                isFragmentVisible = false
                onFragmentHidden()
            }
        }
    }

    /** Lazy load delay */
    open fun lazyLoadTime(): Long = 300L

    abstract fun showLoading(message: String = "Loading...")

    abstract fun dismissLoading()

    private fun createViewModel(): VM = ViewModelProvider(this).get(getVmClazz(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set before the hooks below because they may read the lateinit mViewModel.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        registerDefUIChange()
        initData()

        // When a subclass supplies a toolbar, it becomes the activity's support action bar, and a
        // click on its navigation icon finishes the whole activity.
        getToolbar()?.let {
            mActivity.setSupportActionBar(it)
            mActivity.supportActionBar?.setDisplayHomeAsUpEnabled(showToolbarNavigationIcon())
            it.setNavigationOnClickListener {
                mActivity.finish()
            }
        }
        // This is set last, so visibility checks triggered during setup are ignored; the first
        // real check comes from onResume.
        viewCreated = true

    }

    // Method for view insets handling
    open fun getToolbar(): MaterialToolbar? = null

    open fun getViewsForStatusInsets(): List<View>? = null // Views need status bar padding

    open fun getViewsForNavigationInsets(): List<View>? = null // Views need navigation inset

    // Set view insets
    abstract fun setViewInsets()

    // Method to apply insets for the view
    fun applySystemInsets(root: View) {
        // Posting defers the work to the view's message queue, so it runs after this call returns,
        // not during it.
        root.post {
            setViewInsets()
            // Apply insets to status bar and navigation bar views
            getViewsForStatusInsets()?.forEach { view ->
                view.setTopPaddingOrMargin(root.getStatusBarTop())
            }
            getViewsForNavigationInsets()?.forEach { view ->
                view.setBottomPaddingOrMargin(root.getNavigateBarHeight())
            }
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun initData() {}

    open fun onNetworkStateChanged(netState: NetState) {}

    private fun registerDefUIChange() {
        mViewModel.loadingChange.observe(viewLifecycleOwner) {
            if (it) showLoading() else dismissLoading()
        }
    }

    override fun onPause() {
        super.onPause()
        // This clears the flag without calling onFragmentHidden, so the next onResume sees a
        // change and calls onFragmentVisible again.
        isFragmentVisible = false
    }


    override fun onResume() {
        super.onResume()
        checkFragmentVisibility()
    }

    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        checkFragmentVisibility()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkFragmentVisibility()
    }



}
