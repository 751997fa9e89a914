/*
 * Shows one home-page channel card in one of two modes. setTwoChannelsData fills two side-by-side
 * panels, group-buy first and new-arrival second, each with a title, a subtitle and up to two
 * product images. setSingleData instead shows one panel with a horizontal product list. Both
 * setters post their work, so it runs on the view's message queue, where it relies on initView
 * having found the child views and attached the adapter. Click listeners are stored through the
 * setters and read only when the posted task runs, so they take effect only if set before then.
 * New-arrival images and the single-mode list are drawn at random from the items each time data is
 * applied.
 */
package net.elrotia.shop.ui.home.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.ui.home.adapter.HomeSingleChannelsRecAdapter;
import net.elrotia.shop.ui.home.bean.HomeTwoChannelsBean;

/**
 * ChannelView
 */
public class HomeTwoChannelsView extends HomeBaseView {
    /**
     * Cap on how many products single mode shows when it is not in group-buy mode.
     */
    private final int NEW_ARRIVAL_MAX_COUNT = 10;
    /**
     * Stored from setSingleData's argument inside its posted task.
     */
    protected boolean isGroupBuy;
    private ConstraintLayout clSingleChannels, clFirstChannels, clSecondChannels;
    private TextView tvSingleChannelTitle, tvSingleChannelSubTitle;
    private TextView tvFirstChannelTitle, tvFirstChannelSubTitle, tvSecondChannelTitle, tvSecondChannelSubTitle;
    private ImageView ivFirstChannelOne, ivFirstChannelTwo, ivSecondChannelOne, ivSecondChannelTwo;
    private HomeRecyclerView rvSingleChannels;
    private HomeSingleChannelsRecAdapter singleChannelsRecAdapter;
    /**
     * Whole-panel click listeners for the second (new-arrival) and first (group-buy) panels.
     */
    private View.OnClickListener mNewArrivalListener, mGroupBuyListener;
    /**
     * Per-slot listeners for the new-arrival images. Index 0 handles the first image and index 1
     * the second.
     */
    private List<OnChannelsItemClickListener> mNewArrivalItemListener;

    public HomeTwoChannelsView(Context context) {
        super(context);
    }

    public HomeTwoChannelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTwoChannelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layout() {
        return R.layout.layout_home_two_channels;
    }

    public void setNewArrivalListener(View.OnClickListener listener) {
        mNewArrivalListener = listener;
    }

    public void setGroupBuyListener(View.OnClickListener listener) {
        mGroupBuyListener = listener;
    }

    public void setNewArrivalItemListener(List<OnChannelsItemClickListener> listener) {
        mNewArrivalItemListener = listener;
    }
    /**
     * @param groupBuyBean,newArrivalBean 1.显示两个界面
     *                                   2.给界面赋值
     */
    public void setTwoChannelsData(final HomeTwoChannelsBean groupBuyBean,
                                   final HomeTwoChannelsBean newArrivalBean) {
        // Both panels' titles are shown if either channel has a title, and subtitles follow the
        // same rule, so the panels stay aligned. A panel whose own text is empty keeps its
        // previous text, because the view setters skip empty strings.
        post(() -> {
            clFirstChannels.setVisibility(VISIBLE);
            clSecondChannels.setVisibility(VISIBLE);
            clSingleChannels.setVisibility(GONE);
            String channelsTitle = newArrivalBean.getTitle();
            String channelsSubTitle = newArrivalBean.getSubtitle();
            String channelsTitle1 = groupBuyBean.getTitle();
            String channelsSubTitle1 = groupBuyBean.getSubtitle();
            if (!TextUtils.isEmpty(channelsTitle) ||
                    !TextUtils.isEmpty(channelsTitle1)) {
                tvFirstChannelTitle.setVisibility(VISIBLE);
                tvSecondChannelTitle.setVisibility(VISIBLE);
            } else {
                tvFirstChannelTitle.setVisibility(GONE);
                tvSecondChannelTitle.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(channelsSubTitle) ||
                    !TextUtils.isEmpty(channelsSubTitle1)) {
                tvFirstChannelSubTitle.setVisibility(VISIBLE);
                tvSecondChannelSubTitle.setVisibility(VISIBLE);
            } else {
                tvFirstChannelSubTitle.setVisibility(GONE);
                tvSecondChannelSubTitle.setVisibility(GONE);
            }
            // Group-buy fills the first panel and new-arrival fills the second.
            setGroupBuyView(groupBuyBean);
            setNewArrivalView(newArrivalBean);
        });
    }

