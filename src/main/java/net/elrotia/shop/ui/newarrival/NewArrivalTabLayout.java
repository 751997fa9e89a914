/*
 * Top tab strip for the new-arrival screen. It pairs a sliding tab row bound to a ViewPager2 with
 * a corner arrow that opens a dropdown popup listing every category as a selectable chip. setData
 * turns category beans into tab beans and keeps them in a field, and the popup rebuilds its chips
 * from that list each time it opens. The selected position lives in checkedIndex, which both the
 * tab strip's select callback and chip taps write, so the two views agree. isExpand is set when
 * the popup opens and cleared by its dismiss listener, and the arrow's rotation follows it.
 */
package net.elrotia.shop.ui.newarrival;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.SystemHelper;
import com.elrotia.widgets.flow.FlowLayout;
import com.elrotia.widgets.tablayout.OnTabSelectListener;
import com.elrotia.widgets.tablayout.SlidingTabLayout;

import q.rorbin.badgeview.DisplayUtil;

/**
 * 新品 顶部的tab
 */

public class NewArrivalTabLayout extends androidx.constraintlayout.widget.ConstraintLayout implements View.OnClickListener {
    private SlidingTabLayout slidingTabLayout;
    private ImageView ivTabCorner;
    private PopupWindow commonPopWindow;
    /**
     * True while the popup is open. onClick ignores the arrow while it is set, and the popup's
     * dismiss listener clears it.
     */
    private boolean isExpand = false;
    private OnTabSelectListener mOnTabSelectListener;
    private TextView tvFlowTitle;
    /**
     * Tab beans from the last non-empty setData call; the popup reads them to build its chips.
     */
    private List<SlidingTabLayout.SlidingTabBean> mSlidingTabBeanList;
    /**
     * Picks which down-arrow drawable cornerAnimation shows after the popup collapses.
     */
    private boolean isDefault = true;
    /**
     * Pixels subtracted from the popup height. The popup is built and sized only on its first
     * opening, so this must be set before then to have any effect.
     */
    private int mOffset;
    /**
     * Index of the selected tab, shared by the tab strip callback and the popup chips; it starts
     * at 0.
     */
    private int checkedIndex;

    public NewArrivalTabLayout(Context context) {
        this(context, null);
    }

    public NewArrivalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors chain here, passing -1 as the style attribute, so initView runs on
     * every construction path.
     */
    public NewArrivalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setTabsSelectChangeListener(OnTabSelectListener onTabSelectListener) {
        mOnTabSelectListener = onTabSelectListener;
    }


    /**
     * Converts each category to a tab bean that carries its gc id and name, in list order. A null
     * or empty list returns early and keeps the previous tabs. The pager binding is posted to the
     * UI queue instead of running inside this call, and the lambda captures the local list, so a
     * later setData cannot change what this post binds.
     */
    public void setData(ViewPager2 vp, List<NewArrivalCategoryBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<SlidingTabLayout.SlidingTabBean> mSlidingTabBeanList1 = new ArrayList<>();
        SlidingTabLayout.SlidingTabBean slidingTabBean;
        for (NewArrivalCategoryBean arrivalCategoryBean : list) {
            slidingTabBean = new SlidingTabLayout.SlidingTabBean();
            slidingTabBean.setId(arrivalCategoryBean.getGcId());
            slidingTabBean.setName(arrivalCategoryBean.getGcName());
            mSlidingTabBeanList1.add(slidingTabBean);
        }
        mSlidingTabBeanList = mSlidingTabBeanList1;
        post(() -> {
            if (slidingTabLayout != null) {
                slidingTabLayout.setViewPager(vp, mSlidingTabBeanList1);
            }
        });
    }

    /**
     * The value is only stored here; it is read when the popup is first created.
     */
    public void setVerticalOffset(int offset) {
        mOffset = offset;
    }

