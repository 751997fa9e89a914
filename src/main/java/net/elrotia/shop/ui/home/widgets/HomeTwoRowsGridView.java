/*
 * Shows a horizontally scrolling strip of navigation entries stacked two per column, with a thin
 * progress thumb that follows the scroll when there are many entries. setData(list, listener)
 * stores both and posts the no-argument setData. That posted call pairs the entries into
 * KongKimViewBean cells, builds a KongKimHomeAdapter, sizes the thumb and attaches a scroll
 * listener. The views looked up in initView must exist before the posted call runs. Taps are
 * rebuilt into a LabelNav and handed to the listener and then to the click tracker.
 */
package net.elrotia.shop.ui.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.KongKimViewBean;
import net.elrotia.shop.bean.LabelNav;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.home.adapter.KongKimHomeAdapter;

public class HomeTwoRowsGridView extends HomeBaseView {
    /**
     * Entries from the latest setData call, held by reference.
     */
    private List<LabelNav> labelNav;
    private OnHomeTwoRowsGridItemClickListener mListener;
    private HomeRecyclerView rvTwoRowsGrid;
    private FrameLayout flHorizontalProgress;
    private View viewHorizontalProgress;
    /**
     * The listener currently attached to the RecyclerView, kept so that a later setData can detach
     * it before adding a new one.
     */
    private RecyclerView.OnScrollListener mProgressScrollListener;

    public HomeTwoRowsGridView(@NonNull Context context) {
        super(context);
    }

