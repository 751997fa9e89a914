/*
 * Builds the fragment_event_venue binding. A FrameLayout root and six id-mapped views are placed
 * into a seven-slot array, and the constructor forwards each view to the superclass by slot. A
 * dirty-flag word, guarded by synchronizing on this object, marks whether a rebind is pending.
 * invalidateAll sets the flag once construction ends, and executeBindings resets it to 0.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.eventvenue.widgets.TopNavigateLayout;

/**
 * Maps the views of R.layout.fragment_event_venue by id. The layout has no variables, so a rebind only clears the flags.
 */
public class FragmentEventVenueBindingImpl extends FragmentEventVenueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered 1 to 6 in the order listed here. This order differs from the
        // alphabetical argument order of the superclass constructor.
        sViewsWithIds.put(R.id.top_navigation_layout, 1);
        sViewsWithIds.put(R.id.scroller_layout, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.ll_top, 4);
        sViewsWithIds.put(R.id.iv_top, 5);
        sViewsWithIds.put(R.id.tv_top, 6);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentEventVenueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 7 holds the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentEventVenueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot of its own id. For example, ivTop is the first argument but
        // reads slot 5, topNavigationLayout reads slot 1, and tvTop reads slot 6.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (NestedScrollView) bindings[2]
            , (TopNavigateLayout) bindings[1]
            , (TextView) bindings[6]);
        // Slot 0 is cast to FrameLayout, so the layout root must be that type.
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used, and a nonzero value means a rebind is pending.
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
        // No layout variables are declared, so false is returned for every variableId.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero local fields, so nothing observed can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so they stay together with respect
            // to invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The field starts with every bit set, and the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
