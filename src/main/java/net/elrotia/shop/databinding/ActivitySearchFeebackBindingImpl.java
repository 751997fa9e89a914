/*
 * Binds the search feedback screen's views to three variables: a loading flag, a CountInfo object
 * that is watched for changes, and a SearchFeedbackContract.View that receives clicks. Setters and
 * watched field changes set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, and updates only the views that belong to the set bits. While loading,
 * the submit button is disabled, its text is blanked and the progress view shows; a positive count
 * shows the red point. Two click callbacks are attached on the first full pass, and they reach
 * toCar or submitTo through _internalCallbackOnClick.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.part.search.contract.SearchFeedbackContract;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.BR;

public class ActivitySearchFeebackBindingImpl extends ActivitySearchFeebackBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts that mapBindings would have to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 5 to 17 are filled by id.
        // Slots 0 to 4 are absent here, so mapBindings fills them from the views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_title, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.iv_car, 7);
        sViewsWithIds.put(R.id.ll_key_search, 8);
        sViewsWithIds.put(R.id.search_key, 9);
        sViewsWithIds.put(R.id.type_title, 10);
        sViewsWithIds.put(R.id.radio_group_type, 11);
        sViewsWithIds.put(R.id.rb_too_few_results, 12);
        sViewsWithIds.put(R.id.rb_almost_in_my_expectation, 13);
        sViewsWithIds.put(R.id.rb_too_many_results_to_match_accurately, 14);
        sViewsWithIds.put(R.id.input_title, 15);
        sViewsWithIds.put(R.id.et_explain, 16);
        sViewsWithIds.put(R.id.sl_bottom_btn, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView0 is the root. mboundView1 is the container whose click executeBindings routes to
     * callback id 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Both callbacks are built once in the constructor. Each forwards a click to
     * _internalCallbackOnClick with its own id: 2 for mCallback15 and 1 for mCallback14.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ActivitySearchFeebackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySearchFeebackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched local fields; local field 0 is the CountInfo registered
        // in setCountInfo. Each cast must match the view type at that slot.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (net.elrotia.shop.widget.ShadowLayoutView) bindings[17]
            , (net.elrotia.shop.view.loading.LoadingView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.btnSubmit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.testProgressBar.setTag(null);
        this.tvCarRedPoint.setTag(null);
        // Links the root view to this binding, so a later binding lookup on the root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback15 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        mCallback14 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10 and asks for the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask that executeBindings tests (0x12, 0x19 and 0x10), so
                // a full pass sets text, button state, progress, red point and click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter, field change or invalidateAll until the next executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids BR.showLoading, BR.countInfo and BR.view must match the ids passed to notifyPropertyChanged in the setters. Any
        // other id returns false.
        boolean variableSet = true;
        if (BR.showLoading == variableId) {
            setShowLoading((java.lang.Boolean) variable);
        }
        else if (BR.countInfo == variableId) {
            setCountInfo((net.elrotia.shop.bean.CountInfo) variable);
        }
        else if (BR.view == variableId) {
            setView((net.elrotia.shop.part.search.contract.SearchFeedbackContract.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(@Nullable java.lang.Boolean ShowLoading) {
        // Bit 0x2 makes the next pass recompute the submit button and progress view.
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showLoading);
        super.requestRebind();
    }
    @Override
    public void setCountInfo(@Nullable net.elrotia.shop.bean.CountInfo CountInfo) {
        // Moves the observer for local field 0 onto the new object, so its field changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, CountInfo);
        this.mCountInfo = CountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countInfo);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable net.elrotia.shop.part.search.contract.SearchFeedbackContract.View View) {
        // Bit 0x4 is tested by no branch in executeBindings. The click handler reads mView at
        // click time, so a new view takes effect without rebinding.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the CountInfo, is watched; any other id returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCountInfo((net.elrotia.shop.bean.CountInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountInfo(net.elrotia.shop.bean.CountInfo CountInfo, int fieldId) {
        // Field id 0 sets bit 0x1 and field id 18 sets bit 0x8. Both fall inside mask 0x19, so the
        // red point is recomputed. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter called during this pass sets
        // fresh bits for a later pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showLoading = mShowLoading;
        net.elrotia.shop.bean.CountInfo countInfo = mCountInfo;
        boolean submitEnabled = false;
        java.lang.String submitText = null;
        int progressVisibility = 0;
        int redPointVisibility = 0;

        // 0x12 is 0x10 for a full invalidate or 0x2 from setShowLoading. Example: after only
        // setShowLoading(true), the flags are 0x2, so this branch runs. 0x2 & 0x19 is 0, so the
        // red point is left alone, and 0x10 is clear, so the listeners are not set again.
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null showLoading behaves as not
            // loading.
            boolean viewDataBindingSafeUnboxShowLoading = androidx.databinding.ViewDataBinding.safeUnbox(showLoading);
            if (viewDataBindingSafeUnboxShowLoading) {
                dirtyFlags |= 0x1500L;
            }
            else {
                dirtyFlags |= 0xa80L;
            }

            // while loading the button is disabled, has no text and the progress bar shows
            submitEnabled = !viewDataBindingSafeUnboxShowLoading;
            progressVisibility = viewDataBindingSafeUnboxShowLoading ? View.VISIBLE : View.GONE;
            submitText = viewDataBindingSafeUnboxShowLoading
                    ? btnSubmit.getResources().getString(R.string.emptyString)
                    : btnSubmit.getResources().getString(R.string.submit_to);
        }
        // 0x19 is 0x10, 0x8 from field 18 or 0x1 from CountInfo. Example: a count of 3 gives
        // VISIBLE; a count of 0 or a null CountInfo gives GONE.
        if ((dirtyFlags & 0x19L) != 0) {
            boolean hasCount = countInfo != null && countInfo.count > 0;
            dirtyFlags |= hasCount ? 0x40L : 0x20L;
            redPointVisibility = hasCount ? View.VISIBLE : View.GONE;
        }
        // Uses the same mask as the computation above, so the default values are never written to
        // views.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, submitText);
            this.btnSubmit.setEnabled(submitEnabled);
            this.testProgressBar.setVisibility(progressVisibility);
        }
        // Listeners are set only on a full invalidate, because the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            DataBindingUtils.setOnClick(this.btnSubmit, mCallback15);
            DataBindingUtils.setOnClick(this.mboundView1, mCallback14);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.tvCarRedPoint.setVisibility(redPointVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View clickedView) {
        // With a null mView, a click does nothing.
        switch (sourceId) {
            case 1: {
                SearchFeedbackContract.View contractView = mView;
                if (contractView != null) {
                    contractView.toCar();
                }
                break;
            }
            case 2: {
                SearchFeedbackContract.View contractView = mView;
                if (contractView != null) {
                    contractView.submitTo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
