/*
 * Starts Glide loads into ImageViews, mostly from URL strings but also from Files, Uris and
 * drawable resource ids. Every loading method that takes an ImageView first calls
 * isActivityDestroyed, directly or through the overload it delegates to, and returns without
 * loading when the view is null or its Activity is gone. It then builds a request from shared
 * RequestOptions, made by getRequestOptions or inline, plus optional crop, corner, border or size
 * transformations. URL loads pass the string through GlideUtils.getRefererPicUrl and attach a
 * fallback request from loadNoWebp, which retries the same address with a trailing ".webp" removed
 * if the first load fails. Most of the short named helpers only pick placeholder and error
 * drawables and delegate to the general overloads. The class has no fields, so calls share no
 * state.
 */
package net.elrotia.shop.widget.giide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.elrotia.data.utils.DisplayUtils;
import com.elrotia.data.utils.GlideUtils;

import java.io.File;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.UIUtils;

import org.jetbrains.annotations.NotNull;

public class GlideImageLoader {
    /**
     * Returns true when the view is null or its context is an Activity whose isDestroyed() is
     * true. Any other context, including a wrapper around an Activity that is not itself an
     * Activity, gives false. The loading methods stop early on true because Glide.with refuses to
     * start a request for a destroyed Activity.
     */
    public static boolean isActivityDestroyed(ImageView imageView) {
        if (imageView == null) {
            return true;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }
        return false;

    }

    /** The default placeholder while the picture loads. */
    public static void onDisplayImage(final ImageView imageView, String url) {
        onDisplayImage(imageView, url, R.mipmap.ic_placeholder_default);
    }

