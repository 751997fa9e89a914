/*
 * Lets the logged-in user pick interest categories from a grid and post the picked ids to the
 * server. initData reads the isFromRegister extra, adapts the screen for the settings case and
 * fetches the category list; the reply replaces interests and attaches a fresh MyAdapter. A grid
 * tap flips an item's isSelect flag in that same list, and MyAdapter redraws the tick from it.
 * Submitting joins the selected ids with commas; a "success" reply either moves on to
 * PersonalInfoActivity (register flow) or closes the screen, and the skip link moves on without
 * saving.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Interested;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.MyGridView;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class SelectInterestedActivity extends BaseActivity{
	private TextView tv_select_interested_skip;
	private Button bt_select_interested_submit;
	/**
	 * Shared by the click toggle, the adapter and submit; the fetched list replaces it entirely,
	 * and it can become null when the reply lacks the field, which getCount and submit both check
	 * for.
	 */
	private List<Interested> interests = new ArrayList<Interested>();
	private MyGridView mgv_select_interested;
	/**
	 * Created only when the category list arrives, so until then the grid has no adapter and no
	 * items that could be tapped.
	 */
	private MyAdapter mAdapter;
	/**
	 * Decides what a successful save does: move on to the next registration step when true, or
	 * just close when false.
	 */
	private boolean isFromRegister;
	private ScrollView sv_select_interest;
	private TextView tv_select_interested_tips;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_select_interested);
		tv_select_interested_skip = (TextView) findViewById(R.id.tv_select_interested_skip);
		tv_select_interested_tips = (TextView) findViewById(R.id.tv_select_interested_tips);
		KiliUtils.addUnderLine(tv_select_interested_skip);
		tv_select_interested_skip.setOnClickListener(this);
		sv_select_interest = (ScrollView) findViewById(R.id.sv_select_interest);
		mgv_select_interested = (MyGridView) findViewById(R.id.mgv_select_interested);

		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.text_interested);
		iv_back.setOnClickListener(this);

		bt_select_interested_submit = (Button) findViewById(R.id.bt_select_interested_submit);
		bt_select_interested_submit.setOnClickListener(this);
		
		mgv_select_interested.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Adapter positions map one-to-one onto interests, since MyAdapter reads the same
				// list.
				Interested interested = interests.get(position);
				// isSelect 1 means chosen; 1 becomes 0 and any other value becomes 1.
				if(interested.isSelect == 1)
					interested.isSelect = 0;
				else
					interested.isSelect = 1;
				// Rebuilds the visible cells so the tick image follows the new flag.
				mAdapter.notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	@Override
	protected void initData() {
		// The extra defaults to false, so an intent without it gets the settings-page behaviour.
		isFromRegister = getIntent().getBooleanExtra("isFromRegister",false);
		if(!isFromRegister){//不在注册页而是在个人设置页
			bt_select_interested_submit.setText(getString(R.string.text_save));
			tv_select_interested_skip.setVisibility(View.GONE);
			tv_select_interested_tips.setVisibility(View.GONE);
			// Changes the margins on the scroll view's existing layout params object.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sv_select_interest.getLayoutParams();
			layoutParams.setMargins(0,0,0,0);
		}
		getInterest();
	}
	
	/**
	 * Posts the login key, showing the progress dialog from onBefore until onAfter. A server error
	 * is toasted; on success favorite_class_list is parsed into the list and the grid gets a new
	 * adapter.
	 */
	private void getInterest() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", MyShopApplication.getInstance().getLoginKey());
		OkHttpUtils.post().url(Constant.URL_INTEREST).params(map).build().execute(new CommonCallback() {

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
			}

			@Override
			public void onResponse(ResponseResult result) {
				try {
					if (result.hasError()) {
						ToastUtil.toast(result.error);
						return;
					}
					JSONObject jsonObject = new JSONObject(result.datas);
					String favoriteClassListJson = jsonObject.optString("favorite_class_list");
					// optString gives an empty string when the field is absent, and Gson parses an
					// empty string to null, so interests can end up null here.
					interests = new Gson().fromJson(favoriteClassListJson,new TypeToken<ArrayList<Interested>>() {}.getType());
					mAdapter = new MyAdapter();
					mgv_select_interested.setAdapter(mAdapter);
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse failure, including malformed datas, is reported as server down.
					ToastUtil.toast(getString(R.string.text_server_down));
				}
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// This link is hidden outside the register flow, so only registering users reach here.
		case R.id.tv_select_interested_skip://在注册页，才有这个按钮
			enterNextPage();
			break;
		case R.id.bt_select_interested_submit:
			submit();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Returns early when nothing was ever loaded; otherwise sends the selected ids as one
	 * comma-separated string.
	 */
	private void submit() {
		if(interests == null)
			return;
		String interestIds = "";
		for(Interested interested : interests){
			if(interested.isSelect == 1){
				// Example: items with ids 3 and 7 selected give "3,7,", and the trailing comma is
				// trimmed below to "3,7".
				interestIds = interestIds + interested.id + ",";
			}
		}
		// An empty string means no item has isSelect 1, so the user is asked to pick one and
		// nothing is sent.
		if(KiliUtils.isEmpty(interestIds)){
			ToastUtil.toast(getString(R.string.text_select_item));
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("favorite_class", interestIds.substring(0, interestIds.length() -1));
		map.put("key", MyShopApplication.getInstance().getLoginKey());
		OkHttpUtils.post().url(Constant.URL_SUBMIT_INTEREST).params(map).build().execute(new CommonCallback() {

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
			}

			@Override
			public void onResponse(ResponseResult result) {
				try {
					if (result.hasError()) {
						ToastUtil.toast(result.error);
						return;
					}
					// Only the exact reply "success" goes on; any other datas value leaves the
					// screen open without a message.
					if(!"success".equals(result.datas))
						return;
					if(isFromRegister)
						enterNextPage();
					else {
						finish();
					}
					// The server's message is toasted after navigating, so it still appears over
					// the next screen.
					if(!KiliUtils.isEmpty(result.msg))
						ToastUtil.toast(result.msg);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.toast(getString(R.string.text_server_down));
				}
			}
		});
	}

	/**
	 * Always tags the next screen as part of registration, and finishes this one so Back does not
	 * return here.
	 */
	private void enterNextPage() {
		Intent intent = new Intent(getApplicationContext(),PersonalInfoActivity.class);
		intent.putExtra("isFromRegister",true);
		startActivity(intent);
		finish();
	}

	/**
	 * Reads interests directly, so replacing or mutating that list followed by
	 * notifyDataSetChanged is how the grid updates.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return interests == null ? 0 : interests.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the Interested object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Interested interested = interests.get(position);
			// Inflates a new cell on every call and ignores convertView, so each redraw rebuilds
			// every visible cell.
			View view = View.inflate(getApplicationContext(), R.layout.item_select_interest, null);
			ImageView iv_item_select_interest = (ImageView) view.findViewById(R.id.iv_item_select_interest);
			ImageView iv_item_select_interest_select = (ImageView) view.findViewById(R.id.iv_item_select_interest_select);
			TextView tv_item_select_interest_name = (TextView) view.findViewById(R.id.tv_item_select_interest_name);
			ImageManager.load(getApplicationContext(), interested.image, iv_item_select_interest);
			if(interested.isSelect == 1)
				iv_item_select_interest_select.setVisibility(View.VISIBLE);
			else
				iv_item_select_interest_select.setVisibility(View.GONE);
			tv_item_select_interest_name.setText(interested.name);
			return view;
		}
	}
}
