// Stand-in for ImagePicker's ImageLoader (com.lzy.widget:imagepicker, not served here): how the
// picker's screens draw a picture file into an image view (the app gives one backed by Glide).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /** A grid thumbnail of the picture at path, about width x height px. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** The picture at path, large, for the preview screen. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
