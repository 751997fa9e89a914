/*
 * Full-screen viewer for one image named by the "pic" intent extra. initView sets full screen and
 * binds the spinner and image view; initData loads the image with Glide, hides the spinner once
 * the bitmap arrives, and closes the screen on any touch.
 */
package net.elrotia.shop.ui;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;

public class SinglePictureActivity extends BaseActivity{
    private ProgressBar pb_single_picture;
    private ImageView iv_single_picture;
    @Override
    protected void initView() {
        KiliUtils.fullScreen(this);
        setContentView(R.layout.activity_single_picture);
        pb_single_picture=(ProgressBar)findViewById(R.id.pb_single_picture);
        iv_single_picture=(ImageView)findViewById(R.id.iv_single_picture);
    }

    @Override
    protected void initData() {
        String pic=getIntent().getStringExtra("pic");
        // With no picture the activity toasts and finishes, and no load or touch listener is set
        // up.
        if (KiliUtils.isEmpty(pic)){
            ToastUtil.toast("Picture not exist");
            finish();
        }else{
            // asBitmap makes Glide decode to a Bitmap so BitmapImageViewTarget can receive it; if
            // loading fails onResourceReady never runs and the spinner stays visible.
            Glide.with(this).asBitmap().load(pic).into(new BitmapImageViewTarget(iv_single_picture) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The super call is what puts the bitmap into the ImageView; the override only
                    // adds hiding the spinner.
                    super.onResourceReady(resource, transition);
                    pb_single_picture.setVisibility(View.GONE);
                }
            });
            iv_single_picture.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Finishes on the first touch event, usually ACTION_DOWN, and returning true
                    // consumes it so no other handler sees it.
                    finish();
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }
}
