/*
 * Subclasses supply a layout and three set-up hooks. onCreateView removes the title and clears the
 * window background before inflating, onViewCreated runs the hooks, and onStart applies gravity,
 * size, outside-touch cancelling and animation to the window each time the dialog starts. mBinding
 * is set in onCreateView, so it is null in any code that runs earlier.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import net.elrotia.shop.R;

/**
 * The dialogs of this folder: the layout from getLayoutRes() bound into mBinding, then initView,
 * initData and initEvent in that order. The window spans the screen width at getGravity() (bottom
 * by default), full height when isHeightMatchParent(), and a touch outside closes it unless
 * getCancelOutside() says otherwise.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding> extends DialogFragment {

    /**
     * The init hooks can use it, since they run after onCreateView has filled it.
     */
    protected B mBinding;

    public abstract int getLayoutRes();

    /**
     * attrs is always null here, because onViewCreated passes null.
     */
    public abstract void initView(Context context, View view, AttributeSet attrs);

    public abstract void initData(Context context);

    public abstract void initEvent(Context context);

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public boolean isHeightMatchParent() {
        return false;
    }

    /** The window's animation: 2 slides it up from the bottom; any other value keeps the theme's. */
    public int setDisplayAnimation() {
        return 0;
    }

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog exists by the time onCreateView runs, so its window can be adjusted here;
        // requestFeature has to come before the dialog's content is added, or the platform throws.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views first, then data, then listeners, so each step may rely on the ones
        // before it.
        initView(requireContext(), view, null);
        initData(requireContext());
        initEvent(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog there is no window to configure, so nothing is applied.
        if (getDialog() == null) return;
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = getGravity();
            // Width is always the full screen width; only the height depends on
            // isHeightMatchParent.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = isHeightMatchParent() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            if (setDisplayAnimation() == 2) params.windowAnimations = R.style.dialogAnim;
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager manager) {
        // The tag is the concrete class's simple name, for example LoadingDialogFragment, so the
        // manager can find the dialog by that name.
        show(manager, getClass().getSimpleName());
    }
}
