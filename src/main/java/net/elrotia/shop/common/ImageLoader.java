/*
 * Static Glide wrappers that load a URL into an ImageView; the three-argument overload delegates
 * with the default goods icon as fallback.
 */
package net.elrotia.shop.common;

import android.content.Context;
import androidx.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.elrotia.shop.R;

public class ImageLoader {
    public static void with(Context content, String url, ImageView imageView) {
        with(content, url, imageView, R.drawable.icon_goods_default);
    }

    /**
     * The same drawable is shown while loading and on error; DiskCacheStrategy.ALL caches source
     * and transformed images on disk.
     */
    public static void with(Context content, String url, ImageView imageView, @DrawableRes int catch_default) {
        Glide.with(content)
                .load(url)
                .error(catch_default)
                .placeholder(catch_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
