/*
 * Shows an order notice built from intent extras: it rewrites two notice texts with times derived
 * from storageRelease and orderCancelTime, and starts a countdown from storageRelease. Dividing by
 * 60 and by 3600 and multiplying by 1000 treat both values as seconds. The pay button parses
 * buystep2result as JSON and hands it to PayUtils.goWebPay.
 */
package net.elrotia.shop.ui.type;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.counttime.CountdownView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNoticeActivity extends BaseActivity implements CountdownView.OnCountdownEndListener{

    private Button btn_pay;
    private TextView tv_notice_1;
    private TextView tv_notice_2;
    private String buystep2result;
    private long storageRelease;
    private long orderCancelTime;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_notice);
        // If an extra is missing, buystep2result stays null and the time stays 0.
        buystep2result = getIntent().hasExtra("buystep2result")?getIntent().getStringExtra("buystep2result"):null;
        storageRelease = getIntent().hasExtra("storageRelease")?getIntent().getLongExtra("storageRelease",0):0;
        orderCancelTime = getIntent().hasExtra("orderCancelTime")?getIntent().getLongExtra("orderCancelTime",0):0;
        ImageView iv_back  = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title  = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_order_notice));
        iv_back.setOnClickListener(this);

        btn_pay = (Button)findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(this);
        tv_notice_1 = (TextView) findViewById(R.id.tv_notice_1);
        tv_notice_2 = (TextView) findViewById(R.id.tv_notice_2);

        // Integer division: storageRelease 1800 gives "30" and 90 gives "1"; String.replace swaps
        // every "30" in the layout text.
        tv_notice_1.setText(tv_notice_1.getText().toString().replace("30",String.valueOf(storageRelease/60)));

        // orderCancelTime 172800 gives 172800/60/60 = 48, which replaces every "48" in the second
        // notice.
        tv_notice_2.setText(tv_notice_2.getText().toString().replace("48",String.valueOf(orderCancelTime/60/60)));
        CountdownView cvCountdownViewTest2 = (CountdownView) this.findViewById(R.id.cv_countdownViewTest2);
        // The value is scaled by 1000, so a storageRelease of 1800 starts the view at 1800000.
        cvCountdownViewTest2.start(storageRelease *1000);

        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                try {
                    // A JSONException is printed and the screen stays open; the screen closes only
                    // when goWebPay returns true.
                    JSONObject jsonObject = new JSONObject(buystep2result);
                    boolean result = PayUtils.goWebPay(this, jsonObject);
                    if(result)
                    {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_back:
                finish();
                break;

        }
        // Every click, including ids not matched above, is reported to the tracking helper after
        // it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    @Override
    public void onEnd(CountdownView cv) {

    }
}
