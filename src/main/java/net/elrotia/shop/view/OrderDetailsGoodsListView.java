/*
 * Shows an order's goods as a data-bound vertical list, with one expand flag shared by the whole
 * view. Data binding calls setAddressData. initViewData then stores the list and source type, sets
 * the flag to expanded and chooses a layout: types -1 and 0 give one row per StoresBean with a
 * nested goods list, and other types show the list as goods rows. When more than one item exists,
 * the first goods row shows the item count and an arrow. arrowExpandableImage flips the shared
 * flag and refreshes either every store row or the goods list.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean;
import com.elrotia.data.track.TrafficSourceTrackBean;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.bean.StoresBean;
import net.elrotia.shop.databinding.ItemOrderDetailsImageBinding;
import net.elrotia.shop.databinding.ItemPreOrderGoodsBinding;
import net.elrotia.shop.databinding.ViewOrderDetailsGoodsListBinding;
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

public class OrderDetailsGoodsListView extends BaseCustomView<ViewOrderDetailsGoodsListBinding> implements BaseBindingItemPresenter<GoodsInfo> {
    /**
     * Shared by all rows, so in the pre-order path every store expands or collapses together; set
     * back to true by each initViewData call.
     */
    public boolean expanded;
    public SingleTypeBindingAdapter imageAdapter;
    public SingleTypeBindingAdapter preOrderAdapter;
    public int fromType;

    public List storesList;

    public OrderDetailsGoodsListView(Context context) {
        super(context);
    }

    public OrderDetailsGoodsListView(Context context, AttributeSet attrs) {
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
    public void initView(Context context, AttributeSet attrs) {

    }

    @Override
    public void initEvent(Context context) {

    }

    @Override
    public void onItemClick(int position, GoodsInfo item) {
        // Opens details with sku id 0, and fills the intent params with the sale price and the
        // minimum list price.
        GoodsDetailNewActivity.Companion.startGoodsDetailsActivity(getContext(), item.listingId, 0L, new TrafficSourceTrackBean("orderDetails", null, null, null),
                new DetailsGoodsInfoIntentParamsBean(item.title, item.getSalePrice(), item.minListPrice, item.image, null, false, 0, 0L),
                false, "");
    }

    /**
     * The decorator captures itemList, so the first row can show the full count even when
     * imageList holds only one entry.
     */
    private void setupImageList(RecyclerView recyclerView, List imageList, List itemList) {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        imageAdapter = new SingleTypeBindingAdapter<GoodsInfo, ItemOrderDetailsImageBinding>(getContext(), imageList, R.layout.item_order_details_image);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        imageAdapter.setItemPresenter(this);
        imageAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemOrderDetailsImageBinding, GoodsInfo>() {
            @Override
            public void decorator(ItemOrderDetailsImageBinding itemBinding, int position, int itemViewType, GoodsInfo item) {
                bindImageItem(itemBinding, position, itemViewType, item, itemList);
            }
        });
    }

    /**
     * One row per StoresBean. This adapter must exist before arrowExpandableImage refreshes the rows.
     */
    private void getPreOrderGoodsAdapter() {
        mBinding.recyclerView.setFocusableInTouchMode(false);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        preOrderAdapter = new SingleTypeBindingAdapter<StoresBean, ItemPreOrderGoodsBinding>(getContext(), storesList, R.layout.item_pre_order_goods);
        preOrderAdapter.setItemDecorator(new BaseDataBindingDecorator<ItemPreOrderGoodsBinding, StoresBean>() {
            @Override
            public void decorator(ItemPreOrderGoodsBinding itemBinding, int position, int itemViewType, StoresBean item) {
                bindPreOrderItem(itemBinding, position, itemViewType, item);
            }
        });
        mBinding.recyclerView.setAdapter(preOrderAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    private void bindImageItem(ItemOrderDetailsImageBinding itemBinding, int position, int itemViewType, GoodsInfo item, List itemList) {
        // Only row 0 carries the arrow, and only with two or more items; with 3 items the text is
        // "3" plus the space string plus the items string. Expanded leaves the arrow at 0,
        // collapsed rotates it 180.
        if (position == 0 && (itemList != null && itemList.size() > 1)) {
            itemBinding.llItemArrow.setVisibility(VISIBLE);
            itemBinding.tvCount.setText(itemList.size() + UIUtils.getString(R.string.space) + UIUtils.getString(R.string.items));

            if (expanded) {
                itemBinding.ivItemsArrow.setRotation(0);
            } else itemBinding.ivItemsArrow.setRotation(180);
        } else {
            itemBinding.llItemArrow.setVisibility(GONE);
        }

    }

    /**
     * Uses the shared flag, not a per-store one, so every store shows either all its items or only
     * its first. Both delivery and delivery.info are read without checks.
     */
    private void bindPreOrderItem(ItemPreOrderGoodsBinding itemBinding, int position, int itemViewType, StoresBean item) {
        getStoresOrderImageList(item, expanded);
        bindImageList(this, itemBinding.recyclerView, item.showItems, item.items);

        SingleTypeBindingAdapter deliveryAdapter = new SingleTypeBindingAdapter<>(getContext(),
                item.delivery.info, R.layout.item_goods_details_delivery);
        itemBinding.recyclerViewDelivery.setAdapter(deliveryAdapter);
        itemBinding.recyclerViewDelivery.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * With requireAll false, an unset onFromType arrives as 0 and selects the pre-order path; a
     * null list skips setup.
     */
    @BindingAdapter(value = {"onFromType", "onGoodsList"}, requireAll = false)
    public static void setAddressData(OrderDetailsGoodsListView view, int fromType, List goodsList) {
        if (goodsList == null) return;
        view.initViewData(goodsList, fromType);
    }

    public static boolean isExpanded(OrderDetailsGoodsListView view) {
        return view.expanded;
    }

    public void initViewData(List goodsList, int fromType) {
        setListData(goodsList);
        setFromType(fromType);
        // Each new list starts expanded, whatever earlier toggles did.
        expanded = true;
        if (fromType == -1 || fromType == 0) {
            getPreOrderGoodsAdapter();
        } else {
            setupImageList(mBinding.recyclerView, getOrderImageList(expanded), goodsList);
        }
    }

    public static void bindImageList(OrderDetailsGoodsListView view, RecyclerView
            recyclerView, List imageList, List itemList) {
        view.setupImageList(recyclerView, imageList, itemList);

    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setListData(List goodsList) {
        this.storesList = goodsList;
    }

    /**
     * 切换展开状态并刷新对应列表
     *
     * @param position    position
     * @param adapterItem adapterItem
     */
    public void arrowExpandableImage(int position, GoodsInfo adapterItem) {
        if (fromType == -1 || fromType == 0) {
            // The flag is shared, so every store row is rebound.
            for (int i = 0; i < storesList.size(); i++) {
                preOrderAdapter.refresh(i);
            }
        } else {
            // The list is built for the new state with !expanded because the flag flips only after
            // this call: while expanded, a list of 3 shrinks to its first entry.
            imageAdapter.refresh(getOrderImageList(!expanded));
        }
        // Flipped last in both branches. The adapter of the matching initViewData path must
        // already exist.
        expanded = !expanded;
    }

    /**
     * Returns a new list: all entries when expanded; otherwise only the first entry when there are
     * two or more, else all 0 or 1 entries.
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
     * Rebuilds showItems in place from items and creates it on first use; items must not be null.
     * Collapsed with 4 items, only the first is kept.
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
}
