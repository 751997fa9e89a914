/*
 * Builds the email setting binding from an inflated root. sViewsWithIds gives each view with an id
 * a slot number, mapBindings fills an array of 8 slots with slot 0 as the root LinearLayout, and
 * the private constructor casts the slots into the parent's fields. The layout declares no
 * variables or observed fields, so setVariable and onFieldChange always return false, and
 * executeBindings only takes and clears the dirty flags under the lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gx.k_user.views.UserVerifyEditText;
import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.activity_email_setting by id. The layout has no variables, so a rebind only clears the flags.
 */
public class ActivityEmailSettingBindingImpl extends ActivityEmailSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the array indices read in the private constructor. btn_submit is slot 7
        // but is passed first, because the parent's parameters follow field order, not slot order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.et_email_address, 3);
        sViewsWithIds.put(R.id.ll_agree_link, 4);
        sViewsWithIds.put(R.id.cb_terms, 5);
        sViewsWithIds.put(R.id.tv_agree_terms_link, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEmailSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the 7 views with ids plus the root in slot 0; the count must exceed the highest
        // slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityEmailSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[7]
            , (AppCompatCheckBox) bindings[5]
            , (UserVerifyEditText) bindings[3]
            , (LinearLayout) bindings[4]
            , (MaterialToolbar) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag marks the root view with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag: one pending rebind with nothing to bind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
