/*
 * Static helpers that show a toast with a custom layout, in a chosen position and for a chosen
 * duration. Every public overload passes a message, a gravity and a duration to the private show
 * method. Resource-id overloads first look up the string through the application instance on the
 * caller's thread. Overloads without a gravity use centre, and overloads without a duration use
 * the long duration.
 */
package net.elrotia.shop.common;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.elrotia.shop.R;

public class ToastUtil {

    /**
     * 居中显示吐丝，默认长吐丝
     *
     * @param msg
     */
    public static void toast(String msg) {
        show(msg, Gravity.CENTER, Toast.LENGTH_LONG);
    }

    /**
     * 居中显示吐司，默认长吐司
     *
     * @param resId
     */
    public static void toast(int resId) {
        show(MyShopApplication.getInstance().getString(resId), Gravity.CENTER, Toast.LENGTH_LONG);
    }

    /**
     * 显示吐司
     *
     * @param resId
     * @param gravity
     * @param toastLength
     */
    public static void toast(int resId, int gravity, int toastLength) {
        show(MyShopApplication.getInstance().getString(resId), gravity, toastLength);
    }

    /**
     * 居中显示吐丝
     *
     * @param resId
     * @param toastLength
     */
    public static void toastCenter(int resId, int toastLength) {
        show(MyShopApplication.getInstance().getString(resId), Gravity.CENTER, toastLength);
    }

    /**
     * 居中显示吐丝
     *
     * @param msg
     * @param toastLength
     */
    public static void toastCenter(String msg, int toastLength) {
        show(msg, Gravity.CENTER, toastLength);
    }

    /**
     * 显示短吐丝
     *
     * @param msg
     * @param gravity
     */
    public static void toastShort(String msg, int gravity) {
        show(msg, gravity, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短吐丝
     *
     * @param resId
     * @param gravity
     */
    public static void toastShort(int resId, int gravity) {
        show(MyShopApplication.getInstance().getString(resId), gravity, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长吐丝
     *
     * @param msg
     * @param gravity
     */
    public static void toastLong(String msg, int gravity) {
        show(msg, gravity, Toast.LENGTH_LONG);
    }

    /**
     * 显示长吐丝
     *
     * @param resId
     * @param gravity
     */
    public static void toastLong(int resId, int gravity) {
        show(MyShopApplication.getInstance().getString(resId), gravity, Toast.LENGTH_LONG);
    }

    /**
     * 显示吐司
     *
     * @param msg        消息内容
     * @param gravity    位置
     * @param toastShort 显示时长
     */
    private static void show(final String msg, final int gravity, final int toastShort) {
        // Building and showing the toast is posted to the application's handler, so it runs later
        // on that handler's thread and the caller returns at once; the arguments are final so the
        // Runnable can capture them.
        MyShopApplication.getHandler().post(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.layout_custom_toast, null);
                TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
                tv_message.setText(msg);
                // makeText with empty text only creates the Toast object; its content is replaced
                // by the inflated view and its duration is overwritten below.
                Toast toast = Toast.makeText(MyShopApplication.getInstance(), "", Toast.LENGTH_LONG);
                toast.setView(view);
                // Only an exact BOTTOM or TOP gets a vertical offset. A combined value such as
                // BOTTOM|CENTER_HORIZONTAL does not equal either, so it falls through to a zero
                // offset.
                if (gravity == Gravity.BOTTOM) {
                    // Bottom toasts are raised 60dp from the edge and top toasts are lowered 20dp,
                    // both converted to pixels by dip2px.
                    toast.setGravity(gravity, 0, KiliUtils.dip2px(MyShopApplication.getInstance(), 60));
                } else if (gravity == Gravity.TOP) {
                    toast.setGravity(gravity, 0, KiliUtils.dip2px(MyShopApplication.getInstance(), 20));
                } else {
                    toast.setGravity(gravity, 0, 0);
                }
                // The parameter named toastShort holds the chosen duration, either LENGTH_SHORT or
                // LENGTH_LONG, not just the short one.
                toast.setDuration(toastShort);
                toast.show();
            }
        });
    }

}
