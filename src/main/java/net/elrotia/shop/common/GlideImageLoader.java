package net.elrotia.shop.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import net.elrotia.shop.R;

/**
 * Draws the image picker's picture files with Glide: thumbnails cropped to the cell (at the size
 * asked, when one is given), previews whole.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestBuilder<Drawable> request = Glide.with(activity).load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.ic_goods_default).error(R.drawable.ic_goods_default).centerCrop();
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }
}
