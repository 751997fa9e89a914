/*
 * Static helpers that start Glide image loads into an ImageView, a BitmapImageViewTarget or a
 * CustomTarget. Each helper first returns silently on an empty URL or a null Uri. It then asks
 * isValidContextForGlide so no load starts for a null, finishing or destroyed Activity. Most
 * remote URLs are rewritten with KiliUtils.useWebpPicUrl. URLs containing ".gif" go through
 * KiliUtils.getRefererPicUrl and load as GIFs. loadCircle's static branch and loadAccount build
 * their URLs themselves.
 */
package net.elrotia.shop.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class ImageManager {

    /**
     * The ".gif" test is a substring match, so "a.gif?w=1" also takes the GIF branch. The same
     * resource id serves as both placeholder and error image. dontAnimate shows the loaded image
     * without a transition.
     */
    public static void load(Context mContext, String picUrl, int dftPicId, ImageView iv) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext)) {
            if (picUrl.contains(".gif")) {
                Glide.with(mContext).asGif().load(KiliUtils.getRefererPicUrl(picUrl)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                        placeholder(dftPicId).error(dftPicId)).into(iv);
            } else {
                Glide.with(mContext).load(KiliUtils.useWebpPicUrl(picUrl)).apply(new RequestOptions().placeholder(dftPicId).error(dftPicId).dontAnimate()).into(iv);
            }
        }
    }

    /**
     * This works like the static branch of load, with the caller's listener attached. There is no
     * ".gif" branch, so every URL goes through useWebpPicUrl.
     */
    public static void loadListener(Context mContext, String picUrl, int dftPicId, ImageView iv, RequestListener listener) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext)) {
            Glide.with(mContext).load(KiliUtils.useWebpPicUrl(picUrl)).apply(new RequestOptions().placeholder(dftPicId).error(dftPicId).dontAnimate()).listener(listener).into(iv);
        }
    }

    /**
     * The Uri is loaded as given, with no WebP rewrite.
     */
    public static void load(Context mContext, Uri imageUri, int dftPicId, ImageView iv) {
        if (imageUri == null)
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).load(imageUri).apply(new RequestOptions().placeholder(dftPicId).error(dftPicId).dontAnimate()).into(iv);
    }

    /**
     * Only a placeholder Drawable is set; no error image is configured here.
     */
    public static void load(Context mContext, String picUrl, Drawable dftPicId, ImageView iv) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).load(KiliUtils.useWebpPicUrl(picUrl)).placeholder(dftPicId).dontAnimate().into(iv);
    }

    /**
     * The caller chooses the disk cache strategy instead of Glide's default.
     */
    public static void load(Context mContext, String picUrl, int dftPicId, ImageView iv, DiskCacheStrategy diskCacheStrategy) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).load(KiliUtils.useWebpPicUrl(picUrl)).placeholder(dftPicId).dontAnimate().diskCacheStrategy(diskCacheStrategy).into(iv);
    }

    /**
     * The image is decoded as a Bitmap and handed to the caller's target, with no placeholder or
     * error image.
     */
    public static void load(Context mContext, String picUrl, BitmapImageViewTarget iv) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).asBitmap().load(KiliUtils.useWebpPicUrl(picUrl)).into(iv);
    }
