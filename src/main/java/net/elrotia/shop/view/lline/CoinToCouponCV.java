/*
 * Card that shows a voucher which can be bought with coins, and opens CoinExchangeDialog when the
 * user taps exchange while logged in. setVoucher binds the data: it looks up the child views,
 * fills the text and colours, and sets the click listener. Until setVoucher is called, the card
 * shows only the raw layout. The hosting Context must be a BaseActivity, because every constructor
 * casts it.
 */
package net.elrotia.shop.view.lline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.dialog.CoinExchangeDialog;

public class CoinToCouponCV extends LinearLayout {
  private BaseActivity context;
  private View rootView;
  private TextView tvOff,tvCoinNum,tvExchange,tvVoucherType;
  private VoucherList itemVoucher;
  public CoinToCouponCV(Context context) {
    this(context,null);
  }

  public CoinToCouponCV(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CoinToCouponCV(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating from any other kind of Context throws ClassCastException here.
    this.context = (BaseActivity) context;
    initView();
  }

  /**
   * Can be called again, for example when a list row is reused. Each call rebinds all text and
   * replaces the listener, so the dialog always gets the most recently set voucher.
   */
  public void setVoucher(VoucherList voucher){
    this.itemVoucher = voucher;
    setView();
  }

  private void initView(){
    // With attachToRoot set to true, inflate returns this layout itself, so rootView is this view
    // and the layout's children are added straight into it.
    rootView = LayoutInflater.from(context).inflate(R.layout.view_coin_voupon,this,true);
  }

  private void setView(){
    tvOff = rootView.findViewById(R.id.tvOff);
    tvCoinNum = rootView.findViewById(R.id.tvCoinNum);
    tvVoucherType = rootView.findViewById(R.id.tvVoucherType);
    // The label is currency sign, price and " off", so a price "5" with sign "$" reads "$5 off".
    tvOff.setText(KiliUtils.getCurrencySign()  + itemVoucher.voucher_t_price +" off");
    // Only type "3" gets the green shipping-voucher style. Every other value, including null,
    // falls to the red goods-voucher style.
    if("3".equals(itemVoucher.voucher_t_type)){
      tvVoucherType.setText(R.string.text_shipping_voucher);
      tvOff.setTextColor(context.getResources().getColor(R.color.bg_home_off));
      tvOff.setBackgroundResource(R.drawable.bg_goods_vouche_green);
    }else{
      tvVoucherType.setText(R.string.text_goods_voucher);
      tvOff.setTextColor(context.getResources().getColor(R.color.color_f87622));
      tvOff.setBackgroundResource(R.drawable.bg_goods_voucher_red);
    }
    tvCoinNum.setText(String.valueOf(itemVoucher.spend));

    tvExchange = rootView.findViewById(R.id.tvExchange);
    tvExchange.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog opens only when KiliUtils.checkLogin returns true.
        if(KiliUtils.checkLogin(context)){
          showPopInfo(context);
        }
		  // The click is tracked whether or not the user is logged in.
		  SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  private void showPopInfo(BaseActivity context){
    // Showing a dialog on a finishing Activity can fail because its window token is gone, so the
    // call returns early instead.
    if(context == null || context.isFinishing()) return;
    CoinExchangeDialog dialog = new CoinExchangeDialog(context,itemVoucher);
    dialog.show();
  }
}
