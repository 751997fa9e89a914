/*
 * Base activity that adds app-wide setup to BaseVmVbActivity during initView: it applies the saved
 * language, records itself in KtxActivityManger, binds an optional LoadPage to the ViewModel's
 * status, subscribes to EventBus if asked, reports a page view, and sets the status bar and
 * insets. Subclasses opt in by overriding eventBusEnable and viewScreenTrack, and the screen name
 * from viewScreenTrack feeds both analytics tracker interfaces. finish removes the activity that
 * initView added, and onDestroy ends the EventBus subscription.
 */
package com.elrotia.data.base

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.elrotia.analytics.ScreenAutoTracker
import com.elrotia.base.mvvm.base.activity.BaseVmVbActivity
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
import org.json.JSONObject

/**
 * 基类Activity (MVVM)
 * 继承 BaseVmVbActivity 封装 loadPage 的显示刷新
 * 基类返回事件的统一处理，基类通用方法封装
 */
abstract class BaseAppViewBindingActivity<VM : BaseViewModel, DB : ViewBinding> : BaseVmVbActivity<VM, DB>(),
  ScreenAutoTracker, com.sensorsdata.analytics.android.sdk.ScreenAutoTracker {


  /**
   * Both tracker interfaces get the same value, so the default empty viewScreenTrack gives an
   * empty URL and name.
   */
  override fun getScreenUrl(): String {
    return viewScreenTrack()
  }

  override fun getTrackProperties(): JSONObject {
    val sensorsData = JSONObject()
    // The backslash keeps the dollar sign literal, so the key is the text $screen_name and not a
    // string template.
    sensorsData.put("\$screen_name", viewScreenTrack())
    return sensorsData
  }

  override fun getScreenName(): String? {
    return viewScreenTrack()
  }

  /**
   * Subclasses assign this to supply extra screen properties; it stays null until set, and
   * properties simply returns it.
   */
  var screenProperties: JSONObject? = null

  override val properties: JSONObject?
    get() = screenProperties

  @CallSuper
  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    MultiLanguages.changeAppLanguage(this)
    KtxActivityManger.pushActivity(this)
    observeLoadPageStatus()
    // Only subclasses returning true from eventBusEnable subscribe; onDestroy reads the same flag
    // to unregister, so the override should return a constant value.
    if (eventBusEnable() && !EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    // Only screens whose viewScreenTrack is non-empty send a page view here; the default empty
    // string skips it.
    if (viewScreenTrack().isNotEmpty()) {
      //指定页面列表直接上报PV
      BaseDataApplication.sensorTrack.appViewScreen(this);
    }
    // A light toolbar, which by default means the day theme, is passed as true so status-bar icons
    // suit a light background.
    setAndroidNativeLightStatusBar(isLightToolbar())
    applySystemInsets(mBinding.root)
  }

  override fun finish() {
    super.finish()
    // Pairs with pushActivity in initView.
    KtxActivityManger.popActivity(this)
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

  override fun onDestroy() {
    super.onDestroy()
    if (eventBusEnable()) {
      EventBus.getDefault().unregister(this)
    }
  }

  open fun eventBusEnable(): Boolean {
    return false
  }

  open fun viewScreenTrack(): String = ""

  @SensorsDataInstrumented
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar home/up button acts as back, and every other item goes to menuItemSelected;
    // super still runs afterwards, the item is tracked, and super's result is returned.
    if (item.itemId == android.R.id.home) {
      //设置tool bar 返回
      onBackPressed()
    } else {
      menuItemSelected(item)
    }
    val onOptionsItemSelected = super.onOptionsItemSelected(item)
    SensorsDataAutoTrackHelper.trackMenuItem(this, item)
    return onOptionsItemSelected
  }

  open fun menuItemSelected(item: MenuItem?) {}

  override fun showLoading(message: String) {
    SafeLoadingDialogManager.showLoading(this.supportFragmentManager, this, message)
  }

  override fun dismissLoading() {
    SafeLoadingDialogManager.dismissLoading(this.supportFragmentManager)
  }

  /**
   * 当toolbar是白色，切换成黑色的图标，
   * 当toolbar是其他颜色使用白色的图标
   */
  open fun isLightToolbar(): Boolean {
    return !ThemeManager.isNightTheme(this)
  }

  val loadPage: LoadPage?
    get() = mBinding.getRoot().findViewWithTag(getString(R.string.load_page_tag))
}
