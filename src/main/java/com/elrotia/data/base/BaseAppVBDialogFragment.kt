/*
 * Base dialog fragment that turns a ViewModel's page status and loading flag into on-screen
 * feedback. After the view is created, it looks for an optional LoadPage under the binding root by
 * a tag string resource; if one is found, it initialises it and passes each statusChange value to
 * it. Loading dialogs go through SafeLoadingDialogManager on the host activity's fragment manager,
 * and both calls do nothing while activity is null.
 */
package com.elrotia.data.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.elrotia.base.mvvm.base.fragment.BaseVmVbDialogFragment
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.R
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.loading.SafeLoadingDialogManager

abstract class BaseAppVBDialogFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbDialogFragment<VM, VB>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoadPageStatus()
    }

    /**
     * 根据 ViewModel 的状态切换 LoadPage 的显示
     */
    private fun observeLoadPageStatus() {
        loadPage?.let { page ->
            page.init()
            mViewModel.statusChange.observe(this) {
                page.switchLoadingType(it)
            }
        }
    }

    override fun showLoading(message: String) {
        activity?.let {
            SafeLoadingDialogManager.showLoading(it.supportFragmentManager, this, message)
        }
    }

    override fun dismissLoading() {
        activity?.let {
            SafeLoadingDialogManager.dismissLoading(it.supportFragmentManager)
        }
    }

    /**
     * Lets further ViewModels drive the same feedback: each true from loadingChange shows the
     * dialog and each false dismisses it, and statusChange switches the LoadPage when one exists.
     * Call it only while the view exists, since reading viewLifecycleOwner earlier throws.
     */
    fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        val loadPage = loadPage
        for (viewModel in viewModels) {
            viewModel.loadingChange.observe(
                this.viewLifecycleOwner,
                { if (it) showLoading() else dismissLoading() })

            if (loadPage != null) {
                loadPage.init()
                viewModel.statusChange.observe(
                    this.viewLifecycleOwner,
                    { loadPage.switchLoadingType(it) })
            }
        }
    }

    /**
     * Looked up again on every access; null when no view carries the tag.
     */
    val loadPage: LoadPage?
        get() = mViewBinding.root.findViewWithTag(getString(R.string.load_page_tag))
}
