package net.elrotia.shop.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A view made of a data-binding layout: it inflates getLayoutId() into itself (none when 0), keeps
 * the binding in mBinding, then runs the initView hooks, initEvent and initData.
 */
public abstract class BaseCustomView<D extends ViewDataBinding> extends FrameLayout {

    protected D mBinding;

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, true);
        }
        initView(context, mBinding != null ? mBinding.getRoot() : null, attrs);
        initView(context, attrs);
        initEvent(context);
        initData(context);
    }

    public abstract int getLayoutId();

    /** Called first with the inflated layout's root (null without a layout). */
    public void initView(Context context, View rootView, AttributeSet attrs) {
    }

    public abstract void initView(Context context, AttributeSet attrs);

    public abstract void initData(Context context);

    public abstract void initEvent(Context context);

    /** Releases what the view holds; its owner calls this when it goes away. */
    public void onDestroy() {
        if (mBinding != null) {
            mBinding.unbind();
        }
    }
}
