/*
 * Shows today's deals as a two-column vertical grid on top of BaseListActivity, with the same
 * background and margin styling as the hot sales list. initData reads the traffic source from the
 * launching Intent and starts the first load. It then installs an anonymous decorator that gives
 * each row a click listener calling onItemClick and reporting to Sensors Data. onItemClick sends
 * an analytics event and opens the goods details screen, passing that traffic source on unchanged.
 */
package net.elrotia.shop.part.goods.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean;
import com.elrotia.data.track.TrafficSourceTrackBean;
import com.elrotia.data.utils.DisplayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseListActivity;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.databinding.ItemTodayDealAllBinding;
import net.elrotia.shop.manager.GoogleAnalyticsManager;
import net.elrotia.shop.part.goods.viewmodel.GoodsSelectedListViewModel;
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerNetConfig;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;
import net.elrotia.shop.widget.mvvm.factory.CreateViewModel;

@CreateViewModel(GoodsSelectedListViewModel.class)
public class TodayDealsListActivity extends BaseListActivity<GoodsSelectedListViewModel, GoodsInfo> {
    /**
     * Set in initData from the Intent extra "trafficSourceTrackBean"; it stays null when the extra
     * is missing, and null is then passed to the details screen.
     */
    public TrafficSourceTrackBean trafficSourceTrackBean;

    @Override
    public void initData() {
        super.initData();
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        trafficSourceTrackBean = (TrafficSourceTrackBean) getIntent().getSerializableExtra("trafficSourceTrackBean");
        //ga事件：今日特惠页面
        GoogleAnalyticsManager.getInstance().sendScreenName("TD_Main");
        mBinding.recyclerView.setAddLoadMoteStatusView(true);
        mBinding.rlContent.setBackgroundResource(R.color.gray_f7);
        mBinding.recyclerView.setRecyclerViewBackgroundRes(R.color.gray_f7);
        mBinding.recyclerView.setRootViewBackgroundRes(R.color.gray_f7);
        // The list's parent must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.recyclerView.getLayoutParams();
        layoutParams.leftMargin = (int) DisplayUtils.getDimension(R.dimen.dp_12);
        layoutParams.rightMargin = (int) DisplayUtils.getDimension(R.dimen.dp_12);
        layoutParams.topMargin = (int) DisplayUtils.getDimension(R.dimen.dp_8);
        // The margins only apply once the changed params are set again.
        mBinding.recyclerView.setLayoutParams(layoutParams);
        mBinding.recyclerView.firstLoad();
        // The generic types tie each row binding to ItemTodayDealAllBinding, which matches the
        // item_today_deal_all layout from getItemLayout.
        mAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemTodayDealAllBinding, GoodsInfo>() {
            @Override
            public void decorator(ItemTodayDealAllBinding binding, int position, int viewType, GoodsInfo item) {
                bindItemClick(binding, position, viewType, item);
            }

            private void bindItemClick(ItemTodayDealAllBinding binding, int position, int flag, GoodsInfo info) {
                // A new listener is made on each bind, so it holds that row's position and item.
                binding.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From inside the anonymous classes this call resolves to the activity's
                        // onItemClick.
                        onItemClick(position, info);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        });
    }

    @Override
    public void onItemClick(int position, GoodsInfo info) {
        //ga事件：今日特惠item点击
        GoogleAnalyticsManager.getInstance().sendClickEvent("TD_Item");
        // Builds preview details from the list item's title, sale price, lowest list price and
        // image.
        DetailsGoodsInfoIntentParamsBean detailsGoodsInfoIntentParamsBean = new DetailsGoodsInfoIntentParamsBean(info.title, info.getSalePrice(), info.minListPrice, info.image, null, false, 0, 0);

        // Unlike the hot sales screen, the traffic source here comes from the launching Intent and
        // may be null.
        GoodsDetailNewActivity.Companion.startGoodsDetailsActivity(this, info.getId(), info.skuId, trafficSourceTrackBean, detailsGoodsInfoIntentParamsBean, false, "");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, vertical, not reversed.
        return new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_today_deal_all;
    }

    @Override
    public RefreshRecyclerNetConfig getRefreshRecyclerNetConfig() {
        // The view model builds the config around this activity's adapter.
        return mViewModel.getRefreshRecyclerNetConfig(mAdapter);
    }

    @Override
    public String getToolbarTitle() {
        return UIUtils.getString(R.string.Today_Deal);


    }

}
