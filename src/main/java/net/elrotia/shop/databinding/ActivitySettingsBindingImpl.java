/*
 * Connects the settings screen's inflated view tree to typed view references. A static table gives
 * eleven view ids their slots, 1 to 11, in a twelve-slot array. The constructor fills that array
 * from the hierarchy and passes the typed views to the parent class. A single dirty bit records
 * whether a rebind is still pending, and because nothing is bound to data, executeBindings only
 * clears that bit.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing of that kind
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each key is a view id and each value is that view's index in the bindings array. Index 0
        // is kept for the root LinearLayout, so the values start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.label_dark_mode, 2);
        sViewsWithIds.put(R.id.label_security, 3);
        sViewsWithIds.put(R.id.label_email_setting, 4);
        sViewsWithIds.put(R.id.label_profiles, 5);
        sViewsWithIds.put(R.id.label_country, 6);
        sViewsWithIds.put(R.id.label_environment, 7);
        sViewsWithIds.put(R.id.label_about, 8);
        sViewsWithIds.put(R.id.label_policy, 9);
        sViewsWithIds.put(R.id.label_version, 10);
        sViewsWithIds.put(R.id.btn_logout, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1L has all 64 bits set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length and must cover index 0 for the root plus every value in
        // sViewsWithIds, which run up to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are matched to the parent constructor by position only. For example,
        // btn_logout maps to 11, and bindings[11] is passed first as the MaterialButton.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[8]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[6]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[2]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[4]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[7]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[9]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[5]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[3]
                , (com.elrotia.widgets.common.CommonLabelView) bindings[10]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag was needed only while mapBindings located the root, so it is cleared once
        // the array is filled.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules executeBindings rather than running it, so
        // hasPendingBindings stays true until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as handled without storing anything, because this layout declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field can ever trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
