/*
 * Shows the category page's advert banner as a single row wrapping a Banner view. On each bind, a
 * new image adapter is built over bannerList and the indicator and 5000 ms loop are configured.
 * The Banner's lifecycle observer is registered once per holder. A tapped image is tracked, then
 * routed by its fields: a non-numeric or empty type goes to new-user, group-buy or web view by
 * action_code, and a numeric type goes to DeepLinkJumpUtils. Web and type-3 targets get an
 * sa=category_activity_ query parameter appended. setFirstCategoryName supplies the label used in
 * click tracking.
 */
package net.elrotia.shop.adapter.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import net.elrotia.shop.bean.HomeNavAdv;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;

/**
 * 轮播图片
 */

public class CategoryBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;

    private Context   context;

    private List<HomeNavAdv> bannerList;
    /**
     * Used only in the click tracking label. If setFirstCategoryName was never called,
     * concatenation produces "null_banner".
     */
    private String firstCategoryName;

    public CategoryBannerAdapter(LayoutHelper helper, Context context, List<HomeNavAdv> bannerList) {
        this.mHelper = helper;
        this.context = context;
        this.bannerList = bannerList;
        // A null constructor list is replaced with an empty one so getItemCount can call size().
        if (this.bannerList == null) {
            this.bannerList = new ArrayList<>();
        }
    }

    /**
     * The reference is replaced, not copied into. getItemCount calls size() on it, so callers pass
     * a non-null list.
     */
    public void setNewData(List<HomeNavAdv> list) {
        this.bannerList = list;
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_banner, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;

        // An empty list hides the Banner. It is filled only when there are adverts.
        if (bannerList != null && bannerList.size() > 0) {
            viewHolder.ivPicList.setVisibility(View.VISIBLE);
            setBanner(viewHolder);
        } else {
            viewHolder.ivPicList.setVisibility(View.GONE);
        }

    }

    /**
     * Each call attaches a new adapter built over the current bannerList, so data swapped in
     * through setNewData shows after the next bind.
     */
    public void setBanner(RecyclerViewItemHolder viewHolder) {
        viewHolder.ivPicList.setAdapter(new BannerDefaultImageAdapter<HomeNavAdv>(bannerList, ImageView.ScaleType.FIT_XY) {
            @Override
            public void onBindView(BannerImageHolder holder, final HomeNavAdv data, int position, int size) {
                try {
                    // The image is loaded with the wide default drawable passed as a fallback
                    // argument.
                    ImageManager.load(context, data.image_url, R.drawable.ic_img_def_wide, holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            /**
                             * 神策统计-广告渠道-分类页
                             */
                            KiliTracker.getInstance().trackGoodsClick("banner", "category_page",
                                    firstCategoryName + "_banner",
                                    position + 1 + "",
                                    "three_category_page");

                            // A type that is empty or not an integer is routed by action_code. Any
                            // integer type goes through the deep-link branch.
                            if (TextUtils.isEmpty(data.type) || !KiliUtils.canParseInt(data.type)) {
                                if ("new_user".equals(data.action_code)) {
                                    KiliUtils.startAct(context, NewUserAreaListActivity.class);
                                } else if ("group_buy".equals(data.action_code)) {
                                    PageControl.toGroupBuyActivity(context);
                                } else {
                                    // The sa tracking parameter is appended with & if the URL
                                    // already has a query and with ? otherwise. For example,
                                    // "p?id=5" becomes "p?id=5&sa=category_activity_". An empty
                                    // URL is left unchanged and still opens WebViewActivity.
                                    String url=data.url;
                                    if(!TextUtils.isEmpty(url)){
                                        if(url.contains("?")){
                                            url+="&sa=category_activity_";
                                        }else{
                                            url+="?sa=category_activity_";
                                        }
                                    }

                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("data", url);
                                    intent.putExtra("title", data.title);
                                    context.startActivity(intent);
                                }
                            } else {
                                // Deep-link jumps need an Activity. With any other context, the
                                // click only records tracking.
                                if (context instanceof Activity) {
                                    String type_value=data.type_value;
                                    if(!TextUtils.isEmpty(type_value)){
                                        // Only type 3 gets the sa parameter on its type_value.
                                        // Other numeric types pass type_value unchanged.
                                        if(3==Integer.parseInt(data.type)) {
                                            if (type_value.contains("?")) {
                                                type_value += "&sa=category_activity_";
                                            } else {
                                                type_value += "?sa=category_activity_";
                                            }
                                        }
                                    }
                                    // This branch is reached only after
                                    // KiliUtils.canParseInt(data.type) returned true and data.type
                                    // is non-empty.
                                    DeepLinkJumpUtils.doJumpAfterLogin((Activity) context, Integer.parseInt(data.type),
                                            type_value, "", data.title);
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } catch (Exception e) {
                    // An exception while loading or wiring one image is printed and leaves that
                    // image without a click handler.
                    e.printStackTrace();
                }

            }
        })
        .setIndicator(new RectangleIndicator(context))
        .setIndicatorRadius(KiliUtils.dip2px(context, 3))
        .setIndicatorSelectedColor(context.getResources().getColor(R.color.color_orange_F76900))
        .setIndicatorNormalColor(context.getResources().getColor(R.color.color_white_transparent_99))
        .setIndicatorNormalWidth(KiliUtils.dip2px(context, 6))
        .setIndicatorSelectedWidth(KiliUtils.dip2px(context, 12))
        .setIndicatorHeight(KiliUtils.dip2px(context, 6))
        .setLoopTime(5000);
        // The flag keeps a rebound holder from registering the observer again. The cast requires
        // the context to be a LifecycleOwner, or a ClassCastException is thrown.
        if (!viewHolder.lifecycleObserverAdded) {
            viewHolder.ivPicList.addBannerLifecycleObserver((LifecycleOwner) context);
            viewHolder.lifecycleObserverAdded = true;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 when there are adverts and 0 otherwise, since all images share one Banner row.
        return bannerList.size() > 0 ? 1 : 0;
    }

    public void setFirstCategoryName(String rootGCName) {
        this.firstCategoryName = rootGCName;
    }

    private static class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Banner ivPicList;
        /**
         * Set after the first addBannerLifecycleObserver call on this holder's Banner.
         */
        public boolean lifecycleObserverAdded;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            ivPicList = (Banner) itemView.findViewById(R.id.iv_goods_pic);
        }
    }
}
