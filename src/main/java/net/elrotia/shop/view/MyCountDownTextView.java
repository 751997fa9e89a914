/*
 * Shows a countdown in seconds as "hh : mm : ss" text, refreshing about once a second.
 * startCountDown cancels any running countdown, then posts a task that renders the remaining time,
 * reschedules itself and decrements until zero, where it calls the listener; stopCountDown cancels
 * the pending task.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyCountDownTextView extends AppCompatTextView {

    /**
     * Static, so all instances share one handler on the thread that first loads the class;
     * removeCallbacks drops only the given runnable, so instances don't cancel each other.
     */
    private static Handler mHandler = new Handler();
    private int mDurTime;
    private Runnable mShowTimeTask;

    public MyCountDownTextView(Context context) {
        super(context);
    }

    public MyCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void startCountDown(int durTime, final OnTimeListener listener) {
        stopCountDown();
        mDurTime = durTime;
        mShowTimeTask = new Runnable() {
            @Override
            public void run() {
                setText(secToTime(mDurTime));
                // With durTime 2 the task shows 00 : 00 : 02, then 01, then 00 about two seconds
                // later, and only that last run calls the listener.
                if (mDurTime > 0) {
                    mHandler.postDelayed(mShowTimeTask, 1000);
                    mDurTime--;
                } else {
                    listener.onTimeEnded();
                }
            }
        };
        mHandler.post(mShowTimeTask);
    }
    public void stopCountDown() {
        mHandler.removeCallbacks(mShowTimeTask);
    }

    /**
     * @param timeMs
     *            表示秒
     */
    public static String secToTime(int timeMs) {
        String timeStr = null;
        if (timeMs <= 0) {
            timeStr = "00 : 00 : 00";
        } else {
            // For 3725 seconds, minute is 62, so this takes the hour branch: 1 hour, 2 minutes, 5
            // seconds, giving "01 : 02 : 05".
            int minute = timeMs / 60;
            if (minute < 60) {
                int second = timeMs % 60;
                timeStr ="00 : "+unitFormat(minute) + " : " + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 999) {
                    timeStr = "999 : 59 : 59";
                    return timeStr;
                }
                minute = minute % 60;
                int second = timeMs - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + " : " + unitFormat(minute) + " : " + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; 7 gives "07", while 12 and -3 are returned unchanged.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    public interface OnTimeListener{
        void onTimeEnded();
    }
}
