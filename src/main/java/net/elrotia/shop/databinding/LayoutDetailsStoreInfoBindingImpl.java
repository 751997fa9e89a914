/*
 * Concrete binding for the store-info layout. mapBindings fills a 21-slot array from the root's
 * views, and the private constructor casts those slots into the eighteen base-class fields plus
 * three private views. Three views are located by id into fixed slots and the rest by binding tag;
 * only the tag-found views have their tags cleared. A single dirty flag is set by invalidateAll
 * and cleared by executeBindings, which binds nothing because there are no variables.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingPartLayout;
import com.elrotia.widgets.textview.BrandOfficialTextView;

import net.elrotia.shop.R;

public class LayoutDetailsStoreInfoBindingImpl extends LayoutDetailsStoreInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-found views take slots 18 to 20, above the highest tag slot 17, so an array size of
        // 21 covers both groups.
        sViewsWithIds.put(R.id.tv_official_icon, 18);
        sViewsWithIds.put(R.id.tv_preferred_store, 19);
        sViewsWithIds.put(R.id.tv_authorized_store, 20);
    }

    // views
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * mboundView2, mboundView9 and mboundView10 are tag-found views with no public field; they are
     * assigned only in this class's constructor, where their tags are cleared.
     */
    @NonNull
    private final View mboundView9;
    @NonNull
    private final View mboundView10;

    public LayoutDetailsStoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 21, sIncludes, sViewsWithIds));
    }
    private LayoutDetailsStoreInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot indices follow binding tag numbers: ivStoreLogo is slot 0, tvStoreName is slot 1,
        // and the id-found tvOfficialIcon, tvPreferredStore and tvAuthorizedStore are slots 18, 19
        // and 20.
        super(bindingComponent, roots[0]
                , 0
                , (ImageView) bindings[0]
                , (LoadingPartLayout) bindings[17]
                , (RecyclerView) bindings[16]
                , (LoadingPartLayout) bindings[14]
                , (TextView) bindings[20]
                , (AppCompatTextView) bindings[12]
                , (TextView) bindings[15]
                , (BrandOfficialTextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (View) bindings[13]
        );
        // initialize components
        this.ivStoreLogo.setTag(null);
        this.loading.setTag(null);
        // Final fields of this class can only be set after super returns, so the three private
        // views are taken from bindings here.
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.rlvDetailRecommend.setTag(null);
        this.storeLoading.setTag(null);
        this.tvChatWithSeller.setTag(null);
        this.tvDetailsRecommendTitle.setTag(null);
        this.tvStoreAllProducts.setTag(null);
        this.tvStoreAllProductsValue.setTag(null);
        this.tvStoreFollowers.setTag(null);
        this.tvStoreFollowersValue.setTag(null);
        this.tvStoreName.setTag(null);
        this.tvStoreScore.setTag(null);
        this.tvStoreScoreValue.setTag(null);
        this.tvVisitStore.setTag(null);
        // tvOfficialIcon, tvPreferredStore and tvAuthorizedStore are not cleared, because they
        // were found by id rather than by tag.
        this.viewDivider.setTag(null);
        this.setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks a rebind as pending; requestRebind then schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, so hasPendingBindings turns false with
            // no view changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
