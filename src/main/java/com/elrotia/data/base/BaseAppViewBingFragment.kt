/*
 * Base fragment with LoadPage and loading-dialog wiring tied to the view lifecycle, plus optional
 * EventBus subscription and system-inset handling on the binding root. It subscribes in
 * onViewCreated and unsubscribes in onDestroy. A fragment's view can be created more than once
 * before the fragment is destroyed, so registration first checks isRegistered.
 */
package com.elrotia.data.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.elrotia.base.mvvm.base.fragment.BaseVmVbFragment
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.R
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.loading.SafeLoadingDialogManager
import org.greenrobot.eventbus.EventBus

abstract class BaseAppViewBingFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbFragment<VM, VB>() {

  override fun onViewCreated(view: View,
                                savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeLoadPageStatus()
    if (eventBusEnable() && !EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    applySystemInsets(mViewBinding.root)
  }

  open fun viewScreenTrack(): Boolean = false

  open fun eventBusEnable(): Boolean {
    return false
  }

  override fun onDestroy() {
    super.onDestroy()
    if (eventBusEnable())
      EventBus.getDefault().unregister(this)
  }

  /**
   * 根据 ViewModel 的状态切换 LoadPage 的显示
   */
  private fun observeLoadPageStatus() {
    loadPage?.let { page ->
      page.init()
      // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
      // recreated view binds its new LoadPage without stale observers.
      mViewModel.statusChange.observe(viewLifecycleOwner) { page.switchLoadingType(it) }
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
   * Each true from a given ViewModel's loadingChange shows the dialog and each false dismisses it;
   * when a LoadPage exists, statusChange also switches it. Call only while the view exists, since
   * viewLifecycleOwner is read.
   */
  fun addLoadingObserve(vararg viewModels: BaseViewModel) {
    val loadPage = loadPage
    for (viewModel in viewModels) {
      viewModel.loadingChange.observe(this.viewLifecycleOwner, { if (it) showLoading() else dismissLoading() })
      if (loadPage != null) {
        loadPage.init()
        viewModel.statusChange.observe(this.viewLifecycleOwner, { loadPage.switchLoadingType(it) })
      }
    }
  }

  /**
   * Searched again on each access by the tag string resource; null when no view has the tag, which
   * skips the status wiring.
   */
  val loadPage: LoadPage?
    get() = mViewBinding.getRoot().findViewWithTag(getString(R.string.load_page_tag))
}
