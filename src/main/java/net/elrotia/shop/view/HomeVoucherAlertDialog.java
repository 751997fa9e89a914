/*
 * Announces a free-delivery voucher in a dialog with a fixed English title and text. One onClick
 * routes three actions: close, open the voucher screen, or open a specials web page. Both
 * navigating actions start their screen first and then dismiss.
 */
package net.elrotia.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.elrotia.shop.R;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.utils.IntentController;

public class HomeVoucherAlertDialog  extends Dialog implements View.OnClickListener {

    public HomeVoucherAlertDialog(Context context) {
        super(context, R.style.KiliAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_home_voucher);
        // Taps outside are ignored, so the dialog closes only through its buttons or the back key.
        setCanceledOnTouchOutside(false);
        // Any result of this call is not used here.
        MyShopApplication.getInstance().getVoucherPrice();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_home_voucher_alert);
        tvTitle.setText("Congratulations");
        tvContent.setText("You have a one time chance to have your items delivered to you for free.");

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_home_voucher_view).setOnClickListener(this);
        findViewById(R.id.tv_home_voucher_specials).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_home_voucher_view:
                // Opens the intent built by IntentController, passing 1 as its second argument,
                // with the dialog's context.
                getContext().startActivity(IntentController.INSTANCE.getVoucherActivityIntent(getContext(), 1));
                dismiss();
                break;
            case R.id.tv_home_voucher_specials:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // Opens the special page with id 77 as a full URL, titled Recommended Items.
                // Unlike the banner links, no NEW_TASK flag is set, so the dialog's context must
                // be able to start activities.
                intent.putExtra("data", KiliUtils.getWholeUrl("/special.html?special_id=77"));
                intent.putExtra("title", "Recommended Items");
                getContext().startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
    }
}
