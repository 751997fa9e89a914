/*
 * Shows a flash-sale countdown split across separate hour, minute and second text views under a
 * tip label that reads as "Ends in" or "Starting in". init inflates the layout and finds the views
 * once. startCountDown cancels any previous task and posts one that renders the remaining seconds,
 * reschedules itself each second and decrements until zero, then calls the optional listener.
 * secToTime supplies the three two-digit fields.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.elrotia.shop.R;

public class MyHomeCountDownView extends LinearLayout {
    private TextView tvTip;
    private TextView tvHour;
    private TextView tvMin;
    private TextView tvSec;
    private Context ctx;

    public MyHomeCountDownView(Context context) {
        super(context);
        ctx = context;
        init();
    }

    public MyHomeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        init();
    }

    private void init() {
        // In the layout editor preview nothing is inflated, so the four text view fields stay null
        // there.
        if (isInEditMode()) {
            return;
        }
        // Inflated with attachToRoot false so the layout parameters come from this parent, then
        // added explicitly.
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_home_flash_sale_time, this, false);
        tvTip = view.findViewById(R.id.tv_home_flash_sale_time_tip);
        tvHour = view.findViewById(R.id.tv_home_flash_sale_time_hour);
        tvMin = view.findViewById(R.id.tv_home_flash_sale_time_min);
        tvSec = view.findViewById(R.id.tv_home_flash_sale_time_sec);
        addView(view);

    }

    /**
     * A static handler separate from the text view's, shared by every instance of this view.
     */
    private static Handler mHandler = new Handler();
    private int mDurTime;
    private Runnable mShowTimeTask;

    public void startCountDown(boolean startOrEnd,int durTime, final MyCountDownTextView.OnTimeListener listener) {
        stopCountDown();
        if (startOrEnd) tvTip.setText("Ends in  ");
        else tvTip.setText("Starting in  ");
        mDurTime = durTime;
        mShowTimeTask = new Runnable() {
            @Override
            public void run() {
                String[] time = secToTime(mDurTime);
                tvHour.setText(time[0]);
                tvMin.setText(time[1]);
                tvSec.setText(time[2]);
                // Each run shows the current value before decrementing, so a start value of n
                // gives n + 1 displays and the listener fires about n seconds after starting.
                if (mDurTime > 0) {
                    mHandler.postDelayed(mShowTimeTask, 1000);
                    mDurTime--;
                } else {
                    if (listener != null) listener.onTimeEnded();
                }
            }
        };
        mHandler.post(mShowTimeTask);
    }

    public void stopCountDown() {
        mHandler.removeCallbacks(mShowTimeTask);
    }

    /**
     * @param timeS
     *            表示秒
     */
    public static String[] secToTime(int timeS) {
        String[] time = new String[3];
        if (timeS <= 0) {
            time[0] = "00";
            time[1] = "00";
            time[2] = "00";
        } else {
            int minute = timeS / 60;
            if (minute < 60) {
                int second = timeS % 60;
                time[0] = "00";
                time[1] = unitFormat(minute);
                time[2] = unitFormat(second);
            } else {
                int hour = minute / 60;
                // Caps display at two hour digits: 100 hours or more show 99, 59, 59.
                if (hour > 99) {
                    time[0] = "99";
                    time[1] = "59";
                    time[2] = "59";
                    return time;
                }
                minute = minute % 60;
                // Whatever remains after whole hours and minutes; for 7384 seconds this is 2
                // hours, 3 minutes, 4 seconds.
                int second = timeS - hour * 3600 - minute * 60;
                time[0] = unitFormat(hour);
                time[1] = unitFormat(minute);
                time[2] = unitFormat(second);
            }
        }
        return time;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


}
