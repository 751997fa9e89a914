/*
 * Builds launch intents for deep links and push messages. Each one goes to the main screen when
 * that activity is already open, and otherwise to the welcome screen in a new task. Both put the
 * payload, its type and a source tag under shared extra keys, which lets the receiving screen tell
 * the two sources apart. Deep links also pass their traffic-source query parameters to tracking
 * before the intent is returned.
 */
package net.elrotia.shop.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrotia.data.ext.lifecycle.KtxActivityManger
import com.elrotia.data.track.MessageInfoTrackBean
import com.elrotia.data.track.TrackManager
import com.orhanobut.logger.Logger
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.splash.WelcomeActivity

object IntentFilterManager {
    const val DEEP_LINK_INTENT_TYPE = "deepLink"
    const val PUSH_INTENT_TYPE = "push"

    /**
     * Extra keys shared by both builders; the receiving activity must read these same keys.
     */
    val LINK_VALUE = "linkValue"
    val LINK_TYPE = "linkType"
    val INTENT_TYPE = "intentType"
    val PUSH_TRACK_PARAMS = "pushTrackParams"


    /**
     * Query parameters missing from the URI come back null and are forwarded as null extras and
     * null tracking values.
     */
    fun getDeepLinkActivityIntent(context: Context, uri: Uri): Intent {
        //深度链接传入的数据解析
        val type = uri.getQueryParameter("type")
        val data = uri.getQueryParameter("data")
        val trafficSourceType = uri.getQueryParameter("externalLastTrafficSourceType")
        val trafficSourceChannel = uri.getQueryParameter("externalLastTrafficSourceChannel")
        val trafficSourceValue = uri.getQueryParameter("externalLastTrafficValue")

        val intent = when {
            //判断主页Activity是不是在Activity栈内
            KtxActivityManger.isOpenActivity(MainV3Activity::class.java) -> {
                Intent(
                    context,
                    MainV3Activity::class.java
                ).apply {
                    // CLEAR_TOP removes the activities stacked above the open main screen, so the
                    // link lands there.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            //主页不在栈内时从启动页打开
            else -> {
                Intent(
                    context,
                    WelcomeActivity::class.java
                ).apply {
                    // NEW_TASK lets the intent be started from a non-activity context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
        // Tracking is saved whichever screen is chosen, even when all three values are null.
        TrackManager.saveExternalProperties(trafficSourceType, trafficSourceChannel, trafficSourceValue)


        intent.putExtra(LINK_VALUE, data)
        intent.putExtra(LINK_TYPE, type)
        // Tags the intent as a deep link so the receiver can tell it from PUSH_INTENT_TYPE.
        intent.putExtra(INTENT_TYPE, DEEP_LINK_INTENT_TYPE)

        return intent
    }

    /**
     * 获取推送界面的intent，可以返回null
     */
    fun getPushActivityIntent(
        context: Context?,
        pushMsg: String?,
        pushType: String?,
        trackInfoBean: MessageInfoTrackBean?
    ): Intent? {
        // Any exception while building the intent is logged and turned into a null result, which
        // callers must handle.
        return try {
            val intent = when {
                //判断主页Activity是不是在栈中
                KtxActivityManger.isOpenActivity(MainV3Activity::class.java) -> {
                    Intent(
                        context,
                        MainV3Activity::class.java
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                }
                //主页不在栈中时从启动页打开
                else -> {
                    Intent(
                        context,
                        WelcomeActivity::class.java
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }
            }
            intent.apply {
                putExtra(IntentFilterManager.LINK_VALUE, pushMsg)
                putExtra(IntentFilterManager.LINK_TYPE, pushType)
                putExtra(IntentFilterManager.INTENT_TYPE, IntentFilterManager.PUSH_INTENT_TYPE)
                // The tracking bean is attached only when it is non-null, so without it the extra
                // is simply absent.
                if (trackInfoBean != null) {
                    putExtra(IntentFilterManager.PUSH_TRACK_PARAMS, trackInfoBean)
                }
            }
        } catch (e: Exception) {
            Logger.e("pushManager" + e.message)
            null
        }
    }

}
