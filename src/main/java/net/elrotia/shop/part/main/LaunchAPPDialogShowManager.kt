/*
 * Sequences the home-screen launch popups: the app update dialog, a step-by-step tour guide, the
 * main advert dialog and the notification permission prompt. State lives in singleton flags that
 * last for the whole process. showAppUpdateDialog sets updateDialogFinished and posts
 * ShowGuideEvent. showGuide runs only once that flag and the two load flags are all true. The
 * guide then runs in order: search, hot category, and then the flash sale guide if that view is
 * visible. The chain ends with OnDialogDismissListener receiving 2. MMKV-stored timestamps limit
 * how often the advert and notification dialogs appear across launches.
 */
package net.elrotia.shop.part.main

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.fragment.BaseVmDialogFragment
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.db.entity.CdnCacheEntity
import com.elrotia.data.dialog.NotificationPermissionDialogFragment
import com.elrotia.data.dialog.OnDialogDismissListener
import com.elrotia.data.gxbean.GuidePageBean
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.TourGuideManager
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.utils.AppUtils
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.guide.core.Controller
import com.elrotia.widgets.guide.listener.OnGuideChangedListener
import net.elrotia.shop.R
import net.elrotia.shop.event.ShowGuideEvent
import net.elrotia.shop.manager.GoogleAppUpdateManager
import net.elrotia.shop.part.main.bean.AppUpdateNetBean
import net.elrotia.shop.part.main.dialog.AdvertMainDialogFragment
import net.elrotia.shop.part.main.fragment.MainV3Fragment
import net.elrotia.shop.part.main.widgets.HomeFlashSaleView
import net.elrotia.shop.widget.dialogfragment.UpdateDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * 管理App启动/弹窗逻辑的类
 */
object LaunchAPPDialogShowManager {
    /**
     * One of the three gates read by showGuide; nothing in this object sets it, so callers must
     * set it and multiBannerLoaded to true before any guide can appear.
     */
    var flashSaleLoaded = false
    var multiBannerLoaded = false
    /**
     * Latched to true the first time showGuide passes its gate, so the home guide is attempted at
     * most once per process.
     */
    var isShowGuide = false
    /**
     * Latched after the first advert dialog, so a second call in the same process shows nothing
     * even when the stored day check would pass.
     */
    var isPopupBanner = false
    /**
     * Set on every path of the first showAppUpdateDialog call (on dismissal when a dialog is
     * shown), and that call then posts ShowGuideEvent.
     */
    var updateDialogFinished = false
    /**
     * Later calls still parse the config, but they show nothing and post no event.
     */
    private var appUpdateChecked = false  // 防止重复检查版本更新

    /**
     * 判断是否需要申请通知权限
     */
    private fun needsNotificationPermission(context: Context): Boolean {
        // Starts as true because below Android 13 POST_NOTIFICATIONS is not a runtime permission,
        // so only the app-level enabled switch decides there.
        var hasNotificationPermission = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasNotificationPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // True if either check fails, for example when the permission is granted but notifications
        // are turned off in system settings.
        return (!hasNotificationPermission || !areNotificationsEnabled)
    }

    /**
     * 显示限时抢购开始引导
     */
    private fun showFlashSaleGuide(
        flashSaleView: HomeFlashSaleView,
        activity: FragmentActivity,
        rvRecommend: RecyclerView,
        dialogDismissListener: OnDialogDismissListener?
    ) {
        // After the call, location[1] holds the view's top edge in screen coordinates.
        val location = IntArray(2)
        flashSaleView.getLocationOnScreen(location)
        // 如果flashSaleView的位置超过屏幕一半，则滚动rvRecommend到限时抢购位置
        val index = location[1]
        // Example: screen height 2000, view top 1500, view height 400. Since 1500 - 200 = 1300 >
        // 1000, the list scrolls by 1500 - 1000 + 200 = 700, which moves the view's centre to
        // screen y 1000.
        if (index - (flashSaleView.height / 2) > (activity.getScreenHeight()/2)) {
            //滚动到中间
            rvRecommend.scrollBy(0, index - (activity.getScreenHeight()/2) + (flashSaleView.height / 2))
        }
        val tourGuide = TourGuideManager(activity)
        tourGuide.showPageGuide(
            guidePageList = mutableListOf(
                GuidePageBean(
                    highLightView = flashSaleView,
                    guideRes = R.layout.layout_relative_bottom_guide,
                    showSkip = false,
                    isRelative = true,
                    gravity = Gravity.BOTTOM
                )
            ),
            label = "show_guide_home_flash_sale_key",
            inflatedListener = object : TourGuideManager.PageLayoutChangeListener {
                override fun onLayoutInflated(
                    inflateView: View?,
                    controller: Controller?,
                    highLight: View,
                ) {
                    // The shared bottom-guide layout is reused here, and only its illustration is
                    // swapped for the flash sale image.
                    val ivGuide = inflateView?.findViewById<ImageView>(R.id.iv_guide)
                    ivGuide?.setImageResource(R.mipmap.ic_guide_home_flash_sales)
                }
            },
            onChangeListener = object : OnGuideChangedListener {
                override fun onShowed(controller: Controller?) {}

                // However this last guide page is removed, the listener receives 2, which ends the
                // launch guide chain.
                override fun onRemoved(controller: Controller?, clickRemove: Boolean) {
                    dialogDismissListener?.onDialogDismiss(2)
                }
            },
        )
    }

