package net.elrotia.shop.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import net.elrotia.shop.R;

/**
 * The dialogs of the older screens: a layout shown as an alert, a sheet sliding up from the bottom,
 * a popup from above, and a plain progress spinner. The caller fills in and shows the dialog
 * unless the method says it shows it.
 */
public class DialogUtil {

    /** A dialog showing layoutId in the middle of the screen. */
    public static Dialog getKiliAlertDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.KiliAlertDialog);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /** A full-width dialog showing layoutId at the bottom, sliding up. */
    public static Dialog getDown2UpDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.Down2UpDialogStyle);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** A dialog showing layoutId (a reward or prize popup) dropping in from the top. */
    public static Dialog getUp2DownDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(android.R.style.Animation_Toast);
        }
        return dialog;
    }

    /** A spinner on a transparent dialog that cannot be cancelled, for running requests. */
    public static Dialog getNetProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.MyProgressDialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Shows a spinner dialog and returns it, for the caller to dismiss. */
    public static Dialog showProgressDialog(Context context) {
        Dialog dialog = getNetProgressDialog(context);
        dialog.show();
        return dialog;
    }

    /** Shows msg in a dialog with only an OK button. */
    public static Dialog showMsgOnlyDialog(Context context, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
