/*
 * Supplies a promotion's gift list as one section of a vlayout DelegateAdapter, laid out by the
 * helper the caller passes in. Each row shows a gift's image, name and amount. A title header
 * appears only on the first row and a divider only on the last, so the section reads as one block.
 * Tapping a row opens the details of the gift's goods.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Gift;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

public class GiftListPromotionAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is used as given. getItemCount reads its size directly, so it must not be
     * null.
     */
    private List<Gift> mData;
    private Context context;
    private LayoutHelper mHelper;

    public GiftListPromotionAdapter(Context context, List<Gift> data, LayoutHelper helper) {
        this.mData = data;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_new, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;
        final Gift gift = mData.get(position);
        // The listener is replaced on each bind, so a recycled row opens the gift it now shows;
        // the goods id is turned into a string by concatenation.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KiliUtils.enterGoodsDetails("" + gift.gift_goodsid, "goods_detail", "gift");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both checks set the view either way because holders are recycled. With three gifts, row
        // 0 gets the title and row 2 the divider; with a single gift, row 0 gets both.
        if (position == 0) {
            mHolder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvTitle.setVisibility(View.GONE);
        }

        if (position == mData.size() - 1) {
            mHolder.llDivider.setVisibility(View.VISIBLE);
        } else {
            mHolder.llDivider.setVisibility(View.GONE);
        }
        // ic_gift_list is the default drawable passed to the loader along with the gift image.
        ImageManager.load(context, gift.gift_goodsimage, R.drawable.ic_gift_list, mHolder.ivGiftImg);
        mHolder.tvGiftName.setText(gift.gift_goodsname);
        // The amount shows as "x " followed by gift_amount, for example "x 2".
        mHolder.tvGiftCount.setText("x " + gift.gift_amount);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public TextView tv_item_goods_grid_old_price;
        public TextView tv_shipping;
        public ImageView ivGiftImg;
        public TextView tvGiftName;
        public TextView tvGiftCount;
        public TextView tvTitle;
        public View llDivider;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            ivGiftImg = itemView.findViewById(R.id.iv_gift_img);
            tvGiftName = itemView.findViewById(R.id.tv_gift_name);
            tvGiftCount = itemView.findViewById(R.id.tv_gift_count);
            tvTitle = itemView.findViewById(R.id.tv_gift_title);
            llDivider = itemView.findViewById(R.id.line_promotion_gift);
        }
    }
}
