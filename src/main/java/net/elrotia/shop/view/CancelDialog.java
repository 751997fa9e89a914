/*
 * Confirmation dialog with a title and three controls: close and cancel only dismiss, while OK
 * runs the submit callback and then dismisses. The title and callback are fixed in the constructor
 * and applied in onCreate, so they cannot be changed after construction.
 */
package net.elrotia.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class CancelDialog extends Dialog {
    protected Context mContext;
    protected String title;
    private OnOkClickListener mOnOkClickListener;

    /**
     * The listener may be null; OK then just dismisses.
     */
    public CancelDialog(Context context, String title, OnOkClickListener onOkClickListeners) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.title = title;
        this.mOnOkClickListener = onOkClickListeners;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        // TextView treats a null title as empty text, so the title area shows blank rather than
        // failing.
        tvTitle.setText(title);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it still sees the dialog showing; the
                // dialog is dismissed after it returns, whatever it did.
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onSubmit();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public interface OnOkClickListener {
        void onSubmit();
    }
}
