/*
 * Shows exactly one footer state chosen by FootRefreshBean.status and hides the rest: 0 shows
 * loading, 1 empty, 2 error, 4 the plain view in slot 1. setItemData registers the bean, so a
 * later status change marks the binding dirty through onChangeItemData. executeBindings then
 * recomputes all four visibilities and runs the included layouts' bindings. Invalidation, pending
 * checks and the lifecycle owner are passed down to the included bindings. Position and presenter
 * are only stored. mDirtyFlags is guarded by synchronized(this).
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class FootRefreshRecyclerviewBindingImpl extends FootRefreshRecyclerviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots. The three layouts included under the root (slot 0) get slots 2, 3 and 4:
        // loading, error, empty.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"pager_loading", "pager_error", "pager_empty"},
            new int[] {2, 3, 4},
            new int[] {net.elrotia.shop.R.layout.pager_loading,
                net.elrotia.shop.R.layout.pager_error,
                net.elrotia.shop.R.layout.pager_empty});
        // No view needs an id lookup; every slot comes from a binding tag or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView1;

    public FootRefreshRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FootRefreshRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field ids, 0 to 3, which onFieldChange maps to pageLoading, pageError,
        // itemData and pageEmpty.
        super(bindingComponent, root, 4
            , (net.elrotia.shop.databinding.PagerEmptyBinding) bindings[4]
            , (net.elrotia.shop.databinding.PagerErrorBinding) bindings[3]
            , (net.elrotia.shop.databinding.PagerLoadingBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Links each included binding to this one as its container.
        setContainedBinding(this.pageEmpty);
        setContainedBinding(this.pageError);
        setContainedBinding(this.pageLoading);
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside mask 0xc4, so the next pass recomputes visibilities even with
                // no bean. With itemData null, status reads 0 and the loading page is shown.
                mDirtyFlags = 0x80L;
        }
        pageLoading.invalidateAll();
        pageError.invalidateAll();
        pageEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included layout counts as pending for this binding as well.
        if (pageLoading.hasPendingBindings()) {
            return true;
        }
        if (pageError.hasPendingBindings()) {
            return true;
        }
        if (pageEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Three ids are accepted; any other returns false. A wrong-typed value throws
        // ClassCastException at its cast.
        boolean variableSet = true;
        // Ids BR.itemPosition, BR.itemData and BR.presenter are itemPosition, itemData and presenter. Any other id returns false.
        if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.FootRefreshBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        // Only stored: no dirty bit and no rebind, because no binding expression here reads the
        // position.
        this.mItemPosition = ItemPosition;
    }

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.FootRefreshBean ItemData) {
        // Local field id 2 links the bean's property notifications to onFieldChange case 2. Bit
        // 0x4 then forces the visibilities to be recomputed for the new bean.
        updateRegistration(2, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        // Only stored, the same as the position; the view is not refreshed.
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases use the same ids as the registrations; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePageLoading((net.elrotia.shop.databinding.PagerLoadingBinding) object, fieldId);
            case 1 :
                return onChangePageError((net.elrotia.shop.databinding.PagerErrorBinding) object, fieldId);
            case 2 :
                return onChangeItemData((net.elrotia.shop.bean.FootRefreshBean) object, fieldId);
            case 3 :
                return onChangePageEmpty((net.elrotia.shop.databinding.PagerEmptyBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole object changed
    private boolean onChangePageLoading(net.elrotia.shop.databinding.PagerLoadingBinding PageLoading, int fieldId) {
        // For an included page, only a whole-object change (fieldId 0) counts. Bit 0x1 is outside
        // mask 0xc4, so no visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageError(net.elrotia.shop.databinding.PagerErrorBinding PageError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.FootRefreshBean ItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            // itemData.status changed
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageEmpty(net.elrotia.shop.databinding.PagerEmptyBinding PageEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layouts get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        pageLoading.setLifecycleOwner(lifecycleOwner);
        pageError.setLifecycleOwner(lifecycleOwner);
        pageEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so changes that arrive mid-pass set fresh bits for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.FootRefreshBean itemData = mItemData;
        int mboundView1Visibility = 0;
        int pageLoadingVisibility = 0;
        int pageEmptyVisibility = 0;
        int pageErrorVisibility = 0;

        // 0xc4 = 0x80 (invalidate) | 0x40 (status changed) | 0x4 (new bean). Example: status 3
        // matches none of 0, 1, 2 or 4, so all four views are set to GONE.
        if ((dirtyFlags & 0xc4L) != 0) {
                // read itemData.status == 4
                boolean itemDataStatus4 = false;
                // read itemData.status == 0
                boolean itemDataStatus0 = false;
                // read itemData.status == 1
                boolean itemDataStatus1 = false;
                // read itemData.status == 2
                boolean itemDataStatus2 = false;
                // read itemData.status
                int itemDataStatus = 0;


                // A null bean leaves status at 0, which selects the loading page.
                if (itemData != null) {
                    // read itemData.status
                    itemDataStatus = itemData.status;
                }


                // read itemData.status == 4
                itemDataStatus4 = itemDataStatus == 4;
                // read itemData.status == 0
                itemDataStatus0 = itemDataStatus == 0;
                // read itemData.status == 1
                itemDataStatus1 = itemDataStatus == 1;
                // read itemData.status == 2
                itemDataStatus2 = itemDataStatus == 2;
                if((dirtyFlags & 0xc4L) != 0) {
                    if(itemDataStatus4) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(itemDataStatus0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(itemDataStatus1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(itemDataStatus2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read itemData.status == 4 ? View.VISIBLE : View.GONE
                mboundView1Visibility = ((itemDataStatus4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.status == 0 ? View.VISIBLE : View.GONE
                pageLoadingVisibility = ((itemDataStatus0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.status == 1 ? View.VISIBLE : View.GONE
                pageEmptyVisibility = ((itemDataStatus1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemData.status == 2 ? View.VISIBLE : View.GONE
                pageErrorVisibility = ((itemDataStatus2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same mask as above, so the views are only touched when the visibility inputs changed.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
            // The empty page shows on status 1 and the error page on status 2.
            this.pageEmpty.getRoot().setVisibility(pageEmptyVisibility);
            this.pageError.getRoot().setVisibility(pageErrorVisibility);
            this.pageLoading.getRoot().setVisibility(pageLoadingVisibility);
        }
        // The included layouts rebind in the same pass, after this binding's own view updates.
        executeBindingsOn(pageLoading);
        executeBindingsOn(pageError);
        executeBindingsOn(pageEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageLoading
        flag 1 (0x2L): pageError
        flag 2 (0x4L): itemData
        flag 3 (0x8L): pageEmpty
        flag 6 (0x40L): itemData.status
        flag 7 (0x80L): null
        flags 8-15 (0x100L-0x8000L): branches of itemData.status == 0, 2, 1, 4
    flag mapping end*/
}
