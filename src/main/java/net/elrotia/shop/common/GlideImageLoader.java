/*
 * ImagePicker calls displayImage for grid thumbnails and displayImagePreview for the large
 * preview. Both wrap the path in a file Uri, so only local files load. The width and height
 * arguments are ignored.
 */
package net.elrotia.shop.common;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import net.elrotia.shop.R;

/**
 * ImagePicker's picture loader for the older forms: local picture files drawn through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Thumbnails show the default goods picture while loading and on failure, cropped to fill
        // the cell.
        Glide.with(activity).load(Uri.fromFile(new File(path))).placeholder(R.drawable.ic_goods_default)
                .error(R.drawable.ic_goods_default).centerCrop().into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // No crop is set here, so the ImageView's own scale type decides the fit.
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }
}