    public HomeTwoRowsGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTwoRowsGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<LabelNav> date, OnHomeTwoRowsGridItemClickListener listener) {
        labelNav = date;
        mListener = listener;
        // The build is deferred to the view's message queue; two calls before it runs both build
        // from the latest list and listener.
        post(this::setData);
    }

    @Override
    protected void initView() {
        super.initView();
        // Two dp of bottom padding, converted to pixels.
        setPadding(0, 0, 0, KiliUtils.dip2px(getContext(), 2));
        rvTwoRowsGrid = findViewById(R.id.rv_two_rows_grid);
        flHorizontalProgress = findViewById(R.id.fl_horizontal_progress);
        viewHorizontalProgress = findViewById(R.id.view_horizontal_progress);
    }

    protected void setData() {
        // Null or empty data leaves the previous adapter, thumb visibility and scroll listener
        // untouched.
        if (labelNav != null && !labelNav.isEmpty()) {

            if (labelNav.size() > 10) { //超过10个 显示横向滚动栏
                flHorizontalProgress.setVisibility(VISIBLE);
            } else {
                flHorizontalProgress.setVisibility(GONE);
            }
            // Consecutive entries are paired: even index i fills slot 1 and i+1 fills slot 2. For
            // example, 7 entries give 4 cells, and the last cell's slot-2 fields are never
            // assigned here.
            final List<KongKimViewBean> list = new ArrayList<>();
            for (int i = 0, size = labelNav.size(); i < size; i++) {
                if (i % 2 == 1) continue;
                KongKimViewBean bean = new KongKimViewBean();
                bean.icon1 = labelNav.get(i).icon;
                bean.id1 = labelNav.get(i).id;
                bean.name1 = labelNav.get(i).name;
                bean.url1 = labelNav.get(i).url;
                bean.type1 = labelNav.get(i).type;
                bean.sort1 = labelNav.get(i).sort;
                bean.icon_url1 = labelNav.get(i).icon_url;
                bean.label_type1 = labelNav.get(i).label_type;
                bean.label_type_desc1 = labelNav.get(i).label_type_desc;
                bean.type_data1 = labelNav.get(i).type_data;

                if (i + 1 < size) {
                    bean.icon2 = labelNav.get(i + 1).icon;
                    bean.id2 = labelNav.get(i + 1).id;
                    bean.name2 = labelNav.get(i + 1).name;
                    bean.url2 = labelNav.get(i + 1).url;
                    bean.type2 = labelNav.get(i + 1).type;
                    bean.sort2 = labelNav.get(i + 1).sort;
                    bean.icon_url2 = labelNav.get(i + 1).icon_url;

                    bean.label_type2 = labelNav.get(i + 1).label_type;
                    bean.label_type_desc2 = labelNav.get(i + 1).label_type_desc;
                    bean.type_data2 = labelNav.get(i + 1).type_data;
                }

                list.add(bean);
            }
            KongKimHomeAdapter kongKimHomeAdapter = new KongKimHomeAdapter(R.layout.item_home_kong_kim, list);
            // position indexes list, so it is the column. The slot is chosen by the tapped child's
            // id, and a tap on any other id yields a LabelNav with nothing copied.
            kongKimHomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                LabelNav bean = new LabelNav();
                KongKimViewBean kongKimViewBean = list.get(position);
                if (view.getId() == R.id.ctl_one_container) {
                    bean.icon = kongKimViewBean.icon1;
                    bean.icon_url = kongKimViewBean.icon_url1;
                    bean.id = kongKimViewBean.id1;
                    bean.label_type = kongKimViewBean.label_type1;
                    bean.label_type_desc = kongKimViewBean.label_type_desc1;
                    bean.name = kongKimViewBean.name1;
                    bean.sort = kongKimViewBean.sort1;
                    bean.type = kongKimViewBean.type1;
                    bean.type_data = kongKimViewBean.type_data1;
                    bean.url = kongKimViewBean.url1;
                } else if (view.getId() == R.id.ctl_two_container) {
                    bean.icon = kongKimViewBean.icon2;
                    bean.icon_url = kongKimViewBean.icon_url2;
                    bean.id = kongKimViewBean.id2;
                    bean.label_type = kongKimViewBean.label_type2;
                    bean.label_type_desc = kongKimViewBean.label_type_desc2;
                    bean.name = kongKimViewBean.name2;
                    bean.sort = kongKimViewBean.sort2;
                    bean.type = kongKimViewBean.type2;
                    bean.type_data = kongKimViewBean.type_data2;
                    bean.url = kongKimViewBean.url2;
                }

                // Exceptions from the listener or the tracker are caught and printed. If the
                // listener throws, the tracking call is skipped.
                try {
                    if (mListener != null) {
                        mListener.onItemClick(view, position, bean);
                    }
                    KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "icon_under_main_banner", bean.name, "goods_detail");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Each item of the horizontal layout is one column holding two entries.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvTwoRowsGrid.setLayoutManager(layoutManager);
            rvTwoRowsGrid.setAdapter(kongKimHomeAdapter);

            // More than 5 cells happens exactly when there are more than 10 entries, the same case
            // that shows the bar. The thumb width in dp is 50 - 6*(cells-5), clamped to 20..35.
            // For example, 6 cells give 44, clamped to 35; 8 cells give 32; 11 cells give 14,
            // raised to 20.
            if (list.size() > 5) {
                ViewGroup.LayoutParams params = viewHorizontalProgress.getLayoutParams();
                //细线条宽度
                int thinWidth = 50 - 6 * (list.size() - 5);
                thinWidth = Math.max(thinWidth, 20); //最小20
                thinWidth = Math.min(thinWidth, 35); //最大35

                params.width = KiliUtils.dip2px(FacebookSdk.getApplicationContext(), thinWidth);

                viewHorizontalProgress.setLayoutParams(params);
            }
            // Detaching first stops repeated setData calls from stacking listeners.
            if (mProgressScrollListener != null) {
                rvTwoRowsGrid.removeOnScrollListener(mProgressScrollListener);
                mProgressScrollListener = null;
            }
            // Same threshold as the bar's visibility, so the listener only exists while the bar is
            // shown.
            if (labelNav.size() > 10) {
                rvTwoRowsGrid.addOnScrollListener(mProgressScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int maxScroll = rvTwoRowsGrid.computeHorizontalScrollRange();
                        int currentScroll = rvTwoRowsGrid.computeHorizontalScrollOffset();
                        int visalbleScroll = rvTwoRowsGrid.computeHorizontalScrollExtent();

                        // Fraction of the scrollable distance already covered, offset / (range -
                        // extent). For example, range 2000, extent 1000 and offset 250 give 0.25,
                        // which moves the thumb a quarter of the track width left free after
                        // subtracting the thumb.
                        double progress = currentScroll * 1.0 / (maxScroll - visalbleScroll);
                        float canScrollWidth = flHorizontalProgress.getWidth() - viewHorizontalProgress.getWidth();
                        viewHorizontalProgress.setTranslationX(canScrollWidth * (float) progress);//计算能滚动的px值
                    }
                });
            }
        }
    }

    @Override
    protected int layout() {
        return R.layout.layout_two_rows_grid;
    }

    /**
     * Receives the tapped child view, the column index and a LabelNav rebuilt from whichever slot
     * was tapped.
     */
    public interface OnHomeTwoRowsGridItemClickListener {
        void onItemClick(View view, int position, LabelNav bean);
    }
}
