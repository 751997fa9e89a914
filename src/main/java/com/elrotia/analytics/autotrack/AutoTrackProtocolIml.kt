/*
 * Implements AutoTrackProtocol for manual tracking. Setters attach an id, properties, an activity
 * or a fragment name to views, or to dialog decor views, as tags. The trackViewScreen and
 * trackViewAppClick overloads build event properties and queue work on TrackTaskManager. Activity
 * and fragment page views both go through trackViewScreen(name, properties), whose queued task,
 * trackAppViewScreenEvent, updates the shared KAPageTools title, name and screen properties before
 * calling contextManager.trackEvent. Clicks pass through KAAopUtil.injectClickInfo and then
 * trackAppClickEvent, and most failures are caught and logged with KALog rather than thrown.
 */
package com.elrotia.analytics.autotrack

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.Window

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.elrotia.analytics.KAConfigOptions
import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KADataFragmentTitle
import com.elrotia.analytics.KAEvent
import com.elrotia.analytics.KALog
import com.elrotia.analytics.R
import com.elrotia.analytics.ScreenAutoTracker
import com.elrotia.analytics.ViewContext
import com.elrotia.analytics.event.InputData
import com.elrotia.analytics.task.TrackTaskManager
import com.elrotia.analytics.util.KAAopUtil
import com.elrotia.analytics.util.KADataUtils
import com.elrotia.analytics.util.KAJSONUtils
import com.elrotia.analytics.util.KAPageTools
import com.elrotia.analytics.util.KATimeUtils

import org.json.JSONObject

class AutoTrackProtocolIml(val contextManager: KAContextManager) : AutoTrackProtocol {

    val configOptions: KAConfigOptions

    init {
        this.configOptions = contextManager.configs.configOptions
    }

