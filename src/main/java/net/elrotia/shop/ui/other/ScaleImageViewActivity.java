/*
 * Zoomable viewer for a single image whose URL comes from the image extra. A tap on the photo
 * closes it, and an empty URL shows a toast and finishes instead.
 */
package net.elrotia.shop.ui.other;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.ZoomImageView;

public class ScaleImageViewActivity extends BaseActivity {
    private ZoomImageView zoomImage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scale_image_view);
        zoomImage = findViewById(R.id.zoom_image);
        zoomImage.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String imgUrl = getIntent().getStringExtra("image");
        // Loading happens only for a non-empty URL; otherwise the user sees a toast and the screen
        // closes at once.
        if (!KiliUtils.isEmpty(imgUrl)) {
            ImageManager.load(this, imgUrl, zoomImage);
        } else {
            ToastUtil.toast(getString(R.string.text_photo_not_exist));
            finish();
        }
    }
    @Override
    public void onClick(View v) {
                // Only reports the click to the analytics auto-tracker.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
