/*
 * Binds the code-login layout by mapping the inflated tree into 18 slots and passing the typed
 * views to the parent binding. It observes one integer field, currentType, whose value chooses
 * between the phone form and the email form. Setting or changing currentType, or calling
 * invalidateAll, sets bits in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings then takes and clears those bits, recolours tvPhone and tvEmail, and shows at
 * most one of the two forms. The included user_sub_third_login binding also receives this
 * binding's invalidation, pending checks, lifecycle owner and execution passes.
 */
package com.gx.k_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.gx.k_user.BR;

public class UserActivityLoginCodeBindingImpl extends UserActivityLoginCodeBinding {

    /**
     * Slot 1, the ConstraintLayout, holds one include of user_sub_third_login, and that include's
     * binding is stored in slot 6.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views looked up by id take slots 7 to 17, while slots 0 to 5 are found through layout tags,
     * so the constructor clears those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"user_sub_third_login"},
            new int[] {6},
            new int[] {com.gx.k_user.R.layout.user_sub_third_login});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gx.k_user.R.id.iv_logo, 7);
        sViewsWithIds.put(com.gx.k_user.R.id.fl_view, 8);
        sViewsWithIds.put(com.gx.k_user.R.id.fl_no_code, 9);
        sViewsWithIds.put(com.gx.k_user.R.id.account_no_sms_code_view, 10);
        sViewsWithIds.put(com.gx.k_user.R.id.account_no_email_code_view, 11);
        sViewsWithIds.put(com.gx.k_user.R.id.fl_agree_terms, 12);
        sViewsWithIds.put(com.gx.k_user.R.id.cb_terms, 13);
        sViewsWithIds.put(com.gx.k_user.R.id.tv_agree_terms_link, 14);
        sViewsWithIds.put(com.gx.k_user.R.id.bt_login, 15);
        sViewsWithIds.put(com.gx.k_user.R.id.tv_login_password, 16);
        sViewsWithIds.put(com.gx.k_user.R.id.view_guide, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks root once and fills an array of 18 slots, indexed as the two static tables
     * define, and the private constructor then casts each slot.
     */
    public UserActivityLoginCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private UserActivityLoginCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, with slot 0 for currentType and slot 1 for
        // the include, matching the two cases in onFieldChange. Arguments follow the parent
        // constructor's parameter order, so the slot numbers here are not in sequence.
        super(bindingComponent, root, 2
            , (com.gx.k_user.views.UserNoCodeTipsView) bindings[11]
            , (com.gx.k_user.views.UserNoCodeTipsView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (com.gx.k_user.databinding.UserSubThirdLoginBinding) bindings[6]
            , (com.elrotia.widgets.imageview.ResizableHeightImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (com.gx.k_user.views.UserLoginEmailCodeView) bindings[5]
            , (android.view.View) bindings[17]
            , (com.gx.k_user.views.UserLoginPhoneCodeView) bindings[4]
            );
        // Registers the include so that its changes report back here as local field 1.
        setContainedBinding(this.includeViewThirdLogin);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvEmail.setTag(null);
        this.tvPhone.setTag(null);
        this.viewEmailLogin.setTag(null);
        this.viewPhoneLogin.setTag(null);
        setRootTag(root);
        // This comes last so the first pass runs with every view already assigned and the
        // full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and it is assigned rather than OR-ed, so it
                // replaces whatever was pending, including the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        includeViewThirdLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        boolean variableSet = true;
        if (BR.currentType == variableId) {
            setCurrentType((com.elrotia.base.mvvm.callback.databind.IntObservableField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentType(@Nullable com.elrotia.base.mvvm.callback.databind.IntObservableField CurrentType) {
        // Moves the listener in local slot 0 onto the new observable, so later changes to its
        // value come back through onFieldChange case 0.
        updateRegistration(0, CurrentType);
        this.mCurrentType = CurrentType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentType);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeViewThirdLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentType((com.elrotia.base.mvvm.callback.databind.IntObservableField) object, fieldId);
            case 1 :
                return onChangeIncludeViewThirdLogin((com.gx.k_user.databinding.UserSubThirdLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentType(com.elrotia.base.mvvm.callback.databind.IntObservableField CurrentType, int fieldId) {
        // Only a whole-value change (BR._all) marks currentType dirty; any other property id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeViewThirdLogin(com.gx.k_user.databinding.UserSubThirdLoginBinding IncludeViewThirdLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies outside the 0x5 mask used in executeBindings, so a change to
                    // the include leads only to executeBindingsOn, not to recolouring here.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change that arrives during the view
        // updates sets new bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrotia.base.mvvm.callback.databind.IntObservableField currentType = mCurrentType;
        int tvEmailTextColor = 0;
        int tvPhoneTextColor = 0;
        int viewEmailLoginVisibility = 0;
        int viewPhoneLoginVisibility = 0;

        // 0x5 matches either currentType changed (0x1) or full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                    // read currentType.get(): 0 selects the phone login, 1 the email login
                    int currentTypeValue = androidx.databinding.ViewDataBinding.safeUnbox((currentType != null) ? currentType.get() : null);
                    // A null field or a null value unboxes to 0 and shows the phone form. With
                    // value 1, tvEmail turns red_E04545 and viewEmailLogin is VISIBLE, while
                    // tvPhone turns black_50 and viewPhoneLogin is GONE. With value 2 neither
                    // matches, so both labels are black_50 and both forms are GONE.
                    boolean isPhoneType = currentTypeValue == 0;
                    boolean isEmailType = currentTypeValue == 1;
            if((dirtyFlags & 0x5L) != 0) {
                if(isPhoneType) {
                        dirtyFlags |= 0x410L;
                }
                else {
                        dirtyFlags |= 0x208L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmailType) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }

                    // Each colour is resolved from the resource id through the label view's own
                    // context.
                    tvPhoneTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvPhone, isPhoneType ? com.gx.k_user.R.color.data_red_E04545 : com.gx.k_user.R.color.data_black_50);
                    viewPhoneLoginVisibility = isPhoneType ? android.view.View.VISIBLE : android.view.View.GONE;
                    tvEmailTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvEmail, isEmailType ? com.gx.k_user.R.color.data_red_E04545 : com.gx.k_user.R.color.data_black_50);
                    viewEmailLoginVisibility = isEmailType ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The setters use the same mask, so a pass triggered only by the include leaves these four
        // views untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvEmail.setTextColor(tvEmailTextColor);
            this.tvPhone.setTextColor(tvPhoneTextColor);
            this.viewEmailLogin.setVisibility(viewEmailLoginVisibility);
            this.viewPhoneLogin.setVisibility(viewPhoneLoginVisibility);
        }
        // The include's pending bindings run on every pass, even when none of this layout's bits
        // were set.
        executeBindingsOn(includeViewThirdLogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