    /**
     * Stores the activity on the view under the k_analytics_tag_view_activity tag. Nothing is
     * stored when either argument is null, and an existing tag is overwritten.
     */
    override fun setViewActivity(view: View?, activity: Activity?) {
        try {
            if (view != null) {
                if (activity != null) {
                    view.setTag(R.id.k_analytics_tag_view_activity, activity)
                }
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * A null or empty fragment name is ignored, so any earlier tag is kept.
     */
    override fun setViewFragmentName(view: View?, fragmentName: String?) {
        try {
            if (view != null && !TextUtils.isEmpty(fragmentName)) {
                view.setTag(R.id.k_analytics_tag_view_fragment_name2, fragmentName)
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * Uses the same empty check as the fragment-name setter, but unlike it, an exception from
     * setTag is not caught here.
     */
    override fun setViewID(view: View?, viewID: String?) {
        if (view != null && !TextUtils.isEmpty(viewID)) {
            view.setTag(R.id.k_analytics_tag_view_id, viewID)
        }
    }

    /**
     * The JSON object itself is stored as the tag, so later edits by the caller stay visible
     * through the tag.
     */
    override fun setViewProperties(view: View?, properties: JSONObject?) {
        if (view != null && properties != null) {
            view.setTag(R.id.k_analytics_tag_view_properties, properties)
        }
    }

    /**
     * Delegates with no extra properties, so the click payload starts from an empty JSONObject.
     */
    override fun trackViewAppClick(view: View?) {
        trackViewAppClick(view, null)
    }

    /**
     * 记录 自定义页面
     */
    override fun trackViewScreen(name: String?, properties: JSONObject?) {
        try {
            // The queued task receives the object returned by cloneJsonObject, not the caller's
            // properties argument.
            val eventProperties = KAJSONUtils.cloneJsonObject(properties)
            // The event is recorded later by TrackTaskManager, not during this call. Errors inside
            // the task are therefore caught by trackAppViewScreenEvent, not by the catch below.
            TrackTaskManager.getInstance().addTrackEventTask(Runnable {
                trackAppViewScreenEvent(name, eventProperties, this@AutoTrackProtocolIml)
            })
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }

    }

    /**
     * 记录 自定义点击
     */
    override fun trackViewAppClick(view: View?, properties: JSONObject?) {
        if (view == null) return
        try {
            val eventProperties: JSONObject = if (properties != null) {
                KAJSONUtils.cloneJsonObject(properties)
            } else {
                JSONObject()
            }
            // injectClickInfo receives eventProperties and the flag true. The event is queued only
            // when it returns non-null, and the queued payload is eventProperties, not the
            // returned value.
            val viewProperties = KAAopUtil.injectClickInfo(ViewContext(view), eventProperties, true)
            if (viewProperties != null) {
                TrackTaskManager.getInstance().addTrackEventTask(Runnable { trackAppClickEvent(this@AutoTrackProtocolIml, eventProperties) })
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }

    }

    override fun setViewID(view: Dialog?, viewID: String?) {
        try {
            if (view != null) {
                if (!TextUtils.isEmpty(viewID)) {
                    if (view.window != null) {
                        val window = view.window
                        // The id goes on the window's decor view, because a Dialog is not itself a
                        // View.
                        window!!.decorView.setTag(R.id.k_analytics_tag_view_id, viewID)
                    }
                }
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * Activity 实现 ScreenAutoTracker 且 screenName 不为空时，记录页面浏览事件。
     *
     * @param activity：当前页面
     */
    override fun trackViewScreen(activity: Activity?) {
        try {
            // Activities that do not implement ScreenAutoTracker are skipped.
            if (activity != null && activity is ScreenAutoTracker) {
                val screenAutoTracker = activity as ScreenAutoTracker?
                val screenUrl = screenAutoTracker!!.getScreenName()
                if (screenUrl != null && screenUrl.isNotEmpty()) {
                    // The tracked page name comes from KAPageTools.getScreenName. The
                    // getScreenName value checked above only decides whether an event is sent at
                    // all.
                    val properties = KAAopUtil.buildScreenCommonProperties(activity)
                    trackViewScreen(KAPageTools.getScreenName(activity), properties)
                }
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }

    }

    /**
     * Fragment 实现 ScreenAutoTracker 且 screenName 不为空时，记录页面浏览事件，
     * Fragment 返回的 properties 会合并到事件属性中。
     *
     * @param fragment：当前 Fragment
     */
    override fun trackViewScreen(fragment: Any?) {
        // A fragment is tracked only if it is non-null, implements ScreenAutoTracker and returns a
        // non-empty screen name.
        if (fragment != null && fragment is ScreenAutoTracker) {
            val screenAutoTracker = fragment as ScreenAutoTracker?
            val screenUrl = screenAutoTracker!!.getScreenName()
            if (screenUrl == null || screenUrl.isEmpty()) {
                return
            }
            var supportFragmentClass: Class<*>? = null
            var appFragmentClass: Class<*>? = null
            var androidXFragmentClass: Class<*>? = null
            // Class.forName fails when the support library is absent. The class then stays null,
            // and that part of the instance check below is skipped.
            try {
                supportFragmentClass = Class.forName("android.support.v4.app.Fragment")
            } catch (e: java.lang.Exception) {
            }

            try {
                appFragmentClass = Class.forName("android.app.Fragment")
            } catch (e: Exception) {
            }

            androidXFragmentClass = try {
                Fragment::class.java
            } catch (e: Exception) {
                null
            }

            try {
                // The fragment must be an instance of at least one loaded Fragment base class;
                // other objects that implement ScreenAutoTracker are ignored.
                if (supportFragmentClass != null && supportFragmentClass.isInstance(fragment)
                        || appFragmentClass != null && appFragmentClass.isInstance(fragment)
                        || androidXFragmentClass != null && androidXFragmentClass.isInstance(fragment)) {
                    val properties = JSONObject()
                    var url = fragment.javaClass.canonicalName
                    var fragmentTitleName: String? = null
                    //获取fragment 标题
                    if (fragment.javaClass.isAnnotationPresent(KADataFragmentTitle::class.java)) {
                        val fragmentDataTitle = fragment.javaClass
                                .getAnnotation(KADataFragmentTitle::class.java)
                        fragmentTitleName = fragmentDataTitle?.title
                    }
                    //fragment 所属的 Activity
                    var ac: Activity? = null
                    try {
                        // getActivity is looked up reflectively so the same code serves all three
                        // Fragment types. A null result makes the cast throw, and the empty catch
                        // then leaves ac null.
                        val methodGetActivity = fragment.javaClass.getMethod("getActivity")
                        if (methodGetActivity != null) {
                            ac = methodGetActivity.invoke(fragment) as Activity
                        }
                    } catch (e: Exception) {
                    }

                    if (ac != null) {
                        if (TextUtils.isEmpty(fragmentTitleName)) {
                            fragmentTitleName = KADataUtils.getActivityTitle(ac)
                        }
                        // With a host activity, the path is the activity's canonical name joined
                        // to the fragment's simple name. For example, com.example.MainActivity and
                        // HomeFragment give com.example.MainActivity|HomeFragment. Without a host
                        // activity, the path stays the fragment's canonical name.
                        url = String.format(KATimeUtils.SDK_LOCALE, "%s|%s",
                                ac.javaClass.canonicalName,
                                fragment.javaClass.simpleName)
                    }

                    if (!TextUtils.isEmpty(fragmentTitleName)) {
                        properties.put("page_title", fragmentTitleName)
                    }
                    properties.put("url_path", url)
                    // Properties returned by the fragment are combined with the page properties
                    // through KAJSONUtils.mergeJSONObject before tracking.
                    val viewProperties = fragment.properties
                    if (viewProperties != null) {
                        KAJSONUtils.mergeJSONObject(viewProperties, properties)
                    }
                    trackViewScreen(KAPageTools.getScreenName(fragment), properties)
                }
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }

        }
    }

    /**
     * Accepts any object and checks it reflectively against a single AlertDialog class.
     */
    override fun setViewID(alertDialog: Any?, viewID: String?) {
        if (alertDialog == null) return
        var supportAlertDialogClass: Class<*>? = null
        var appAlertDialogClass: Class<*>? = null
        var alertDialogClass: Class<*>? = null
        try {
            supportAlertDialogClass = Class
                    .forName("android.support.v7.app.AlertDialog")
        } catch (e: Exception) {
        }

        try {
            alertDialogClass = AlertDialog::class.java
        } catch (e: Exception) {
        }

        // Only one class is checked: the support v7 AlertDialog when it can be loaded, otherwise
        // the androidx one.
        appAlertDialogClass = if (supportAlertDialogClass != null) supportAlertDialogClass else alertDialogClass
        if (appAlertDialogClass == null) return

        try {
            if (!appAlertDialogClass.isInstance(alertDialog)) {
                return
            }

            if (!TextUtils.isEmpty(viewID)) {
                // getWindow is called reflectively because alertDialog is typed Any. The id is
                // then tagged on the decor view, as in the Dialog overload.
                val methodGetWindow = alertDialog.javaClass.getMethod("getWindow") ?: return
                val window = methodGetWindow.invoke(alertDialog) as Window?
                if (window != null) {
                    val decorView = window.decorView
                    decorView?.setTag(R.id.k_analytics_tag_view_id, viewID)
                }
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }

    }

    companion object {

        /**
         * 触发点击事件
         *
         * @param viewProperties 事件自定义属性
         */
        private fun trackAppClickEvent(autoTrackProtocolImpl: AutoTrackProtocolIml, viewProperties: JSONObject) {
            try {
                autoTrackProtocolImpl.contextManager.trackEvent(InputData()
                        .withTime(System.currentTimeMillis())
                        .setEventName(KAEvent.AppClick)
                        .withEventData(viewProperties))
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }

        }

        /**
         * 触发页面浏览事件
         *
         * @param viewProperties 事件自定义属性
         */
        private fun trackAppViewScreenEvent(activityName: String?, viewProperties: JSONObject,
                                            autoTrackProtocolImpl: AutoTrackProtocolIml) {
            try {
                // A null or empty page name drops the event before any shared page state is
                // touched.
                if (TextUtils.isEmpty(activityName)) return
                val properties = JSONObject()
                // Shared page state in KAPageTools is updated before the event is sent. The title
                // changes only when page_title is present, then the current name is set, then the
                // full screen properties are stored.
                if (viewProperties.has("page_title")) {
                    KAPageTools.currentTitle = viewProperties.getString("page_title")
                }
                KAPageTools.setCurrentName(activityName,false)
                // The entry time is taken when the queued task runs, not when trackViewScreen was
                // called.
                properties.put("page_entry_start_time", System.currentTimeMillis())
                KAJSONUtils.mergeJSONObject(viewProperties, properties)
                KAPageTools.setCurrentScreenTrackProperties(properties)

                autoTrackProtocolImpl.contextManager.trackEvent(InputData()
                        .withTime(System.currentTimeMillis())
                        .setEventName(KAEvent.AppViewScreen)
                        .withEventData(properties))
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }

        }
    }

}
