/*
 * Builds the countdown binding from its root views. mapBindings fills a six-slot array with the
 * root LinearLayout at 0 and the title and four time views at the slots given in sViewsWithIds.
 * The private constructor forwards slots 1 to 5 in order, keeps the root privately, tags the roots
 * and raises one dirty bit. executeBindings resets the flags and writes no text.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.layout_event_venue_count_down_timer by id. The layout has no variables, so a rebind only clears the flags.
 */
public class LayoutEventVenueCountDownTimerBindingImpl extends LayoutEventVenueCountDownTimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts below: tv_time_min is slot 4 and is passed
        // fourth, as tvTimeMin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_countdown_title, 1);
        sViewsWithIds.put(R.id.tv_time_days, 2);
        sViewsWithIds.put(R.id.tv_time_hour, 3);
        sViewsWithIds.put(R.id.tv_time_min, 4);
        sViewsWithIds.put(R.id.tv_time_sec, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutEventVenueCountDownTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
        // 6 = the root plus five mapped ids.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 6, sIncludes, sViewsWithIds));
    }

    private LayoutEventVenueCountDownTimerBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag used to recognise the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(views);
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
            // Read under the same lock that executeBindings and invalidateAll use, so a flag
            // change from another thread is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, since the layout has no variables.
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
        // Takes and clears the flags in one locked step, so a concurrent invalidateAll is not lost
        // between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
