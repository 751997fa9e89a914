/*
 * A toolbar view that sets its bound toolbar as the hosting activity's support action bar and
 * shows a back arrow. It then reads the ToolsBarLayout styled attributes to choose the left icon,
 * an optional right icon, optional right text with its colour, and whether the title is centred.
 * The base class supplies mBinding for the layout named by getLayoutId. Click handlers for the
 * left icon, right icon and right text pass each click to one ToolsBarLayoutClickListener. The
 * left handler may also finish the activity.
 */
package net.elrotia.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.databinding.ViewToolsBarLayoutBinding;
import net.elrotia.shop.interfaces.ToolsBarLayoutClickListener;
import net.elrotia.shop.utils.UIUtils;

public class ToolsBarLayout extends BaseCustomView<ViewToolsBarLayoutBinding> {


    /**
     * These values are defaults; initView replaces each one that has a matching XML attribute, and
     * the unset string attributes become null.
     */
    public int rightTextColor = UIUtils.getColor(R.color.black);
    public int titleColor = UIUtils.getColor(R.color.white);
    public String rightText;
    public String titleText;
    public boolean isShowRightImage = false;
    public boolean isShowRightText = false;
    public boolean isLeftImageExit = true;
    public ToolsBarLayoutClickListener clickListener;
    public int leftImage = R.drawable.ic_left_arrow;
    public int rightImage = R.drawable.ic_left_arrow;


    public ToolsBarLayout(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_tools_bar_layout;
    }

    @Override
    public void initView(Context mContext, AttributeSet attrs) {
        // The context must be an AppCompatActivity or this cast throws; getSupportActionBar is
        // non-null here because the toolbar was just installed.
        AppCompatActivity supportActivity = (AppCompatActivity) mContext;
        supportActivity.setSupportActionBar(mBinding.toolbar);
        supportActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TypedArray a = mContext.obtainStyledAttributes(attrs,
                R.styleable.ToolsBarLayout);

        rightTextColor = a.getColor(R.styleable.ToolsBarLayout_rightTextColor, rightTextColor);
        titleColor = a.getColor(R.styleable.ToolsBarLayout_titleColor, titleColor);
        rightText = a.getString(R.styleable.ToolsBarLayout_rightText);
        titleText = a.getString(R.styleable.ToolsBarLayout_titleText);
        isShowRightImage = a.getBoolean(R.styleable.ToolsBarLayout_showRightImage, isShowRightImage);
        isShowRightText = a.getBoolean(R.styleable.ToolsBarLayout_showRightText, isShowRightText);
        isLeftImageExit = a.getBoolean(R.styleable.ToolsBarLayout_isLeftImageExit, isLeftImageExit);
        leftImage = a.getResourceId(R.styleable.ToolsBarLayout_leftImage, leftImage);
        // The right icon is replaced only when the attribute names a resource other than the
        // rightImage default; if the attribute is unset, the image from the layout stays.
        int right = a.getResourceId(R.styleable.ToolsBarLayout_rightImage, rightImage);
        if (rightImage != right) {
            mBinding.ivRightRight.setImageResource(right);
        }
        mBinding.ivRightRight.setVisibility(isShowRightImage ? View.VISIBLE : View.GONE);
        mBinding.tvRightText.setVisibility(isShowRightText ? View.VISIBLE : View.GONE);
        mBinding.ivLeftImage.setImageResource(leftImage);
        mBinding.tvRightText.setTextColor(rightTextColor);
        mBinding.tvRightText.setText(rightText);
        // Passes this view to the generated binding as its view variable, so binding expressions
        // can reach its public fields and methods.
        mBinding.setView(this);

        // Only the value 1 centres the title, and it does so with new wrap-content params; 0, the
        // default, or any other value keeps the params from the layout.
        if (a.getInteger(R.styleable.ToolsBarLayout_titleGravity, 0) == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mBinding.tvToolbar.setLayoutParams(layoutParams);
        }
        // The TypedArray must not be used after this call.
        a.recycle();//回收TypedArray
    }

    @Override
    public void initData(Context mContext) {

    }

    public ToolsBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initEvent(Context mContext) {

    }

    public void leftImageClick() {
        // When isLeftImageExit is true the context must be a FragmentActivity; it is finished
        // first, and the listener is still called afterwards.
        if (isLeftImageExit) ((FragmentActivity) getContext()).finish();
        if (clickListener != null) {
            clickListener.leftImageClick(this, getContext());
        }
    }


    public void rightImageClick() {
        // Right-side clicks do nothing until a listener is set through
        // setToolsBarLayoutClickListener.
        if (clickListener != null) {
            clickListener.rightImageClick(this, getContext());
        }
    }


    public void rightTextClick() {
        if (clickListener != null) {
            clickListener.rightTextClick(this, getContext());
        }
    }

    public void setToolsBarLayoutClickListener(ToolsBarLayoutClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
