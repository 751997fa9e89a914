/*
 * Shows a paid order's goods grouped by store. A data-binding attribute hands in the list, which
 * is copied into displayGoodsList and bound to an outer RecyclerView whose rows are StoresBean
 * entries. Each store row gets a nested goods list, a delivery-info list, and the payMethod and
 * showDue values held on this view. Tapping a goods row opens that item's detail page.
 * getOrderImageList and getStoresOrderImageList cut a list to its first item or restore all of it,
 * and all of these need initViewData to have run first.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean;
import com.elrotia.data.track.TrafficSourceTrackBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.bean.StoresBean;
import net.elrotia.shop.databinding.ItemOrderDetailsImageV2Binding;
import net.elrotia.shop.databinding.ItemPreOrderGoodsBinding;
import net.elrotia.shop.databinding.ViewOrderDetailsGoodsListBinding;
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

public class OrderPayGoodsListView extends BaseCustomView<ViewOrderDetailsGoodsListBinding> implements BaseBindingItemPresenter<GoodsInfo> {
    /**
     * The list the outer adapter shows; setListData makes it a fresh copy, so clearing and
     * refilling it leaves the caller's goodsInfoList untouched.
     */
    public List                        displayGoodsList;
    public boolean                     expandable;
    public SingleTypeBindingAdapter    preOrderGoodsAdapter;
    public SingleTypeBindingAdapter    goodsImageAdapter;
    public int                         fromType;
    public List                        goodsInfoList;
    public int                         payMethod;
    public boolean                     showDue;

    public OrderPayGoodsListView(Context context) {
        super(context);
    }
    public OrderPayGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_details_goods_list;
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public void initEvent(Context context) {
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
    }

    /**
     * Builds the nested goods list of one store row, one row per GoodsInfo in goodsInfoList, and
     * replaces goodsImageAdapter each time, so that field holds the adapter of the most recently
     * bound store row.
     */
    private void setupImageRecycler(RecyclerView recyclerView, List goodsInfoList, List _goodsInfoList) {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        goodsImageAdapter = new SingleTypeBindingAdapter<GoodsInfo, ItemOrderDetailsImageV2Binding>(getContext(), goodsInfoList, R.layout.item_order_details_image_v2);
        goodsImageAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemOrderDetailsImageV2Binding, GoodsInfo>() {
            @Override
            public void decorator(ItemOrderDetailsImageV2Binding binding, int position, int type, GoodsInfo bean) {
                // The row's binding takes only the V2 view as its presenter, so the tap on a goods
                // row is handed to onItemClick here.
                DataBindingUtils.setOnClick(binding.llContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position, bean);
                    }
                });
            }
        });
        recyclerView.setAdapter(goodsImageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void getPreOrderGoodsAdapter() {
        mBinding.recyclerView.setFocusableInTouchMode(false);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        // Each entry of displayGoodsList is bound as a StoresBean, so the list handed in through
        // onGoodsList must hold store entries with items and delivery set.
        preOrderGoodsAdapter = new SingleTypeBindingAdapter<StoresBean, ItemPreOrderGoodsBinding>(getContext(), displayGoodsList, R.layout.item_pre_order_goods);
        preOrderGoodsAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemPreOrderGoodsBinding, StoresBean>() {
            @Override
            public void decorator(ItemPreOrderGoodsBinding binding, int position, int type, StoresBean bean) {
                binding.tvSaleId.setVisibility(View.VISIBLE);
                binding.setPayMethod(payMethod);
                binding.setShowDue(showDue);
                // Runs on every bind of a store row, so its nested goods and delivery adapters are
                // rebuilt each time the row is bound or rebound.
                setupImageRecycler(binding.recyclerView, bean.items, bean.items);
                // Delivery lines get a plain adapter with no decorator, one row per entry of the
                // store's delivery info.
                SingleTypeBindingAdapter adapter = new SingleTypeBindingAdapter<>(getContext(), bean.delivery.info, R.layout.item_goods_details_delivery_html);
                binding.recyclerViewDelivery.setAdapter(adapter);
                binding.recyclerViewDelivery.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        });
        mBinding.recyclerView.setAdapter(preOrderGoodsAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * With requireAll false, a missing attribute arrives as its default, 0 for fromType; a null
     * list returns early and leaves the view as it was.
     */
    @BindingAdapter(requireAll = false, value = {"onFromType", "onGoodsList"})
    public static void setAddressData(OrderPayGoodsListView view, int fromType, List goodsInfoList) {
        if (Objects.isNull(goodsInfoList)) return;
        view.initViewData(goodsInfoList, fromType);
    }
    /**
     * Same for the pay layout: a missing payMethod arrives as 0 and a missing showDue as false.
     */
    @BindingAdapter(requireAll = false, value = {"payMethod", "onGoodsList","showDue"})
    public static void setAddressData(OrderPayGoodsListView view, int payMethod, List goodsInfoList, boolean showDue) {
        if (Objects.isNull(goodsInfoList)) return;
        view.initViewData(goodsInfoList, payMethod, showDue);
    }

    /**
     * Refills displayGoodsList in place without redrawing; call refreshAdapter afterwards.
     * Example: with 3 goods, true keeps all 3 and false keeps only the first; with 0 or 1 goods
     * both give the whole list.
     */
    public void getOrderImageList(boolean isChecked) {
        displayGoodsList.clear();
        if (isChecked) {
            //显示全部
            displayGoodsList.addAll(goodsInfoList);
        } else {
            //显示一件
            if (goodsInfoList.size() > 1)
                displayGoodsList.addAll(goodsInfoList.subList(0, 1));
            else
                displayGoodsList.addAll(goodsInfoList);
        }
    }

    /**
     * The same per store: showItems is created on first use, then refilled from items, keeping
     * only the first entry when collapsed and more than one exists.
     */
    public void getStoresOrderImageList(StoresBean store, boolean isChecked) {
        if (Objects.isNull(store.showItems)) store.showItems = new ArrayList<>();
        store.showItems.clear();
        if (isChecked) {
            //显示全部
            store.showItems.addAll(store.items);
        } else {
            //显示一件
            if (store.items.size() > 1)
                store.showItems.addAll(store.items.subList(0, 1));
            else
                store.showItems.addAll(store.items);
        }
    }

    /**
     * The list must be stored before getPreOrderGoodsAdapter runs, since it wraps displayGoodsList
     * as it stands; each call builds a new outer adapter.
     */
    public void initViewData(List goodsInfoList, int fromType) {
        setListData(goodsInfoList);
        setFromType(fromType);
        setExpandableView(true);
        getPreOrderGoodsAdapter();
    }
    public void initViewData(List goodsInfoList, int payMethod, boolean showDue) {
        // Stored before the delegated call builds the adapter, so the decorator reads these values
        // as store rows are bound; fromType is always 0 on this path.
        this.payMethod = payMethod;
        this.showDue = showDue;
        initViewData(goodsInfoList, 0);
    }

    public void refreshAdapter() {
        // Needs initViewData to have run, or preOrderGoodsAdapter is still null.
        preOrderGoodsAdapter.refresh();
    }

    public void setExpandableView(boolean expandableView) {
        this.expandable = expandableView;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Replaces only the source list; displayGoodsList keeps its old contents until
     * getOrderImageList or setListData rebuilds it.
     */
    public void setGoodsInfoList(List goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }
    public void setListData(List goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
        displayGoodsList = new ArrayList();
        displayGoodsList.addAll(goodsInfoList);
    }

    @Override
    public void onItemClick(int position, GoodsInfo item) {
        // Opens the goods detail page for the tapped item with its listingId, a traffic source
        // tagged payResult, and its title, sale price, minimum list price and image.
        GoodsDetailNewActivity.Companion.startGoodsDetailsActivity(getContext(),
                item.listingId,0L,new TrafficSourceTrackBean("payResult",null,null,null),
                new DetailsGoodsInfoIntentParamsBean(item.title,item.getSalePrice(),item.minListPrice,item.image,null,false, 0,0L),false,"");
    }
}
