/*
 * Fills the base class view fields from the inflated tree, attaches a click listener to crButton
 * and forwards clicks to the bound WelcomeActivity. The long mask mDirtyFlags records pending
 * work: invalidateAll sets 0x2 and setActivity sets 0x1, and both then request a rebind.
 * executeBindings takes and clears the mask under the object lock, and only bit 0x2 leads to work.
 * So the listener is attached after construction or after invalidateAll, and changing the activity
 * later needs no rebind because the callback reads mActivity at click time.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadPage;

import net.elrotia.shop.R;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.part.splash.WelcomeActivity;
import net.elrotia.shop.widget.ShadowLayoutView;
import net.elrotia.shop.BR;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings, with slot 0 being the root.
        // Slot 1, crButton, has no entry here; it is located through its layout tag, which the
        // constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.button_sign_up, 5);
        sViewsWithIds.put(R.id.iv_splash, 6);
    }
    // views
    @NonNull
    private final com.elrotia.widgets.loading.LoadPage mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 7 covers slots 0 through 6, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (net.elrotia.shop.widget.ShadowLayoutView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.crButton.setTag(null);
        this.mboundView0 = (com.elrotia.widgets.loading.LoadPage) bindings[0];
        // Unlike crButton, the root's tag is replaced with the load_page_tag string instead of
        // being cleared.
        this.mboundView0.setTag(mboundView0.getResources().getString(R.string.load_page_tag));
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings attaches mCallback2. Until then this binding
        // has put no listener on crButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending 0x1 bit is replaced and only 0x2
                // remains.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones and the constructor sets it to 0x2, so this reports
            // true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id BR.activity is the activity variable. Any other id leaves everything unchanged and returns
        // false.
        if (BR.activity == variableId) {
            setActivity((net.elrotia.shop.part.splash.WelcomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable net.elrotia.shop.part.splash.WelcomeActivity Activity) {
        // The field is written outside the lock. Only the click callback reads it.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the @Bindable activity property that it changed, and then schedules
        // executeBindings.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and a field change
        // never marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set during the binding pass stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.crButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.elrotia.shop.part.splash.WelcomeActivity activity = mActivity;
        // Despite its name, this is true when activity is non-null. A click with no activity set
        // does nothing.
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onCheckCountry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
