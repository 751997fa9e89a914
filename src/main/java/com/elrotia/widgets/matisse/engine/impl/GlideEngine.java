package com.elrotia.widgets.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads the picker's pictures (grid thumbnails and full-size previews) through Glide. */
public class GlideEngine {

    /** A square thumbnail of resize pixels, showing placeholder meanwhile. */
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    /** The whole picture, fitted into resizeX by resizeY pixels, or at its own size when they are not positive. */
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().fitCenter();
        if (resizeX > 0 && resizeY > 0) {
            options = options.override(resizeX, resizeY);
        }
        Glide.with(context).load(uri).apply(options).into(imageView);
    }
}
