/*
 * Builds a home-page category tab bar. setData turns CategoryHomeBean items into tabs bound to a
 * ViewPager2, and the corner arrow opens a popup that lists the same tabs as radio buttons in a
 * FlowLayout. checkedIndex is the shared selection: the sliding tabs' select callback and popup
 * button clicks write it, and the popup reads it when rebuilding its buttons so the current tab
 * appears checked. isExpand records whether the popup is open and sets the arrow's rotation
 * direction, while isDefault picks the indicator color and the collapsed arrow icon. initView must
 * run before setThemeView or a corner click, because both use the looked-up views without checks.
 */
package net.elrotia.shop.ui.home.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.home.bean.CategoryHomeBean;
import com.elrotia.widgets.flow.FlowLayout;
import com.elrotia.widgets.tablayout.OnTabSelectListener;
import com.elrotia.widgets.tablayout.SlidingTabLayout;

import q.rorbin.badgeview.DisplayUtil;

/**
 * 首页
 */
public class HomeTabLayout extends HomeBaseView implements View.OnClickListener {

    /**
     * Position of the selected tab. It starts at 0, so before any selection the first popup button
     * is the checked one.
     */
    private int checkedIndex;//选中的index
    /**
     * Tabs built by the latest non-empty setData. The popup rebuilds its buttons from this list
     * each time it opens.
     */
    private List<SlidingTabLayout.SlidingTabBean> mSlidingTabBeanList;//容器

    /**
     * Outside listener that receives the sliding tabs' select and reselect events. It may be null,
     * and each forward checks for that.
     */
    private OnTabSelectListener mOnTabSelectListener;

    public void setTabsSelectChangeListener(OnTabSelectListener onTabSelectListener) {
        this.mOnTabSelectListener = onTabSelectListener;
    }

    private SlidingTabLayout slidingTabLayout;
    private ImageView ivTabCorner;
    private TextView tvFlowTitle;


    public final static String TABS_DEFAULT_SELECTED_COLOR = "#333333";
    public final static String TABS_DEFAULT_NORMAL_COLOR = "#666666";
    /**
     * True while the popup is open. The arrow click sets it and only the popup's dismiss listener
     * clears it, so a second arrow click while the popup is open does nothing.
     */
    private boolean isExpand = false;

    /**
     * Created lazily on the first arrow click and reused afterwards, together with the dismiss
     * listener attached at creation.
     */
    private PopupWindow commonPopWindow;
    /**
     * Theme flag saved by setData. It chooses the indicator color there and the collapsed arrow
     * icon in cornerAnimation.
     */
    private boolean isDefault = true;

