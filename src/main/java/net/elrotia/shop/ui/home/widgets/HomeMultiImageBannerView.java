/*
 * Shows a home-page banner of one to eight tappable image slots over a background picture taken
 * from the first entry. setData stores the entries and the listener, picks one of three layouts by
 * entry count and reruns initView. initView finds the slots and calls setImageView, which starts
 * the background load and hands off to setImageView4, setImageView6 or setImageView8 to show, hide
 * and fill slots. The size tiers used by setData, setImageView and the background height must stay
 * in step: 1 to 4, 5 to 6, and 7 or more. onClick maps each slot back to a list position for the
 * listener.
 */
package net.elrotia.shop.ui.home.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.home.bean.HomeBannerBean;

public class HomeMultiImageBannerView extends HomeBaseView implements View.OnClickListener {

    private static final String TAG = "HomeMultiImageBannerView";
    private ImageView ivItemMultiOne;
    private ImageView ivItemMultiTwo;
    private ImageView ivItemMultiThree;
    private ImageView ivItemMultiFour;
    private ImageView ivItemMultiFive;
    private ImageView ivItemMultiSix;
    private ImageView ivItemMultiSeven;
    private ImageView ivItemMultiEight;
    /**
     * Entries in slot order; null until setData. The bitmap callback and onClick read it later, so
     * they see whatever list is held at that moment.
     */
    private List<HomeBannerBean> mMultiBannerBeanList;
    /**
     * Layout resource picked by setData; stays 0 before that, which makes initView skip the slot
     * lookup.
     */
    private int layoutId;
    /**
     * May be null, in which case taps are only tracked and not dispatched.
     */
    private OnMultiItemClickListener mClickListener;

    public HomeMultiImageBannerView(Context context) {
        super(context);
    }

    public HomeMultiImageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMultiImageBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layout() {
        return layoutId;
    }

    @Override
    protected void initView() {
        super.initView();
        // Until setData sets layoutId it is 0, so only the base setup runs and no slot is looked
        // up or filled.
        if (layoutId <= 0) {
            return;
        }
        setPadding(0, KiliUtils.dip2px(getContext(), 20.0F), 0, 0);
        ivItemMultiOne = findViewById(R.id.iv_item_multi_one);
        ivItemMultiTwo = findViewById(R.id.iv_item_multi_two);
        ivItemMultiThree = findViewById(R.id.iv_item_multi_three);
        ivItemMultiFour = findViewById(R.id.iv_item_multi_four);
        ivItemMultiFive = findViewById(R.id.iv_item_multi_five);
        ivItemMultiSix = findViewById(R.id.iv_item_multi_six);
        ivItemMultiSeven = findViewById(R.id.iv_item_multi_seven);
        ivItemMultiEight = findViewById(R.id.iv_item_multi_eight);
        setImageView();
    }

    public void setData(List<HomeBannerBean> pageData, OnMultiItemClickListener onItemClickListener) {
        mMultiBannerBeanList = pageData;
        mClickListener = onItemClickListener;
        // Tiers by entry count: 7 or more take the eight-slot layout, 5 or 6 the six-slot one, and
        // anything smaller the four-slot one. An empty list still gets the four-slot layout and is
        // hidden later by setImageView, while a null list throws here.
        if (pageData.size() >= 7) {
            layoutId = R.layout.layout_home_multi_image_banner_8;
        } else if (pageData.size() >= 5) {
            layoutId = R.layout.layout_home_multi_image_banner_6;
        } else {
            layoutId = R.layout.layout_home_multi_image_banner_4;
        }
        // Rerunning initView after the layout choice is what rebinds the slot views and fills
        // them.
        initView();
    }