    /**
     * 判断是否需要展示通知授权弹窗
     */
    fun isShowNotificationDialog(activity: FragmentActivity, isFrequencyLimited: Boolean): Boolean {
        // Without the frequency limit, only the permission and enabled state decide.
        var frequencyAllows = true
        // 频次限制：距离上次显示通知权限弹窗的时间不超过3天则不再显示。
        if (isFrequencyLimited) {
            // 判断上次显示通知权限弹窗的时间和当前时间相差是否大于3天
            val time = MMKVManager.getLong("notification_dialog_show_time_key")

            // The comparison is strictly greater than, so a prompt shown exactly 3 days ago still
            // blocks.
            frequencyAllows = TimeUtil.betweenDays(time) > 3
        }
        return needsNotificationPermission(activity) && frequencyAllows
    }

    /**
     * 展示App更新dialog
     */
    fun showAppUpdateDialog(
        activity: FragmentActivity,
        cdnCacheEntity: CdnCacheEntity,
        rootView: ConstraintLayout
    ) {
        // Malformed JSON or non-numeric version strings passed to toInt land in the catch block,
        // which still marks the update step finished and posts the event, so the guide is not
        // blocked.
        try {
            val appInfo = AppUtils.getAppInfo()
            val version = appInfo.getVersionCode()
            val appUpdateNetBean = Gson().fromJson<AppUpdateNetBean>(
                cdnCacheEntity.data,
                AppUpdateNetBean::class.java
            )
            // 更新弹框频次限制：距离用户上次忽略更新的秒数
            val userIgnoreUpdateTime = MMKVManager.getUserIgnoreUpdateTime()
            // Seconds since the user last ignored an update. Example: with frequencyPerHours 24,
            // more than 86400 seconds must pass before the min-version dialog shows again.
            val limitTime = System.currentTimeMillis() / 1000 - userIgnoreUpdateTime
            
            // 如果低于最低版本且超过忽略间隔，需要弹框更新
            val needOldUpdate = version < appUpdateNetBean.minVersion.toInt() && limitTime > appUpdateNetBean.frequencyPerHours * 3600
            // 如果低于强制更新版本，需要强制升级
            val needNewUpdate = version < appUpdateNetBean.forceUpdateVersion.toInt()
            
            // When a dialog is shown, both updateDialogFinished and ShowGuideEvent are delayed
            // until it is dismissed, so the guide cannot appear on top of it.
            if (!appUpdateChecked && (needOldUpdate || needNewUpdate)) {
                val dialog = UpdateDialogFragment.newInstance(appUpdateNetBean)
                dialog.show(activity.supportFragmentManager, "update")
                dialog.setOnDismissListener {
                    updateDialogFinished = true
                    EventBus.getDefault().post(ShowGuideEvent())
                }
            }else if(!appUpdateChecked) {
                // No dialog is needed, so the guide is released at once. Only builds whose channel
                // equals "gps" (ignoring case) go on to start the Google Play update flow.
                updateDialogFinished = true
                EventBus.getDefault().post(ShowGuideEvent())
                if(AppUtils.getAppChannel().equals("gps", true)){
                    //Play渠道使用GoogleAppUpdateManager检查Google Play更新
                    GoogleAppUpdateManager.init(activity,rootView,needNewUpdate)
                }
            }
            // Set even after a dialog is shown, so repeated calls, such as from recreated screens,
            // never show a second update dialog.
            appUpdateChecked = true
        } catch (e: Exception) {
            e.printStackTrace()
            updateDialogFinished = true
            EventBus.getDefault().post(ShowGuideEvent())
        }
    }