    public HomeTabLayout(Context context) {
        super(context);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param categoryHomeBeans 中部的tab数据
     * @param normal_color      未选中的颜色
     * @param isDefault         是否是默认的颜色
     */
    public void setData(ViewPager2 viewPager, List<CategoryHomeBean> categoryHomeBeans, int selected_color, int normal_color, boolean isDefault) {
        // Null or empty data leaves the previous tabs and mSlidingTabBeanList unchanged.
        if (categoryHomeBeans == null || categoryHomeBeans.isEmpty()) {
            return;
        }
        // Each category becomes one tab, in input order. Its id is the category id as text and its
        // name is gc_name.
        List<SlidingTabLayout.SlidingTabBean> list = new ArrayList<>();
        for (CategoryHomeBean categoryHomeBean : categoryHomeBeans) {
            SlidingTabLayout.SlidingTabBean bean = new SlidingTabLayout.SlidingTabBean();
            bean.setId(String.valueOf(categoryHomeBean.id));
            bean.setName(categoryHomeBean.gc_name);
            list.add(bean);
        }
        mSlidingTabBeanList = list;
        this.isDefault = isDefault;
        // Binding is posted to the view's message queue, so it runs after the current work on that
        // queue. If initView has not set the tab view by then, binding is skipped.
        post(() -> {
            if (slidingTabLayout != null) {
                slidingTabLayout.setViewPager(viewPager, list);
                // With the default theme the indicator uses a fixed red resource instead of
                // selected_color. Text colors come from the arguments in both themes.
                slidingTabLayout.setIndicatorColor(isDefault ? getResources().getColor(R.color.indicator_red_f35656) : selected_color);
                slidingTabLayout.setTextSelectColor(selected_color);
                slidingTabLayout.setTextUnselectColor(normal_color);
            }

        });
    }


    @Override
    protected int layout() {
        return R.layout.layout_home_tab;
    }

    @Override
    protected void initView() {
        super.initView();
        this.setBackgroundColor(getResources().getColor(R.color.color_white));
        slidingTabLayout = findViewById(R.id.sliding_tab_layout);
        ivTabCorner = findViewById(R.id.iv_tab_corner);
        tvFlowTitle = findViewById(R.id.tv_flow_title);
        ivTabCorner.setOnClickListener(this);
        // Keeps checkedIndex in step with swipes and taps on the sliding tabs, so the popup checks
        // the right button. Reselects are forwarded without changing it.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                checkedIndex = position;
                if (mOnTabSelectListener != null)
                    mOnTabSelectListener.onTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (mOnTabSelectListener != null)
                    mOnTabSelectListener.onTabReselect(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tab_corner:
                if (!isExpand) {
                    isExpand = true;
                    // The popup height is the screen height minus 136 dp. For example, a 2000 px
                    // screen at 3x density gives 2000 - 408 = 1592 px.
                    int screenHeight = SystemHelper.getScreenHeight(getContext());
                    if (commonPopWindow == null) {
                        LinearLayout tabView = (LinearLayout) View.inflate(getContext(), R.layout.layout_tab_bottom_flow, null);
                        final FlowLayout flowLayout = tabView.findViewById(R.id.flow_layout);
                        flowLayout.setChildSpacing(DisplayUtil.dp2px(getContext(), 6));
                        flowLayout.setRowSpacing(DisplayUtil.dp2px(getContext(), 14));
                        commonPopWindow = new PopupWindow(tabView, WindowManager.LayoutParams.MATCH_PARENT
                                , screenHeight - DisplayUtil.dp2px(getContext(), 136));
                        commonPopWindow.setFocusable(true);
                        commonPopWindow.setOutsideTouchable(false);
                        commonPopWindow.setBackgroundDrawable(new BitmapDrawable());
                        commonPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        commonPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        // The first open anchors the popup directly under the sliding tabs with
                        // zero offsets. Later opens use the same anchor with the default offsets.
                        commonPopWindow.showAsDropDown(slidingTabLayout, 0, 0);
                        // Any dismissal resets isExpand, rotates the arrow back and hides the flow
                        // title, so the next arrow click can open the popup again.
                        commonPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                isExpand = false;
                                cornerAnimation();
                                tvFlowTitle.setVisibility(GONE);
                            }
                        });
                    } else {
                        if (!commonPopWindow.isShowing()) {
                            commonPopWindow.showAsDropDown(slidingTabLayout);
                        }
                    }
                    // Buttons are rebuilt on every open from the latest tab list, so tabs from a
                    // later setData appear. With no tabs, the old buttons stay and no root click
                    // listener is set on this pass.
                    LinearLayout parent = (LinearLayout) commonPopWindow.getContentView();
                    final FlowLayout flowLayout = parent.findViewById(R.id.flow_layout);
                    if (mSlidingTabBeanList != null && !mSlidingTabBeanList.isEmpty()) {
                        flowLayout.removeAllViews();
                        for (int i = 0; i < mSlidingTabBeanList.size(); i++) {
                            SlidingTabLayout.SlidingTabBean slidingTabInfo = mSlidingTabBeanList.get(i);
                            final RadioButton radioButton = (RadioButton) View.inflate(getContext(), R.layout.layout_flow_checkbox, null);
                            radioButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A button's child index matches its tab index because buttons
                                    // are added in list order. For example, tapping the third
                                    // button sets checkedIndex to 2 and scrolls the tabs smoothly
                                    // to tab 2.
                                    checkedIndex = flowLayout.indexOfChild(v);
                                    refreshCheckStatus(flowLayout);
                                    slidingTabLayout.setCurrentTab(checkedIndex, true);
                                    if (commonPopWindow != null && commonPopWindow.isShowing()) {
                                        commonPopWindow.dismiss();
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            radioButton.setText(slidingTabInfo.getName());
                            // Only the button at checkedIndex starts checked, and after a tap
                            // refreshCheckStatus keeps exactly one checked.
                            radioButton.setChecked(i == checkedIndex);
                            flowLayout.addView(radioButton);
                        }
                        // Tapping the popup's root area outside the buttons closes it, and that
                        // runs the dismiss listener.
                        parent.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commonPopWindow.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                    tvFlowTitle.setVisibility(View.VISIBLE);
                    // isExpand is already true at this point, so the arrow rotates from 0 to 180
                    // degrees.
                    cornerAnimation();
                }
                break;
            default:
                break;
        }
        // Each click that reaches this listener is reported to click tracking after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 控制右边箭头动画
     */
    private void cornerAnimation() {
        // The rotation pivots on the icon's center. Collapsing turns 180 to 0 degrees with the
        // theme-dependent icon, and expanding turns 0 to 180 with the black icon. Each turn takes
        // 200 ms, and fillAfter holds the end angle.
        RotateAnimation animation;
        if (!isExpand) {
            ivTabCorner.setImageResource(isDefault ? R.drawable.ic_all_down_black : R.drawable.ic_all_down);
            animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            ivTabCorner.setImageResource(R.drawable.ic_all_down_black);
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        ivTabCorner.setAnimation(animation);
        animation.start();
    }

    /**
     * 刷新选中的item的选中状态
     */
    private void refreshCheckStatus(FlowLayout flowLayout) {
        // Checks only the child at checkedIndex and clears all others. The cast relies on every
        // child being a RadioButton, which holds for the children added in onClick.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) flowLayout.getChildAt(i);
            radioButton.setChecked(i == checkedIndex);
        }
    }

    /**
     * A non-default theme uses the given background color with the non-black arrow. A later
     * cornerAnimation can swap the arrow icon again.
     */
    public void setThemeView(boolean isUseDefault, int defaultColor) {
        setBackgroundColor(isUseDefault ? getResources().getColor(R.color.color_white) : defaultColor);
        ivTabCorner.setImageResource(isUseDefault ? R.drawable.ic_all_down_black : R.drawable.ic_all_down);
    }

    /**
     * Exposes the inner tab view. It is null until initView has run.
     */
    public SlidingTabLayout getSlidingTabLayout() {
        return slidingTabLayout;
    }
}
