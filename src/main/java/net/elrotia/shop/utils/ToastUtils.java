/*
 * Shows centred toasts inflated from toast_custom_tv and cancels the previous toast first, so only
 * the newest stays on screen. lastToast is shared by createToast and createCustomToast and weakly
 * tracks the most recent toast. Every show helper goes through createCustomToast, which uses
 * UIUtils.getContext() and a dp_328-wide content row, except showShort(Context, ...), which uses
 * createToast.
 */
package net.elrotia.shop.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrotia.data.base.BaseDataApplication;
import com.elrotia.data.utils.DisplayUtils;

import java.lang.ref.WeakReference;

import net.elrotia.shop.R;

public class ToastUtils {
    /**
     * Being weak, it does not keep a finished toast alive. A cleared reference simply skips the
     * cancel step.
     */
    public static WeakReference lastToast;

    public static Toast createToast(Context context, CharSequence message, int duration) {
        if (null != lastToast && null != lastToast.get()) {
            Toast previousToast = (Toast) lastToast.get();
            previousToast.cancel();
            lastToast = null;
        }
        Toast toast = new Toast(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflating without a parent ignores the root's layout params. A null or empty message is
        // shown as "".
        View tv = inflate.inflate(R.layout.toast_custom_tv, null);
        ((TextView) tv.findViewById(R.id.tv_text)).setText(TextUtils.isEmpty(message) ? "" : message);
        toast.setDuration(duration);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        lastToast = new WeakReference(toast);
        return toast;
    }

    public static Toast createCustomToast(CharSequence message, int duration) {
        if (null != lastToast && null != lastToast.get()) {
            Toast previousToast = (Toast) lastToast.get();
            previousToast.cancel();
            lastToast = null;
        }
        Toast toast = new Toast(UIUtils.getContext());
        LayoutInflater inflate = LayoutInflater.from(UIUtils.getContext());
        View tv = inflate.inflate(R.layout.toast_custom_tv, null);
        TextView tvText = tv.findViewById(R.id.tv_text);
        LinearLayout llContent = tv.findViewById(R.id.ll_content);
        // A fixed dp_328 width with content-wrapping height replaces the layout's own params for
        // ll_content.
        llContent.setLayoutParams(new LinearLayout.LayoutParams((int) DisplayUtils.getDimension(R.dimen.dp_328),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tvText.setText(TextUtils.isEmpty(message) ? "" : message);
        toast.setDuration(duration);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        lastToast = new WeakReference(toast);
        return toast;
    }

    public static void show(CharSequence message, int duration) {
        // Null or empty messages show nothing, and the previous toast is not cancelled.
        if (TextUtils.isEmpty(message)) return;
        createCustomToast(message, duration).show();
    }

    public static void showShort(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        createCustomToast(message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        createCustomToast(message, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context aContext, CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        createToast(aContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showDebugToast(String message) {
        // Messages are shown only when BaseDataApplication reports a debuggable build, otherwise
        // they are dropped.
        if (BaseDataApplication.Companion.getDebuggable()) {
            showShort(message);
        }
    }

    /**
     * aContext only resolves the text, and the toast itself is built from UIUtils.getContext().
     * The resource-id variants skip the empty-message check, and an unknown id throws
     * Resources.NotFoundException.
     */
    public static void show(Context aContext, int resId, int duration) {
        createCustomToast(aContext.getResources().getText(resId), duration).show();
    }

    public static void showShort(int resId) {
        createCustomToast(UIUtils.getContext().getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        createCustomToast(UIUtils.getContext().getResources().getText(resId), Toast.LENGTH_LONG).show();
    }
}
