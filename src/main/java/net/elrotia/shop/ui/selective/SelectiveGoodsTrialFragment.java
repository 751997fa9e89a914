/*
 * Shows a trial page with a header image sized to the screen width, a tips line filled from the
 * server, and a credit link that opens a web page. initView must run before initData, because the
 * response handler writes into tv_selective_trial_credit_tips.
 */
package net.elrotia.shop.ui.selective;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;

import okhttp3.Call;

import org.json.JSONObject;

public class SelectiveGoodsTrialFragment extends BaseFragment {
    private TextView tv_selective_trial_credit_tips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selective_goods_trial, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        OkHttpUtils.post().url(Constant.URL_MINIMUM_POINT_TRIAL).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // On an error result, or a failed request, the tips text from the layout stays
                    // as it is.
                    if (result.hasError()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result.datas);
                    // optString gives an empty string when tips is missing, and the empty check
                    // then keeps the existing text.
                    String datas_string = jsonObject.optString("tips");
                    if (!KiliUtils.isEmpty(datas_string)) {
                        tv_selective_trial_credit_tips.setText(datas_string);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void initView(View view) {
        tv_selective_trial_credit_tips = view.findViewById(R.id.tv_selective_trial_credit_tips);
        View iv_selective_goods_trial_pic = view.findViewById(R.id.iv_selective_goods_trial_pic);
        ViewGroup.LayoutParams layoutParams = iv_selective_goods_trial_pic.getLayoutParams();
        // Keeps the image at a 720:884 width-to-height ratio; a 1080 px wide screen gives 1080 *
        // 884 / 720 = 1326 px, and multiplying before dividing keeps the integer division from
        // losing precision early.
        layoutParams.height = SystemHelper.getScreenWidth(getContext()) * 884 / 720;
        iv_selective_goods_trial_pic.setLayoutParams(layoutParams);
        view.findViewById(R.id.tv_selective_trial_credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page opens only when KiliUtils.checkLogin returns true, while tracking
                // runs either way.
                if (KiliUtils.checkLogin(getContext())) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", "Credit");
                    intent.putExtra("data", KiliUtils.getWholeUrlNew("/credit"));
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
