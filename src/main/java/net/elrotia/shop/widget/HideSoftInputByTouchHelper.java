/*
 * Takes over an activity's touch dispatch so that a press away from a text field closes the soft
 * keyboard. On each ACTION_DOWN it looks up a view with viewGetter from the touch coordinates and
 * hides the keyboard unless the touch lands inside an EditText. The event then goes to an optional
 * listener, or on to the window and then to the activity's onTouchEvent. onDestroy clears the
 * activity reference, so no other method may be called after it.
 */
package net.elrotia.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 隐藏键盘辅助类
 */

public class HideSoftInputByTouchHelper {
    public ViewGetter viewGetter;
    public IDispatchTouchEvent dispatchTouchListener;
    public Activity activity;
    public final String logTag = HideSoftInputByTouchHelper.class.getSimpleName();

    public interface IDispatchTouchEvent {
        public boolean dispatchTouchEvent(MotionEvent ev);
    }

    public HideSoftInputByTouchHelper(Activity activity) {
        this.activity = activity;
        viewGetter = new ViewGetter(activity);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = viewGetter .getView((int) ev.getX(), (int) ev.getY());
            hideSoftInputIfNeeded(v, ev);
            // When a listener is set it decides the result for ACTION_DOWN, and the event is not
            // passed to the window here.
            if (dispatchTouchListener != null) {
                return dispatchTouchListener.dispatchTouchEvent(ev);
            }
        }

        // Other actions, and downs without a listener, go to the window's view tree first; the
        // activity's onTouchEvent runs only if nothing there consumed the event.
        if (activity.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return activity.onTouchEvent(ev);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     * @param view
     * @param ev
     */
    public final void hideSoftInputIfNeeded(View view, MotionEvent ev) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Does nothing unless the input method manager exists and is active.
        if (imm != null && imm.isActive()) {

            if (isShouldHideInput(view, ev)) {
                // With no view found, the decor view's window token is used to hide the keyboard.
                if (view == null) {
                    view = activity.getWindow().getDecorView();
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public boolean isShouldHideInput(View v, MotionEvent ev) {
        // True for anything but an EditText, and for an EditText only when the point falls outside
        // it.
        if (v != null  && v instanceof EditText) {
            return !viewGetter.isPointInView(v, (int) ev.getX(), (int) ev.getY());
        }
        return true;
    }

    public void onDestroy() {
        activity = null;
        dispatchTouchListener = null;
        viewGetter.onDestroy();
        viewGetter = null;
    }

    public void setDispatchTouchEvent(IDispatchTouchEvent l) {
        dispatchTouchListener = l;
    }
}
