/*
 * Static adapters that data binding calls to push model values into views. Images load through
 * Glide, either directly or through GlideImageLoader helpers. Status codes, money amounts and
 * voucher states become string resources, colours, drawables and visibility. Many mappers change
 * the view only for the codes they list and leave it as it was for any other code, so a reused
 * view can keep an earlier value; a few hide the view or clear the text instead. Money text takes
 * the symbol from AccountManager and groups digits only from 1000 up, and click bindings wrap the
 * listener in a 300 ms repeat filter that reports each click to SensorsDataAutoTrackHelper.
 */
package net.elrotia.shop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrotia.data.utils.DisplayUtils;
import com.elrotia.data.utils.GlideUtils;
import com.elrotia.widgets.loading.LoadingIndicatorView;
import com.elrotia.widgets.loading.indicators.BallSpinFadeLoaderIndicator;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AdvertImageBean;
import net.elrotia.shop.bean.AfterSalesDetailsBean;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.bean.GoodsSubCategoryBean;
import net.elrotia.shop.bean.PayAmountBean;
import net.elrotia.shop.manager.AccountManager;
import net.elrotia.shop.widget.RatingBar;
import net.elrotia.shop.widget.giide.BorderRoundTransformation;
import net.elrotia.shop.widget.giide.CornersTransform;
import net.elrotia.shop.widget.giide.GlideImageLoader;
import net.elrotia.shop.widget.giide.RoundedCornersTransform;

public class DataBindingUtils {

    /**
     * 根据库存状态设置文本和颜色
     */
    public static void setStockTextView(TextView textView, int skuStock) {
        // Not a binding adapter, so callers invoke it directly. Only stock codes 0, 1 and 2 are
        // handled; any other value leaves both the text and the colour as they were.
        if (skuStock == 0) {//无货
            textView.setTextColor(UIUtils.getColor(R.color.gray_99));
            textView.setText(R.string.Out_Stock);
        } else if (skuStock == 1) {//有货
            textView.setText(R.string.In_Stock);
            textView.setTextColor(UIUtils.getColor(R.color.blue_1e));
        } else if (skuStock == 2) {//缺货
            textView.setText(R.string.Less_Stock);
            textView.setTextColor(UIUtils.getColor(R.color.orange_ff94));
        }
    }

    /**
     * 加载大图
     */
    @BindingAdapter({"onBigGoodsImageDisplay"})
    public static void onBigGoodsImageDisplay(ImageView mImageView, String url) {
        // Delegates entirely to GlideImageLoader, and unlike onDisplayImage it makes no
        // destroyed-activity check first.
        GlideImageLoader.onBigGoodsImageDisplay(mImageView, url);
    }

    /**
     * 加载头像 有默认
     */
    @BindingAdapter({"onDisplayRound"})
    public static void onDisplayRound(ImageView mImageView, String url) {
        // Passes two drawables to the rounded loader, the default avatar first and the goods
        // avatar second. onStoreImage and onDisplayAvatarRound make the same call with one
        // drawable in both places.
        GlideImageLoader.onDisplayRoundedCorners(mImageView.getContext(), mImageView, url, R.drawable.ic_avatar_default,
                R.drawable.ic_goods_avatar_df);
    }

    /**
     * 加载圆角图
     */
    @BindingAdapter({"onDisplayImageRadius"})
    public static void onDisplayImageRadius(ImageView mImageView, String url) {
        // The radius is passed as a dimen resource id, not as pixels; onDisplayImageRadiusDp2
        // differs only in passing dp_2.
        GlideImageLoader.onDisplayRadius(mImageView, url, R.dimen.dp_4);
    }

    /**
     * 加载圆角图
     */
    @BindingAdapter({"onDisplayImageRadiusDp2"})
    public static void onDisplayImageRadiusDp2(ImageView mImageView, String url) {
        GlideImageLoader.onDisplayRadius(mImageView, url, R.dimen.dp_2);
    }

    /**
     * 加载图片
     */
    @BindingAdapter({"onDisplayImage"})
    public static void onDisplayImage(ImageView mImageView, String url) {
        // Returns before any load when GlideImageLoader reports the view's activity as destroyed,
        // so no request is started for that view.
        if (GlideImageLoader.isActivityDestroyed(mImageView))
            return;
        // An empty or null url is still handed to the loader rather than returning, so the loader
        // decides what the view shows. onDisplayImageSkipMemory returns instead and keeps the old
        // image.
        if (TextUtils.isEmpty(url)) {
            GlideImageLoader.onDisplayImage(mImageView, url);
        } else {
            // Any string starting with http, https included, is loaded as a remote url. Everything
            // else is read as a local file path, so a value like /sdcard/a.jpg loads from disk.
            if (url.startsWith("http")) {
                GlideImageLoader.onDisplayImage(mImageView, url);
            } else {
                GlideImageLoader.onDisplayImage(mImageView.getContext(), mImageView, new File(url));
            }
        }
    }

    //不走缓存
    @BindingAdapter({"onDisplayImageSkipMemory"})
    public static void onDisplayImageSkipMemory(ImageView mImageView, String url) {
        if (GlideImageLoader.isActivityDestroyed(mImageView))
            return;
        // An empty url returns without touching the view, so a reused item keeps its previously
        // bound image.
        if (TextUtils.isEmpty(url)) {
            return;
        } else {
            if (url.startsWith("http")) {
                // Only remote urls use the skip-memory loader; local files go through the ordinary
                // file overload of onDisplayImage.
                GlideImageLoader.onDisplayImageSkipMemory(mImageView, url);
            } else {
                GlideImageLoader.onDisplayImage(mImageView.getContext(), mImageView, new File(url));
            }
        }
    }