    private void setImageView() {
        // With no entries the whole banner is removed from layout and no slot is touched.
        if (mMultiBannerBeanList == null || mMultiBannerBeanList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the first entry's background URL is used; when it is empty the view keeps its
        // current background and height.
        String url = mMultiBannerBeanList.get(0).getBgImageUrl();
        if (!TextUtils.isEmpty(url)) {
            ImageManager.loadAsBitmap(getContext(), url, new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Any failure while sizing, such as getLayoutParams returning null, is caught
                    // and logged, and the background is not set.
                    try {
                        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            int initHeight;
                            // Height cap in dp per tier, read from the list when the bitmap
                            // arrives: 306 for 7 or more entries, 362 for 5 or 6, 506 otherwise.
                            if (mMultiBannerBeanList.size() >= 7) {
                                initHeight = 306;
                            } else if (mMultiBannerBeanList.size() >= 5) {
                                initHeight = 362;
                            } else {
                                initHeight = 506;
                            }
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                            float imageWidth = bitmap.getWidth();
                            float imageHeight = bitmap.getHeight();
                            int screenWidth = SystemHelper.getScreenWidth(getContext());
                            ViewGroup.LayoutParams params = getLayoutParams();
                            //按图片宽高比动态调整layout高度
                            float tempHeight = KiliUtils.px2dip(getContext(), screenWidth / (imageWidth / imageHeight));
                            // Clamps to at most the tier cap and at least 100 below it, so in the
                            // eight-slot tier a very tall image gives 306 and a very wide one
                            // gives 206.
                            float realHeight = tempHeight > initHeight ? initHeight : tempHeight;
                            int minHeight = initHeight - 100;
                            realHeight = Math.max(realHeight, minHeight);

                            LogUtils.i(TAG, "width:" + imageWidth + " height:" + imageHeight);
                            LogUtils.i(TAG, "tempHeight:" + tempHeight + " realHeight:" + realHeight);
                            // The clamped value goes back through dip2px, and the width always
                            // fills the parent.
                            params.height = KiliUtils.dip2px(getContext(), realHeight);
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            setLayoutParams(params);
                            // The bitmap becomes the background only after the new height is
                            // applied.
                            setBackground(bitmapDrawable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.i(TAG, e.getMessage());
                    }
                }
            });

        }
        // The first slot is tappable in every layout; the other slots get their listeners per tier
        // in the helpers.
        ivItemMultiOne.setOnClickListener(this);
        // These bounds match the tiers in setData, so each helper only touches slots that its
        // layout contains.
        if (mMultiBannerBeanList.size() <= 4) {
            setImageView4();
        } else if (mMultiBannerBeanList.size() <= 6) {
            setImageView6();
        } else {
            setImageView8();
        }
    }

