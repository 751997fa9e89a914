/*
 * A centered notice dialog that shows a content string, can hide its title, and lets callers
 * choose whether a tap outside dismisses it. The fields are read only in initView and
 * getCancelOutside, so the setters must run before those calls to take effect.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import net.elrotia.shop.R;
import net.elrotia.shop.databinding.DialogFragmentNoticeBinding;

public class NoticeDialogFragment extends BaseDialogFragment<DialogFragmentNoticeBinding> {
    public String noticeContent;
    /**
     * Both flags default to true, so the dialog closes on an outside tap and keeps its title
     * unless a setter turns them off.
     */
    public boolean cancelOutside = true;
    public boolean showNoticeTitle = true;

    @Override
    public boolean getCancelOutside() {
        return cancelOutside;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_notice;
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public void initView(Context context, View contentView, AttributeSet attrs) {
        mBinding.setView(this);
        mBinding.setNoticeContent(noticeContent);
        // Only ever hides the title; a later change back to true does not show it again.
        if (!showNoticeTitle)
            mBinding.tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void initEvent(Context context) {
    }

    public void setIsDialogCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
    }

    public void setIsShowNoticeTitle(boolean showNoticeTitle) {
        this.showNoticeTitle = showNoticeTitle;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
