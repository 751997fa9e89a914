/*
 * Concrete binding for the profile edit pop. It collects seven views: the root, an ImageView
 * without an id, and the five views with ids. It creates two click callbacks tagged with source
 * ids 1 and 2, and on the full-refresh pass attaches them to the root LinearLayout and the
 * ImageView through DataBindingUtils.setOnClick. A click routes back into
 * _internalCallbackOnClick, which reads the current mView at that moment and dismisses it. Dirty
 * bits record which variables changed, but only the full-refresh bit 0x4 leads to listener wiring.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class PopUserProfileEditBindingImpl extends PopUserProfileEditBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 hold the views with ids. Slots 0 and 1 are the root and the ImageView,
        // which have no id but do carry bindings.
        sViewsWithIds.put(R.id.rl_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_text, 4);
        sViewsWithIds.put(R.id.view_gender, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;

    public PopUserProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: two bound views without ids plus five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopUserProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // The root and the ImageView have no id, so they get no public field and are kept
        // privately for executeBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        mCallback55 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and it is the only bit executeBindings acts on.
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
        // BR.info goes to setInfo and BR.view goes to setView. Any other id returns false and
        // changes nothing.
        if (BR.info == variableId) {
            setInfo((net.elrotia.shop.bean.UserAgeBean) variable);
        }
        else if (BR.view == variableId) {
            setView((net.elrotia.shop.part.mine.popwindow.UserProfileEditPopWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable net.elrotia.shop.bean.UserAgeBean Info) {
        // Only stores the value. It sets no dirty bit, sends no notification and requests no
        // rebind.
        this.mInfo = Info;
    }
    @Override
    public void setView(@Nullable net.elrotia.shop.part.mine.popwindow.UserProfileEditPopWindow View) {
        // Sets bit 0x2, notifies observers of BR.view and requests a rebind. executeBindings
        // ignores 0x2, but the click handlers read mView when a click happens, so a new value
        // takes effect right away.
        this.mView = View;
        synchronized(this) {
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
            // Reading and zeroing the flags under the lock means a change made during the pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x4, so both listeners are attached. After only a later
        // setView the flags are 0x2, 0x2 & 0x4 is 0, and the listeners already in place are left
        // alone.
        if ((dirtyFlags & 0x4L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback54);
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView1, mCallback55);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from the root and case 2 from the ImageView, and both dismiss the pop. Any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                net.elrotia.shop.part.mine.popwindow.UserProfileEditPopWindow view = mView;

                // mView is read once, so the null check and the dismiss call act on the same
                // object. A click before any setView is a no-op.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                net.elrotia.shop.part.mine.popwindow.UserProfileEditPopWindow view = mView;

                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
