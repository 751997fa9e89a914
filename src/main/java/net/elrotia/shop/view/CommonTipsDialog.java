/*
 * Builds the dialog entirely in its constructor from a shared tips layout, filling the title, text
 * and button labels passed in. The two buttons forward to a listener set afterwards, while the
 * close mark dismisses directly.
 */
package net.elrotia.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.elrotia.shop.R;

/**
 * A notice with a title, a text and two buttons; the listener hears which button was tapped and
 * dismisses the dialog itself. outsideCancelable lets a tap outside close it.
 */
public class CommonTipsDialog extends Dialog {

    public interface OnButtonClickListener {
        void onOk();

        void onCancel();
    }

    private OnButtonClickListener clickListener;

    public CommonTipsDialog(Context context, String title, String content, String okText, String cancelText, boolean outsideCancelable) {
        super(context, R.style.KiliAlertDialog);
        setContentView(R.layout.dialog_common_tips_center);
        setCanceledOnTouchOutside(outsideCancelable);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // The layout's two entry fields are hidden, since this dialog only shows text.
        findViewById(R.id.et_enter_info).setVisibility(View.GONE);
        findViewById(R.id.et_enter_second_info).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.tv_dialog_tips_ok);
        TextView cancel = findViewById(R.id.tv_dialog_tips_cancel);
        ok.setText(okText);
        cancel.setText(cancelText);
        // With no listener set, a button tap does nothing and the dialog stays open.
        ok.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onOk();
        });
        cancel.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onCancel();
        });
        // The close mark dismisses without telling the listener, so neither onOk nor onCancel
        // runs.
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * May be set after construction, since the button handlers read the field at tap time.
     */
    public void setClickListener(OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
