/*
 * Shows a just-captured camera item full screen, as a zoomable image and, for videos, an inline
 * player, then reports the user's decision to the caller. onCreate reads the item from the
 * launching intent, binds the views and wires the buttons. Both the back key and the back icon
 * open a confirmation dialog instead of closing. The player controller is kept in a field so that
 * onDestroy can release it.
 */
package com.elrotia.widgets.matisse.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrotia.base.mvvm.base.CommonExtKt;
import com.elrotia.widgets.R;
import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;
import com.elrotia.widgets.video.CommonPlayerControllerView;

public class CameraPreviewActivity extends AppCompatActivity {
    private final static String VIDEO_NAME = "camera_video_name";
    private CommonPlayerControllerView videoController;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone never finishes the activity.
        MatisseTipDialogFragment tipDialogFragment = MatisseTipDialogFragment.newInstance("Are you sure exit?", "Cancel", "Exit");
        tipDialogFragment.show(getSupportFragmentManager(), "matisse_preview_back");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        Item item = getIntent().getParcelableExtra("media_item");
        ImageView ivBack = findViewById(R.id.iv_back);
        FrameLayout topToolbar = findViewById(R.id.top_toolbar);
        ConstraintLayout clContent = findViewById(R.id.cl_content);
        videoController = findViewById(R.id.video_controller);
        PhotoView imageTouchPreview = findViewById(R.id.image_touch_preview);
        imageTouchPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        TextView tvSelectComplete = findViewById(R.id.tv_select_complete);
        TextView tvTryAgain = findViewById(R.id.tv_try_again);
        // With no item, the image is not loaded and no click listeners are set, so the back icon
        // and both text buttons do nothing.
        if (item != null) {
            SelectionSpec.getInstance().imageEngine.loadImage(this, -1, -1, imageTouchPreview, item.getContentUri());
            // Hidden with GONE rather than INVISIBLE, so a still image takes no space from the
            // player.
            videoController.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
            if (item.isVideo()) {
                videoController.initVideoPlayer(item.uri);
            }
            ivBack.setOnClickListener(v -> {
                MatisseTipDialogFragment tipDialogFragment = MatisseTipDialogFragment.newInstance("Are you sure exit?", "Cancel", "Exit");
                tipDialogFragment.show(getSupportFragmentManager(), "matisse_preview_back");
            });

            tvSelectComplete.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("extra_result_apply", true);
                // Accepting and retrying both return RESULT_OK, so the caller must read the
                // boolean extra (true to accept, false to retry) to tell them apart.
                setResult(RESULT_OK, intent);
                finish();
            });
            tvTryAgain.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("extra_result_apply", false);
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        // This is posted so it runs after the views are attached, when the status bar and
        // navigation bar sizes can be read.
        clContent.post(() -> {
            CommonExtKt.setBottomPaddingOrMargin(clContent, CommonExtKt.getNavigateBarHeight(clContent));
            CommonExtKt.setTopPaddingOrMargin(topToolbar, CommonExtKt.getStatusBarTop(topToolbar));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs even when the item was not a video and the player was never initialised.
        videoController.release();
    }
}