    //加载非占位图的宽高尺寸
    @BindingAdapter({"onNotPlaceholderImage"})
    public static void onNotPlaceholderImage(final ImageView mImageView, String url) {

        // With no url the view is hidden. It becomes visible again only when a later bind gets a
        // successful load.
        if (TextUtils.isEmpty(url)) {
            mImageView.setVisibility(View.GONE);
        } else {
            // Loads a Bitmap with both memory and disk caching off, so every bind fetches the
            // image again. If the primary request fails, Glide starts the fallback request built
            // by loadNoWebpAsBitmap, and onLoadFailed runs only when that one fails as well.
            Glide.with(mImageView.getContext())
                    .asBitmap()
                    .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                    .error(GlideImageLoader.loadNoWebpAsBitmap(mImageView.getContext(), url, R.drawable.ic_banner_loading))
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop().dontAnimate())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable drawable) {
                            mImageView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The layout params are cast to RelativeLayout.LayoutParams, so the
                            // view must sit directly in a RelativeLayout or this line throws
                            // ClassCastException.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
                            // The size is half the bitmap's pixel size, read as dp. A 300x120
                            // bitmap becomes 150x60 dp, which dip2px turns into pixels. Integer
                            // division drops the remainder, so a width of 301 also gives 150.
                            params.width = DisplayUtils.dip2px(bitmap.getWidth() / 2);
                            params.height = DisplayUtils.dip2px(bitmap.getHeight() / 2);
                            mImageView.setLayoutParams(params);
                            // Visibility is restored here because an earlier empty url or failed
                            // load may have set the view to GONE.
                            mImageView.setVisibility(View.VISIBLE);
                            mImageView.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    //根据屏幕比例展示图片，居中
    @BindingAdapter({"onDisplayScreenWidthImg"})
    public static void onDisplayScreenWidthImg(ImageView mImageView, String url) {
        if (GlideImageLoader.isActivityDestroyed(mImageView))
            return;
        if (TextUtils.isEmpty(url))
            GlideImageLoader.onDisplayImage(mImageView, url);
        else {
            if (url.startsWith("http")) {
                int ww = DisplayUtils.getScreenWidth();
                // The requested width is half the screen but never below 200. A 1080 screen asks
                // for 540; a 360 screen gives 180, which is raised to 200.
                ww = ww / 2 < 200 ? 200 : ww / 2;
                GlideImageLoader.loadsAPictureOfTheSpecifiedSize(mImageView, url, ww, true);
            } else {
                GlideImageLoader.onDisplayImage(mImageView.getContext(), mImageView, new File(url));
            }
        }
    }

    //根据屏幕比例展示图片，居中
    @BindingAdapter({"onDisplayScreenWidthImgNoScanType"})
    public static void onDisplayScreenWidthImgNoScanType(ImageView mImageView, String url) {
        if (GlideImageLoader.isActivityDestroyed(mImageView))
            return;
        if (TextUtils.isEmpty(url))
            GlideImageLoader.onDisplayImage(mImageView, url);
        else {
            if (url.startsWith("http")) {
                int ww = DisplayUtils.getScreenWidth();
                // Screens wider than 1080 are halved and all others use the full width, so 1440
                // gives 720 while 1080 stays 1080. The false flag is the only other difference
                // from onDisplayScreenWidthImg, which passes true.
                ww = ww > 1080 ? ww / 2 : ww;
                GlideImageLoader.loadsAPictureOfTheSpecifiedSize(mImageView, url, ww, false);
            } else {
                GlideImageLoader.onDisplayImage(mImageView.getContext(), mImageView, new File(url));
            }
        }
    }

    //加载圆角图
    @BindingAdapter({"onDisplayImageTopRadius"})
    public static void onDisplayTopRadius(ImageView mImageView, String url) {
        GlideImageLoader.onDisplayTopRadius(mImageView, url, R.dimen.dp_4);
    }

    @BindingAdapter("onStoreImage")
    public static void onStoreImage(ImageView mImageView, String url) {
        // The same drawable is passed for both image arguments of the rounded loader.
        GlideImageLoader.onDisplayRoundedCorners(mImageView.getContext(), mImageView, url, R.drawable.ic_goods_avatar_df,
                R.drawable.ic_goods_avatar_df);
    }

    /**
     * 购物车 无货的时候显示灰色
     */
    @BindingAdapter({"onShoppingCartImage"})
    public static void onShoppingCartImage(ImageView mImageView, GoodsInfo goodsInfo) {
        if (goodsInfo.skuStatus == 0) {//无效
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 renders the image in greyscale. Only skuStatus 0 sets the filter; other
            // values clear it.
            colorMatrix.setSaturation(0);
            mImageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            // Clearing matters when the view is reused: a row greyed for an invalid item would
            // otherwise stay grey for the next item.
            mImageView.clearColorFilter();
        }
        // The image loads after the filter is chosen, and the filter applies to whatever drawable
        // ends up in the view.
        GlideImageLoader.onDisplayImage(mImageView, goodsInfo.getImage());
    }

    /**
     * 根据活动类型设置标签图片
     */
    @BindingAdapter("onActivityImageTypeTag")
    public static void onAfterSalesStatusText(ImageView view, int activityType) {
        // Activity types 1, 2, 3 and 5 show the view with their tag. Type 4 and every unlisted
        // value hide it.
        switch (activityType){
            case 1:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.ic_goods_flashsale_tag);
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.ic_goods_lucky_gift_tag);
                break;
            case 3:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.ic_redeem_lucky_gift_tag);
                break;
            case 5:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.ic_goods_group_tag);
                break;
            default:
                view.setVisibility(View.GONE);
        }
    }

    /**
     * 添加下划线
     */
    @BindingAdapter({"addTextViewUnderline"})
    public static void addTextViewUnderline(TextView mTextView, boolean flag) {
        // setFlags replaces the paint's flags with the underline flag alone, which drops
        // anti-aliasing and any strike-through. That is why anti-aliasing is set again on the next
        // line, after the flags.
        mTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextView.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * 文本删除线
     */
    @BindingAdapter("onTextViewStrikeThru")
    public static void onTextViewStrikeThru(TextView mTextView, Object obj) {
        // ORs strike-through into the existing flags, so anti-aliasing and the other flags are
        // kept. The bound value is never read; binding the attribute at all applies the line.
        mTextView.getPaint().setFlags(mTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 展示金额
     */
    @BindingAdapter("onMoneyText")
    public static void onMoneyText(TextView mTextView, int price) {
        // Amounts under 1000 print as they are, e.g. 950 gives the symbol, a space and 950. Larger
        // amounts use the ',###' pattern, so 12500 gives 12,500 with the separator of the shared
        // format. Every negative value is below 1000, so it prints without grouping, e.g. -5000.
        if (price < 1000) {
            mTextView.setText(AccountManager.getInstance().getCountrySymbol() + " " + price);

        } else {
            DecimalFormat df = CommonUtils.getDecimalFormat();
            df.applyPattern(",###");
            String s = df.format(price);
            mTextView.setText(AccountManager.getInstance().getCountrySymbol() + " " + s);
        }
    }


    /**
     * 展示金额  负数
     */
    @BindingAdapter("onReduceMoneyText")
    public static void ononReduceMoneyText(TextView mTextView, int price) {
        // Uses the same thresholds as onMoneyText with a literal minus before the symbol, so 1500
        // shows as minus, symbol, space, 1,500.
        if (price < 1000) {
            mTextView.setText("-" + AccountManager.getInstance().getCountrySymbol() + " " + price);

        } else {
            DecimalFormat df = CommonUtils.getDecimalFormat();
            df.applyPattern(",###");
            String s = df.format(price);
            mTextView.setText("-" + AccountManager.getInstance().getCountrySymbol() + " " + s);
        }
    }

    @BindingAdapter("onNegativeMoneyText")
    public static void onNegativeMoneyText(TextView mTextView, int price) {
        if (price < 1000) {
            // Same as ononReduceMoneyText, except that the prefix comes from the cancel_symbol
            // string resource instead of a literal minus.
            mTextView.setText(UIUtils.getString(R.string.cancel_symbol) + AccountManager.getInstance().getCountrySymbol()
                    + " " + price);

        } else {
            DecimalFormat df = CommonUtils.getDecimalFormat();
            df.applyPattern(",###");
            String s = df.format(price);
            mTextView.setText(UIUtils.getString(R.string.cancel_symbol) + AccountManager.getInstance().getCountrySymbol()
                    + " " + s);
        }
    }

    /**
     * 加载圆形头像
     */
    @BindingAdapter("onAvatarDisplayRound")
    public static void onAvatarDisplayRound(ImageView mImageView, String url) {
        // An empty url skips the load entirely and leaves whatever image the view already has.
        if (!TextUtils.isEmpty(url))
            GlideImageLoader.onAvatarDisplayRound(mImageView, url, null);
    }

    @BindingAdapter("onDisplayAvatarRound")
    public static void onDisplayAvatarRound(ImageView mImageView, String url) {
        // Both image arguments get the chat default avatar.
        GlideImageLoader.onDisplayRoundedCorners(mImageView.getContext(), mImageView, url, R.drawable.ic_chat_avatar_default,
                R.drawable.ic_chat_avatar_default);
    }

    @BindingAdapter("onDisplayImageMessage")
    public static void onDisplayImageMessage(ImageView mImageView, String url) {
        if (GlideImageLoader.isActivityDestroyed(mImageView))
            return;
        // The same message drawable is passed for both image arguments of the loader.
        GlideImageLoader.onDisplayImage(mImageView, url, R.drawable.ic_messagea_avatar_normal, R.drawable.ic_messagea_avatar_normal);
    }

    /**
     * Shares its attribute name with the String overload above. Data binding picks the overload by
     * the type of the bound expression, so an int resource id lands here and is set directly,
     * without Glide.
     */
    @BindingAdapter("onDisplayImageMessage")
    public static void onDisplayImageMessage(ImageView mImageView, int resId) {
        if (GlideImageLoader.isActivityDestroyed(mImageView))
            return;
        mImageView.setImageResource(resId);
    }

    @BindingAdapter("onDisplayImageRadiusCenterInside")
    public static void onDisplayImageRadiusCenterInside(ImageView mImageView, String url) {
        GlideImageLoader.onDisplayRadiusCenterInside(mImageView, url, R.dimen.dp_4);
    }

    @BindingAdapter({"onGoodsCategoryImage"})
    public static void onGoodsCategoryImage(ImageView imageView, GoodsSubCategoryBean item) {
        CommonUtils.onGoodsCategoryImage(imageView, item);
    }

    //加载缩略图
    @BindingAdapter("onDisplayImageInside")
    public static void onDisplayImageInside(ImageView imageView, String url) {
        if (GlideImageLoader.isActivityDestroyed(imageView))
            return;
        // Builds the Glide request here rather than in the loader. The url goes through
        // getRefererPicUrl, decoded results are cached on disk, and the image is centred inside
        // with loading and error drawables. thumbnail(0.55f) shows a 55% size version of the same
        // image until the full one arrives. If the load fails, the request from loadNoWebp runs.
        Glide.with(imageView.getContext()).load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(GlideImageLoader.loadNoWebp(imageView.getContext(), url, R.drawable.ic_banner_loading))
                .apply(new RequestOptions()
                        .error(R.drawable.ic_banner_error)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_banner_loading).centerInside().dontAnimate()).thumbnail(0.55f).into(imageView);

    }

    //偏缩略处理
    @BindingAdapter("onDisplayImageInsideTopRidus")
    public static void onToadListDisplayImageTopRidus(ImageView imageView, String url) {
        if (GlideImageLoader.isActivityDestroyed(imageView))
            return;
        // Same chain as onDisplayImageInside, with the goods drawables. The transform call
        // replaces the earlier centerInside option, so CenterInside is repeated as the first
        // transformation, ahead of RoundedCornersTransform, whose four boolean flags are passed as
        // they stand.
        Glide.with(imageView.getContext()).load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(GlideImageLoader.loadNoWebp(imageView.getContext(), url, R.drawable.ic_td_goods_error))
                .apply(new RequestOptions()
                        .error(R.drawable.ic_td_goods_error)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_td_goods_loading).centerInside()
                        .dontAnimate()
                        .transform(new CenterInside(), new RoundedCornersTransform(UIUtils.getContext(),
                                DisplayUtils.getDimension(R.dimen.dp_4), true, true, false, false)))
                .thumbnail(0.55f).into(imageView);
    }

    @BindingAdapter({"onImageViewSelect"})
    public static void onImageViewSelect(ImageView imageView, boolean flag) {
        imageView.setSelected(flag);
    }

    @BindingAdapter({"onImageRes"})
    public static void onImageRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @BindingAdapter("onSenceImageDisplay")
    public static void onSenceImageDisplay(ImageView mImageView, String url) {
        GlideImageLoader.onSenceGoodsImageDisplay(mImageView, url);
    }

    //积分任务图标
    @BindingAdapter("onCoinsItemImage")
    public static void onCoinsItemImage(ImageView imageView, String type) {
        // A switch on a String throws NullPointerException for null, so the type must be set.
        // Unknown types leave the current image in place.
        switch (type) {
            case "verify-email":
                imageView.setImageResource(R.drawable.ic_coins_verify_email);
                break;
            case "verify":
                imageView.setImageResource(R.drawable.ic_coins_verify_phone);
                break;
            case "referral":
                imageView.setImageResource(R.drawable.ic_coins_verify_friend);
                break;
            case "register":
                imageView.setImageResource(R.drawable.ic_coins_sign);
                break;
            case "checkin":
                imageView.setImageResource(R.drawable.ic_coins_daily);
                break;
            case "invited":
                imageView.setImageResource(R.drawable.ic_coins_invite_friend);
                break;
            default:
                break;
        }
    }

    //不做任何处理
    @BindingAdapter(value = {"replaceStringRes", "replaceStringText"}, requireAll = false)
    public static void onImageViewSelect(TextView textView, String str, Object obj) {
    }

    @BindingAdapter("onOrderTextPrice")
    public static void onOrderTextPrice(TextView textView, List<PayAmountBean> items) {
        // A null or empty list returns early and keeps the old text. Otherwise the amounts are
        // summed, e.g. 1200 and 300 give 1500, and printed with the symbol but without the digit
        // grouping used by onMoneyText.
        if (items == null || items.size() == 0) return;
        int totalPrice = 0;
        for (PayAmountBean item : items) {
            totalPrice += item.getAmount();
        }
        textView.setText(AccountManager.getInstance().getCountrySymbol() + " " + totalPrice);
    }

    //售后详情页原因
    @BindingAdapter("onAfterSalesReasonText")
    public static void onAfterSalesReasonText(TextView view, AfterSalesDetailsBean.ApplyBean resonType) {
        // A null bean returns; reason types other than 1 to 3 leave the text as it was.
        if (resonType == null) {
            return;
        }
        switch (resonType.reasonType) {
            case 1: {
                view.setText(R.string.after_sales_reason_one);
            }
            break;
            case 2: {
                view.setText(R.string.after_sales_reason_two);
            }
            break;
            case 3: {
                view.setText(R.string.after_sales_reason_three);
            }
            break;
        }
    }

    @BindingAdapter("onAfterSalesServiceText")
    public static void onAfterSalesServiceText(TextView view, int serviceType) {
        // Service types 1 to 5 each map to one string; any other value leaves the text unchanged.
        switch (serviceType) {
            case 1: {
                view.setText(R.string.after_way_hope_one);
            }
            break;
            case 2: {
                view.setText(R.string.after_way_hope_two);
            }
            break;
            case 3: {
                view.setText(R.string.after_way_hope_three);
            }
            break;
            case 4: {
                view.setText(R.string.after_way_hope_four);
            }
            break;
            case 5: {
                view.setText(R.string.after_way_hope_five);
            }
            break;
        }
    }

    //售后列表状态
    @BindingAdapter("onAfterSalesStatusText")
    public static void onAfterSalesStatusText(TextView view, int status) {
        // Delegates so that both attribute names give the same text for the same status.
        onAfterSalesStatusListText(view, status);
    }

    //售后列表状态
    @BindingAdapter("onAfterSalesStatusListText")
    public static void onAfterSalesStatusListText(TextView view, int status) {

        // Unlike most mappers here, an unlisted code, 0 included, sets empty text instead of
        // keeping whatever the view held.
        switch (status) {
            case -3: {
                view.setText(R.string.order_status_user_cancel);
            }
            break;
            case -2: {
                view.setText(R.string.order_status_platform_refuse);
            }
            break;
            case -1: {
                view.setText(R.string.order_status_business_refuse);
            }
            break;
            case 1: {
                view.setText(R.string.order_status_business_verify);
            }
            break;
            case 2: {
                view.setText(R.string.order_status_platform_verify);
            }
            break;
            case 3: {
                view.setText(R.string.order_status_handle);
            }
            break;
            case 4: {
                view.setText(R.string.order_status_complete);
            }
            break;
            default:
                view.setText("");
                break;
        }
    }

    @BindingAdapter("onAfterSalesProgressBg")
    public static void onAfterSalesProgressBg(TextView view, int progressState) {
        // Progress 3, 2 and 1 pick the gray99, yellowfd and green6a point shapes; any other value
        // keeps the current background.
        switch (progressState) {
            case 3: {
                view.setBackgroundResource(R.drawable.shape_gray99_point);
            }
            break;
            case 2: {
                view.setBackgroundResource(R.drawable.shape_yellowfd_point);
            }
            break;
            case 1: {
                view.setBackgroundResource(R.drawable.shape_green6a_point);
            }
            break;
        }
    }

    //付款方式
    @BindingAdapter("onPaymentMethodName")
    public static void onPaymentMethodName(TextView textView, int type) {
        // Type 2 uses Pay_On_Delivery here, while bindPayMethod uses Cash_On_Delivery for the same
        // code. Unlisted types leave the text unchanged.
        switch (type) {
            case 1: {//在线支付
                textView.setText(R.string.Online_Payment);
            }
            break;
            case 2: {//货到付款
                textView.setText(R.string.Pay_On_Delivery);
            }
            break;

        }
    }

    /**
     * 可选支付方式
     */
    @BindingAdapter("bindPayMethod")
    public static void bindPayMethod(TextView textView, int type) {
        switch (type) {
            case 1: {//在线支付
                textView.setText(R.string.Online_Payment);
            }
            break;
            case 2: {//货到付款
                textView.setText(R.string.Cash_On_Delivery);
            }
            break;
            case 3: {//在线支付和货到付款
                textView.setText(R.string.online_and_cod);
            }
            break;
        }
    }

    @BindingAdapter("bindPrepaymentRatio")
    public static void bindPrepaymentRatio(TextView textView, double ratio) {
        String string = UIUtils.getString(R.string.pre_payment_ratio_hint);
        // ratio is a fraction. Multiplying by 100 and casting to int truncates, so 0.255 shows as
        // 25.
        textView.setText(String.format(string, (int) (ratio * 100)));
    }

    //退款类型
    @BindingAdapter("onOrderRefundMethodType")
    public static void onOrderRefundMethodType(TextView textView, int type) {
        switch (type) {
            case 1: {//自动
                textView.setText(R.string.refund_type_auto);
            }
            break;
            case 2: {//人工
                textView.setText(R.string.refund_type_manual);
            }
            break;

        }
    }

    //退款方式
    @BindingAdapter("onOrderRefundMethod")
    public static void onOrderRefundMethod(TextView textView, int type) {
        // Refund method codes 1 to 4 each pick one string; any other code leaves the text as it
        // was.
        switch (type) {
            case 1: {
                textView.setText(R.string.refund_method_payment_return);
            }
            break;
            case 2: {
                textView.setText(R.string.refund_method_bkash);
            }
            break;
            case 3: {
                textView.setText(R.string.refund_method_bank_account);
            }
            break;
            case 4: {
                textView.setText(R.string.refund_method_voucher);
            }
            break;

        }
    }

    //退款状态
    @BindingAdapter("onOrderRefundMethodText")
    public static void onOrderRefundMethodText(TextView textView, int type) {
        // Refund status codes 1 to 5 follow the inline labels; any other code leaves the text
        // unchanged.
        switch (type) {
            case 1: {//新
                textView.setText(R.string.refund_new);
            }
            break;
            case 2: {//等待商户确认
                textView.setText(R.string.refund_pending_review);
            }
            break;

            case 3: {//待退款
                textView.setText(R.string.refund_pending_refund);
            }
            break;
            case 4: {//退款中
                textView.setText(R.string.refund_refunding);
            }
            break;
            case 5: {//已退款
                textView.setText(R.string.refund_refunded);
            }
            break;

        }
    }

    @BindingAdapter(value = {"onVoucherBackgroundStatus", "onVoucherBackgroundLimit", "onVoucherBackgroundOwnerType"}, requireAll = false)
    public static void onVoucherBackground(View view, int status, boolean isLimit, int ownerType) {
        // -1 means no drawable was chosen. For an active voucher with an owner type other than 1
        // or 2 it stays -1 and the background is left alone. Because requireAll is false,
        // attributes missing from the layout arrive as 0 or false, so a missing owner type gives
        // no background unless the status is 3 or 4.
        int resId = -1;
        if (status == 3 || status == 4) {//过期和使用过
            resId = R.drawable.ic_voucher_order_item_gray;
        } else {
            if (ownerType == 1) {//平台优惠券
                resId = isLimit ? R.drawable.ic_voucher_order_item_blue : R.drawable.ic_voucher_order_item_red;
            } else if (ownerType == 2) {//商家优惠券
                resId = R.drawable.ic_voucher_order_item_violet;
            }
        }
        if (resId != -1) {
            view.setBackgroundResource(resId);
        }
    }

    @BindingAdapter(value = {"onVoucherTextColorStatus", "onVoucherTextColorLimit", "onVoucherTextColorOwnerType"}, requireAll = false)
    public static void onVoucherText(TextView view, int status, boolean isLimit, int ownerType) {
        // Same decision as onVoucherBackground, mapped to text colours. The colour resource is
        // resolved through UIUtils.getColor only when one was chosen.
        int color = -1;
        if (status == 3 || status == 4) {//过期和使用过
            color = R.color.gray_99;
        } else {
            if (ownerType == 1) {//平台优惠券
                color = isLimit ? R.color.blue_30 : R.color.red_ef;
            } else if (ownerType == 2) {//商家优惠券
                color = R.color.violet_c1;
            }
        }
        if (color != -1) {
            view.setTextColor(UIUtils.getColor(color));
        }
    }

    @BindingAdapter(value = {"onVoucherCouponBackgroundEarned", "onVoucherCouponBackgroundLimit", "onVoucherCouponBackgroundOwnerType", "onVoucherCouponBackgroundRemainNumber"}, requireAll = false)
    public static void onVoucherCouponBackground(View view, boolean earned, boolean isLimit, int ownerType, int remainNumber) {
        int resId = -1;
        // Grey is used only when the voucher is not earned and none remain. An earned voucher
        // keeps its owner colour even at zero remaining: earned true with remainNumber 0 on
        // platform type 1 gives blue or red, depending on isLimit.
        if (!earned && remainNumber <= 0) {//没有领取过且优惠券数量小于等于0
            resId = R.drawable.ic_voucher_order_item_gray;
        } else {
            if (ownerType == 1) {//平台优惠券
                resId = isLimit ? R.drawable.ic_voucher_order_item_blue : R.drawable.ic_voucher_order_item_red;
            } else if (ownerType == 2) {//商家优惠券
                resId = R.drawable.ic_voucher_order_item_violet;
            }
        }
        if (resId != -1) {
            view.setBackgroundResource(resId);
        }
    }

    @BindingAdapter(value = {"onVoucherCouponTextColorEarned", "onVoucherCouponTextColorLimit", "onVoucherCouponTextColorOwnerType", "onVoucherCouponTextColorRemainNumber", "onVoucherCouponTextColorLimitBillAmount"}, requireAll = false)
    public static void onVoucherCouponTextColor(TextView view, boolean earned, boolean isLimit, int ownerType, int remainNumber, int limitBillAmount) {
        // The colour choice follows onVoucherCouponBackground exactly, so text and background stay
        // in step when bound with the same values.
        int color = -1;
        if (!earned && remainNumber <= 0) {//没有领取过且优惠券数量小于等于0
            color = R.color.gray_99;
        } else {
            if (ownerType == 1) {//平台优惠券
                color = isLimit ? R.color.blue_30 : R.color.red_ef;
                if (isLimit) {
                    String fullAvailable = UIUtils.getString(R.string.full_available);
                    String.format(fullAvailable, limitBillAmount);
                } else {
                    UIUtils.getString(R.string.For_any_order);
                }
            } else if (ownerType == 2) {//商家优惠券
                color = R.color.violet_c1;
                if (isLimit) {
                    String fullAvailable = UIUtils.getString(R.string.full_available);
                    String.format(fullAvailable, limitBillAmount);
                } else {
                    UIUtils.getString(R.string.For_any_store_order);
                }
            }
        }
        if (color != -1) {
            view.setTextColor(UIUtils.getColor(color));
        }
    }


    @BindingAdapter("onVoucherCountryUnit")
    public static void onVoucherCountryUnit(TextView textView, int amount) {
        String coutrySymbol = AccountManager.getInstance().getCountrySymbol();
        // A zero or negative amount shows the symbol alone, while 50 shows the symbol, a space and
        // 50.
        if (amount > 0)
            textView.setText(coutrySymbol + " " + amount);
        else
            textView.setText(coutrySymbol);

    }

    //商品限制条件
    @BindingAdapter("onVoucherLimitTypeText")
    public static void onVoucherLimitTypeText(TextView textView, int limitType) {
        if (limitType == 1) {//可用范围 1所有商品 2特定类目 3特定商品
            textView.setText(R.string.For_all_items);
            textView.setVisibility(View.VISIBLE);
        } else if (limitType == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.For_specific_category);
        } else if (limitType == 3) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.For_specific_items);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("selected")
    public static void selected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Both attributes are required, since requireAll defaults to true, so this adapter runs only
     * when a layout sets both.
     */
    @BindingAdapter({"prepaymentRatio", "dueAmount"})
    public static void prepaymentRatioAndResidue(TextView textView, double ratio, int balance) {
        StringBuilder sb = new StringBuilder();

        // The balance uses the same under-1000 rule as onMoneyText and fills the second format
        // argument, after the ratio percent. For example, ratio 0.3 and balance 2500 fill in 30
        // and symbol 2,500.
        if (balance < 1000) {
            sb.append(AccountManager.getInstance().getCountrySymbol()).append(" ").append(balance);
        } else {
            DecimalFormat df = CommonUtils.getDecimalFormat();
            df.applyPattern(",###");
            String s = df.format(balance);
            sb.append(AccountManager.getInstance().getCountrySymbol()).append(" ").append(s);
        }

        String string = UIUtils.getString(R.string.prepayment_ratio_residue);
        textView.setText(String.format(string, (int) (ratio * 100), sb.toString()));
    }

    @BindingAdapter("onMineGroupStatus")
    public static void onMineGroupStatus(TextView textView, int type) {
        // The view is made visible first so that a known type undoes an earlier GONE; only
        // unlisted types hide it again.
        textView.setVisibility(View.VISIBLE);
        if (type == 1) {//待支付
            textView.setText(R.string.to_be_paid);
        } else if (type == 2) {//已支付
            textView.setText(R.string.Paid);
        } else if (type == 3) {//已成团
            textView.setText(R.string.Grouped);
        } else if (type == -1) {//已取消
            textView.setText(R.string.Canceled);
        } else if (type == -2) {//拼团失败
            textView.setText(R.string.Failed);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("onOrderStatus")
    public static void onOrderStatus(TextView textView, int type) {
        // Same pattern as onMineGroupStatus: visible first, then hidden for any code outside 1 to
        // 5, -1 and -2.
        textView.setVisibility(View.VISIBLE);
        if (type == 1) {//待支付
            textView.setText(R.string.to_be_paid);
        } else if (type == 2) {//待确认
            textView.setText(R.string.Pending_Confirmation);
        } else if (type == 3) {//待发货
            textView.setText(R.string.Pending_Dispatch);
        } else if (type == 4) {// 运送中
            textView.setText(R.string.in_transit);
        } else if (type == 5) {//已完成
            textView.setText(R.string.Received);
        } else if (type == -1) {//已取消
            textView.setText(R.string.Canceled);
        } else if (type == -2) {//已驳回
            textView.setText(R.string.Rejected);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("onSoOrderType")
    public static void onSoOrderType(TextView textView, int type) {
        // Order types 1 to 6 show their label; every other type hides the view.
        textView.setVisibility(View.VISIBLE);
        if (type == 1) {//普通订单
            textView.setText(R.string.Order_Type_Normal);
        } else if (type == 2) {//闪购订单
            textView.setText(R.string.Order_Type_FlashSale);
        } else if (type == 3) {//抽签订单
            textView.setText(R.string.Order_Type_LuckyDraw);
        } else if (type == 4) {//积分兑换订单
            textView.setText(R.string.Order_Type_Redeem);
        } else if (type == 5) {//抽签+普通商品
            textView.setText(R.string.Order_Type_Mixed);
        } else if (type == 6) {// 拼团
            textView.setText(R.string.Order_Type_Group_on);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("onMoreLoadStatus")
    public static void onMoreLoadStatus(TextView textView, int status) {
        // Statuses other than 1 to 3 leave the footer text unchanged.
        if (status == 1) {
            textView.setText(R.string.loading_to_load_more);
        } else if (status == 2) {
            textView.setText(R.string.Loading_failed);
        } else if (status == 3) {
            textView.setText(R.string.No_more_data);
        }
    }

    //新品发售单个商品优惠
    @BindingAdapter(value = {"onNewArrivalPrice", "onNewActivityPrice"}, requireAll = false)
    public static void onNewArrivalDiscount(TextView textView, int originPrice, int activePrice) {
        // Unset attributes default to 0, so if neither price is bound the two match and the view
        // hides.
        if (originPrice == activePrice) {//价格相同
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            int discountPrice = originPrice - activePrice;
            //优惠百分比
            double discountPercent = (double) discountPrice / originPrice;
            // Discounts above 10% show a percent; others show a money amount. 1000 to 850 gives
            // 0.15 and shows 15. 1000 to 950 gives 0.05 and shows the symbol with 50. Exactly 10%,
            // 1000 to 900, is not above 0.10 and shows 100 as money.
            if (discountPercent > 0.10) {//大于10%，优惠百分比,否则优惠减免money
                textView.setText(String.format(UIUtils.getString(R.string.flash_price_percent2), (int) (discountPercent * 100)));

            } else {
                textView.setText(String.format(UIUtils.getString(R.string.flash_price_money2), AccountManager.getInstance().getCountrySymbol(), discountPrice));
            }
        }
    }


    //闪购单个商品优惠
    @BindingAdapter(value = {"onFlashPrice", "onFlashActivityPrice"}, requireAll = false)
    public static void onFlashSalesPriceDiscount(TextView textView, int originPrice, int activePrice) {

        if (originPrice == activePrice) {//价格相同
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            int discountPrice = originPrice - activePrice;
            //优惠百分比
            double discountPercent = (double) discountPrice / originPrice;
            // Same rule as onNewArrivalDiscount, but it uses the flash_price_percent and
            // flash_price_money strings.
            if (discountPercent > 0.10) {//大于10%，优惠百分比,否则优惠减免money
                textView.setText(String.format(UIUtils.getString(R.string.flash_price_percent), (int) (discountPercent * 100)));

            } else {
                textView.setText(String.format(UIUtils.getString(R.string.flash_price_money), AccountManager.getInstance().getCountrySymbol(), discountPrice));
            }
        }
    }

    @BindingAdapter("onTextHtml")
    public static void onTextHtml(TextView textView, String text) {
        // Empty text returns and keeps the previous text rather than clearing it.
        if (TextUtils.isEmpty(text)) return;
        textView.setText(Html.fromHtml(text));
    }

    @BindingAdapter(value = "onOrderDeliveryText", requireAll = false)
    public static void onOrderDeliveryText(TextView textView, String msg) {
        CommonUtils.setOrderDeliveryText(textView, msg);
    }

    @BindingAdapter("onRating")
    public static void onRating(RatingBar bar, float rating) {
        bar.setStarFill(rating);
    }

    //排名背景
    @BindingAdapter("onTopSaleRankBackground")
    public static void onTopSaleRankBackground(TextView textView, int rank) {
        // Ranks 1 to 3 get their own badges, while 10 to 99 and 100 up share the two-digit and
        // three-digit badges. Ranks 4 to 9, 0 and negatives fall through to the normal badge.
        if (rank == 1) {
            textView.setBackgroundResource(R.drawable.ic_goods_top_sale_1);
        } else if (rank == 2) {
            textView.setBackgroundResource(R.drawable.ic_goods_top_sale_2);
        } else if (rank == 3) {
            textView.setBackgroundResource(R.drawable.ic_goods_top_sale_3);
        } else if (rank < 100 && rank >= 10) {//两位数排名
            textView.setBackgroundResource(R.drawable.ic_goods_top_sale_10);
        } else if (rank >= 100) {//三位数及以上排名
            textView.setBackgroundResource(R.drawable.ic_goods_top_sale_100);
        } else {
            textView.setBackgroundResource(R.drawable.ic_goods_top_normal);
        }
    }

    @BindingAdapter("onCountryImage")
    public static void onCountryImage(ImageView mImageView, String url) {
        if (GlideImageLoader.isActivityDestroyed(mImageView))
            return;
        if (TextUtils.isEmpty(url)) {
            GlideImageLoader.onDisplayImage(mImageView, url);
        } else {
            // Skips the memory cache while still caching decoded results on disk, and draws the
            // image through BorderRoundTransformation with the dp_1 dimension and the gray_f7
            // colour.
            Glide.with(mImageView.getContext()).load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                    .error(GlideImageLoader.loadNoWebp(mImageView.getContext(), url, R.drawable.ic_banner_loading))
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_banner_error)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_banner_loading).centerInside()
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .transform(new BorderRoundTransformation(mImageView.getContext(), 0, 0, DisplayUtils.getDimension(R.dimen.dp_1),
                                    UIUtils.getColor(R.color.gray_f7), 15))).into(mImageView);
        }
    }

    @BindingAdapter("onShopCartStoreBackground")
    public static void onShopCartStoreBackground(View view, boolean isEdit) {
        // isEdit is only logged; the background is the same either way.
        Logger.d("onShopCartStoreBackground" + isEdit);
        view.setBackgroundResource(R.drawable.shape_white_4dp);
    }

    /**
     * 设置#点击事件中添加防抖功能
     */
    @BindingAdapter("android:onClick")
    public static void setOnClick(View view, View.OnClickListener listener) {
        // mHits holds the uptime of the last two clicks. It is created once per binding, so each
        // view keeps its own history, and a rebind starts a fresh one.
        long[] mHits = new long[2];
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //每次点击时，数组向前移动一位
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //为数组最后一位赋值
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // mHits[0] now holds the previous click's time, and the click passes only if that
                // was more than 300 ms ago. Dropped clicks still record their time, so a burst
                // keeps being dropped. Taps at 1000, 1200 and 1600 ms pass, drop and pass: 1200 is
                // within 300 ms of 1000, but 1600 is 400 ms after 1200. The first click compares
                // against 0.
                if (mHits[0] < (SystemClock.uptimeMillis() - 300)) {
                    listener.onClick(v);
                } else {
                    Logger.d("重复点击");
                }
                // Tracking runs for every click, including the ones dropped as repeats.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @BindingAdapter({"android:onClick", "android:clickable"})
    public static void setOnClick(View view, View.OnClickListener listener, boolean clickable) {
        // Clickability is set after the listener because setOnClickListener makes the view
        // clickable; this order lets a bound false stay in effect.
        setOnClick(view, listener);
        view.setClickable(clickable);
    }

    @BindingAdapter("adapter")
    public static void setAdapter(RecyclerView rv, RecyclerView.Adapter adapter) {
        rv.setAdapter(adapter);
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView rv, RecyclerView.LayoutManager layoutManager) {
        rv.setLayoutManager(layoutManager);
    }

    @BindingAdapter("initLoadingIndicatorView")
    public static void initLoadingIndicatorView(LoadingIndicatorView view, @ColorRes int color) {
        // Applies the given colour value and installs a new BallSpinFadeLoaderIndicator on every
        // bind.
        view.setIndicatorColor(color);
        view.setIndicator(new BallSpinFadeLoaderIndicator());
    }

    @BindingAdapter("onDisplayImage")
    public static void onDisplayImage(ImageView mImageView, int resId) {
        // The int overload of onDisplayImage sets a resource id straight on the view, without
        // Glide and without the destroyed-activity check.
        mImageView.setImageResource(resId);
    }

    @BindingAdapter("onAdvertImage")
    public static void onAdvertImage(ImageView mImageView, AdvertImageBean advertImageBean) {
        // Loads from the local path in imageFile with high priority and disk caching of decoded
        // results. The rounding radius goes to CornersTransform as a dimen resource id.
        Glide.with(UIUtils.getContext()).load(new File(advertImageBean.imageFile))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop().dontAnimate().priority(Priority.HIGH)
                        .transform(new CornersTransform(UIUtils.getContext(), R.dimen.dp_20)))
                .into(mImageView);
    }

}