    /**
     * 展示引导提示
     */
    fun showGuide(
        activity: AppCompatActivity,
        mainV3Fragment: MainV3Fragment,
        flashSaleView: HomeFlashSaleView,
        rvRecommend: RecyclerView,
        dialogDismissListener: OnDialogDismissListener?
    ) {
        // All three readiness flags must be true and the guide must not already have run;
        // otherwise the call does nothing and fires no callback.
        if (!isShowGuide && flashSaleLoaded && multiBannerLoaded && updateDialogFinished) {
            isShowGuide = true
            val tourGuide = TourGuideManager(activity)
            tourGuide.showPageGuide(
                guidePageList = mutableListOf(
                    GuidePageBean(
                        highLightView = mainV3Fragment.searchView,
                        guideRes = R.layout.layout_relative_bottom_guide,
                        showSkip = true,
                        isRelative = true,
                        gravity = Gravity.BOTTOM,
                    ),
                    GuidePageBean(
                        highLightView = mainV3Fragment.hotCategoryView,
                        guideRes = R.layout.layout_relative_bottom_guide,
                        showSkip = true,
                        isRelative = true,
                        gravity = Gravity.BOTTOM,
                    )
                ),
                label = "show_guide_home_key",
                inflatedListener = object : TourGuideManager.PageLayoutChangeListener {
                    override fun onLayoutInflated(
                        inflateView: View?,
                        controller: Controller?,
                        highLight: View,
                    ) {
                        val ivGuide = inflateView?.findViewById<ImageView>(R.id.iv_guide)
                        // The same layout serves both pages, and the highlighted view decides
                        // which illustration is loaded.
                        if (highLight == mainV3Fragment.searchView) {
                            ivGuide?.setImageResource(R.mipmap.ic_guide_home_search)
                        } else {
                            ivGuide?.setImageResource(R.mipmap.ic_guide_hot_category)
                        }
                    }
                },
                onChangeListener = object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller?) {

                    }

                    override fun onRemoved(controller: Controller?, clickRemove: Boolean) {
                        // If the page is removed without clickRemove and the flash sale section is
                        // visible, the chain continues into showFlashSaleGuide, which reports 2
                        // itself when removed; otherwise 2 is reported here.
                        if (!clickRemove && flashSaleView.visibility == View.VISIBLE) {
                            // 显示限时抢购开始引导
                            showFlashSaleGuide(flashSaleView, activity, rvRecommend, dialogDismissListener)
                        }else {
                            dialogDismissListener?.onDialogDismiss(2)
                        }
                    }
                },
            )
            // If TourGuideManager reports the guide as not enabled, the listener is told with 2
            // straight away so later popups are not left waiting.
            if (!tourGuide.showEnable()&&dialogDismissListener!=null){
                dialogDismissListener.onDialogDismiss(2)
            }
        }
    }

    /**
     * 展示App主广告弹窗
     */
    fun showMainAdvertiseDialog(
        activity: FragmentActivity,
        advertImageBeans: ArrayList<HomeBannerBean>
    ) {
        // 如果今天未显示过主广告弹窗，则显示
        val mainAdvertiseTime = MMKVManager.getMainAdvertiseTime()
        // Shows the dialog when no time is stored (0) or the stored time is not today, and it has
        // not popped this process. This method does not save the time itself.
        if ((mainAdvertiseTime == 0L || !TimeUtil.isToday(mainAdvertiseTime)) && !isPopupBanner) {
            isPopupBanner = true
            val advertDialog: BaseVmDialogFragment<*> =
                AdvertMainDialogFragment.newInstance(advertImageBeans)
            advertDialog.show(activity.supportFragmentManager, "main advert")
        }
    }

    /**
     * 展示通知授权弹框
     *
     * @param activity Activity 实例
     * @param isFrequencyLimited 是否限制展示频次
     * @param dialogDismissListener 弹框关闭监听器
     */
    fun showNotificationDialog(
        activity: FragmentActivity,
        isFrequencyLimited: Boolean,
        dialogDismissListener: OnDialogDismissListener? = null
    ) {
        // When no prompt is needed, the listener still gets 4 at once, so callers can chain on it
        // either way.
        if (isShowNotificationDialog(activity,isFrequencyLimited)) {
            // 记录本次展示弹框时间，频次限制用
            MMKVManager.saveLong("notification_dialog_show_time_key", System.currentTimeMillis())
            // 创建通知授权弹框，传入弹框关闭监听器
            val dialog = NotificationPermissionDialogFragment()
            // The listener is passed to the dialog, so its closing continues the same chain that
            // the no-prompt branch triggers directly.
            dialog.dismissListener = dialogDismissListener
            dialog.show(activity.supportFragmentManager, "NotificationPermissionDialogFragment")
        } else {
            // 无需展示弹框，直接回调关闭监听
            dialogDismissListener?.onDialogDismiss(4)
        }
    }
}
