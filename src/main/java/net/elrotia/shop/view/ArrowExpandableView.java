/*
 * Shows an arrow image that switches between expanded and collapsed states, with an optional
 * related view that is shown or hidden to match. When expanded, the arrow is rotated 180 degrees;
 * when collapsed, it is at 0. initView takes the arrow drawable from the arrowImage styled
 * attribute, falling back to a down arrow, and binds this view into its layout. expandableView
 * flips the state and then reports the new value to the listener. setExpandableView sets the state
 * and the arrow directly, without touching the related view or the listener.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.BindingAdapter;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ViewArrowExpandableBinding;
import net.elrotia.shop.interfaces.ArrowExpandableViewListener;

public class ArrowExpandableView extends BaseCustomView<ViewArrowExpandableBinding> {
    public boolean expanded = true;
    public View relationView;

    public ArrowExpandableViewListener listener;

    public ArrowExpandableView(Context context) {
        super(context);
    }

    public ArrowExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_arrow_expandable;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initEvent(Context context) {

    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowExpandableView);
        int arrowImage = a.getResourceId(R.styleable.ArrowExpandableView_arrowImage, R.drawable.ic_black_arrow_down);
        mBinding.ivArrow.setImageResource(arrowImage);

        a.recycle();
        mBinding.setView(this);

        // The starting rotation matches the initial expanded = true value, so the first toggle
        // collapses.
        mBinding.ivArrow.setRotation(180);
    }

    /**
     * Branches on the state before flipping it. From collapsed it shows relationView and rotates
     * to 180; from expanded it rotates to 0 and hides relationView. The flag is inverted last.
     */
    public final void toggleExpanded() {
        if (!expanded) {
            if (relationView != null) relationView.setVisibility(VISIBLE);
            mBinding.ivArrow.setRotation(180);
        } else {
            mBinding.ivArrow.setRotation(0);
            if (relationView != null) relationView.setVisibility(GONE);
        }
        expanded = !expanded;
    }


    @BindingAdapter("visibilityArrow")
    public static void setVisibilityArrow(ArrowExpandableView view, boolean visibility) {
        view.mBinding.ivArrow.setVisibility(visibility?View.VISIBLE:View.GONE);
    }

    /**
     * The listener gets the state after the toggle, for example true when going from collapsed to
     * expanded.
     */
    public void expandableView() {
        this.toggleExpanded();

        if (listener != null) {
            listener.onViewClick(expanded);
        }
    }

    public void setArrowExpandableViewListener(ArrowExpandableViewListener listener) {
        this.listener = listener;
    }


    public void setRelationView(View view) {
        this.relationView = view;
    }

    public void setExpandableView(boolean expanded) {
        this.expanded = expanded;

        if (expanded) {
            mBinding.ivArrow.setRotation(180);
        } else {
            mBinding.ivArrow.setRotation(0);
        }
    }
}
