/*
 * Shows a dialog whose layout is data-bound to a GoodsSystemMessageBean. setMessageData must be
 * called before initView, which binds the field once, so later calls do not change what is shown.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsSystemMessageBean;
import net.elrotia.shop.databinding.DialogSystemMessageTextBinding;

public class SystemMessageTextDialogFragment extends BaseDialogFragment<DialogSystemMessageTextBinding> {


    public GoodsSystemMessageBean messageData;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_system_message_text;
    }

    @Override
    public void initEvent(Context context) {
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public void initView(Context context, View view, AttributeSet savedInstanceState) {
        mBinding.setView(this);
        mBinding.setData(messageData);
    }
    public void setMessageData(GoodsSystemMessageBean messageData) {
        this.messageData = messageData;
    }
}
