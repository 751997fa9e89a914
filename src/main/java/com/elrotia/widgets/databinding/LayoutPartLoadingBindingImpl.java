/*
 * Binds the loading part's child views and one variable, loading, from a layout that may have
 * several root views. mapBindings fills five slots: the root FrameLayout at 0 and the four
 * id-mapped views at 1 to 4, which the private constructor hands to the superclass. setLoading
 * stores the value, sets bit 0x1 and schedules a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears both bits under the lock.
 */
package com.elrotia.widgets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.BR;
import com.elrotia.widgets.R;
import com.elrotia.widgets.loading.LoadingIndicatorView;
import com.elrotia.widgets.loading.LoadingPartLayout;

/**
 * Maps the views of R.layout.layout_part_loading by id. The variables are stored and rebound when set.
 */
public class LayoutPartLoadingBindingImpl extends LayoutPartLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the bindings array, and mapBindings puts the view with each id
        // at its slot, so they must match the casts in the constructor.
        sViewsWithIds.put(R.id.small_loading_view, 1);
        sViewsWithIds.put(R.id.iv_loading_error, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.tv_try_again, 4);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutPartLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Takes an array because the layout's root level may hold more than one view;
        // setRootTag(views) later tags each of them.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 5, sIncludes, sViewsWithIds));
    }

    private LayoutPartLoadingBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order, so slot 2 goes
        // before slot 1.
        super(bindingComponent, views[0], 0
            , (ImageView) bindings[2]
            , (LoadingIndicatorView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the whole-layout bit, kept apart from 0x1, which is the loading variable's
            // bit.
            mDirtyFlags = 0x2L;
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
        // Only BR.loading is accepted and other ids return false; a value of another type fails
        // the cast with ClassCastException.
        if (BR.loading == variableId) {
            setLoading((LoadingPartLayout) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(@Nullable LoadingPartLayout loading) {
        this.mLoading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding are notified before the rebind is requested.
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
