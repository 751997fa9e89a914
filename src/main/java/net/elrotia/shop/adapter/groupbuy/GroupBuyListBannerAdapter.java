/*
 * Shows the group-buy banners as one auto-scrolling carousel row inside a vlayout DelegateAdapter.
 * getItemCount yields that single row only when the list has entries. onBindViewHolder then calls
 * setBanner, which installs a new image adapter over the list, styles the rectangle indicator and
 * sets a 5-second loop. It registers the carousel with the context's lifecycle once per holder.
 * Tapping a banner that has a jumpUrl records a tracking event and opens that URL in a web view.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerDefaultImageAdapter;
import net.elrotia.shop.bean.groupbuy.GroupBuyBannerBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.track.KiliTracker;

public class GroupBuyListBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    private List<GroupBuyBannerBean> bannerList;

    public GroupBuyListBannerAdapter(LayoutHelper helper, Context context, List<GroupBuyBannerBean> beanList) {
        this.mHelper = helper;
        this.context = context;
        bannerList = beanList;
        // A null list becomes an empty one, so getItemCount and the bind guard can call size()
        // safely. Otherwise the caller's list is kept by reference.
        if (null == bannerList) {
            bannerList = new ArrayList<>();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuygoods_head, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Because getItemCount returns 0 for an empty list, this bind is only reached with
        // banners. The check repeats that rule locally.
        if (null != bannerList && bannerList.size() > 0) {

            setBanner(itemHolder);
        }
    }

    /**
     * Each call builds a fresh BannerDefaultImageAdapter over the current bannerList and sets it
     * on the carousel. The indicator is 6dp high, 6dp wide when normal and 12dp wide when
     * selected, and slides advance every 5000 ms.
     */
    public void setBanner(RecyclerViewItemHolder holder) {

        holder.ivPicList.setAdapter(
                new BannerDefaultImageAdapter<GroupBuyBannerBean>(bannerList, ImageView.ScaleType.FIT_CENTER) {

                    @Override
                    public void onBindView(BannerImageHolder holder, GroupBuyBannerBean data, int position, int size) {
                        // Any exception while loading an image or attaching its listener is
                        // printed and swallowed, so the other slides still bind.
                        try {

                            ImageManager.load(GroupBuyListBannerAdapter.this.context, data.imgUrl, R.drawable.ic_img_def_wide, holder.imageView);
                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A banner without a jumpUrl does not navigate or send the
                                    // goods-click event, but the tap still reaches the SensorsData
                                    // call below.
                                    if (!TextUtils.isEmpty(data.jumpUrl)) {

                                        // position is zero-based, so the first slide reports "1".
                                        KiliTracker.getInstance().trackGoodsClick("banner", "bargain_page", "main_banner_products_for_bargain", (position + 1) + "", "bargain_page");
                                        // The banner's jumpUrl and remark are both passed to the
                                        // web view page.
                                        PageControl.toWebViewActivity(GroupBuyListBannerAdapter.this.context, data.jumpUrl, data.remark);
                                    }

                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).setIndicator(new RectangleIndicator(context))
                .setIndicatorRadius(KiliUtils.dip2px(context, 3))
                .setIndicatorSelectedColor(context.getResources().getColor(R.color.color_orange_F76900))
                .setIndicatorNormalColor(context.getResources().getColor(R.color.color_half_transparent))
                .setIndicatorNormalWidth(KiliUtils.dip2px(context, 6))
                .setIndicatorSelectedWidth(KiliUtils.dip2px(context, 12))
                .setIndicatorHeight(KiliUtils.dip2px(context, 6))
                .setLoopTime(5000);
        // The flag lives on the holder, so rebinding the same holder adds no second lifecycle
        // observer. The context must be a LifecycleOwner, or this cast throws ClassCastException.
        if (!holder.lifecycleObserverAdded) {
            holder.ivPicList.addBannerLifecycleObserver((LifecycleOwner) context);
            holder.lifecycleObserverAdded = true;
        }

    }

    @Override
    public int getItemCount() {
        // Either one carousel row or none, however many banners there are.
        return bannerList.size() > 0 ? 1 : 0;
    }

    private static class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Banner ivPicList;
        public FrameLayout flImageView;
        /**
         * Starts false for each new holder and is set once the observer is registered.
         */
        public boolean lifecycleObserverAdded;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            ivPicList = (Banner) itemView.findViewById(R.id.iv_goods_pic);
        }
    }
}
