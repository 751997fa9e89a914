/*
 * Glide hands each decoded bitmap to setResource. The override wraps it in a circular drawable,
 * while a null bitmap goes to the parent, which clears the view.
 */
package net.elrotia.shop.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target that shows the loaded picture as a circle (avatars).
 */
public class MyGlideRoundImageTarget extends BitmapImageViewTarget {

    public MyGlideRoundImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null) {
            super.setResource(null);
            return;
        }
        // The view's resources give the drawable the screen density. setCircular rounds it to a
        // circle sized by the bitmap's shorter side.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
        drawable.setCircular(true);
        view.setImageDrawable(drawable);
    }
}
