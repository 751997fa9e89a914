// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes:PhotoView, not served here).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /**
     * A tap on the picture. x and y are the tap's place within the picture as fractions of its
     * width and height (0..1).
     */
    void onPhotoTap(ImageView view, float x, float y);
}