    /**
     * Inflates the tab layout into this view, sets the tab colours and wires the strip's callbacks
     * before any data arrives.
     */
    protected void initView() {
        inflate(getContext(), R.layout.layout_new_arrival_tab, this);
        setBackgroundColor(getResources().getColor(R.color.color_white));
        slidingTabLayout = findViewById(R.id.sliding_tab_layout);
        ivTabCorner = findViewById(R.id.iv_tab_corner);
        tvFlowTitle = findViewById(R.id.tv_flow_title);
        ivTabCorner.setOnClickListener(this);
        slidingTabLayout.setIndicatorColor(getResources().getColor(R.color.price_black_150000));
        slidingTabLayout.setTextSelectColor(getResources().getColor(R.color.price_black_150000));
        slidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.color_font_explain_999));
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Recorded before forwarding so that the popup checks the right chip after the
                // user swipes pages or taps a tab.
                checkedIndex = position;
                if (mOnTabSelectListener != null) {
                    mOnTabSelectListener.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                // A reselect only forwards the event; checkedIndex stays the same.
                if (mOnTabSelectListener != null) {
                    mOnTabSelectListener.onTabReselect(position);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the arrow opens the popup, and only while it is collapsed. Any other tap just
        // reaches the tracking call at the end.
        if (view.getId() == R.id.iv_tab_corner && !isExpand) {
            isExpand = true;
            int screenHeight = SystemHelper.getScreenHeight(getContext());
            if (commonPopWindow == null) {
                LinearLayout flowPop = (LinearLayout) inflate(getContext(), R.layout.layout_new_arrival_tab_bottom_flow, null);
                FlowLayout flow_layout = flowPop.findViewById(R.id.flow_layout);
                // The popup height is the screen height minus 90dp, the status bar and the host
                // offset. For example, a 2000px screen at 3x density (270px), a 75px status bar
                // and an offset of 0 give 2000 − 270 − 75 − 0 = 1655px.
                int vg = screenHeight - DisplayUtil.dp2px(getContext(), 90) - SystemHelper.getStatusBarHeight() - mOffset;
                commonPopWindow = new PopupWindow(flowPop, ViewGroup.LayoutParams.MATCH_PARENT, vg);
                // A focusable popup with a background drawable can be closed with the Back key,
                // and every close runs the dismiss listener below.
                commonPopWindow.setFocusable(true);
                commonPopWindow.setOutsideTouchable(false);
                commonPopWindow.setBackgroundDrawable(new BitmapDrawable());
                commonPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                commonPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                commonPopWindow.showAsDropDown(slidingTabLayout, 0, 0);
                // Every dismissal resets isExpand, rotates the arrow back and hides the title, so
                // the arrow can open the popup again.
                commonPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        isExpand = false;
                        cornerAnimation();
                        tvFlowTitle.setVisibility(GONE);
                    }
                });
            } else {
                // An existing popup is reused with its first size; only its chips are rebuilt
                // below.
                if (!commonPopWindow.isShowing()) {
                    commonPopWindow.showAsDropDown(slidingTabLayout);
                }
            }
            LinearLayout root = (LinearLayout) commonPopWindow.getContentView();
            FlowLayout flow_layout = (FlowLayout) root.findViewById(R.id.flow_layout);
            // Chips are rebuilt on each opening so they match the latest tabs and checkedIndex.
            // With no tabs the loop is skipped, and no background close handler is set.
            if (mSlidingTabBeanList != null && !mSlidingTabBeanList.isEmpty()) {
                flow_layout.removeAllViews();
                for (int i = 0; i < mSlidingTabBeanList.size(); i++) {
                    SlidingTabLayout.SlidingTabBean bean = mSlidingTabBeanList.get(i);
                    RadioButton flowChildView = (RadioButton) inflate(getContext(), R.layout.layout_new_arrival_flow_checkbox, null);
                    flowChildView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A chip's position in the flow matches its tab index because chips
                            // are added in list order.
                            checkedIndex = flow_layout.indexOfChild(v);
                            refreshCheckStatus(flow_layout);
                            slidingTabLayout.setCurrentTab(checkedIndex, true);
                            if (commonPopWindow != null && commonPopWindow.isShowing()) {
                                commonPopWindow.dismiss();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    flowChildView.setText(bean.getName());
                    flowChildView.setChecked(i == checkedIndex);
                    flowChildView.getPaint().setFakeBoldText(i == checkedIndex);
                    flow_layout.addView(flowChildView);
                }
                // A tap on the popup's root area outside the chips closes it.
                root.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonPopWindow.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            // Runs after isExpand became true, so cornerAnimation takes the expanded branch.
            tvFlowTitle.setVisibility(VISIBLE);
            cornerAnimation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 在旋转的时候 重置两张图
     */
    private void cornerAnimation() {
        RotateAnimation animation;
        // Collapsing rotates the arrow from 180° back to 0° and expanding rotates it from 0° to
        // 180°, both about the image centre. The drawable is swapped before the rotation starts.
        if (!isExpand) {
            ivTabCorner.setImageResource(isDefault ? R.drawable.ic_all_down_black : R.drawable.ic_all_down);
            animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            ivTabCorner.setImageResource(R.drawable.ic_all_down_black);
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }


        // Each rotation lasts 200 ms.
        animation.setDuration(200);
        //设置动画终止时停留在最后一帧，不然会回到没有执行前的状态
        animation.setFillAfter(true);
        ivTabCorner.setAnimation(animation);
        animation.start();
    }

    /**
     * Checks and bolds only the chip at checkedIndex and clears the rest. Every child is cast to
     * RadioButton, matching what onClick adds.
     */
    private void refreshCheckStatus(FlowLayout flow_layout) {
        for (int i = 0; i < flow_layout.getChildCount(); i++) {
            RadioButton flowChildView = (RadioButton) flow_layout.getChildAt(i);
            flowChildView.setChecked(i == checkedIndex);
            flowChildView.getPaint().setFakeBoldText(i == checkedIndex);
        }
    }

    /**
     * Exposes the inner tab strip so callers can configure it directly.
     */
    public SlidingTabLayout getSlidingTabLayout() {
        return slidingTabLayout;
    }
}