    /**
     * Handles 7 or more entries. Slots two to seven always show and are filled from positions 1 to
     * 6, and any entries past the eighth are ignored.
     */
    private void setImageView8() {
        ivItemMultiTwo.setVisibility(VISIBLE);
        ivItemMultiThree.setVisibility(VISIBLE);
        ivItemMultiFour.setVisibility(VISIBLE);
        ivItemMultiFive.setVisibility(VISIBLE);
        ivItemMultiSix.setVisibility(VISIBLE);
        ivItemMultiSeven.setVisibility(VISIBLE);
        // With exactly 7 entries the eighth slot is INVISIBLE rather than GONE, so it keeps its
        // space in the layout, and it gets no listener or image.
        ivItemMultiEight.setVisibility(mMultiBannerBeanList.size() == 7 ? INVISIBLE : VISIBLE);

        ivItemMultiTwo.setOnClickListener(this);
        ivItemMultiThree.setOnClickListener(this);
        ivItemMultiFour.setOnClickListener(this);
        ivItemMultiFive.setOnClickListener(this);
        ivItemMultiSix.setOnClickListener(this);
        ivItemMultiSeven.setOnClickListener(this);
        ivItemMultiEight.setOnClickListener(mMultiBannerBeanList.size() >= 8 ? this : null);

        ImageManager.load(getContext(), mMultiBannerBeanList.get(0).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiOne);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(1).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiTwo);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(2).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiThree);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(3).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiFour);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(4).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiFive);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(5).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiSix);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(6).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiSeven);
        if (mMultiBannerBeanList.size() >= 8) {
            ImageManager.load(getContext(), mMultiBannerBeanList.get(7).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiEight);
        }
    }

    /**
     * Handles 5 or 6 entries. Slots two to five are filled from positions 1 to 4, and the sixth
     * slot is filled and tappable only when a sixth entry exists; otherwise it stays INVISIBLE.
     */
    private void setImageView6() {
        ivItemMultiTwo.setVisibility(VISIBLE);
        ivItemMultiThree.setVisibility(VISIBLE);
        ivItemMultiFour.setVisibility(VISIBLE);
        ivItemMultiFive.setVisibility(VISIBLE);
        ivItemMultiSix.setVisibility(mMultiBannerBeanList.size() == 5 ? INVISIBLE : VISIBLE);

        ivItemMultiTwo.setOnClickListener(this);
        ivItemMultiThree.setOnClickListener(this);
        ivItemMultiFour.setOnClickListener(this);
        ivItemMultiFive.setOnClickListener(this);
        ivItemMultiSix.setOnClickListener(mMultiBannerBeanList.size() == 6 ? this : null);

        ImageManager.load(getContext(), mMultiBannerBeanList.get(0).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiOne);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(1).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiTwo);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(2).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiThree);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(3).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiFour);
        ImageManager.load(getContext(), mMultiBannerBeanList.get(4).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiFive);
        if (mMultiBannerBeanList.size() == 6) {
            ImageManager.load(getContext(), mMultiBannerBeanList.get(5).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiSix);
        }
    }

    /**
     * Handles 1 to 4 entries, each count in its own branch; the empty case never reaches here
     * because setImageView returns first.
     */
    private void setImageView4() {
        if (mMultiBannerBeanList.size() == 1) {
            // One entry: slots two and four are GONE and slot three is INVISIBLE, leaving only
            // slot one.
            setView4Visible(GONE, INVISIBLE, GONE);
            ImageManager.load(getContext(), mMultiBannerBeanList.get(0).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiOne);
        }
        if (mMultiBannerBeanList.size() == 2) {
            // Two entries: the second entry goes into slot three rather than slot two, and onClick
            // maps slot three back to position 1 for this count.
            setView4Visible(GONE, VISIBLE, GONE);
            ivItemMultiThree.setOnClickListener(this);
            ivItemMultiTwo.setOnClickListener(null);
            ivItemMultiFour.setOnClickListener(null);
            ImageManager.load(getContext(), mMultiBannerBeanList.get(0).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiOne);
            ImageManager.load(getContext(), mMultiBannerBeanList.get(1).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiThree);
        }
        if (mMultiBannerBeanList.size() == 3) {
            // Three entries fill slots one to three; slot four keeps its space as INVISIBLE and
            // loses its listener.
            setView4Visible(VISIBLE, VISIBLE, INVISIBLE);
            ivItemMultiThree.setOnClickListener(this);
            ivItemMultiTwo.setOnClickListener(this);
            ivItemMultiFour.setOnClickListener(null);

            ImageManager.load(getContext(), mMultiBannerBeanList.get(0).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiOne);
            ImageManager.load(getContext(), mMultiBannerBeanList.get(1).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiTwo);
            ImageManager.load(getContext(), mMultiBannerBeanList.get(2).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiThree);
        }
        if (mMultiBannerBeanList.size() == 4) {
            setView4Visible(VISIBLE, VISIBLE, VISIBLE);
            ivItemMultiThree.setOnClickListener(this);
            ivItemMultiTwo.setOnClickListener(this);
            ivItemMultiFour.setOnClickListener(this);

            ImageManager.load(getContext(), mMultiBannerBeanList.get(0).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiOne);
            ImageManager.load(getContext(), mMultiBannerBeanList.get(1).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiTwo);
            ImageManager.load(getContext(), mMultiBannerBeanList.get(2).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiThree);
            ImageManager.load(getContext(), mMultiBannerBeanList.get(3).getImageUrl(), R.drawable.ic_goods_default, ivItemMultiFour);
        }
    }

    /**
     * Arguments are in slot order two, three, four, while the calls below set four before three;
     * each call only sets a visibility, so the order has no effect.
     */
    private void setView4Visible(int slotTwoVisibility, int slotThreeVisibility, int slotFourVisibility) {
        ivItemMultiTwo.setVisibility(slotTwoVisibility);
        ivItemMultiFour.setVisibility(slotFourVisibility);
        ivItemMultiThree.setVisibility(slotThreeVisibility);
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap is only reported to the analytics helper.
        if (mClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_item_multi_one: {
                mClickListener.onItemClick(view, 0, mMultiBannerBeanList.get(0));
            }
            break;
            case R.id.iv_item_multi_two: {
                mClickListener.onItemClick(view, 1, mMultiBannerBeanList.get(1));
            }
            break;
            case R.id.iv_item_multi_three: {
                // With two or fewer entries slot three shows position 1, as set up in
                // setImageView4; otherwise it shows position 2.
                if (mMultiBannerBeanList.size() <= 2) {
                    mClickListener.onItemClick(view, 1, mMultiBannerBeanList.get(1));
                } else {
                    mClickListener.onItemClick(view, 2, mMultiBannerBeanList.get(2));
                }
            }
            break;
            case R.id.iv_item_multi_four: {
                mClickListener.onItemClick(view, 3, mMultiBannerBeanList.get(3));
            }
            break;
            case R.id.iv_item_multi_five: {
                mClickListener.onItemClick(view, 4, mMultiBannerBeanList.get(4));
            }
            break;
            case R.id.iv_item_multi_six: {
                mClickListener.onItemClick(view, 5, mMultiBannerBeanList.get(5));
            }
            break;
            case R.id.iv_item_multi_seven: {
                mClickListener.onItemClick(view, 6, mMultiBannerBeanList.get(6));
            }
            break;
            case R.id.iv_item_multi_eight: {
                mClickListener.onItemClick(view, 7, mMultiBannerBeanList.get(7));
            }
            break;
        }
        // Analytics tracking runs after the listener call for every tapped slot.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Receives the tapped slot view, its list position and the entry shown there.
     */
    public interface OnMultiItemClickListener {
        void onItemClick(View view, int position, HomeBannerBean homeBannerBean);
    }

}
