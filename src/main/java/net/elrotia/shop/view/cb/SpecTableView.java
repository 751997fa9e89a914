/*
 * Provides one row of a product specification table as a LinearLayout. The row inflates its layout
 * into itself at construction, and setData fills the name and value cells and returns the row for
 * adding to a parent. The context it is created with must be a BaseActivity.
 */
package net.elrotia.shop.view.cb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.BaseActivity;

/**
 *  商品规格参数表格行
 */
public class SpecTableView extends LinearLayout {

    private BaseActivity context;
    private View rootView;

    public SpecTableView(Context context) {
        this(context, null);
    }

    public SpecTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Any context that is not a BaseActivity makes this cast throw a ClassCastException.
        this.context = (BaseActivity) context;
        initView();
    }

    /**
     * 加载参数行布局
     */
    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so rootView is the row and
        // findViewById searches its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_goodsdetail_param_spec_item, this, true);
    }

    /**
     * Calling this again overwrites both cells, and returning this lets the caller add the filled
     * row directly.
     */
    public View setData(String name, String value) {
        TextView textName = (TextView) rootView.findViewById(R.id.tvParamName);
        textName.setText(name);
        TextView textValue = (TextView) rootView.findViewById(R.id.tvParamValue);
        textValue.setText(value);
        return this;
    }

}
