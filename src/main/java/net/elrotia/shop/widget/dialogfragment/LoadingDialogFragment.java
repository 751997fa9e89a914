/*
 * One config bean holds the text, blur and cancel flags. The setters write into it and initView
 * binds it to the layout, so a text set before showing appears when the view is made. Key presses
 * go to the key listener and dismissal goes to the states listener; both are read when the event
 * happens, so they may be set at any point.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.LoadingDialogConfigBean;
import net.elrotia.shop.databinding.DialogNetLoadingBinding;
import net.elrotia.shop.interfaces.DialogFragmentKeyListener;
import net.elrotia.shop.interfaces.DialogFragmentStatesListener;

/**
 * The loading dialog of a running request (LoadingFragmentManager shows one at a time): a spinner
 * with a text in the middle of the screen. It tells its states listener when it goes and passes
 * key presses to its key listener.
 */
public class LoadingDialogFragment extends BaseDialogFragment<DialogNetLoadingBinding> {

    /**
     * It is created with the fragment, so the setters work before the dialog is shown.
     */
    private final LoadingDialogConfigBean config = new LoadingDialogConfigBean();
    private DialogFragmentStatesListener statesListener;
    private DialogFragmentKeyListener keyListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_net_loading;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean getCancelOutside() {
        // Read in onStart, so config.isCancel has to be set before the dialog starts for it to
        // take effect.
        return config.isCancel;
    }

    @Override
    public void initView(Context context, View view, AttributeSet attrs) {
        mBinding.setData(config);
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public void initEvent(Context context) {
        if (getDialog() != null) {
            // A key press counts as handled only when a key listener exists and returns true;
            // otherwise the dialog's default handling applies.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyListener != null && keyListener.onKey(dialog, keyCode, event));
        }
    }

    public void setLoadingText(String text) {
        config.setText(text);
    }

    public void setUseBlur(boolean useBlur) {
        config.setUseBlur(useBlur);
    }

    public void setDialogFragmentStatesListener(DialogFragmentStatesListener statesListener) {
        this.statesListener = statesListener;
    }

    public void setDialogFragmentKeyListener(DialogFragmentKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public boolean isShowing() {
        // False while no dialog has been made.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (statesListener != null) {
            statesListener.onDismiss(dialog);
        }
    }
}
