/*
 * A vlayout DelegateAdapter section that shows the cart page's advertisements as one
 * auto-scrolling Banner item. getItemCount gives that single item only when the list has entries.
 * Binding installs a BannerDefaultImageAdapter that loads each ad image and routes taps. A numeric
 * type goes to DeepLinkJumpUtils; otherwise action_code picks the new-user list, the group-buy
 * page, or a WebViewActivity given the ad's url and title. The context is cast to Activity and
 * LifecycleOwner, so it must be both.
 */
package net.elrotia.shop.adapter;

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

import net.elrotia.shop.R;
import net.elrotia.shop.bean.HomeNavAdv;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;

public class BannerCartAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private Context context;
    private ArrayList<HomeNavAdv> advList;

    /**
     * The list is kept by reference; the caller must notify the adapter after changing it.
     */
    public BannerCartAdapter(Context cxt, ArrayList<HomeNavAdv> advs, LayoutHelper helper) {
        this.advList = advs;
        this.mHelper = helper;
        this.context = cxt;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper supplied by the caller, which decides where this section sits in the
        // virtual layout.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bannercart, viewGroup, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RecyclerViewItemHolder vHolder = (RecyclerViewItemHolder)viewHolder;
        // getItemCount already reports no item for an empty list, so the else branch hides the
        // view only if binding happens while the list is empty.
        if(this.advList.size()>=1){
            // Each bind installs a new banner adapter over the same list. The indicator sizes are
            // given in dp and converted with dip2px, and pages advance every 5000 ms.
            vHolder.ivAdv.setAdapter(new BannerDefaultImageAdapter<HomeNavAdv>(advList, ImageView.ScaleType.FIT_XY) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeNavAdv data, int position, int size) {
                    try {
                        ImageManager.load(context,data.image_url,R.drawable.ic_img_def_wide ,holder.imageView);
                        holder.imageView.setOnClickListener((View v)->{
                            // The tracked position is one-based, so the first page reports "1".
                            KiliTracker.getInstance().trackGoodsClick("banner","Cart_Banner", "internal_banner",""+(position+1),"");
                            // A type such as "3" goes to doJumpAfterLogin with 3 and type_value;
                            // an empty or non-numeric type falls through to action_code.
                            if(!TextUtils.isEmpty(data.type) &&  KiliUtils.canParseInt(data.type)){
                                DeepLinkJumpUtils.doJumpAfterLogin((Activity)context, Integer.parseInt(data.type), data.type_value,"",data.title);
                            }else {
                                if(data.action_code.equals("new_user")){
                                    KiliUtils.startAct(context, NewUserAreaListActivity.class);
                                }else if(data.action_code.equals("group_buy")){
                                    PageControl.toGroupBuyActivity(context);
                                }else {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("data", data.url);
                                    intent.putExtra("title", data.title);
                                    context.startActivity(intent);
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).setIndicator(new RectangleIndicator(context))
                    .setIndicatorRadius(KiliUtils.dip2px(context, 3))
                    .setIndicatorSelectedColor(context.getResources().getColor(R.color.color_orange_F76900))
                    .setIndicatorNormalColor(context.getResources().getColor(R.color.color_white_transparent_99))
                    .setIndicatorNormalWidth(KiliUtils.dip2px(context, 6))
                    .setIndicatorSelectedWidth(KiliUtils.dip2px(context, 12))
                    .setIndicatorHeight(KiliUtils.dip2px(context, 6))
                    .setLoopTime(5000);
            // The holder is reused across binds, so the flag keeps the banner from registering its
            // lifecycle observer more than once.
            if (!vHolder.lifecycleObserverAdded) {
                vHolder.ivAdv.addBannerLifecycleObserver((LifecycleOwner)context);
                vHolder.lifecycleObserverAdded = true;
            }
        } else {
            vHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The whole list goes into one banner, so the section has at most one item.
        return advList.size()>0?1:0;
    }

    private static class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public Banner ivAdv;
        public boolean lifecycleObserverAdded;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            ivAdv = itemView.findViewById(R.id.banner_cart_adv);
        }
    }

}
