/*
 * Shows a list of image URLs full screen as swipeable, zoomable pages, with a row of dot
 * indicators underneath. enterActivity packs the URLs and the starting index into the intent, and
 * initView copies them out. initView then points the pager at the starting page and builds one dot
 * per image, highlighting the start. Each page swap rebuilds the dot row so the current page's dot
 * shows the highlighted icon. Every page loads its image with a progress bar and closes the screen
 * when tapped.
 */
package net.elrotia.shop.ui.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.transition.Fade;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.PhotoViewPager;

public class PictureBrowseActivity extends BaseActivity {

    private PhotoViewPager mPhotoViewPager;
    /**
     * Holds a copy of the intent's list, or null when the intent carries none. With null, getCount
     * returns 0 and no dots are built.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private int mCurrentPosition;
    private LinearLayout mLlIndicatorContainer;
    /**
     * One dot per image, in page order. These views are kept so onPageSelected can re-add them
     * rather than create new ones.
     */
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    /**
     * Index 0 is the icon for other pages and index 1 is the icon for the current page.
     */
    private int[] mIndicatorIconArray = new int[]{R.drawable.ic_page_indicator_home_u, R.drawable.ic_page_indicator_home};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_picture_browse);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        ArrayList<String> imageUrls = intent.getStringArrayListExtra("image_urls");
        // The copy means the clear in onDestroy empties this list, not the one held by the intent.
        mImageList = imageUrls == null ? null : new ArrayList<>(imageUrls);
        mCurrentPosition = intent.getIntExtra("current_position", 0);

        mPhotoViewPager = (PhotoViewPager) findViewById(R.id.photo_view_pager);
        mLlIndicatorContainer = (LinearLayout) findViewById(R.id.ll_indicator_container);

        // Dots are kept only for up to five images. With six or more, the row is made INVISIBLE,
        // which keeps its layout space.
        if (mImageList != null && mImageList.size() > 5) {
            mLlIndicatorContainer.setVisibility(View.INVISIBLE);
        }

        MyPagerAdapter pagerAdapter = new MyPagerAdapter();
        mPhotoViewPager.setAdapter(pagerAdapter);
        // The start page is set before the page listener is added, so this jump does not fire
        // onPageSelected. initIndicator highlights the start dot from mCurrentPosition instead.
        mPhotoViewPager.setCurrentItem(mCurrentPosition);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = new Fade().setDuration(200);
            getWindow().setEnterTransition(transition);
            getWindow().setExitTransition(new Fade().setDuration(200));
        }


        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Removes the dots and adds the same views back in order, with only the selected
                // index highlighted. For example, with three images and position 2, dots 0 and 1
                // get icon [0] and dot 2 gets icon [1].
                mLlIndicatorContainer.removeAllViews();
                for (int i = 0; i < mPointViews.size(); i++) {

                    if (position == i) {
                        mPointViews.get(i).setImageResource(mIndicatorIconArray[1]);
                    } else {
                        mPointViews.get(i).setImageResource(mIndicatorIconArray[0]);
                    }

                    mLlIndicatorContainer.addView(mPointViews.get(i));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initIndicator();
    }

    /**
     * Does nothing when activity is null. The starting index is read back with a default of 0.
     */
    public static void enterActivity(Activity activity, ArrayList<String> imageUrls, int currentPosition) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("image_urls", imageUrls);
            intent.putExtra("current_position", currentPosition);
            intent.setClass(activity, PictureBrowseActivity.class);
            activity.startActivity(intent);
        }
    }

    private void initIndicator() {
        if (mImageList == null) {
            return;
        }

        for (int i = 0; i < mImageList.size(); i++) {
            ImageView imageView = new ImageView(this);
            // setPadding takes pixels, so each dot gets 5 px on its left and right.
            imageView.setPadding(5, 0, 5, 0);

            if (i == mCurrentPosition) {
                imageView.setImageResource(mIndicatorIconArray[1]);
            } else {
                imageView.setImageResource(mIndicatorIconArray[0]);
            }

            mPointViews.add(imageView);
            mLlIndicatorContainer.addView(imageView);
        }

    }

    @Override
    protected void initData() {

    }

    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList == null ? 0 : mImageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and attached by the addView below. The
            // returned view is the key that isViewFromObject compares by identity and that
            // destroyItem removes.
            View convertView = LayoutInflater.from(PictureBrowseActivity.this).inflate(R.layout.item_pic_comments_viewpager, null);
            PhotoView photoView = (PhotoView) convertView.findViewById(R.id.comments_img);
            // Double-tap zoom steps run from 1x through 2.5x up to 5x.
            photoView.setScaleLevels(1f, 2.5f, 5f);
            final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar_preview);
            progressBar.setVisibility(View.VISIBLE);
            // Both callbacks hide the spinner. Returning false lets Glide carry on with its normal
            // handling, which shows the loaded image or the fallback drawable.
            ImageManager.loadListener(PictureBrowseActivity.this, mImageList.get(position), R.drawable.ic_goods_default_details_new, photoView, new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    LogUtils.i(Thread.currentThread().getName());
                    return false;
                }

            });

            container.addView(convertView);

            // Tapping the image closes the whole browser, not just the current page.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empties the copied URL list and the dot views after the base cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImageList != null) {
            mImageList.clear();
        }
        mPointViews.clear();
    }
}
