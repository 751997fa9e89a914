// Stand-in for ImagePicker's ImagePreviewDelActivity (com.lzy.widget:imagepicker, not served here):
// pages through the picked pictures (extra_image_items) from the given one
// (selected_image_position); with extra_is_del a delete button takes the shown picture out. Going
// back returns what is left (RESULT_CODE_BACK, extra_image_items).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> mImages = new ArrayList<>();
    private ViewPager mPager;
    private TextView mTitle;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object images = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (images instanceof ArrayList) {
            mImages = new ArrayList<>((ArrayList<ImageItem>) images);
        }
        int current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        boolean canDelete = getIntent().getBooleanExtra(ImagePicker.EXTRA_IS_DEL, false);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        mPager.setAdapter(new PreviewAdapter());
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#99000000"));
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(this);
        back.setText("\u2190");
        back.setTextSize(20);
        back.setTextColor(Color.WHITE);
        back.setPadding(0, 0, pad * 2, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(back);
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (canDelete) {
            TextView delete = new TextView(this);
            delete.setText("Delete");
            delete.setTextColor(Color.WHITE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            bar.addView(delete);
        }
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        mPager.setCurrentItem(Math.max(0, Math.min(current, mImages.size() - 1)), false);
        updateTitle();
    }

    private void updateTitle() {
        mTitle.setText(mImages.isEmpty() ? "" : (mPager.getCurrentItem() + 1) + "/" + mImages.size());
    }

    private void deleteCurrent() {
        if (mImages.isEmpty()) {
            return;
        }
        // The shown picture is removed at once, with no confirm dialog, unlike the library's
        // preview, which asks first.
        mImages.remove(mPager.getCurrentItem());
        if (mImages.isEmpty()) {
            onBackPressed();
            return;
        }
        mPager.setAdapter(new PreviewAdapter());
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImages);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A plain ImageView, so the pages can't be pinch-zoomed, unlike the library's preview
            // pages, which can.
            ImageView image = new ImageView(ImagePreviewDelActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = mImages.get(position).path;
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader().displayImagePreview(ImagePreviewDelActivity.this, path, image,
                        container.getWidth(), container.getHeight());
            } else if (path != null) {
                image.setImageURI(Uri.fromFile(new File(path)));
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
