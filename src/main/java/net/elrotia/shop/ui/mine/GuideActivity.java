/*
 * Shows a swipeable intro of three images in a ViewPager. Pulling past the last page opens country
 * selection and closes the guide. Leaving the guide saves the current app version code as
 * "guideVersionCode" in the "unclearable" preferences. The page-change listener tracks whether the
 * last drag actually moved the pager, which tells apart arriving on the last page and dragging on
 * it with nowhere to go.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.BaseActivity;

public class GuideActivity extends BaseActivity {
    protected static final String TAG = "GuideActivity";
    /**
     * One ImageView per drawable, built once in initPic and reused by the adapter for the life of
     * the screen.
     */
    private ImageView[] mImageViews;
    private int[] imgIdArrays;
    private View lastGuideView;
    private CheckBox cb_view_guide_agree;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
        // initPic must run before the adapter is set, because getCount reads imgIdArrays.
        initPic();
        final ViewPager vp = (ViewPager) findViewById(R.id.vp_guide);
        vp.setAdapter(new MyPageAdapter());
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            // True once a drag has settled or the pager is idle; false from the start of a drag
            // until it settles.
            boolean misScrolled;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 在最后一页且没有滑动切换时继续拖动，进入下一步
                        if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1 && !misScrolled) {
                            enterCitySelect();
                        }
                        misScrolled = true;

                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        misScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        misScrolled = true;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        };

        vp.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * 跳转国家选择
     */
    private void enterCitySelect() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CountrySelectActivity.class);
        startActivity(intent);
        finish();
        // The saved version code is written after finish(), so it is stored whenever this path
        // runs.
        SpUtil.setInt(this, "unclearable", "guideVersionCode", SystemHelper.getAppVersionCode(getApplicationContext()));
    }

    /**
     * 跳转首页
     */
    private void enterMain() {
        SpUtil.setInt(this, "unclearable", "guideVersionCode", SystemHelper.getAppVersionCode(getApplicationContext()));
        startActivity(new Intent(getApplicationContext(), MainV3Activity.class));
        finish();
    }

    class MyPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgIdArrays.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position always maps to the same prebuilt view, which is also returned as the
            // page key.
            container.addView(mImageViews[position]);
            return mImageViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must be removed here; adding a view that still has a parent throws when the
            // pager asks for that page again.
            container.removeView(mImageViews[position]);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick (v);
    }

    private void initPic() {
        // The image order here is the page order, and the array length sets the page count.
        imgIdArrays = new int[]{R.drawable.ic_me_addrs, R.drawable.ic_me_voucher, R.drawable.ic_me_sign_in};
        mImageViews = new ImageView[imgIdArrays.length];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            mImageViews[i] = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(imgIdArrays[i]);
        }
    }

    @Override
    protected void initData() {

    }

    int startX = 0;
}
