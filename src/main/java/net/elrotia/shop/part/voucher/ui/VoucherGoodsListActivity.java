/*
 * Lists the goods covered by either a voucher or a discount activity. The choice between voucher
 * and discount endpoints comes from the fromType and id intent extras. A paging refresh recycler
 * asks the view model for one observable per page. On success it sets the page title from the
 * response and hands the listings back for display. Each row strikes through one price and shows a
 * horizontal list of tags. On each resume after setup, a logged-in user gets a spend-and-save
 * summary in a bottom panel. Tapping a row opens goods details, and the cart action opens the
 * shopping cart.
 */
package net.elrotia.shop.part.voucher.ui;

import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean;
import com.elrotia.data.manager.UserManager;
import com.elrotia.data.track.TrafficSourceTrackBean;
import com.elrotia.data.utils.DisplayUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.SpendSaveInfoBean;
import net.elrotia.shop.bean.VoucherGoodsBean;
import net.elrotia.shop.bean.VoucherGoodsListBean;
import net.elrotia.shop.databinding.ActivityVoucherGoodsListBinding;
import net.elrotia.shop.databinding.ItemVoucherGoodsBinding;
import net.elrotia.shop.interfaces.RefreshRecyclerLoadStatusListener;
import net.elrotia.shop.manager.GoogleAnalyticsManager;
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity;
import net.elrotia.shop.part.voucher.contract.VoucherGoodsListContract;
import net.elrotia.shop.part.voucher.viewmodel.VoucherGoodsListViewModel;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.utils.ToolbarUtils;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerNetConfig;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;
import net.elrotia.shop.widget.mvvm.factory.CreateViewModel;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMActivity;