    /**
     * resID only sets the placeholder of the first request; the loadNoWebp fallback always carries
     * the default placeholder, and the error drawable is fixed to ic_image_error.
     */
    public static void onDisplayImage(final ImageView imageView, String url, final int resID) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        // The scale type is set in addition to centerCrop in the options because placeholders and
        // error drawables are not transformed by Glide, so only the view's scale type crops them
        // like the loaded picture.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // thumbnail(0.55f) runs a second request at 55% of the target size alongside the full one,
        // so a smaller image can show first; a 400×300 view gets a thumbnail decoded near 220×165.
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(getRequestOptions(resID, R.drawable.ic_image_error))
                .thumbnail(0.55f)
                .into(imageView);
    }

    /**
     * Same as the previous overload, except the caller also picks the error drawable; the banner,
     * scene and big-goods helpers below all come through here.
     */
    public static void onDisplayImage(final ImageView imageView, String url, final int resID, final int errorResID) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(getRequestOptions(resID, errorResID))
                .thumbnail(0.55f)
                .into(imageView);
    }

    /**
     * File variant: no loadNoWebp fallback is attached, so a file that fails to decode ends at
     * errorResID.
     */
    public static void onDisplayImage(final ImageView imageView, File file, int resID, int errorResID) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(file)
                .apply(getRequestOptions(resID, errorResID))
                .thumbnail(0.55f)
                .into(imageView);
    }

    //显示大的商品图
    public static void onBigGoodsImageDisplay(ImageView imageView, String url) {
        GlideImageLoader.onDisplayImage(imageView, url, R.mipmap.ic_placeholder_default, R.drawable.ic_big_goods_error);
    }

    /**
     * The banner and scene helpers differ only in the placeholder and error drawables they hand to
     * the four-argument overload.
     */
    public static void onBannerBigDisplayImage(ImageView imageView, String url) {
        onDisplayImage(imageView, url, R.drawable.ic_banner_big_loading, R.drawable.ic_banner_big_error);
    }

    public static void onBannerDisplayImage(ImageView imageView, String url) {
        onDisplayImage(imageView, url, R.drawable.ic_banner_loading, R.drawable.ic_banner_error);
    }

    //场景化商品
    public static void onSenceGoodsImageDisplay(ImageView imageView, String url) {
        GlideImageLoader.onDisplayImage(imageView, url, R.drawable.ic_sence_big_loading, R.drawable.ic_sence_big_error);
    }

    /**
     * Local file shown through GlideRoundTransform on top of the default placeholder, error and
     * caching options.
     */
    public static void onDisplayRound(final Context mContext, final ImageView imageView, File file) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(file)
                .apply(getRequestOptions().transform(new GlideRoundTransform(mContext)))
                .into(imageView);
    }

    /**
     * Same as the previous overload, but success or failure is also reported to the listener.
     */
    public static void onDisplayRound(final Context mContext, final ImageView imageView, File file, RequestListener listener) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(file)
                .apply(getRequestOptions().transform(new GlideRoundTransform(mContext)))
                .listener(listener)
                .into(imageView);
    }

    /**
     * Caller-chosen placeholder and error drawables; unlike the two overloads above, this one
     * leaves the view's scale type as it is.
     */
    public static void onDisplayRound(final Context mContext, final ImageView imageView, final int resID, final int errorResId, File file, RequestListener listener) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(file)
                .apply(getRequestOptions(resID, errorResId).transform(new GlideRoundTransform(mContext)))
                .listener(listener)
                .into(imageView);
    }


    /**
     * One avatar drawable serves as both the placeholder and the error image.
     */
    public static void onAvatarDisplayRound(@NotNull ImageView imageView, @NotNull String url, RequestListener listener) {
        final int avatarPlaceholderAndError = R.drawable.ic_avatar_default;
        onAvatarDisplayRound(imageView, url, avatarPlaceholderAndError, avatarPlaceholderAndError, listener);
    }

    public static void onAvatarDisplayRound(final @NotNull ImageView imageView, final @NotNull String url, final int resID, final int errorID, RequestListener listener) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        // The avatar is decoded as a square of this 80dp size, as override with one argument uses
        // it for both width and height.
        final int size = (int) DisplayUtils.getDimension(R.dimen.dp_80);
        // The signature is the current time in milliseconds, so each call gets a new cache key, no
        // earlier cached copy can match, and the picture is fetched again; a new picture behind an
        // unchanged address therefore shows on the next call.
        final RequestOptions requestOptions = new RequestOptions()
                .error(errorID)
                .placeholder(resID)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .dontAnimate()
                .override(size);
        // transforms applies its arguments in order: the picture is rounded first and the 0.5dp
        // gray_f2 border is then drawn on the rounded result.
        final RequestOptions options = requestOptions
                .transforms(new GlideRoundTransform(imageView.getContext()),
                        new GlideBorderTransform(DisplayUtils.getDimension(R.dimen.dp_0_5), UIUtils.getColor(R.color.gray_f2)));
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(options)
                .listener(listener)
                .into(imageView);
    }

    /**
     * radius goes through DisplayUtils.getDimension, the same call used above with R.dimen.dp_80,
     * whereas onDisplayRadius hands its radius straight to CornersTransform.
     */
    public static void onDisplayRadiusCenterCrop(@NotNull final ImageView imageView, @NotNull final String url, final int radius) {
        onDisplayRadiusFitted(imageView, url, radius, new CenterCrop());
    }

    /** As onDisplayRadiusCenterCrop, with the whole picture fitted inside the view. */
    public static void onDisplayRadiusCenterInside(@NotNull final ImageView imageView, @NotNull final String url, final int radius) {
        onDisplayRadiusFitted(imageView, url, radius, new CenterInside());
    }

    /**
     * The fit is passed again as the first of the two steps because transform replaces the
     * centerCrop already in getRequestOptions; RoundedCornersTransform then rounds all four
     * corners of the fitted bitmap.
     */
    private static void onDisplayRadiusFitted(@NotNull final ImageView imageView, @NotNull final String url, final int radius, final BitmapTransformation fit) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        RequestOptions requestOptions = getRequestOptions();
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(requestOptions.transform(fit,
                        new RoundedCornersTransform(UIUtils.getContext(), DisplayUtils.getDimension(radius), true, true, true, true)))
                .into(imageView);
    }

    /**
     * Uri variant using CornersTransform with radius passed unchanged; no .webp fallback is
     * attached here.
     */
    public static void onDisplayRadius(final ImageView imageView, @NotNull final Uri fileUri, int radius) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(fileUri)
                .apply(getRequestOptions().transform(new CornersTransform(UIUtils.getContext(), radius)))
                .into(imageView);

    }


    /**
     * URL counterpart of the Uri overload above, with the loadNoWebp fallback added.
     */
    public static void onDisplayRadius(final ImageView imageView, @NotNull String url, int radius) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(getRequestOptions().transform(new CornersTransform(UIUtils.getContext(), radius)))
                .into(imageView);

    }

    public static void onDisplayRoundedCorners(Context context, final ImageView imageView, String url, int placeholderId, int errorId) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        // Of the two diskCacheStrategy calls, the later NONE is the one that holds; together with
        // skipMemoryCache the picture stays in neither cache and is fetched on every call.
        RequestOptions requestOptions = new RequestOptions()
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate();
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(requestOptions.transform(new GlideRoundTransform(imageView.getContext())))
                .into(imageView);

    }

    public static void onDisplayGifUrl(ImageView imageView, String url) {
        onDisplayGifUrl(null, imageView, url);
    }

    public static void onDisplayGifUrl(Context mContext, final ImageView imageView, String url) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        // Decodes at most 240×240 and fits the picture inside that box; RESOURCE disk caching
        // stores this transformed result.
        RequestOptions requestOptions = new RequestOptions()
                .override(240, 240)
                .error(R.drawable.ic_image_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_placeholder_default)
                .fitCenter()
                .dontAnimate();
        // A custom target replaces into(imageView) so that an animated result can have its loop
        // count set before it is shown and started.
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(requestOptions)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        showGif((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // errorDrawable is whatever error(...) supplied and may be null, in which
                        // case the view is cleared.
                        imageView.setImageDrawable(errorDrawable);
                    }

                    public void showGif(Drawable gifDrawable, Transition transition) {
                        // A GIF plays twice and then stops; any other drawable, such as a still
                        // picture from the same URL, is shown as it is.
                        if (gifDrawable instanceof GifDrawable) {
                            gifDrawable = (GifDrawable) gifDrawable;
                            ((GifDrawable) gifDrawable).setLoopCount(2);
                            imageView.setImageDrawable(gifDrawable);
                            ((GifDrawable) gifDrawable).start();
                        } else {
                            imageView.setImageDrawable(gifDrawable);
                        }

                    }
                });

    }

    //跳过内存缓存和磁盘缓存加载图片
    public static void onDisplayImageSkipMemory(final ImageView imageView, @NotNull String url, final int resID, final int errorResID) {
        // skipMemoryCache and NONE come after apply, so they override the RESOURCE disk strategy
        // from getRequestOptions and every call downloads the picture again.
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(getRequestOptions(resID, errorResID))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.55f)
                .into(imageView);
    }

    //跳过内存缓存和磁盘缓存加载图片
    public static void onDisplayImageSkipMemory(final ImageView imageView, @NotNull String url) {
        // Same as the overload above, with the default placeholder and error drawables from
        // getRequestOptions().
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(getRequestOptions())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.55f)
                .into(imageView);
    }

    /**
     * A drawable resource id goes through Glide, so it gets the same crop, placeholder and
     * thumbnail handling as the URL loads.
     */
    public static void onDisplayImage(final ImageView imageView, @NotNull int resID) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(resID)
                .apply(getRequestOptions())
                .thumbnail(0.55f)
                .into(imageView);

    }

    /**
     * Glide.with gets mContext rather than the view's context, so the request follows mContext's
     * lifecycle, while the destroyed check still looks at the view's context.
     */
    public static void onDisplayImage(@NotNull Context mContext, @NotNull ImageView imageView, String url, RequestListener listener) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext)
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .dontAnimate())
                .listener(listener)
                .into(imageView);

    }

    public static void onDisplayImage(@NotNull Context mContext, @NotNull ImageView imageView, File file) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(file)
                .apply(getRequestOptions())
                .into(imageView);

    }

    public static void onDisplayRadius(final ImageView imageView, @NotNull final File file, int radius, RequestListener<Drawable> listener) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final RequestBuilder<Drawable> requestBuilder = Glide
                .with(UIUtils.getContext())
                .load(file)
                .apply(getRequestOptions().transform(new CornersTransform(UIUtils.getContext(), radius)));
        // The listener is added only after the builder exists, so a null listener leaves the
        // request without one.
        if (listener != null) {
            requestBuilder.listener(listener);
        }
        requestBuilder.into(imageView);

    }

    /**
     * Only the top two corners are rounded: the last two flags of RoundedCornersTransform are the
     * bottom corners, which stay square. As in onDisplayRadiusFitted, radius passes through
     * DisplayUtils.getDimension.
     */
    public static void onDisplayTopRadius(@NotNull ImageView imageView, @NotNull String url, int radius) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        RequestOptions requestOptions = getRequestOptions();
        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.mipmap.ic_placeholder_default))
                .apply(requestOptions.transform(new CenterCrop(),
                        new RoundedCornersTransform(UIUtils.getContext(), DisplayUtils.getDimension(radius), true, true, false, false)))
                .into(imageView);
    }

    /**
     * Default options: generic placeholder and big-goods error drawable.
     */
    public static RequestOptions getRequestOptions() {
        return getRequestOptions(R.mipmap.ic_placeholder_default, R.drawable.ic_big_goods_error);
    }


    /**
     * RESOURCE caches the decoded and transformed picture rather than the downloaded bytes, and
     * dontAnimate turns off any transition from placeholder to picture.
     */
    public static RequestOptions getRequestOptions(final int placeholderResid, final int errorResid) {
        final RequestOptions requestOptions = new RequestOptions()
                .error(errorResid)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderResid)
                .dontAnimate();
        // A caller that later adds transform(...) replaces this centerCrop, as the corner helpers
        // do.
        return requestOptions.centerCrop();
    }


    /**
     * Like the three-argument getRequestOptions below, but without centerCrop. Both skip the
     * memory cache but keep RESOURCE on disk, and override(300), for example, asks for 300×300.
     */
    public static RequestOptions getRequestOptionsNoCenterCrop(final int placeholderResid, final int errorResid, final int overrideSize) {
        return new RequestOptions()
                .error(errorResid)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderResid)
                .override(overrideSize)
                .dontAnimate();
    }

    public static RequestOptions getRequestOptions(final int placeholderResid, final int errorResid, final int overrideSize
    ) {
        RequestOptions requestOptions = new RequestOptions()
                .error(errorResid)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderResid)
                .override(overrideSize)
                .centerCrop()
                .dontAnimate();
        return requestOptions;
    }

    /**
     * A null or empty url starts no request, so target then gets no callback at all.
     */
    public static void loadAsBitmap(Context context, String url, CustomTarget<Bitmap> target) {
        if (!TextUtils.isEmpty(url)) {
            RequestBuilder bitmapBuilder = Glide.with(context)
                    .asBitmap()
                    .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                    .error(loadNoWebpAsBitmap(context, url, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            bitmapBuilder.into(target);
        }
    }

    /**
     * Bitmap twin of loadNoWebp, used as the fallback in loadAsBitmap.
     */
    public static RequestBuilder<Bitmap> loadNoWebpAsBitmap(
            Context context, String url, int placeholderResId) {
        // A null url becomes empty so that endsWith cannot throw.
        if (url == null) url = "";
        // ".webp" is five characters, so "photo.jpg.webp" becomes "photo.jpg"; an address without
        // that ending is requested again unchanged.
        if (url.endsWith(".webp")) {
            url = url.substring(0, url.length() - 5);
        }
        return Glide.with(context)
                .asBitmap()
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .apply(new RequestOptions().placeholder(placeholderResId));
    }

    /**
     * Builds the fallback handed to error(...) by the display methods; Glide starts it only when
     * the main request fails.
     */
    public static RequestBuilder<Drawable> loadNoWebp(
            Context context, String url, int placeholderResId) {
        if (url == null) url = "";
        if (url.endsWith(".webp")) {
            url = url.substring(0, url.length() - 5);
        }
        return Glide.with(context)
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .apply(new RequestOptions().placeholder(placeholderResId));
    }

    /**
     * Loads at a fixed square size with the big banner drawables. isCrop picks both the
     * CENTER_CROP scale type and the center-cropped options, while false leaves the view's current
     * scale type and adds no crop.
     */
    public static void loadsAPictureOfTheSpecifiedSize(ImageView imageView, String url, final int showSize, boolean isCrop) {
        if (isActivityDestroyed(imageView)) {
            return;
        }
        if (isCrop) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        RequestOptions requestOptions = isCrop ?
                getRequestOptions(R.drawable.ic_banner_big_loading,
                        R.drawable.ic_banner_big_error, showSize)
                : getRequestOptionsNoCenterCrop(R.drawable.ic_banner_big_loading,
                R.drawable.ic_banner_big_error, showSize);

        Glide.with(imageView.getContext())
                .load(GlideUtils.INSTANCE.getRefererPicUrl(url))
                .error(loadNoWebp(imageView.getContext(), url, R.drawable.ic_banner_big_error))
                .apply(requestOptions)
                .thumbnail(0.55f)
                .into(imageView);
    }

}
