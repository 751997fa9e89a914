/*
 * Binds the password-login layout, which has no variables or expressions of its own to apply. Its
 * only observed state is the included user_sub_third_login binding. The constructor maps 20 slots,
 * passes the typed views to the parent, and registers the include as local field 0. The remaining
 * members keep dirty bits that only record whether a pass is pending, or they forward
 * invalidation, pending checks, lifecycle owner and execution to the include.
 */
package com.gx.k_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.gx.k_user.BR;

public class UserActivityLoginPasswordBindingImpl extends UserActivityLoginPasswordBinding {

    /**
     * Slot 1, the inner LinearLayout, holds one include of user_sub_third_login, bound into slot
     * 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id occupy slots 3 to 19; only slots 0 and 1 have tags, which the constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"user_sub_third_login"},
            new int[] {2},
            new int[] {com.gx.k_user.R.layout.user_sub_third_login});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gx.k_user.R.id.iv_logo, 3);
        sViewsWithIds.put(com.gx.k_user.R.id.tv_logo_desc, 4);
        sViewsWithIds.put(com.gx.k_user.R.id.et_user_name, 5);
        sViewsWithIds.put(com.gx.k_user.R.id.spinner_country_number, 6);
        sViewsWithIds.put(com.gx.k_user.R.id.view_line_user_name, 7);
        sViewsWithIds.put(com.gx.k_user.R.id.et_user_password, 8);
        sViewsWithIds.put(com.gx.k_user.R.id.view_line_user_password, 9);
        sViewsWithIds.put(com.gx.k_user.R.id.cb_find_pwd_look, 10);
        sViewsWithIds.put(com.gx.k_user.R.id.tv_forget_password, 11);
        sViewsWithIds.put(com.gx.k_user.R.id.bt_login, 12);
        sViewsWithIds.put(com.gx.k_user.R.id.tv_login_code, 13);
        sViewsWithIds.put(com.gx.k_user.R.id.view_guide, 14);
        sViewsWithIds.put(com.gx.k_user.R.id.ll_register, 15);
        sViewsWithIds.put(com.gx.k_user.R.id.tv_new_elrotia, 16);
        sViewsWithIds.put(com.gx.k_user.R.id.tv_to_register, 17);
        sViewsWithIds.put(com.gx.k_user.R.id.ll_agree_link, 18);
        sViewsWithIds.put(com.gx.k_user.R.id.tv_agree_terms_link, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public UserActivityLoginPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 20 slots as the two tables define, with slot 0 holding the root
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private UserActivityLoginPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the include, which matches the one case in
        // onFieldChange. Arguments follow the parent constructor's order, so the slot numbers jump
        // around.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.CheckBox) bindings[10]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[5]
            , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[8]
            , (com.gx.k_user.databinding.UserSubThirdLoginBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Spinner) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Registers the include so that its changes report here as local field 0.
        setContainedBinding(this.includeViewThirdLogin);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it is assigned, replacing the all-ones starting
                // value. The include is invalidated as well, so both bind from scratch on the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        includeViewThirdLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while either this binding or the include has work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeViewThirdLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored and the id is not checked, so the method reports true for any variable
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include is given the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeViewThirdLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeViewThirdLogin((com.gx.k_user.databinding.UserSubThirdLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeViewThirdLogin(com.gx.k_user.databinding.UserSubThirdLoginBinding IncludeViewThirdLogin, int fieldId) {
        // Only a whole-value change (BR._all) counts, and it sets bit 0x1 so a pass is queued.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeViewThirdLogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeViewThirdLogin
        flag 1 (0x2L): null
    flag mapping end*/
}
