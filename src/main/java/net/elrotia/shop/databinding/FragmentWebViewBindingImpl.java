/*
 * Walks fragment_web_view once through mapBindings, collecting the root FrameLayout and ten id'd
 * views into an eleven-slot array. It then hands them to the abstract class in its field order.
 * The layout has no variables or observed fields, so setVariable and onFieldChange return false
 * and the only state is mDirtyFlags. That word is set by invalidateAll, read by hasPendingBindings
 * and zeroed by executeBindings, each under synchronized(this).
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.X5WebView;

/**
 * Maps the views of R.layout.fragment_web_view by id. The layout has no variables, so a rebind only clears the flags.
 */
public class FragmentWebViewBindingImpl extends FragmentWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten ids take slots 1 to 10. The constructor reads them in a different order; for
        // example, slot 10 comes first, for customViewContainer.
        sViewsWithIds.put(R.id.fl_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_refresh, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.fl_webview_container, 8);
        sViewsWithIds.put(R.id.webView, 9);
        sViewsWithIds.put(R.id.custom_view_container, 10);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several arguments share a type, so a wrong index here still compiles. Swapping slots 1
        // and 8, both FrameLayouts, would bind the wrong view.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[4]
            , (X5WebView) bindings[9]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set before requestRebind so that the requested pass finds work pending.
            mDirtyFlags = 0x1L;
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
            // Reading and clearing the flags in one locked step means an invalidateAll from
            // another thread lands either before this step, and is consumed by this pass, or after
            // it, and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
