/*
 * Lists products from reviews that can be shared, each row showing the product image, its name,
 * the review text and a share button. A tap does no sharing here: it posts a ShareGoodsEvent
 * carrying that row's bean on EventBus's default instance, and a registered subscriber does the
 * work. The list is held by reference and swapped out by refreshData.
 */
package net.elrotia.shop.adapter.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.review.ShareProductBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.event.ShareGoodsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论里的可以分享的商品列表
 */
public class ShareProductAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ShareProductBean> mProductBeanList;

    public ShareProductAdapter(Context context, List<ShareProductBean> productList) {
        this.mContext = context;
        // The caller's list is kept as is, not copied, so changes to it show up after the next
        // notify call.
        this.mProductBeanList = productList;
    }

    /**
     * Swaps in the new list by reference and redraws all rows.
     */
    public void refreshData(List<ShareProductBean> productList) {
        this.mProductBeanList = productList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_good_comment_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final ShareProductBean orderGoods = mProductBeanList.get(position);
        // Images load with the application context rather than the row's own.
        ImageManager.load(MyShopApplication.getInstance(), orderGoods.getGoodsImageUrl(), myHolder.mIvGoodsIcon);
        myHolder.tvGoodsName.setText(orderGoods.getGoodsName());
        myHolder.tvGoodsComment.setText(orderGoods.getCommentContent());

        myHolder.btnShareNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the same bean object this row displays.
                EventBus.getDefault().post(new ShareGoodsEvent(orderGoods));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so both the constructor and refreshData accept null.
        return mProductBeanList == null ? 0 : mProductBeanList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvGoodsIcon;
        private TextView tvGoodsName;
        private TextView tvGoodsComment;
        private Button btnShareNow;

        public MyViewHolder(View view) {
            super(view);
            mIvGoodsIcon = view.findViewById(R.id.iv_share_product_pic);
            tvGoodsName = view.findViewById(R.id.tv_share_goods_name);
            tvGoodsComment = view.findViewById(R.id.tv_share_goods_comment);
            btnShareNow = view.findViewById(R.id.btn_share_product_now);
        }
    }
}
