/*
 * Activity lifecycle listener, meant to be registered on the Application, that counts started
 * activities to spot the app coming back from the background. On each such return it fetches the
 * global setting and, only when the socket chat flag differs from the stored one, stores the new
 * value and restarts socket IO. Resume and pause are forwarded to Adjust, and the last resumed
 * activity is held weakly for `getTopActivity`.
 */
package net.elrotia.shop.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

import java.lang.ref.WeakReference;

import net.elrotia.shop.bean.GlobalSettingBean;

public class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started and not yet stopped: incremented in `onActivityStarted`,
     * decremented in `onActivityStopped`.
     */
    private int rusumeActivityCount = 0;
    /**
     * Set true when the count drops to 0 in `onActivityStopped`, and reset to false once the next
     * start has acted on it.
     */
    private boolean isForeground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The increment always runs because `++` is evaluated before `&&` short-circuits. At first
        // launch the old count is 0 but the flag is false, so the method returns with the count at
        // 1. After every activity has stopped, the count is 0 and the flag is true, so the next
        // start goes on.
        if (!(rusumeActivityCount++ == 0 && isForeground)) {
            return;
        }
        // Cleared at once so the settings fetch runs only once per return to the foreground.
        isForeground = false;
        //Restart io
        GlobalSettingUtils.getGlobalSetting(new GlobalSettingUtils.Callback() {
            @Override
            public void response(GlobalSettingBean bean) {
                // The stored flag is rewritten and socket IO restarted only when the server value
                // differs, so an unchanged setting causes no reconnect.
                if (SpUtil.getBoolean(MyShopApplication.getInstance(), "socket_io_chat_open") != bean.isSocketIoChatOpen()) {
                    SpUtil.setBoolean(MyShopApplication.getInstance(), "socket_io_chat_open", bean.isSocketIoChatOpen());
                    MyShopApplication.getInstance().initSocketIO();
                }
            }

            @Override
            public void error(Exception e) {

            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
        // A weak reference lets a finished activity be collected, so `getTopActivity` may return
        // null even after a resume.
        topActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: the flag is set when the last started activity stops.
        if (--rusumeActivityCount == 0) {
            isForeground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    private WeakReference<Activity> topActivity;

    /**
     * get top activity
     */
    public Activity getTopActivity() {
        if (topActivity != null) {
            return topActivity.get();
        } else {
            return null;
        }
    }
}