@CreateViewModel(VoucherGoodsListViewModel.class)
public class VoucherGoodsListActivity extends BaseMVVMActivity<VoucherGoodsListViewModel, ActivityVoucherGoodsListBinding>
        implements VoucherGoodsListContract.View, BaseBindingItemPresenter<VoucherGoodsListBean> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_goods_list;
    }

    public int fromType;//1来自代金券   2来自折扣活动
    public long id;//是代金券的ID 或者 和折扣ID（根据fromType区分）
    /**
     * Set true only at the end of initView; onResume fetches cart data only after this, so
     * fromType and id have already been read from the intent.
     */
    public boolean initialized;
    /**
     * Optional source passed in the intent; when it is null, item clicks build a default one.
     */
    public TrafficSourceTrackBean trafficSourceTrackBean;

    @Override
    public void initView() {
        super.initView();

        ToolbarUtils.initToolBar(mBinding.toolsBar, this);
        mBinding.toolsBar.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);

        // A missing fromType defaults to 1, the voucher case, and a missing id defaults to 0.
        fromType = getIntent().getIntExtra("fromType", 1);
        id = getIntent().getLongExtra("id", 0);
		trafficSourceTrackBean = (TrafficSourceTrackBean) getIntent().getSerializableExtra("trafficSourceTrackBean");

        mBinding.recyclerView.setIsDatObject(true);
        mBinding.recyclerView.setRefreshRecyclerNetConfig(new RefreshRecyclerNetConfig() {
            @Override
            public Observable getNetObservable(Map param, int page) {
                Logger.d("fromType----" + fromType);
                // Any fromType other than 1 uses the discount endpoint here. For example, both 2
                // and an unexpected 3 call getDiscountGoodsListData.
                if (fromType == 1) {
                    return mViewModel.getVoucherGoodsListData(id, param);
                } else {
                    return mViewModel.getDiscountGoodsListData(id, param);
                }
            }
        });

        mBinding.recyclerView.setRefreshRecyclerLoadStatusListener(new RefreshRecyclerLoadStatusListener<VoucherGoodsBean>() {

            @Override
            public void onSucceed(VoucherGoodsBean data, int requestPage) {
                // The title comes from each page's response, so every page that loads rewrites it.
                mBinding.tvTitle.setText(data.getPageTitle());
                // Returns the listings with their requested page number so the recycler can place
                // them on that page.
                mBinding.recyclerView.requestNetObjectSuccess(data.getListings(), requestPage);
            }
        });

        // The adapter starts with null data; the recycler fills it from the network results.
        BaseDataBindingAdapter listGoodsAdapter = new SingleTypeBindingAdapter(this, null, R.layout.item_voucher_goods);
        listGoodsAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemVoucherGoodsBinding, VoucherGoodsListBean>() {
            @Override
            public void decorator(ItemVoucherGoodsBinding binding, int position, int itemType, VoucherGoodsListBean item) {
                // ORs in the strike-through flag so the paint's other flags are kept.
                binding.tvDiscountPrice.getPaint().setFlags(binding.tvDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Logger.d("fromType------------" + fromType);
                SingleTypeBindingAdapter adapter;
                // A new tag adapter and a horizontal layout manager are built each time a row
                // binds. Voucher tags are used for fromType 1, and promotion tags for every other
                // value.
                if (fromType == 1)
                    adapter = new SingleTypeBindingAdapter(getApplicationContext(), item.getVoucherTag(), R.layout.item_voucher_activity_tag);
                else
                    adapter = new SingleTypeBindingAdapter(getApplicationContext(), item.getPromotionTag(), R.layout.item_promotion_activity_tag);
                binding.recyclerView.setAdapter(adapter);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(VoucherGoodsListActivity.this, LinearLayoutManager.HORIZONTAL, false));
            }
        });
        mBinding.recyclerView.setAdapter(listGoodsAdapter);
        mBinding.recyclerView.setRecyclerViewBackgroundRes(R.color.gray_f7);
        mBinding.recyclerView.setRootViewBackgroundRes(R.color.gray_f7);
        mBinding.recyclerView.firstLoad();

        listGoodsAdapter.setItemPresenter(this);
        mBinding.setView(this);
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume for a logged-in user, so the summary refreshes after returning from
        // another screen. A fromType other than 1 or 2 requests nothing here, even though the list
        // itself used the discount endpoint.
        if (initialized && UserManager.INSTANCE.isLogin()) {
            if (fromType == 1) {
                mViewModel.getVoucherShopCartData(id);
            } else if (fromType == 2) {
                mViewModel.getDiscountShopCartData(id);
            }
        }
    }

    @Override
    public void returnShopCartVoucherBean(SpendSaveInfoBean shopCartVoucherBean) {
        mBinding.llBottom.setVisibility(View.VISIBLE);
        // Each summary replaces the discount list with a fresh vertical adapter over
        // getDiscountInfo().
        SingleTypeBindingAdapter adapter = new SingleTypeBindingAdapter<>(this, shopCartVoucherBean.getDiscountInfo(), R.layout.item_discount_html);
        mBinding.recyclerViewDiscount.setAdapter(adapter);
        mBinding.recyclerViewDiscount.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void toShoppingCart() {
        // Only discount pages (fromType 2) log the cart click to analytics; voucher pages go
        // straight to the cart.
        if (fromType == 2) {//如果是折扣
            GoogleAnalyticsManager.getInstance().sendClickEvent("Act_Cart");
        }
        IntentController.toShoppingCartActivity(this);
    }

    @Override
    public void onItemClick(int position, VoucherGoodsListBean voucherGoodsListBean) {
        if (fromType == 2)//如果是折扣
            GoogleAnalyticsManager.getInstance().sendClickEvent("Act_Item");
		// The default source ("voucher", "voucherGoods") is used only when the intent supplied
		// none.
		TrafficSourceTrackBean trafficSourceTrackBean = new TrafficSourceTrackBean("voucher","voucherGoods",null);
		trafficSourceTrackBean = this.trafficSourceTrackBean == null ? trafficSourceTrackBean : this.trafficSourceTrackBean;
		// Seeds the details launch with the row's title, minimum price and image; the other fields
		// are zero, null or false.
		DetailsGoodsInfoIntentParamsBean sharedGoodsInfo = new DetailsGoodsInfoIntentParamsBean(voucherGoodsListBean.getTitle(),
						voucherGoodsListBean.getMinPrice(), 0, voucherGoodsListBean.getImage(), null, false, 0, 0L);
			// Opens details by the row's goods id, passing 0L as the second id.
			GoodsDetailNewActivity.Companion.startGoodsDetailsActivity(this, voucherGoodsListBean.getId(), 0L,
					trafficSourceTrackBean, sharedGoodsInfo, false, null);
    }
}