//加载图片带默认
    public static void load(Context mContext, String picUrl, BitmapImageViewTarget iv, int dftPicId) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).asBitmap().load(KiliUtils.useWebpPicUrl(picUrl)).error(dftPicId)
                    .placeholder(dftPicId).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv);
    }

    /**
     * The URL is treated differently by host. URLs whose text contains neither of the two hosts
     * are loaded as third-party images; the rest are loaded as the app's own images with a Referer
     * header.
     */
    public static void loadAccount(Context mContext, String picUrl, BitmapImageViewTarget iv, int dftPicId) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (!ImageManager.isValidContextForGlide(mContext)) return;
        // A trailing ".webp" (5 characters) is removed from third-party URLs, so "x.jpg.webp"
        // becomes "x.jpg".
        if (!picUrl.contains("image.elrotia.com") && !picUrl.contains("image.kilitest.com") ) {
            if(picUrl.endsWith(".webp")){
                picUrl = picUrl.substring(0, picUrl.length() - 5);
            }
            //加载第三方图片
            Glide.with(mContext).asBitmap().load(picUrl).error(dftPicId)
                    .placeholder(dftPicId).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv);
        } else {
            // The check ignores case and has no dot, so "a/B.PNG" becomes "a/B.PNG.webp", while a
            // URL ending in ".gif" is left unchanged.
            String lowerCaseUrl = picUrl.toLowerCase();
            if (lowerCaseUrl.endsWith("jpg") || lowerCaseUrl.endsWith("png") || lowerCaseUrl.endsWith("jpeg"))
                picUrl = picUrl + ".webp"; //转换webp图片加载
            // The header is attached through GlideUrl, so it travels with this request only.
            GlideUrl gurl = new GlideUrl(picUrl, new LazyHeaders.Builder().addHeader("Referer", "https://android.elrotia.com").build());
            Glide.with(mContext).asBitmap().load(gurl).error(dftPicId)
                    .placeholder(dftPicId).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv);
        }
    }

    /**
     * This is the Bitmap-target form of load, with a placeholder, an error image and RESOURCE disk
     * caching.
     */
    public static void loadAsBitmap(Context mContext, String picUrl, CustomTarget<Bitmap> iv, int dftPicId) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).asBitmap().load(KiliUtils.useWebpPicUrl(picUrl)).error(dftPicId)
                    .placeholder(dftPicId).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv);
    }

    /**
     * This works like the method above but sets no placeholder or error image.
     */
    public static void loadAsBitmap(Context mContext, String picUrl, CustomTarget<Bitmap> iv) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).asBitmap().load(KiliUtils.useWebpPicUrl(picUrl))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv);
    }

    //加载本地图片带默认
    public static void load(Context mContext, BitmapImageViewTarget iv, int dftPicId) {
        // No URL is involved; the resource id itself is decoded, so placeholder, error and result
        // are the same image.
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).asBitmap().load(dftPicId).error(dftPicId)
                    .placeholder(dftPicId).dontAnimate().into(iv);
    }

    /**
     * This follows the same GIF/static split as the first load method, without placeholder or
     * error images.
     */
    public static void load(Context mContext, String picUrl, ImageView iv) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext)) {
            if (picUrl.contains(".gif")) {
                Glide.with(mContext).asGif().load(KiliUtils.getRefererPicUrl(picUrl)).
                        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(iv);
            } else {
                Glide.with(mContext).load(KiliUtils.useWebpPicUrl(picUrl)).
                        apply(new RequestOptions().dontAnimate()).into(iv);
            }
        }
    }
    /**
     * Both branches apply CircleCrop. The static branch loads picUrl unchanged, without
     * useWebpPicUrl, and placeholder and error use separate resource ids.
     */
    public static void loadCircle(Context mContext, String picUrl, ImageView iv, int dftPicId, int errorPic) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext)) {
            if (picUrl.contains(".gif")) {
                Glide.with(mContext).asGif().load(KiliUtils.getRefererPicUrl(picUrl)).
                        apply(bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(dftPicId).error(errorPic)).into(iv);
            } else {
                Glide.with(mContext).load(picUrl).apply(bitmapTransform(new CircleCrop()).dontAnimate().placeholder(dftPicId).error(errorPic)).into(iv);
            }
        }
    }

    /**
     * The given resource is a placeholder only; no error image is set.
     */
    public static void loadWithDefault(Context mContext, String picUrl, ImageView iv, int defaultPicRes) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).load(KiliUtils.useWebpPicUrl(picUrl)).placeholder(defaultPicRes).dontAnimate().into(iv);
    }

    /**
     * withDP and heightDP go straight to override(), which Glide treats as pixel sizes; no dp
     * conversion happens here.
     */
    public static void loadWithDefault(Context mContext, String picUrl, ImageView iv, int dftPicId, int withDP, int heightDP) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).load(KiliUtils.useWebpPicUrl(picUrl)).placeholder(dftPicId).override(withDP, heightDP)
                    .dontAnimate().into(iv);
    }

    /**
     * downloadOnly delivers the cached File rather than a decoded image.
     */
    public static void load(Context mContext, String picUrl, CustomTarget<File> iv) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).downloadOnly().load(KiliUtils.useWebpPicUrl(picUrl)).into(iv);
    }

    /**
     * The image is decoded at the given width and height, passed to override() unchanged.
     */
    public static void load(Context mContext, String picUrl, ImageView iv, int width, int height) {
        if (KiliUtils.isEmpty(picUrl))
            return;
        if (ImageManager.isValidContextForGlide(mContext))
            Glide.with(mContext).load(KiliUtils.useWebpPicUrl(picUrl)).dontAnimate().override(width, height).into(iv);
    }

    /**
     * Null gives false, and any context that is not an Activity, such as the Application, gives
     * true. For an Activity, the result depends on whether it is finishing or destroyed.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
            // check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !(activity.isDestroyed() || activity.isFinishing());
            } else {
                return !activity.isFinishing();
            }
        }
        return true;
    }
}
