/*
 * Takes an optional referral code right after registration, or lets the user skip it. Both
 * skipping and a successful bind go through enterNextPage, which opens SelectInterestedNewActivity
 * flagged as coming from registration and finishes this screen. Verification posts the code with
 * the login key, shows a progress dialog for the whole request, and moves on only when the server
 * answers with datas equal to "success".
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

public class InputReferCodeActivity extends BaseActivity {

	private TextView tv_refer_skip;
	private TextView et_input_refer;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_input_refer_code);
		ImageView iv_back = findViewById(R.id.iv_back);
		TextView tv_title = findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.text_title_refer_code));
		tv_refer_skip = findViewById(R.id.tv_refer_skip);
		et_input_refer = findViewById(R.id.et_input_refer);
		KiliUtils.addUnderLine(tv_refer_skip);

		// The activity itself is passed as the listener, so clicks arrive in the onClick override
		// below.
		tv_refer_skip.setOnClickListener(this);
		findViewById(R.id.btn_verify_refer).setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_refer_skip: {
				enterNextPage();
				break;
			}
			case R.id.btn_verify_refer: {
				verifyRefer();
				break;
			}
		}

		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Closing this screen after starting the next one means back navigation skips the referral
	 * step.
	 */
	private void enterNextPage() {
		Intent it = new Intent(getApplicationContext(), SelectInterestedNewActivity.class);
		it.putExtra("isFromRegister", true);
		startActivity(it);
		finish();
	}

	/**
	 * The input is trimmed first, so a code made only of spaces counts as empty and gets a prompt
	 * instead of a request.
	 */
	private void verifyRefer() {
		String referCode = et_input_refer.getText().toString().trim();
		if (KiliUtils.isEmpty(referCode)) {
			ToastUtil.toast(getString(R.string.text_input_referral));
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		params.put("member_invitation_code", referCode);
		OkHttpUtils.post().url(Constant.URL_BIND_INVITE_CODE).params(params).build().execute(new CommonCallback() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				weixinDialogInit(getString(R.string.progress_dialog_process));
			}

			@Override
			public void onAfter() {
				super.onAfter();
				cancelWeiXinDialog();
			}

			@Override
			public void onError(Call call, Exception e) {
				// Falls back to the exception's toString when it has no message, so the toast
				// never shows an empty text.
				ToastUtil.toast(e.getMessage() != null ? e.getMessage() : e.toString());
			}

			@Override
			public void onResponse(ResponseResult result) {
				try {
					if (result.hasError()) {
						ToastUtil.toast(result.error);
						return;
					}
					// Any other datas value, including null, leaves the user on this screen
					// without a toast. The server's optional msg is shown only after navigating
					// away.
					if ("success".equals(result.datas)) {
						enterNextPage();
						if (!KiliUtils.isEmpty(result.msg))
							ToastUtil.toast(result.msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
