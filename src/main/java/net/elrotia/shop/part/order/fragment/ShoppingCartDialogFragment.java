/*
 * Supplies the layout resource for the shopping cart dialog to BaseDialogFragment through
 * getLayoutRes, so the dialog's content is whatever that layout file defines.
 */
package net.elrotia.shop.part.order.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.BaseDialogFragment;

public class ShoppingCartDialogFragment extends BaseDialogFragment {
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_shopping_cart;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(Context context, View view, AttributeSet attrs) {

    }

    @Override
    public void initEvent(Context context) {

    }
}
