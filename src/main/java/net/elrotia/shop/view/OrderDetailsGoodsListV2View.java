/*
 * Shows an order's goods as a vertical list inside a data-bound custom view. Data binding passes a
 * list and a source type to setAddressData, and initViewData stores both and chooses a layout. For
 * type -1 or 0, each row is a StoresBean with its own nested goods list. For any other type, the
 * list itself is shown as goods rows. Each store row keeps its own expand flag and a showItems
 * list, which is rebuilt before every bind and on every toggle. This view is the presenter of
 * every image adapter, so tapping a goods row reaches onItemClick.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean;
import com.elrotia.data.gxbean.goods.GiftActivityBean;
import com.elrotia.data.jump.PageJumpUtils;
import com.elrotia.data.track.TrafficSourceTrackBean;
import com.elrotia.data.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.bean.StoresBean;
import net.elrotia.shop.databinding.ItemGoodsDetailsGiftBinding;
import net.elrotia.shop.databinding.ItemOrderDetailsImageV2Binding;
import net.elrotia.shop.databinding.ItemPreOrderGoodsV2Binding;
import net.elrotia.shop.databinding.ViewOrderDetailsGoodsListV2Binding;
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

public class OrderDetailsGoodsListV2View extends BaseCustomView<ViewOrderDetailsGoodsListV2Binding> implements BaseBindingItemPresenter<GoodsInfo> {
    /**
     * Holds the adapter from the latest setupImageList call; in the pre-order path that is the
     * nested list of the store row bound last.
     */
    public SingleTypeBindingAdapter imageAdapter;
    /**
     * Set only when initViewData takes the type -1 or 0 path; arrowExpandableImage calls it
     * without a check.
     */
    public SingleTypeBindingAdapter preOrderAdapter;
    public int fromType;

    /**
     * Raw list taken as is from initViewData: StoresBean rows for type -1 or 0, goods rows for any
     * other type.
     */
    public List storesList;

    public OrderDetailsGoodsListV2View(Context context) {
        super(context);
    }

    public OrderDetailsGoodsListV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_details_goods_list_v2;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

    }

    @Override
    public void initEvent(Context context) {

    }

    @Override
    public void onItemClick(int position, GoodsInfo item) {
        // Activity type 1 is opened with a flash-sale traffic source and no pre-filled goods data;
        // this branch casts the context, so the view must live in a FragmentActivity.
        if (item.activity != null && item.activity.activityType == 1) {//限时抢购
            TrafficSourceTrackBean track = new TrafficSourceTrackBean("orderDetails", "flashSale", null, null);
            GoodsDetailNewActivity.Companion.startGoodsDetailsActivity((FragmentActivity) getContext(), item.listingId, item.skuId, track, null, false, "");

        } else {
            // Other goods use a plain order-details source and pack title, minimum and maximum
            // price and image into the intent params.
            GoodsDetailNewActivity.Companion.startGoodsDetailsActivity(getContext(), item.listingId, item.skuId, new TrafficSourceTrackBean("orderDetails", null, null, null),
                    new DetailsGoodsInfoIntentParamsBean(item.title, item.minPrice, item.maxPrice, item.image, null, false, 0, 0L),
                    false, "");
        }
    }

    /**
     * Builds a new adapter on every call, so a rebound store row gets a fresh nested adapter.
     * Focus in touch mode and nested scrolling are turned off on the RecyclerView.
     */
    public final void setupImageList(RecyclerView recyclerView, List imageList, List itemList) {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        imageAdapter = new SingleTypeBindingAdapter<GoodsInfo, ItemOrderDetailsImageV2Binding>(getContext(), imageList, R.layout.item_order_details_image_v2);
        imageAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemOrderDetailsImageV2Binding, GoodsInfo>() {
            @Override
            public void decorator(ItemOrderDetailsImageV2Binding itemBinding, int position, int itemViewType, GoodsInfo item) {
                bindImageItem(itemBinding, position, itemViewType, item);
            }
        });
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        imageAdapter.setItemPresenter(this);
    }

    /**
     * Builds the outer list with one row per StoresBean from storesList, so setListData must run
     * first.
     */
    private void getPreOrderGoodsAdapter() {
        mBinding.recyclerView.setFocusableInTouchMode(false);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        preOrderAdapter = new SingleTypeBindingAdapter<StoresBean, ItemPreOrderGoodsV2Binding>(getContext(), storesList, R.layout.item_pre_order_goods_v2);
        preOrderAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemPreOrderGoodsV2Binding, StoresBean>() {
            @Override
            public void decorator(ItemPreOrderGoodsV2Binding itemBinding, int position, int itemViewType, StoresBean item) {
                bindPreOrderItem(itemBinding, position, itemViewType, item);
            }
        });
        preOrderAdapter.setItemPresenter(this);
        mBinding.recyclerView.setAdapter(preOrderAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void bindImageItem(ItemOrderDetailsImageV2Binding itemBinding, int position, int itemViewType, GoodsInfo item) {
        itemBinding.llContent.setPadding((int) DisplayUtils.getDimension(R.dimen.dp_15), (int) DisplayUtils.getDimension(R.dimen.dp_15),
                (int) DisplayUtils.getDimension(R.dimen.dp_15), (int) DisplayUtils.getDimension(R.dimen.dp_15));

        // Rows are recycled, so gift views from a previous item are cleared first; without this,
        // gift rows would pile up on each rebind.
        itemBinding.llGiftContainer.removeAllViews();
        if (item.giftActivities != null && !item.giftActivities.isEmpty()) {
            for (GiftActivityBean giftActivity : item.giftActivities) {
                ItemGoodsDetailsGiftBinding giftBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_goods_details_gift, null, false);
                giftBinding.tvGiftName.setText(giftActivity.getGiftSkuTitle());
                // Uses the available gift count and falls back to the gift number when that count
                // is 0: available 0 with gift number 2 shows "x 2", while available 1 shows "x 1".
                giftBinding.tvGiftCount.setText("x " + (giftActivity.getAvailableGiftNumber() == 0 ? giftActivity.getGiftNumber() : giftActivity.getAvailableGiftNumber()));
                giftBinding.tvGiftRule.setVisibility(GONE);
                itemBinding.llGiftContainer.addView(giftBinding.getRoot());
            }
        }
    }

    public void getItemData(GoodsInfo adapterItem) {
        for (int i = 0; i < storesList.size(); i++) {
        }
    }

    /**
     * Returns a new list. Expanded copies every entry; collapsed keeps only the first entry, so 3
     * entries give 1, while 0 or 1 entries are copied whole.
     */
    public List getOrderImageList(boolean expanded) {
        List imageList = new ArrayList();
        if (expanded) {
            imageList.addAll(storesList);
        } else {
            if (storesList.size() > 1) {
                imageList.addAll(storesList.subList(0, 1));
            } else {
                imageList.addAll(storesList);
            }
        }
        return imageList;
    }

    /**
     * Rebuilds storesBean.showItems in place from items and creates it on first use; items must
     * not be null. Collapsed with 4 items, showItems holds only the first; expanded, it holds all
     * 4.
     */
    public void getStoresOrderImageList(StoresBean storesBean, boolean expanded) {
        if (storesBean.showItems == null) storesBean.showItems = new ArrayList<>();
        storesBean.showItems.clear();
        if (expanded) {
            storesBean.showItems.addAll(storesBean.items);
        } else {
            if (storesBean.items.size() > 1) {
                storesBean.showItems.addAll(storesBean.items.subList(0, 1));
            } else {
                storesBean.showItems.addAll(storesBean.items);
            }
        }
    }

    /**
     * Recomputes the shown items from this store's own flag before binding, so a recycled row
     * never keeps another store's state. Both delivery and delivery.info are read without checks.
     */
    private void bindPreOrderItem(ItemPreOrderGoodsV2Binding itemBinding, int position, int itemViewType, StoresBean item) {
        getStoresOrderImageList(item, item.isExpandableView);
        bindImageList(this, itemBinding.recyclerView, item.showItems, item.items);

        SingleTypeBindingAdapter deliveryAdapter = new SingleTypeBindingAdapter<>(getContext(),
                item.delivery.info, R.layout.item_goods_details_delivery_html);
        itemBinding.recyclerViewDelivery.setAdapter(deliveryAdapter);
        itemBinding.recyclerViewDelivery.setLayoutManager(new LinearLayoutManager(getContext()));

        // The arrow appears only when there is more than one item: rotated 180 when expanded, 0
        // when collapsed.
        if (item.items.size() > 1) {
            itemBinding.ivItemsArrow.setVisibility(VISIBLE);
            if (item.isExpandableView) {
                itemBinding.ivItemsArrow.setRotation(180);
            } else itemBinding.ivItemsArrow.setRotation(0);
        } else {
            itemBinding.ivItemsArrow.setVisibility(GONE);
        }
    }

    /**
     * With requireAll false, data binding may call this with only one attribute set. An unset
     * onFromType arrives as 0 and selects the pre-order path; a null list skips setup.
     */
    @BindingAdapter(value = {"onFromType", "onGoodsList"}, requireAll = false)
    public static void setAddressData(OrderDetailsGoodsListV2View view, int fromType, List goodsList) {
        if (goodsList == null) return;
        view.initViewData(goodsList, fromType);
    }

    public void initViewData(List goodsList, int fromType) {
        setListData(goodsList);
        setFromType(fromType);
        // Types -1 and 0 show store rows. Every other type shows the list directly as one card,
        // with 10dp top and side margins and a white rounded background, with all entries visible.
        if (fromType == -1 || fromType == 0) {
            getPreOrderGoodsAdapter();
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.recyclerView.getLayoutParams();
            layoutParams.topMargin = (int) DisplayUtils.getDimension(R.dimen.dp_10);
            layoutParams.rightMargin = (int) DisplayUtils.getDimension(R.dimen.dp_10);
            layoutParams.leftMargin = (int) DisplayUtils.getDimension(R.dimen.dp_10);
            mBinding.recyclerView.setLayoutParams(layoutParams);
            mBinding.recyclerView.setBackgroundResource(R.drawable.shape_white_8dp);
            setupImageList(mBinding.recyclerView, getOrderImageList(true), goodsList);
        }
    }

    public static void bindImageList(OrderDetailsGoodsListV2View view, RecyclerView recyclerView, List imageList, List itemList) {
        view.setupImageList(recyclerView, imageList, itemList);

    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setListData(List goodsList) {
        this.storesList = goodsList;
    }

    /**
     * 切换店铺商品的展开状态并刷新该行
     *
     * @param position    position
     * @param adapterItem adapterItem
     */
    public void arrowExpandableImage(int position, StoresBean adapterItem) {
        // The flag lives on the store bean, so each store expands on its own. showItems is rebuilt
        // before the refresh so the rebind sees the new list.
        adapterItem.isExpandableView = !adapterItem.isExpandableView;
        getStoresOrderImageList(adapterItem, adapterItem.isExpandableView);
        preOrderAdapter.refresh(position);
    }

    public void onStoreDetails(StoresBean storesBean) {
        PageJumpUtils.INSTANCE.toStore(storesBean.storeId,null);
    }

}
