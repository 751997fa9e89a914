/*
 * Shows a notice dialog with text and two choices. Each choice dismisses the dialog and then tells
 * the CheckOutNoticeListener which one was picked. Content and listener must be set before
 * initView, which sets the text once.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.elrotia.shop.R;
import net.elrotia.shop.databinding.DialogFragmentPrepaymentBinding;
import net.elrotia.shop.interfaces.CheckOutNoticeListener;

public class PrepaymentDialogFragment extends BaseDialogFragment<DialogFragmentPrepaymentBinding> {
    public CheckOutNoticeListener listener;
    public String content;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_prepayment;
    }

    @Override
    public void initData(Context initView) {
    }

    @Override
    public void initEvent(Context initView) {

    }

    @Override
    public void initView(Context initView, View view, AttributeSet savedInstanceState) {
        mBinding.textContent.setText(content);
        mBinding.setView(this);
    }

    public void onContinue() {
        dismiss();
        // With no listener set, both choices only dismiss.
        if (listener != null)
            listener.onContinue();
    }

    public void onStay() {
        dismiss();
        if (listener != null)
            listener.onStay();
    }

    public void setContent(String content) {
        this.content=content;
    }
    /**
     * Sets text and listener together, and a null listener leaves both choices only dismissing.
     */
    public void setContent(String content, CheckOutNoticeListener listener) {
        setContent(content);
        this.listener = listener;
    }
}
