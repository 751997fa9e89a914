package net.elrotia.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import net.elrotia.shop.R;

/**
 * A spinner on a transparent dialog while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.MyProgressDialog);
        setContentView(new ProgressBar(context));
    }
}
