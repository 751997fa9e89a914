/*
 * Binds a list of voucher beans into a vlayout section. The DelegateAdapter host asks
 * onCreateLayoutHelper how this section is laid out and inflates one item_togetherbuy_voucher row
 * per list entry. onBindViewHolder then copies each bean's value remark, spending-threshold remark
 * and validity date into the row's three text views.
 */
package net.elrotia.shop.adapter.vochers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.vocher.VoucherGoodsBean;

/**
 * 选择购物券
 */
public class TogetherBuyVoucherAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so the caller's later changes to this list appear once the host is told
     * to refresh. A null list yields zero rows.
     */
    private List<VoucherGoodsBean> dataList;
    private Context context;
    private LayoutHelper mHelper;

    public TogetherBuyVoucherAdapter(Context context, List<VoucherGoodsBean> data, LayoutHelper helper) {
        dataList = data;
        mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_togetherbuy_voucher, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // A null entry leaves the row's views untouched, so a recycled row keeps the text of
        // whatever voucher it showed before.
        VoucherGoodsBean bean = dataList.get(position);
        if (bean != null) {
            // Every "\n" is removed so the remark reads on one line, e.g. "10\nOFF" is shown as
            // "10OFF".
            String discountRemark = bean.discount_remark.replace("\n", "");
            itemHolder.tvVoucherValue.setText(discountRemark);
            itemHolder.tvVoucherLimit.setText(bean.satisfy_amount_remark);
            // The date is wrapped in fixed text, e.g. a valid_date of X is shown as "(Valid:X)".
            itemHolder.tvVoucherTime.setText("(Valid:" + bean.valid_date + ")");
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so each later bind reuses them instead
     * of searching the view tree.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvVoucherValue;    //购物券金额
        public TextView tvVoucherLimit;    //满XXXX元可用
        public TextView tvVoucherTime;     //购物券时间范围

        public RecyclerViewItemHolder(View viewItem) {
            super(viewItem);
            this.tvVoucherValue = (TextView) viewItem.findViewById(R.id.tvVoucherValue);
            this.tvVoucherLimit = (TextView) viewItem.findViewById(R.id.tvVoucherLimit);
            this.tvVoucherTime = (TextView) viewItem.findViewById(R.id.tvVoucherTime);
        }
    }

}
