/*
 * Wraps an already inflated activity_k_force_main view tree. The public constructor walks the tree
 * once with mapBindings, filling a nine-slot array from sViewsWithIds, and the private constructor
 * casts the slots into the parent binding's view fields. Construction ends by marking the binding
 * dirty and asking for a rebind. executeBindings later clears the flags under the same lock that
 * invalidateAll and hasPendingBindings use, and it sets no view property.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.R;
import net.elrotia.shop.widget.NoScrollViewPager;

/**
 * Maps the views of R.layout.activity_k_force_main by id. The layout has no variables, so a rebind only clears the flags.
 */
public class ActivityKForceMainBindingImpl extends ActivityKForceMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each resource id to an array slot. Slot 0 is kept for the root, so the eight ids
        // take slots 1 to 8 and mapBindings needs an array of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_menu, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.bottom_navigation, 6);
        sViewsWithIds.put(R.id.rb_home, 7);
        sViewsWithIds.put(R.id.rb_category, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityKForceMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityKForceMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the parent constructor's
        // parameter order, not slot order, which is why bindings[6] (bottom_navigation) comes
        // first. A view of another type under one of these ids fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[6]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[7]
            , (MaterialToolbar) bindings[1]
            , (View) bindings[5]
            , (NoScrollViewPager) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // Field initializers have already run, so mDirtyFlags holds every bit here. This call
        // narrows it to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under one lock means a concurrent invalidateAll is either
            // consumed by this pass or stays pending for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Zero means no pass is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