    public void setSingleData(final HomeTwoChannelsBean singleChannelsBean,
                              final boolean isGroupBuy,
                              BaseQuickAdapter.OnItemClickListener listener,
                              OnClickListener mListener) {
        // Hides both two-channel panels and shows only the single panel.
        post(() -> {
            clFirstChannels.setVisibility(GONE);
            clSecondChannels.setVisibility(GONE);
            clSingleChannels.setVisibility(VISIBLE);
            this.isGroupBuy = isGroupBuy;
            if (null != rvSingleChannels) {
                tvSingleChannelTitle.setText(singleChannelsBean.getTitle());
                String subTitle = singleChannelsBean.getSubtitle();
                // An empty subtitle hides its view, and the old text is left untouched.
                tvSingleChannelSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
                if (!TextUtils.isEmpty(subTitle)) {
                    tvSingleChannelSubTitle.setText(subTitle);
                }
                if (null != singleChannelsRecAdapter) {
                    // Copies the items so the removals below do not change the bean's own list.
                    List<HomeTwoChannelsBean.ItemsBean> newData = new ArrayList<>(singleChannelsBean.getItems());
                    // 非团购时随机挑选最多 NEW_ARRIVAL_MAX_COUNT 个商品
                    if (!isGroupBuy && newData.size() > NEW_ARRIVAL_MAX_COUNT) {
                        // Draws without replacement: each pick removes that entry from newData, so
                        // the ten results are distinct entries. For example, 15 items give 10
                        // picks from a list that shrinks from 15 to 5. The loop always ends
                        // because the list holds more than ten items.
                        List<HomeTwoChannelsBean.ItemsBean> tempData = new ArrayList<>();
                        while (tempData.size() < NEW_ARRIVAL_MAX_COUNT) {
                            Random random = new Random();
                            int i = random.nextInt(newData.size());
                            tempData.add(newData.get(i));
                            newData.remove(i);
                        }
                        singleChannelsRecAdapter.setNewData(tempData);
                    } else {
                        // Group-buy mode, or ten items or fewer, shows every item in its original
                        // order.
                        singleChannelsRecAdapter.setNewData(newData);
                    }
                    singleChannelsRecAdapter.setOnItemClickListener(listener);
                    // mListener is set on this whole view, not on the single panel.
                    setOnClickListener(mListener);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_home_card, null));
        tvSingleChannelTitle = findViewById(R.id.tv_single_channel_title);
        tvSingleChannelSubTitle = findViewById(R.id.tv_single_channel_sub_title);
        rvSingleChannels = findViewById(R.id.rv_single_channels);
        clSingleChannels = findViewById(R.id.cl_single_channels);
        clFirstChannels = findViewById(R.id.cl_first_channels);
        clSecondChannels = findViewById(R.id.cl_second_channels);
        tvFirstChannelTitle = findViewById(R.id.tv_first_channel_title);
        tvFirstChannelSubTitle = findViewById(R.id.tv_first_channel_sub_title);
        ivFirstChannelOne = findViewById(R.id.iv_first_channel_one);
        ivFirstChannelTwo = findViewById(R.id.iv_first_channel_two);
        tvSecondChannelTitle = findViewById(R.id.tv_second_channel_title);
        tvSecondChannelSubTitle = findViewById(R.id.tv_second_channel_sub_title);
        ivSecondChannelOne = findViewById(R.id.iv_second_channel_one);
        ivSecondChannelTwo = findViewById(R.id.iv_second_channel_two);
        // The adapter starts empty, and single mode replaces its data through setNewData.
        singleChannelsRecAdapter = new HomeSingleChannelsRecAdapter(R.layout.item_single_channels, new ArrayList<HomeTwoChannelsBean.ItemsBean>());
        // Lays the single-mode products out in one horizontal row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSingleChannels.setLayoutManager(gridLayoutManager);
        rvSingleChannels.setAdapter(singleChannelsRecAdapter);
    }

    private void setNewArrivalView(final HomeTwoChannelsBean newArrivalBean) {
        // Copies the items because one entry is removed below, so the same item cannot be picked
        // twice.
        List<HomeTwoChannelsBean.ItemsBean> newArrivalList = new ArrayList<>(newArrivalBean.getItems());
        String channelsTitle = newArrivalBean.getTitle();
        String channelsSubTitle = newArrivalBean.getSubtitle();
        if (!TextUtils.isEmpty(channelsTitle)) {
            tvSecondChannelTitle.setText(channelsTitle);
        }
        if (!TextUtils.isEmpty(channelsSubTitle)) {
            tvSecondChannelSubTitle.setText(channelsSubTitle);
        }
        // A single item fills the first image and hides the second with INVISIBLE, which keeps its
        // space. The second image's click listener is removed so the hidden slot does nothing.
        if (newArrivalList.size() == 1) {
            final HomeTwoChannelsBean.ItemsBean newArrivalItemsBean = newArrivalList.get(0);
            ImageManager.load(getContext(), newArrivalItemsBean.getGoodsImage(), R.drawable.ic_goods_default, ivSecondChannelOne);
            ivSecondChannelTwo.setVisibility(INVISIBLE);
            // The listener list is read here, so it must be set before the posted data task runs.
            if (null != mNewArrivalItemListener) {
                ivSecondChannelOne.setOnClickListener(view -> {
                    mNewArrivalItemListener.get(0).itemClick(view, 0, newArrivalItemsBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            ivSecondChannelTwo.setOnClickListener(null);
        } else if (newArrivalList.size() > 1) {
            // 随机选取两个不同的商品
            Random random = new Random();
            // Removing the first pick before the second draw makes the two items distinct entries.
            // For example, with 3 items, picking index 1 leaves 2, and the second draw takes index
            // 0 or 1 of what remains.
            int randomFirst = random.nextInt(newArrivalList.size());
            final HomeTwoChannelsBean.ItemsBean newArrivalItemsBean = newArrivalList.get(randomFirst);
            newArrivalList.remove(randomFirst);
            final HomeTwoChannelsBean.ItemsBean newArrivalItemsBean1 = newArrivalList.get(random.nextInt(newArrivalList.size()));
            ivSecondChannelTwo.setVisibility(VISIBLE);
            ImageManager.load(getContext(), newArrivalItemsBean.getGoodsImage(), R.drawable.ic_goods_default, ivSecondChannelOne);
            ImageManager.load(getContext(), newArrivalItemsBean1.getGoodsImage(), R.drawable.ic_goods_default, ivSecondChannelTwo);
            // The slot 0 listener receives position 0 and the first pick, and the slot 1 listener
            // receives position 1 and the second pick.
            if (null != mNewArrivalItemListener) {
                ivSecondChannelOne.setOnClickListener(view -> {
                    mNewArrivalItemListener.get(0).itemClick(view, 0, newArrivalItemsBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                ivSecondChannelTwo.setOnClickListener(view -> {
                    mNewArrivalItemListener.get(1).itemClick(view, 1, newArrivalItemsBean1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
        // The listener covers the whole second panel. It is set only when non-null, so a null here
        // leaves any earlier panel listener in place.
        if (null != mNewArrivalListener) {
            clSecondChannels.setOnClickListener(mNewArrivalListener);
        }
    }

    private void setGroupBuyView(final HomeTwoChannelsBean groupBuyBean) {
        // Unlike new-arrival, group-buy uses the first two items in list order rather than random
        // picks, and sets no per-image listeners.
        List<HomeTwoChannelsBean.ItemsBean> groupBuyList = groupBuyBean.getItems();
        String channelsTitle = groupBuyBean.getTitle();
        String channelsSubTitle = groupBuyBean.getSubtitle();
        if (!TextUtils.isEmpty(channelsTitle)) {
            tvFirstChannelTitle.setText(channelsTitle);
        }
        if (!TextUtils.isEmpty(channelsSubTitle)) {
            tvFirstChannelSubTitle.setText(channelsSubTitle);
        }
        // An empty list leaves both images as they were.
        if (groupBuyList.size() == 1) {
            ImageManager.load(getContext(), groupBuyList.get(0).getGoodsImage(), R.drawable.ic_goods_default, ivFirstChannelOne);
            ivFirstChannelTwo.setVisibility(INVISIBLE);
        } else if (groupBuyList.size() > 1) {
            ivFirstChannelTwo.setVisibility(VISIBLE);
            ImageManager.load(getContext(), groupBuyList.get(0).getGoodsImage(), R.drawable.ic_goods_default, ivFirstChannelOne);
            ImageManager.load(getContext(), groupBuyList.get(1).getGoodsImage(), R.drawable.ic_goods_default, ivFirstChannelTwo);
        }
        if (null != mGroupBuyListener) {
            clFirstChannels.setOnClickListener(mGroupBuyListener);
        }
    }

    /**
     * Callback for one new-arrival image. It receives the tapped view, the slot position and the
     * product shown in that slot.
     */
    public interface OnChannelsItemClickListener {
        void itemClick(View view, int position, HomeTwoChannelsBean.ItemsBean itemsBean);
    }
}
