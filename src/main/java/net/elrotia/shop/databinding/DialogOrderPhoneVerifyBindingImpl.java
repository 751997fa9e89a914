/*
 * Wires the phone-verify dialog's clicks to its PhoneVerifyV2DialogFragment and fills in the
 * country-code label. Four OnClickListener objects, tagged 1 to 4, all route into
 * _internalCallbackOnClick. There the source id picks the fragment method, and the fragment is
 * read from mView only when a click happens. Because of that, setView needs no rebind work:
 * executeBindings acts only on the one-time bit 0x2, which invalidateAll sets when the binding is
 * built. No observable fields are registered, so onFieldChange never marks anything dirty.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class DialogOrderPhoneVerifyBindingImpl extends DialogOrderPhoneVerifyBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These seven views have ids but no binding expressions, so they are stored at slots 5 to
        // 11; slots 0 to 4 hold the tagged views.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.ll_phone, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.et_phone_line, 9);
        sViewsWithIds.put(R.id.et_code, 10);
        sViewsWithIds.put(R.id.et_code_line, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public DialogOrderPhoneVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots, indices 0 to 11, which matches the highest index mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogOrderPhoneVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, which is why onFieldChange below has
        // no cases.
        super(bindingComponent, root, 0
            , (net.elrotia.shop.view.CommonRippleLayout) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (net.elrotia.shop.view.VerifyCodeView) bindings[2]
            );
        this.crButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCountryCode.setTag(null);
        this.verifyCodeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new net.elrotia.shop.generated.callback.OnClickListener(this, 4);
        mCallback11 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        mCallback12 = new net.elrotia.shop.generated.callback.OnClickListener(this, 3);
        mCallback10 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 triggers executeBindings work, so this is the sole way listeners
                // and the label get set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bit 0x1 from setView also counts as pending, even though executeBindings does
            // nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((net.elrotia.shop.part.mine.fragment.PhoneVerifyV2DialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable net.elrotia.shop.part.mine.fragment.PhoneVerifyV2DialogFragment View) {
        this.mView = View;
        synchronized(this) {
            // The click handlers read mView directly, so this bit needs no matching step in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observable slots registered, every change is ignored and no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // False after a setView-only pass, because setView sets just 0x1.
        if ((dirtyFlags & 0x2L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.crButton, mCallback12);
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, mCallback10);
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView4, mCallback13);
            // The label joins the add string, the space string and the account's country code, and
            // is read only during a full invalidation. A later change to the account's code does
            // not show until invalidateAll runs again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountryCode, this.tvCountryCode.getResources().getString(R.string.add) + this.tvCountryCode.getResources().getString(R.string.space) + java.lang.String.valueOf(net.elrotia.shop.manager.AccountManager.getInstance().getCountryCode()));
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.verifyCodeView, mCallback11);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        net.elrotia.shop.part.mine.fragment.PhoneVerifyV2DialogFragment view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // A click that arrives before setView, or after mView is cleared, does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {

                    // Source 2 comes from the verify-code view, whose click asks the fragment for
                    // a code.
                    view.getVerifyCode();
                    break;
                }
                case 3: {

                    // Source 3 comes from the button, whose click asks the fragment to check the
                    // code.
                    view.verifyCode();
                    break;
                }
                case 1: {

                    // Source 1 comes from the root layout, so tapping the dialog's own background
                    // dismisses it.
                    view.dismiss();
                    break;
                }
                case 4: {

                    // Source 4 comes from the image view, which also dismisses the dialog.
                    view.dismiss();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
