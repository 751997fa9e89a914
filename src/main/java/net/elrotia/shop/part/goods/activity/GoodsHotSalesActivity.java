/*
 * Shows goods as a three-column vertical grid on top of BaseListActivity, which supplies mBinding,
 * mAdapter and mViewModel. initData styles the list, starts the first load and installs an item
 * decorator that attaches an ItemClickListener to each row's content view. A click reaches
 * onItemClick, which sends an analytics event and opens the goods details screen with a "hotSale"
 * traffic source. The view model supplies the list's network config through
 * getRefreshRecyclerNetConfig.
 */
package net.elrotia.shop.part.goods.activity;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean;
import com.elrotia.data.track.TrafficSourceTrackBean;
import com.elrotia.data.utils.DisplayUtils;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseListActivity;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.databinding.ItemTopSalesBinding;
import net.elrotia.shop.manager.GoogleAnalyticsManager;
import net.elrotia.shop.part.goods.viewmodel.GoodsTopSaleViewModel;
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerNetConfig;
import net.elrotia.shop.widget.mvvm.factory.CreateViewModel;

@CreateViewModel(GoodsTopSaleViewModel.class)
public class GoodsHotSalesActivity extends BaseListActivity<GoodsTopSaleViewModel, GoodsInfo> {


    @Override
    public void initData() {
        super.initData();
        GoogleAnalyticsManager.getInstance().sendScreenName("TD_Main");
        mBinding.recyclerView.setAddLoadMoteStatusView(true);
        mBinding.rlContent.setBackgroundResource(R.color.gray_f7);
        mBinding.recyclerView.setRecyclerViewBackgroundRes(R.color.gray_f7);
        mBinding.recyclerView.setRootViewBackgroundRes(R.color.gray_f7);
        // The cast needs the list's parent to be a LinearLayout; with any other parent type it
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.recyclerView.getLayoutParams();
        // The dimension is turned into whole pixels by truncation, so a value of 36.75 becomes 36.
        layoutParams.leftMargin = (int) DisplayUtils.getDimension(R.dimen.dp_12);
        layoutParams.rightMargin = (int) DisplayUtils.getDimension(R.dimen.dp_12);
        layoutParams.topMargin = (int) DisplayUtils.getDimension(R.dimen.dp_8);
        // The layout params are set again so the new margins take effect.
        mBinding.recyclerView.setLayoutParams(layoutParams);
        mBinding.recyclerView.firstLoad();
        // The casts rely on each row being inflated from item_top_sales, the layout getItemLayout
        // returns; any other binding type would throw here.
        mAdapter.setItemDecorator((binding, postion, flag, item) -> bindItemClick((ItemTopSalesBinding) binding, postion, flag, (GoodsInfo) item));
        //处理状态栏沉浸后，toolbar被状态栏遮挡问题
        mBinding.toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 绑定list中的item事件
     */
    private void bindItemClick(ItemTopSalesBinding binding, int position, int flag, GoodsInfo info) {
        // A new listener is made on each bind, so it holds the position and item of the row just
        // bound.
        binding.llContent.setOnClickListener(new ItemClickListener(GoodsHotSalesActivity.this, position, info));
    }

    @Override
    public void onItemClick(int position, GoodsInfo info) {

        //ga事件：热卖有礼item点击
        GoogleAnalyticsManager.getInstance().sendClickEvent("TD_Item");
        //UTM 埋点
        TrafficSourceTrackBean trafficSourceTrackBean = new TrafficSourceTrackBean("hotSale", null,null);

        // Builds preview details from the list item's title, sale price, lowest list price and
        // image.
        DetailsGoodsInfoIntentParamsBean detailsGoodsInfoIntentParamsBean = new DetailsGoodsInfoIntentParamsBean(info.title, info.getSalePrice(), info.minListPrice, info.image, null, false, 0, 0);

        GoodsDetailNewActivity.Companion.startGoodsDetailsActivity(GoodsHotSalesActivity.this, info.getId(), info.skuId, trafficSourceTrackBean, detailsGoodsInfoIntentParamsBean, false, "");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, vertical, not reversed.
        return new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_top_sales;
    }

    @Override
    public RefreshRecyclerNetConfig getRefreshRecyclerNetConfig() {
        // The view model builds the config around this activity's adapter.
        return mViewModel.getRefreshRecyclerNetConfig(mAdapter);
    }


    @Override
    public String getToolbarTitle() {
        return UIUtils.getString(R.string.hot_Sales);

    }

}
