/*
 * Shows one picture full screen, loaded from the pic extra, with a progress bar visible until
 * Glide delivers the bitmap. Any touch on the picture closes the screen, and an empty URL shows a
 * toast and finishes instead.
 */
package net.elrotia.shop.ui.other;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.BaseActivity;

public class SinglePictureActivity extends BaseActivity {
    private ImageView   iv_single_picture;
    private ProgressBar pb_single_picture;

    @Override
    protected void initView() {
        // Full screen is applied before the content view is set.
        SystemHelper.fullScreen(this);
        setContentView(R.layout.activity_single_picture);
        pb_single_picture = findViewById(R.id.pb_single_picture);
        iv_single_picture = findViewById(R.id.iv_single_picture);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("pic");
        if (KiliUtils.isEmpty(url)) {
            ToastUtil.toast(getString(R.string.text_pic_not_exist));
            finish();
        } else {
            // The bitmap is set through the superclass first, and only then is the progress bar
            // hidden, so the bar stays visible until Glide hands a resource to this target.
            ImageManager.load(this, url, new BitmapImageViewTarget(iv_single_picture) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    pb_single_picture.setVisibility(View.GONE);
                }
            });

            // The listener is attached only when a URL exists. Returning true consumes the event,
            // so the first touch of any kind finishes the activity.
            iv_single_picture.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    finish();
                    return true;
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
