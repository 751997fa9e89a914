/*
 * Turns a list of group-buy goods into product tiles inside a vlayout page, one tile per list
 * entry. The constructor keeps the caller's list and layout helper, and onCreateLayoutHelper hands
 * that helper to the DelegateAdapter. onCreateViewHolder inflates a tile and caches its child
 * views, then onBindViewHolder fills in the name, image, current price, old price and activity
 * description. Tapping a tile opens the group-buy detail screen for that goods id and reports the
 * click to Sensors analytics.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsListItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;

public class NewUserListWithGroupBuyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GroupBuyGoodsListItemBean> mData;
    private LayoutHelper mHelper;
    private String trackerStr;


    /**
     * Stores the list by reference, so later edits to it change what getItemCount and
     * onBindViewHolder see; after such edits the adapter has to be notified.
     */
    public NewUserListWithGroupBuyAdapter(Context context, List<GroupBuyGoodsListItemBean> data,
                                          LayoutHelper helper){
        this.mData = data;
        this.mHelper = helper;
        this.context = context;
        this.trackerStr = "newuserarea";
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    //定义自己的ViewHolder
    private class RecyclerViewItemHolder extends  RecyclerView.ViewHolder{
        public ImageView imageGoodsPic;
        public TextView tv_name, tv_item_goods_grid_old_price, tv_textGoodsPrice, tv_shipping;

        /**
         * Each child view is looked up once here, so binding does not repeat findViewById on every
         * scroll.
         */
        public RecyclerViewItemHolder(View view) {
            super(view);
			imageGoodsPic = view.findViewById(R.id.imageGoodsPic);
			tv_name = view.findViewById(R.id.textGoodsName);
			tv_shipping = view.findViewById(R.id.tv_shipping);
			tv_textGoodsPrice = view.findViewById(R.id.textGoodsPrice);
			tv_item_goods_grid_old_price = view.findViewById(R.id.tv_item_goods_grid_old_price);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newusergoods_list, parent ,false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;

        GroupBuyGoodsListItemBean newUserGoods = mData.get(position);
        // The listener is set again on every bind because holders are recycled. It captures this
        // position's bean, so a reused tile opens the goods it now shows.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageControl.toGroupBuyDetailActivity(context, newUserGoods.goodsId, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //属性设置
        mHolder.tv_name.setText(newUserGoods.goodsName);
        ImageManager.load(context, newUserGoods.goodsImgUrl, R.drawable.ic_goods_default,
                mHolder.imageGoodsPic);

        // The current price is the currency sign followed by the formatted goodsMinPrice, while
        // the old-price line below uses goodsPrice.
        mHolder.tv_textGoodsPrice.setText(KiliUtils.getCurrencySign()+ KiliUtils.formatPrice(newUserGoods.goodsMinPrice));
        // An empty description still clears the text; otherwise a recycled tile would keep the
        // previous goods' description.
        if (!TextUtils.isEmpty(newUserGoods.actGoodsDescription)) {
            mHolder.tv_shipping.setText(newUserGoods.actGoodsDescription);
        } else {
            mHolder.tv_shipping.setText("");
        }
        mHolder.tv_item_goods_grid_old_price.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() +  KiliUtils.formatPrice(newUserGoods.goodsPrice)));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
