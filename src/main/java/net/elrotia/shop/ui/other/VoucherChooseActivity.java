/*
 * Lets the user choose which of the vouchers passed in the "vouchers" extra to apply, and hands
 * the whole list back to the caller. initData reads the list and closes the screen at once if the
 * list is absent or empty. Tapping a row flips that voucher's isSelected flag, redraws the list
 * and recomputes the summary line. The toolbar back arrow and the hardware back key both call
 * backData, which returns the same list under "selectedVoucher" with result code 808. The caller
 * then reads each voucher's isSelected flag to learn the choice.
 */
package net.elrotia.shop.ui.other;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.VoucherChooseAdapter;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.ui.BaseActivity;

public class VoucherChooseActivity extends BaseActivity {
    private ListView lv_voucher_choose;
    private TextView tv_voucher_choose_tips;
    private VoucherChooseAdapter mAdapter;
    /**
     * Holds the list from the launching intent. The same list object is passed to the adapter and
     * returned in backData, so the selection flags live on its elements.
     */
    List<VoucherList> mVouchers;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_voucher_choose);
        lv_voucher_choose = (ListView) findViewById(R.id.lv_voucher_choose);
        tv_voucher_choose_tips = (TextView) findViewById(R.id.tv_voucher_choose_tips);
        TextView tv_title = (TextView) findViewById (R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.text_using_voucher));
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The result must be set before finish so that the caller receives the list with
                // its current flags.
                backData();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        lv_voucher_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    VoucherList tempVoucher = mVouchers.get(position);
                    // Tapping the same row twice restores its original flag, so several vouchers
                    // can be selected at once rather than just one.
                    tempVoucher.isSelected = ! tempVoucher.isSelected;
                    mAdapter.notifyDataSetChanged();
                    // The summary total and count are rebuilt from scratch on every tap.
                    showTips();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


    }

    private void backData() {
        try {
            Intent intent = new Intent();
            // The whole list is returned, selected or not. The cast relies on the list being
            // Serializable, which holds because it arrived through getSerializableExtra.
            intent.putExtra("selectedVoucher", (Serializable) mVouchers);
            setResult(808, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //  返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the result before the default back handling closes the screen, as the toolbar
            // back path also does.
            backData();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {
        try {
            mVouchers = (List<VoucherList>) getIntent().getSerializableExtra("vouchers");
            // With nothing to choose from, the screen closes immediately without setting a result.
            if (mVouchers != null && mVouchers.size() > 0) {
                mAdapter = new VoucherChooseAdapter(mVouchers);
                lv_voucher_choose.setAdapter(mAdapter);
                showTips();
            } else {
                LogUtils.e("No Voucher");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Voucher Exception");
            finish();
        }
    }

    private void showTips() {
        int selectedCount = 0;
        double selectedPrice = 0;
        try {
            // Example: two selected vouchers worth 5 and 3 give selectedPrice 8 and selectedCount
            // 2. Unselected entries add nothing.
            for (VoucherList voucher : mVouchers) {
                if (voucher.isSelected) {
                    selectedPrice += voucher.voucher_discount_price;
                    selectedCount++;
                }
            }
            int color_title = getResources().getColor(R.color.color_font_title);
            int color_money = getResources().getColor(R.color.color_money);
            // Concatenating with "" turns the double into its Java string form, for example 8.0,
            // before formatPrice receives it.
            String totalText = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(selectedPrice + "");
            String content = "Promotional combination recommendation, a total of \n" + totalText + " (Used " + selectedCount + " coupons).";
            // The span offsets are derived from the pieces of content, so changing any wording
            // shifts them. The prefix length is where the amount starts, and the amount runs for
            // totalText.length(). The +7 skips " (Used ", then the span covers the count's digits, so
            // 12 coupons gives a 2-character span.
            KiliUtils.setPartTextTwoDifferentColor(tv_voucher_choose_tips, content,
                    ("Promotional combination recommendation, a total of \n").length(),
                    ("Promotional combination recommendation, a total of \n").length() + totalText.length(),
                    color_title,
                    ("Promotional combination recommendation, a total of \n").length() + totalText.length() + 7,
                    ("Promotional combination recommendation, a total of \n").length() + totalText.length() + 7 + ("" + selectedCount).length(),
                    color_money);
        } catch (Exception e) {
            e.printStackTrace();
            // If the text or its spans cannot be built, the summary line is hidden rather than
            // showing partial text.
            tv_voucher_choose_tips.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for analytics. The views in this file register their own
        // listeners rather than this one.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
