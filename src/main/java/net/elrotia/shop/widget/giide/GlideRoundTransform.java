/*
 * Glide runs transform on each loaded bitmap: centerCrop fills outWidth by outHeight, then
 * roundedCorners rounds the result. equals, hashCode and the disk-cache key all combine the class
 * ID with the pixel radius, so transforms of equal radius share cache entries.
 */
package net.elrotia.shop.widget.giide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops a picture to its view and rounds its corners by 4dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "net.elrotia.shop.widget.giide.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // 4dp in pixels, truncated: at density 2.625 this is 10.5, which is stored as 10.
        radius = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same ID and radius as hashCode, so changing either one changes the cache key.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
