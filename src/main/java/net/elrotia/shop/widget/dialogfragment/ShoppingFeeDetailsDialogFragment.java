/*
 * Shows a centered dialog with an optional title and a list of fee-detail lines. setNoticeTitle
 * and setNoticeContent must be called before initView, which reads both fields once.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.databinding.DialogFragmentShoppingFeeDetailsBinding;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

public class ShoppingFeeDetailsDialogFragment extends BaseDialogFragment<DialogFragmentShoppingFeeDetailsBinding> {
    public List noticeContent;
    public String noticeTitle;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_shopping_fee_details;
    }

    @Override
    public void initEvent(Context context) {

    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(Context initView, View view, AttributeSet savedInstanceState) {
        mBinding.setView(this);
        // A null or empty title leaves tvTitle as the layout defines it.
        if (noticeTitle!=null && noticeTitle.length()>0){
            mBinding.tvTitle.setText(noticeTitle);
        }
        List<String> dataList=new ArrayList<>();
            // The stored list goes to the adapter as is, with one row per entry using the
            // fee-details item layout.
            SingleTypeBindingAdapter adapter=new SingleTypeBindingAdapter(initView, noticeContent, R.layout.item_shopping_fee_details);
            mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
    }

    public void setNoticeContent(List<String> noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
