/*
 * Shows the single header block of a bargain goods detail page: the goods name, the price prefixed
 * with "KSh ", and a square banner of goods images that opens PictureBrowseActivity on tap. The
 * goods item comes from the constructor or from setNewData, which swaps it and calls
 * notifyDataSetChanged so the header binds again. The screen width is read once in the
 * constructor, and each holder uses it to make the image frame as tall as it is wide.
 * onBindViewHolder calls setBanner only when images exist. setBanner builds a new banner adapter
 * on each call but registers the lifecycle observer only once per holder.
 */
package net.elrotia.shop.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.bean.StoreBanner;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.PictureBrowseActivity;

public class BargainGoodsInfoHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case the header row is still created but nothing is bound into it.
     */
    private BargainGoodsBean.BargainGoodsItemBean bargainGoodsInfo;


    private LayoutHelper mHelper;
    private BaseActivity context;
    /**
     * Screen width in pixels. It is set in the constructor, before any holder exists, because
     * holder constructors read it.
     */
    private int mScreenWidth;

    public BargainGoodsInfoHeadAdapter(BaseActivity context, BargainGoodsBean.BargainGoodsItemBean bargainGoodsInfo, LayoutHelper layoutHelper) {
        this.bargainGoodsInfo = bargainGoodsInfo;
        this.mHelper = layoutHelper;
        this.context = context;
        DisplayMetrics metrics = SystemHelper.getScreenInfo(context);
        //获取屏幕的宽
        mScreenWidth = metrics.widthPixels;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargaingoods_head, parent, false);
        return new RecyclerViewItemHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
        // With a null item, binding does nothing and the views keep their layout defaults, yet the
        // section still has one row because getItemCount returns 1.
        if (bargainGoodsInfo != null) {
            //设置商品名称
            if (!TextUtils.isEmpty(bargainGoodsInfo.goodsName)){
                recyclerViewItemHolder.tvGoodsName.setText(bargainGoodsInfo.goodsName);
            }

            //设置商品价格
            recyclerViewItemHolder.tvPrice.setText("KSh "+bargainGoodsInfo.goodsPrice );

            // The same check is repeated inside setBanner. This one skips the call entirely when
            // there are no images.
            if (bargainGoodsInfo.goodsImgList != null && bargainGoodsInfo.goodsImgList.size() > 0) {
                setBanner(recyclerViewItemHolder);
            }

        }
    }



    /**
     * Returns early on a null item or an empty image list, so it can also be called without the
     * bind-time check.
     */
    public void setBanner(RecyclerViewItemHolder recyclerViewItemHolder){
        if (bargainGoodsInfo==null) {
            return;
        }
        if (bargainGoodsInfo.goodsImgList == null||bargainGoodsInfo.goodsImgList.size()<=0) {
            return;
        }
        //设置图片信息
        ArrayList<String> imageUrlList = new ArrayList<>();
        // URLs are collected in the same order as the banner pages, so the page position passed to
        // the browser points at the same image.
        for (StoreBanner storeBannerInfo : bargainGoodsInfo.goodsImgList) {
            imageUrlList.add(storeBannerInfo.imgUrl);
        }

        // The banner adapter receives the StoreBanner list itself, and onBindView runs once per
        // page with that page's position. The chained calls style the indicator with dp sizes
        // converted to pixels by dip2px: a radius of 3, a normal width of 6, a selected width of
        // 12 and a height of 6. They also set the autoplay interval to 5000 ms.
        recyclerViewItemHolder.ivPicList.setAdapter(new BannerGoodsDetailsAdapter<StoreBanner>(bargainGoodsInfo.goodsImgList) {
            @Override
            public void onBindView(GoodsDetailsImageHolder holder, StoreBanner data, int position, int size) {
                // Any exception from loading the image or setting the listener is printed, and
                // that page is left as it is.
                try {
                    ImageManager.load(context, data.imgUrl, holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PictureBrowseActivity.enterActivity(context, imageUrlList, position);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setIndicator(new RectangleIndicator(context))
                .setIndicatorRadius(KiliUtils.dip2px(context, 3))
                .setIndicatorSelectedColor(context.getResources().getColor(R.color.color_orange_F76900))
                .setIndicatorNormalColor(context.getResources().getColor(R.color.color_half_transparent))
                .setIndicatorNormalWidth(KiliUtils.dip2px(context, 6))
                .setIndicatorSelectedWidth(KiliUtils.dip2px(context, 12))
                .setIndicatorHeight(KiliUtils.dip2px(context, 6))
                .setLoopTime(5000);
        // setBanner runs on every bind, including after each setNewData. The flag keeps the same
        // holder from registering the lifecycle observer more than once.
        if (!recyclerViewItemHolder.lifecycleObserverAdded) {
            recyclerViewItemHolder.ivPicList.addBannerLifecycleObserver(context);
            recyclerViewItemHolder.lifecycleObserverAdded = true;
        }
    }

    /**
     * Replaces the goods item and triggers a full rebind of this adapter's single row.
     */
    public void setNewData(BargainGoodsBean.BargainGoodsItemBean bargainGoodsInfo) {
        this.bargainGoodsInfo = bargainGoodsInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row, whatever the state of the goods item.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvPrice;//商品价格
        public TextView tvGoodsName;//商品名称
        public Banner ivPicList;//商品顶部图片
        public FrameLayout flImageView;//商品顶部图片框架
        /**
         * Starts false for each new holder. setBanner sets it after the first registration.
         */
        public boolean lifecycleObserverAdded;

        public RecyclerViewItemHolder(View view) {
            super(view);
            tvPrice = view.findViewById(R.id.tv_goodsPrice);
            this.tvGoodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            ivPicList = view.findViewById(R.id.iv_goods_pic);
            flImageView = view.findViewById(R.id.fl_goods_details_image);
            // Makes the image frame square at full screen width. For example, a 1080 px wide
            // screen gives a 1080 × 1080 frame.
            flImageView.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth,mScreenWidth));
        }

    }
}
