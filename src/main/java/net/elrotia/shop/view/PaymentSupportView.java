/*
 * Puts a PaymentSupportBean into the view_payment_support layout. The bean reaches the view only
 * through the onPaymentSupportData binding adapter, and the init hooks do nothing.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.bean.PaymentSupportBean;
import net.elrotia.shop.databinding.ViewPaymentSupportBinding;

public class PaymentSupportView extends BaseCustomView<ViewPaymentSupportBinding> {

    public PaymentSupportView(Context context) {
        super(context);
    }

    public PaymentSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With a single required attribute, this runs whenever onPaymentSupportData is set in the
     * layout.
     */
    @BindingAdapter(value = {"onPaymentSupportData"})
    public static void  onPaymentSupportData(PaymentSupportView view,PaymentSupportBean paymentSupportBean){
        // A null bean is skipped, so the layout keeps whatever data it last received.
        if (paymentSupportBean == null)return;
        view.mBinding.setData(paymentSupportBean);

    }
    @Override
    public void initData(Context context) {



    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

    }

    @Override
    public void initEvent(Context context) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.view_payment_support;
    }
}
