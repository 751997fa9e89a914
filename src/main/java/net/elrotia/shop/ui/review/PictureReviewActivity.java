/*
 * Shows one review's images full screen in a swipeable pager, together with the review's star
 * score, text, reply count and like count, and can save the image on screen. initView reads the
 * serialized review bean and start position from the launching intent, finds the views and
 * registers with EventBus; initData relies on that and fills the views, builds the pager and wires
 * the like toggle. A like tap updates the label at once, posts a ReviewClickFavorEvent and sends
 * the request, and on a network error posts the reverse event. Because this activity also
 * subscribes to that event and to reply events, any open screen for the same comment stays in
 * step.
 */
package net.elrotia.shop.ui.review;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.bean.picturereview.PictureReviewBean;
import net.elrotia.shop.callback.SucErrCalbback;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.utils.DownloadUtils;
import net.elrotia.shop.event.ReviewClickFavorEvent;
import net.elrotia.shop.event.ReviewReplyEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.PhotoViewPager;
import net.steamcrafted.loadtoast.LoadToast;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureReviewActivity extends BaseActivity {
    private PhotoViewPager mPhotoViewPager;
    private ArrayList<String> mImageList = new ArrayList<>();
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    /**
     * Start page index from the intent. It is not updated on swipes; downloadPicPos tracks the
     * page shown.
     */
    private int mCurrentPosition;
    private TextView tvPicPos, tvReviewInfo, tvSavePic, tvReviewNum;
    private ImageView ivBack, ivShowMore;
    private CheckBox cbReviewLiked;
    private MaterialRatingBar rbReviewStar;
    private PictureReviewBean pictureReviewBean;
    private LoadToast downloadToast;
    /**
     * -1 until setPicPos runs with a non-empty list. With no images it stays -1, so downloadImgs
     * does nothing.
     */
    private int downloadPicPos = -1;
    public static final long TIME_INTERVAL = 1000; // 引入一个防抖的时间间隔
    private long mLastClickTime = 0; // 上一次点击的时间
    /**
     * Like count without the current user's own like. The label shows favorNum + 1 when liked and
     * favorNum otherwise. For example, appreciateNum 10 with isAppreciate true gives favorNum 9,
     * so unliking shows 9 and liking again shows 10.
     */
    private int favorNum = 0;

    /**
     * The extra keys must match the ones initView reads. A null activity launches nothing.
     */
    public static void enterActivity(Activity act, PictureReviewBean bean, int currentPosition) {
        if (act != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("evaluation_info", bean);
            bundle.putInt("current_position", currentPosition);
            intent.putExtras(bundle);
            intent.setClass(act, PictureReviewActivity.class);
            act.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_picture_reviews);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        downloadToast = new LoadToast(this);
        Intent intent = getIntent();
        // finish() only schedules closing and the method carries on, so views are still found and
        // listeners set while pictureReviewBean may stay null; initData checks for that.
        if (intent != null) {
            // With no "current_position" extra, the viewer opens on the first image.
            mCurrentPosition = intent.getIntExtra("current_position", 0);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                pictureReviewBean = (PictureReviewBean) bundle.getSerializable("evaluation_info");
            } else {
                finish();
            }
        } else {
            finish();
        }
        rbReviewStar = (MaterialRatingBar) findViewById(R.id.rbReviewStar);
        mPhotoViewPager = (PhotoViewPager) findViewById(R.id.photo_view_pager);
        tvPicPos = (TextView) findViewById(R.id.tvPicPos);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivShowMore = (ImageView) findViewById(R.id.ivShowMore);
        tvReviewInfo = (TextView) findViewById(R.id.tvReviewInfo);
        cbReviewLiked = (CheckBox) findViewById(R.id.cbReviewLiked);
        tvReviewNum = (TextView) findViewById(R.id.tvReviewNum);
        tvSavePic = (TextView) findViewById(R.id.tvSavePic);
        // These four clicks go to this activity's onClick below; the like checkbox gets its own
        // listener in initData.
        tvSavePic.setOnClickListener(this);
        ivShowMore.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvReviewNum.setOnClickListener(this);
        // Window fade transitions exist only from API 21, so older devices open and close without
        // them.
        if (Build.VERSION.SDK_INT >= 21) {
            Fade enterTransition = new Fade();
            enterTransition.setDuration(200);
            Fade exitTransition = new Fade();
            exitTransition.setDuration(200);
            this.getWindow().setEnterTransition(enterTransition);
            this.getWindow().setExitTransition(exitTransition);
        }
        // Registering the same subscriber twice makes EventBus throw, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) { // 注册eventbus，接收通知
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Writes a 1-based "current/total" label and records the page for saving. Position 0 of 4
     * images shows "1/4". An empty list leaves both the label and downloadPicPos unchanged.
     */
    private void setPicPos(int position) {
        if (mImageList != null && mImageList.size() > 0) {
            tvPicPos.setText((position + 1) + "/" + mImageList.size());
            downloadPicPos = position;
        }
    }

    @Override
    protected void initData() {
        if (pictureReviewBean != null) {
            // A null or empty image list leaves mImageList empty, so the pager has zero pages.
            if (pictureReviewBean.imgList != null && pictureReviewBean.imgList.size() > 0) {
                mImageList.clear();
                mImageList.addAll(pictureReviewBean.imgList);
            }
            rbReviewStar.setRating(pictureReviewBean.score);
            if (!TextUtils.isEmpty(pictureReviewBean.content)) {
                tvReviewInfo.setText(pictureReviewBean.content);
            } else {
                tvReviewInfo.setText("");
            }
            tvReviewNum.setText(pictureReviewBean.replyNum + "");
            if (pictureReviewBean.isAppreciate) {
                favorNum = pictureReviewBean.appreciateNum - 1;
            } else {
                favorNum = pictureReviewBean.appreciateNum;
            }
            // The label starts at the raw server count, which equals favorNum + 1 when the user
            // has already liked.
            cbReviewLiked.setText(pictureReviewBean.appreciateNum + "");
            cbReviewLiked.setChecked(pictureReviewBean.isAppreciate);
        }
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each swipe keeps the position label and the image that "save" will download in
                // step.
                setPicPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        MyPagerAdapter mAdapter = new MyPagerAdapter();
        mPhotoViewPager.setAdapter(mAdapter);
        // setPicPos is called directly after setCurrentItem so the label and save target are set
        // for the starting page even without a page-change callback.
        mPhotoViewPager.setCurrentItem(mCurrentPosition);
        setPicPos(mCurrentPosition);
        cbReviewLiked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled itself before this listener runs. When the
                // login check fails, the box is forced back to unchecked.
                if (KiliUtils.checkLogin(PictureReviewActivity.this)) {
                    // Flips the local state and label before any server reply; the request, or its
                    // error rollback, follows in clickFavor.
                    if (!pictureReviewBean.isAppreciate) {
                        pictureReviewBean.isAppreciate = true;
                        cbReviewLiked.setText((favorNum + 1) + "");
                        clickFavor(pictureReviewBean.commentContentsId, true);
                    } else {
                        pictureReviewBean.isAppreciate = false;
                        cbReviewLiked.setText(favorNum + "");
                        clickFavor(pictureReviewBean.commentContentsId, false);
                    }
                } else {
                    cbReviewLiked.setChecked(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewReplyReceived(ReviewReplyEvent event) {
        // Any exception, such as a null commentId on the bean reaching equals, is only logged, so
        // a bad event cannot crash the screen.
        try {
            String commentId = event.getCommentId();
            // Events are matched on commentId, so replies to other comments are ignored. Each
            // match raises the shown count by one.
            if (!TextUtils.isEmpty(commentId) && null != pictureReviewBean && pictureReviewBean.commentId.equals(commentId)) {
                pictureReviewBean.replyNum += 1;
                tvReviewNum.setText(pictureReviewBean.replyNum + "");
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickFavorReceived(ReviewClickFavorEvent event) {
        try {
            String commentId = event.getCommentId();
            if (!TextUtils.isEmpty(commentId) && null != pictureReviewBean && pictureReviewBean.commentId.equals(commentId)) {
                // This also receives the event this screen posts itself, so it re-applies the same
                // state; an error event with the reverse value rolls back both the label and the
                // checkbox.
                pictureReviewBean.isAppreciate = event.isChecked();
                if (pictureReviewBean.isAppreciate) {
                    cbReviewLiked.setText((favorNum + 1) + "");
                } else {
                    cbReviewLiked.setText(favorNum + "");
                }
                cbReviewLiked.setChecked(pictureReviewBean.isAppreciate);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    private void clickFavor(String commentId, boolean isChecked) {
        if (KiliUtils.checkForceLogin(PictureReviewActivity.this)) {
            // Posted before the request so other screens showing this comment update right away.
            // The event carries commentId, while the server receives commentContentsId.
            EventBus.getDefault().post(new ReviewClickFavorEvent(pictureReviewBean.commentId, isChecked));
            JSONObject object = new JSONObject();
            object.put("contentsId", commentId);
            object.put("objectType", "1");
            // "1" marks a like and "0" an unlike; objectType is always "1" here.
            object.put("favourStatus", isChecked ? "1" : "0");
            ApiManager.mPostString(KiliUtils.getJavaApiUrl("/globalComment/comment/commentFavour"), object.toJSONString(), new CommonCallback() {
                @Override
                public void onError(Call call, Exception ex) {
                    // Posts the opposite state so onClickFavorReceived restores the label and
                    // checkbox. favorNum itself never changes, so no count is lost.
                    EventBus.getDefault().post(new ReviewClickFavorEvent(pictureReviewBean.commentId, !isChecked));
                }

                @Override
                public void onResponse(ResponseResult response) {
                    // Only a 200 code records the like analytics event, with goodsId added when
                    // the bean is present.
                    if (response.code == 200) {
                        Map<String, String> itemMap = new HashMap<>();
                        itemMap.put("like_type", "评论点赞");
                        if (pictureReviewBean != null) {
                            itemMap.put("goodsId", pictureReviewBean.goodsId);
                        }
                        KiliTracker.getInstance().trackEvent("review_detail_like", itemMap);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShowMore:
                // A rotation of 90 is treated as collapsed. Tapping expands to unlimited lines,
                // scrolling inside a 200dp maximum height; any other rotation collapses back to 3
                // lines without scrolling.
                if (90.0f == ivShowMore.getRotation()) {
                    ivShowMore.setRotation(270);
                    tvReviewInfo.setMaxLines(Integer.MAX_VALUE);
                    tvReviewInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tvReviewInfo.setMaxHeight(KiliUtils.dip2px(this, 200));
                } else {
                    ivShowMore.setRotation(90);
                    tvReviewInfo.setMaxLines(3);
                    tvReviewInfo.setMovementMethod(null);
                }
                break;
            case R.id.tvReviewNum:
                // Opens the reply detail screen for this review by its commentId.
                KiliUtils.startAct(this, GoodsReviewDetailActivity.class, new IntentParam("commentId", pictureReviewBean.commentId));
                break;
            case R.id.tvSavePic:
                // Debounce for saving. mLastClickTime starts at 0, so the first tap always saves.
                // With taps at 0, 600 and 1200 ms after the first, the 600 ms tap only shows the
                // toast and the 1200 ms tap saves again.
                long currentTime = System.currentTimeMillis();
                if (currentTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = currentTime;
                    downloadImgs();
                } else {
                    Toast.makeText(PictureReviewActivity.this, "downloading...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void downloadImgs() {
        if (mImageList != null && mImageList.size() > 0) {
            // Saves only the image on screen; the bounds check skips the -1 "no page yet" value
            // and any stale index.
            if (-1 != downloadPicPos && downloadPicPos < mImageList.size()) {
                DownloadUtils.saveImage(PictureReviewActivity.this, mImageList.get(downloadPicPos), new SucErrCalbback() {
                    @Override
                    public void success() {
                        downloadToast.success();
                    }

                    @Override
                    public void fail() {
                        downloadToast.error();
                    }
                });
                // The loading toast is shown right after the save starts; the save callbacks later
                // switch it to success or error.
                downloadToast.setTranslationY(200);
                downloadToast.setText("downloading...");
                downloadToast.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the lists and unregisters the subscriber that initView registered, so no more
        // events reach this destroyed activity.
        mImageList.clear();
        mPointViews.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One inflated page per image URL. The page view itself is the key object, which is why
     * isViewFromObject compares identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList == null ? 0 : mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and added to the container by hand; destroyItem removes the
            // same view when the pager drops the page.
            View imageview = LayoutInflater.from(PictureReviewActivity.this).inflate(R.layout.item_pic_comments_viewpager, null);
            PhotoView imageView = (PhotoView) imageview.findViewById(R.id.comments_img);
            final ProgressBar progressBar = (ProgressBar) imageview.findViewById(R.id.progress_bar_preview);
            progressBar.setVisibility(View.VISIBLE);
            // The progress bar hides on both success and failure. Returning false lets Glide go on
            // with its normal handling, so the image or the default drawable still shows.
            ImageManager.loadListener(PictureReviewActivity.this, mImageList.get(position), R.drawable.ic_goods_default_details, imageView, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
            container.addView(imageview);
            // A tap on the photo is only reported to analytics; it does not close or change the
            // viewer.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return imageview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
