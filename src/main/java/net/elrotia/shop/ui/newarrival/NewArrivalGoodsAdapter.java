/*
 * Binds goods items into a two-column grid cell showing an image, a promotion price and a favorite
 * icon. The image is fetched as a bitmap, and the cell's height is then set from the bitmap's
 * aspect ratio within a clamped range, which gives the staggered grid its uneven rows. The
 * favorite icon is registered as a child click so the hosting fragment can toggle it.
 */
package net.elrotia.shop.ui.newarrival;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;

public class NewArrivalGoodsAdapter  extends BaseQuickAdapter<GoodsList, BaseViewHolder> {

    private static final String TAG = "NewArrivalGoodsAdapter";
    private String categoryName;

    public NewArrivalGoodsAdapter(int layoutResId, List<GoodsList> data) {
        super(layoutResId, data);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsList item) {
        // Registering the icon routes its taps to the fragment's OnItemChildClickListener instead
        // of the item click.
        holder.addOnClickListener(R.id.iv_favorite);
        // The recycled image is cleared and tagged with this item's URL. With no URL, no load
        // starts and the image height is left as it was.
        ImageView goodsPic = holder.getView(R.id.iv_goods_pic);
        goodsPic.setTag(R.id.iv_goods_pic, item.getGoods_image_url());
        goodsPic.setImageDrawable(null);
        if(!TextUtils.isEmpty(item.getGoods_image_url())){
            ImageManager.loadAsBitmap(mContext, item.getGoods_image_url(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The view may have been rebound to another item before this bitmap arrived; a
                    // URL that no longer matches the tag means the result is dropped.
                    if (!item.getGoods_image_url().equals(goodsPic.getTag(R.id.iv_goods_pic))) {
                        return;
                    }
                    // The column width is the screen width minus 26dp, halved. For a 1080 px
                    // screen at density 3, 26dp is 78 px, giving (1080 - 78) / 2 = 501.
                    int screenWidth = (SystemHelper.getScreenWidth(mContext) - KiliUtils.dip2px(mContext, 26)) / 2;
                    ImageView imageView = holder.getView(R.id.iv_goods_pic);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // height/width ratio, clamped to [1, 1.5] of the column width
                    float ratio = (float) resource.getHeight() / (float) resource.getWidth();

                    // With a 501 px column, an 800x600 image (ratio 0.75) gets 501, a 600x720
                    // image (1.2) gets 601, and a 600x1200 image (2.0) gets 751, since 751.5 is
                    // truncated.
                    if (ratio < 1) {
                        layoutParams.height = screenWidth;
                    } else if (ratio > 1.5) {
                        layoutParams.height = (int) (screenWidth * 1.5);
                    } else {
                        layoutParams.height = (int) (screenWidth * ratio);
                    }
                    // Only the height is changed; the width stays whatever the layout gives it.
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    //nothing to do
                }
            });
        }

        TextView tvPrice = holder.getView(R.id.tv_goods_price);
        tvPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(item.getGoods_promotion_price()));
        ImageView ivFav = holder.getView(R.id.iv_favorite);
        // The icon follows is_collected, which the fragment flips in place, so a rebind keeps the
        // toggled state.
        ivFav.setImageResource(item.is_collected ? R.drawable.ic_favorited : R.drawable.ic_not_favorited);
    }
}
