/*
 * Binds the common goods-details screen layout, which declares no data variables. At construction
 * it resolves 27 identified views into fixed array slots, hands them to the superclass
 * constructor, and registers itself on the root view. After that, rebinding is only a dirty-flag
 * cycle: invalidateAll marks the binding dirty and requests a rebind, hasPendingBindings reports
 * the flag, and executeBindings clears it. executeBindings updates no view, so the typed view
 * references are what callers use.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ActivityCommonGoodsDetailsBindingImpl extends ActivityCommonGoodsDetailsBinding  {

    /**
     * No included layouts, so mapBindings receives null and treats no child view as an include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource ID to its slot in the array that mapBindings fills. Slot 0 is kept
     * for the root, so slots run 1 to 27 and the array size passed below must be 28. Moving an ID
     * to another slot also means changing the matching cast index in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.scroller_layout, 2);
        sViewsWithIds.put(R.id.details_goods_image_banner_view, 3);
        sViewsWithIds.put(R.id.details_basic_info_view, 4);
        sViewsWithIds.put(R.id.view_divider_promotion, 5);
        sViewsWithIds.put(R.id.details_promotions_view, 6);
        sViewsWithIds.put(R.id.view_divider_delivery, 7);
        sViewsWithIds.put(R.id.details_delivery_info_view, 8);
        sViewsWithIds.put(R.id.view_divider_service, 9);
        sViewsWithIds.put(R.id.details_service_view, 10);
        sViewsWithIds.put(R.id.view_divider_comment, 11);
        sViewsWithIds.put(R.id.top_comment_layout, 12);
        sViewsWithIds.put(R.id.view_divider_store, 13);
        sViewsWithIds.put(R.id.details_store_view, 14);
        sViewsWithIds.put(R.id.view_divider_description, 15);
        sViewsWithIds.put(R.id.details_description_view, 16);
        sViewsWithIds.put(R.id.view_divider_recommend, 17);
        sViewsWithIds.put(R.id.details_recommend_view, 18);
        sViewsWithIds.put(R.id.details_title_bar_view, 19);
        sViewsWithIds.put(R.id.details_navigate_view, 20);
        sViewsWithIds.put(R.id.details_bottom_view, 21);
        sViewsWithIds.put(R.id.iv_scroll_top, 22);
        sViewsWithIds.put(R.id.error_refresh_layout, 23);
        sViewsWithIds.put(R.id.scroller_error_container, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.load_page_error, 26);
        sViewsWithIds.put(R.id.error_recommend_view, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * mapBindings walks the view tree under root and returns 28 slots. For example, the view with
     * ID details_basic_info_view lands in slot 4, which the private constructor casts to
     * DetailsBasicInfoView and passes as the first view argument.
     */
    public ActivityCommonGoodsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityCommonGoodsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast must name the slot whose ID belongs to that parameter. A wrong index fails with a
        // ClassCastException at runtime, or silently swaps views when both slots hold plain Views,
        // such as the dividers. The 0 is the number of locally observed fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsBasicInfoView) bindings[4]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsBottomView) bindings[21]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsDeliveryInfoView) bindings[8]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsDescriptionView) bindings[16]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsGoodsImageBannerView) bindings[3]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsNavigateView) bindings[20]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsPromotionsView) bindings[6]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsRecommendView) bindings[18]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsServiceView) bindings[10]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsStoreInfoView) bindings[14]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsTitleBarView) bindings[19]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsRecommendView) bindings[27]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (com.elrotia.widgets.loading.LoadPage) bindings[26]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[24]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[25]
            , (net.elrotia.shop.part.comment.widgets.TopCommentsLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            );
        // Slot 0 is the root FrameLayout itself; its tag is cleared now that mapBindings has read
        // it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root so DataBindingUtil.getBinding can find it
        // from the view; invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Writing it under the lock keeps hasPendingBindings and
                // executeBindings consistent across threads before requestRebind schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
