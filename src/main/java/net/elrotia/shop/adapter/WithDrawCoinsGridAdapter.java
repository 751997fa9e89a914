/*
 * Renders a grid of withdrawal options, each showing an amount with the currency sign and the
 * coins it costs, and highlights every item whose select flag is set. Selection lives in the data
 * objects themselves. Callers change the flag and then call setData or a notify method to redraw;
 * the adapter keeps no selection state of its own.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.WithDrawCoins;
import net.elrotia.shop.common.KiliUtils;

public class WithDrawCoinsGridAdapter extends BaseQuickAdapter<WithDrawCoins, BaseViewHolder> {

    private List<WithDrawCoins> mData;
    private LayoutHelper mHelper;
    private Context context;
    private int mPicHeight;

    /**
     * A null list is ignored and the current rows stay. Otherwise the list is also written to the
     * base adapter's data field, which the base class reads for counting and binding, and then
     * every row is redrawn.
     */
    public void setData(List<WithDrawCoins> data) {
        if (data != null) {
            this.mData = data;
            super.mData = data;
            notifyDataSetChanged();
        }
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithDrawCoins item) {

        TextView tvAmount = (TextView) holder.getView(R.id.tv_amount);
        TextView tvCoins = (TextView) holder.getView(R.id.tv_coins);
        LinearLayout llForm = (LinearLayout) holder.getView(R.id.ll_form);
        ImageView ivItemGoodsFilterCategory =
                (ImageView) holder.getView(R.id.iv_item_goods_filter_category);

        tvAmount.setText(KiliUtils.getCurrencySign() + " " + item.get);
        tvCoins.setText("spend " + item.spend + " coins");

        // Both branches set the marker, both text colors and the background, so a recycled cell
        // never keeps the look of the item it showed before.
        if (item.isSelect) {

            ivItemGoodsFilterCategory.setVisibility(View.VISIBLE);
            tvAmount.setTextColor(mContext.getResources().getColor(R.color.color_money));
            tvCoins.setTextColor(mContext.getResources().getColor(R.color.color_money));
            llForm.setBackgroundResource(R.drawable.select_round_tag_moneycolorbg);

        } else {

            // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected
            // cells have the same layout.
            ivItemGoodsFilterCategory.setVisibility(View.INVISIBLE);
            llForm.setBackgroundResource(R.drawable.unselect_round_tag_whitecolor_bg);
            tvAmount.setTextColor(mContext.getResources().getColor(R.color.color_item_content_black));
            tvCoins.setTextColor(mContext.getResources().getColor(R.color.color_item_content_black));
        }

    }

    public WithDrawCoinsGridAdapter(int layoutResId, @Nullable List<WithDrawCoins> data) {
        super(layoutResId, data);
    }
}
