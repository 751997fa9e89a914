/*
 * Binds the feedback-success screen. Mapping fills a 15-slot view array. Three click wrappers
 * route taps on the containers in slots 1, 3 and 4 back into _internalCallbackOnClick with ids 1,
 * 2 and 3. The setters record what changed as bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings takes and clears those bits, then attaches the click listeners or sets
 * the red point's visibility. Clicks read mView only when they fire, so a new view takes effect
 * without reattaching listeners.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ActivityFeedbackSucceedBindingImpl extends ActivityFeedbackSucceedBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only the views that have ids, in slots 5 to 14. Slots 0 to 4 are the root, the
        // three click containers and the red-point text, which mapBindings places without an id
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_title, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.iv_car, 7);
        sViewsWithIds.put(R.id.iv_succ, 8);
        sViewsWithIds.put(R.id.submit_succ, 9);
        sViewsWithIds.put(R.id.thank_submit, 10);
        sViewsWithIds.put(R.id.iv_back_home, 11);
        sViewsWithIds.put(R.id.tv_back_home, 12);
        sViewsWithIds.put(R.id.iv_continue_search, 13);
        sViewsWithIds.put(R.id.tv_continue_search, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public ActivityFeedbackSucceedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root and slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackSucceedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot order: ivBackHome comes from slot 11 and tvCarRedPoint from slot 2.
        // Each cast must match the view's real type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The containers in slots 1, 3 and 4 are kept privately because they receive the click
        // listeners in executeBindings.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        // The red-point text is bound by visibility, so its tag is cleared like those of the other
        // bound views.
        this.tvCarRedPoint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new net.elrotia.shop.generated.callback.OnClickListener(this, 3);
        mCallback36 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        mCallback37 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        // Runs last, after the callbacks exist, because the first binding pass attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches click listeners, and the mask 0x5 in
                // executeBindings includes it. A full invalidation therefore also reapplies the
                // red-point visibility.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Example: setVariable(BR.showRedPoint, Boolean.TRUE) goes through setShowRedPoint and
        // returns true. An id that is neither variable returns false.
        if (BR.showRedPoint == variableId) {
            setShowRedPoint((java.lang.Boolean) variable);
        }
        else if (BR.view == variableId) {
            setView((net.elrotia.shop.part.search.contract.FeedbackSuccedContract.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowRedPoint(@Nullable java.lang.Boolean ShowRedPoint) {
        this.mShowRedPoint = ShowRedPoint;
        synchronized(this) {
            // Bit 0x1 marks the red point for the next pass. ORing keeps bits that are still
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showRedPoint);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable net.elrotia.shop.part.search.contract.FeedbackSuccedContract.View View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x2 is recorded, but executeBindings acts on no binding keyed to it alone.
            // Clicks read mView when they fire, so no listener needs to change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A setter that runs during the pass
            // then sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showRedPoint = mShowRedPoint;
        int tvCarRedPointpojoShowRedPoint0Int1Int8 = 0;
        boolean pojoShowRedPointJavaLangBooleanFalse = false;
        boolean androidDatabindingViewDataBindingSafeUnboxShowRedPoint = false;

        // Runs when the red point changed (0x1) or after a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns null into false, so null and Boolean.FALSE both hide the red point.
            androidDatabindingViewDataBindingSafeUnboxShowRedPoint = androidx.databinding.ViewDataBinding.safeUnbox(showRedPoint);
            if ((dirtyFlags & 0x5L) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxShowRedPoint) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: showRedPoint true leaves this false, so visibility is 0 (VISIBLE); null or
            // false sets it true, so visibility is 8.
            pojoShowRedPointJavaLangBooleanFalse = (androidDatabindingViewDataBindingSafeUnboxShowRedPoint) == (false);

                // the red point is hidden (GONE) unless it should be shown
                tvCarRedPointpojoShowRedPoint0Int1Int8 = ((pojoShowRedPointJavaLangBooleanFalse) ? (8) : (0));
        }
        // Only a full invalidation attaches the listeners. Setting a variable alone does not
        // reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView1, mCallback36);
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView3, mCallback37);
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView4, mCallback38);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Applied under the same mask that computed the value, so the value is never left at
            // its default of 0.
            this.tvCarRedPoint.setVisibility(tvCarRedPointpojoShowRedPoint0Int1Int8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mView into a local and checks it for null before calling it, so a view
        // cleared between the check and the call cannot cause a NullPointerException. An unknown
        // sourceId falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                net.elrotia.shop.part.search.contract.FeedbackSuccedContract.View view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.toCar();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                net.elrotia.shop.part.search.contract.FeedbackSuccedContract.View pojo = mView;
                // pojo != null
                boolean pojoJavaLangObjectNull = false;

                pojoJavaLangObjectNull = (pojo) != (null);
                if (pojoJavaLangObjectNull) {
                    pojo.backHome();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                net.elrotia.shop.part.search.contract.FeedbackSuccedContract.View pojo = mView;
                // pojo != null
                boolean pojoJavaLangObjectNull = false;

                pojoJavaLangObjectNull = (pojo) != (null);
                if (pojoJavaLangObjectNull) {
                    pojo.continueSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
