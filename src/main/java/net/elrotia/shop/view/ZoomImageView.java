package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A picture that zooms with pinch and double tap; a single tap is reported to the listener.
 */
public class ZoomImageView extends PhotoView {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        com.github.chrisbanes.photoview.OnPhotoTapListener tapListener = null;
        if (listener != null) tapListener = listener::onPhotoTap;
        super.setOnPhotoTapListener(tapListener);
    }
}
