/*
 * Base for screens. At creation it checks the layout id, applies the app language, sets up the
 * status bar, pushes itself onto a shared activity stack, and reports a screen view when
 * viewScreenTrack returns a name. At destruction it leaves the stack and drops any EventBus
 * registration. Touches pass first through a lazily built swipe helper unless isSupportSlideBack
 * returns false. Subclasses tune behaviour by overriding the boolean and string hooks, and
 * viewScreenTrack feeds all three tracking getters.
 */
package net.elrotia.shop.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.elrotia.analytics.ScreenAutoTracker;
import com.elrotia.data.base.BaseDataApplication;
import com.elrotia.data.ext.lifecycle.KtxActivityManger;
import com.elrotia.data.language.MultiLanguages;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import net.elrotia.shop.widget.SwipeWindowHelper.SwipeWindowHelper;
import net.elrotia.shop.widget.SystemBarTintManagerHelper;
import net.elrotia.shop.widget.mvvm.ActivityLiftCycle;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends RxAppCompatActivity implements ActivityLiftCycle, ScreenAutoTracker, com.sensorsdata.analytics.android.sdk.ScreenAutoTracker {

    /**
     * Set back to true by each initData call, and nothing in this class sets it to false.
     */
    protected boolean isFirstIn = true;

    public SwipeWindowHelper swipeWindowHelper;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // Only uiMode survives from the requested override, and every other field is replaced
            // by the base context's configuration before it is applied. For example, an override
            // that carries night mode and another locale keeps night mode but takes the base
            // locale.
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    public boolean isDensityOrientation() {
        return true;
    }

    // the default is support slide back,
    // if not need to support silde back ,please override false.
    public boolean isSupportSlideBack() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isSupportSlideBack()) {
            return super.dispatchTouchEvent(ev);
        }
        if (swipeWindowHelper == null) {
            // Built on the first touch, when the window already exists, and reused for later
            // events.
            swipeWindowHelper = new SwipeWindowHelper(getWindow());
        }
        boolean handled = false;
        try {
            // The helper sees the event first. If it consumes it, the views never receive it. An
            // exception from the helper is printed and the event goes on to the views.
            handled = swipeWindowHelper.processTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An exception from the views is printed and the event is reported as unhandled.
            return handled || super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when super.dispatchTouchEvent threw.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero or negative layout id fails before any language, status bar or tracking setup
        // runs.
        if (getLayoutId() <= 0) {
            throw new NullPointerException("layout Id is null ");
        }
        MultiLanguages.changeAppLanguage(this);
        initStateBar();
        // Paired with popActivity in onDestroy, so the stack holds each activity only while it is
        // alive.
        KtxActivityManger.INSTANCE.pushActivity(this);
        // With the default empty name, no screen view is sent.
        if (!viewScreenTrack().isEmpty()){
            BaseDataApplication.sensorTrack.appViewScreen(this);
        }
    }

    public boolean isNeedLoadStatusBar() {
        return true;
    }

    public boolean isTransparentStateBar() {
        return false;
    }

    public int getStateBarColor() {
        return net.elrotia.shop.R.color.stateColor;
    }

    public void initStateBar() {
        if (isNeedLoadStatusBar()) {
            SystemBarTintManagerHelper.getInsatance().initStateBar(this, getStateBarColor(), isTransparentStateBar());
        }

    }

    @Override
    public void initData() {
        isFirstIn = true;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KtxActivityManger.INSTANCE.popActivity(this);
        // Unregisters only when the subclass opted in and a registration actually exists.
        if (isRegisterEvent() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isRegisterEvent() {
        return false;
    }

    public void registerEvent() {
        // onCreate does not call this, so a subclass must. A repeated call is ignored because of
        // the isRegistered check.
        if (isRegisterEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts as back and every other item goes to menuItemSelected. Both
        // paths still reach super and the menu-item tracking.
        if (item.getItemId() != android.R.id.home) {
            menuItemSelected(item);
        } else {
            onBackPressed();
        }
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    public void menuItemSelected(MenuItem item) {
    }

    @Override
    public String getScreenUrl() {
        return viewScreenTrack();
    }

    @Override
    public String getScreenName() {
        return viewScreenTrack();
    }
    @Override
    public JSONObject getTrackProperties() {
        JSONObject properties = new JSONObject();
        try {
            // Carries the same value as getScreenName under the $screen_name key, which is empty
            // by default.
            properties.put("$screen_name", viewScreenTrack());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    @Override
    public JSONObject getProperties() {
        // Supplies no extra properties.
        return null;
    }

    public String viewScreenTrack(){
        return "";
    }
}
