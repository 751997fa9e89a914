/*
 * Lets a user browse one store's goods categories in a two-level expandable list, and search that
 * store by keyword, opening StoreGoodsListNewFragmentManager for each choice. onCreate reads
 * store_id and store_name from the intent, wires the views and requests the category JSON. The
 * response callback keeps the raw JSON in store_goods_class and gives only level-1 entries to the
 * adapter as groups. Expanding a group collapses the others and re-parses that stored JSON for the
 * group's children; a group with no children opens the goods list itself.
 */
package net.elrotia.shop.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.StoreGoodsClassExpandableListAdapter;
import net.elrotia.shop.bean.StoreGoodsClassList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class StoreSearchActivity extends BaseActivity implements View.OnClickListener
{

	private EditText							editSearchID;


	private ExpandableListView				 elistViewID;

	/**
	 * Both come from the launching intent. store_id is used for the category request and forwarded
	 * on every goods-list launch, while store_name is used only for the title and keyword
	 * searches.
	 */
	private String							 store_id;
	private String							 store_name;
	private StoreGoodsClassExpandableListAdapter adapter;



	/**
	 * Raw JSON array text of the store's categories from the last successful response. Groups are
	 * only filled in the same callback that sets it, so it is already set before any group can be
	 * expanded.
	 */
	private String store_goods_class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_search);
		store_id=getIntent().getStringExtra("store_id");
		store_name=getIntent().getStringExtra("store_name");

		ImageView mBack = (ImageView) findViewById(R.id.iv_back);  //返回按钮
		TextView tv_title = (TextView) findViewById(R.id.tv_title);  //头部标题
		TextView textSearchButton = (TextView) findViewById(R.id.textSearchButton);
		editSearchID = (EditText) findViewById(R.id.editSearchID);
		elistViewID = (ExpandableListView) findViewById(R.id.elistViewID);

		adapter = new StoreGoodsClassExpandableListAdapter(StoreSearchActivity.this);
		String title = "Search in store " + store_name;
		if(title==null)title="";
		tv_title.setText(title);

		elistViewID.setAdapter(adapter);

		//返回和点击搜索
		mBack.setOnClickListener(this);
		textSearchButton.setOnClickListener(this);

		getData(store_id);

		elistViewID.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
		{
		
			@Override
			public void onGroupExpand(int groupPosition) {
				
				
				// 只保持一个分组展开
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					// Collapsing every other group keeps at most one group open, so the adapter's
					// single child list always belongs to the open group.
					if (groupPosition != i) {
						elistViewID.collapseGroup(i);
					}
				}

				StoreGoodsClassList g= (StoreGoodsClassList) elistViewID.getItemAtPosition(groupPosition);
				if(g!=null){
					// Re-parses the stored JSON for the children of this group's id. The id must
					// be a decimal integer string, or parseInt throws.
					ArrayList<StoreGoodsClassList> typeNextCList = StoreGoodsClassList.newInstanceCList(store_goods_class, Integer.parseInt(g.getId()));
					
					adapter.setTypeNextCList(typeNextCList);
					adapter.notifyDataSetChanged();

					//没有子分类时跳到商品搜索结果列表
					if(typeNextCList!=null&&typeNextCList.size()==0){
						// An empty child list makes the group itself the target: its id goes as
						// stc_id and its name under the store_name key. A null list opens nothing.
						Intent intent=new Intent(StoreSearchActivity.this, StoreGoodsListNewFragmentManager.class);
						intent.putExtra("stc_id", g.getId());
						intent.putExtra("store_name", g.getName());
						intent.putExtra("store_id", store_id);
						startActivity(intent);
					}
				}
			}
		});

		elistViewID.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
		
			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				//跳到商品搜索结果列表页面
				StoreGoodsClassList  g= (StoreGoodsClassList) adapter.getChild(groupPosition, childPosition);
				// Children come from the list last set by the expand listener. Returning false
				// leaves the default child-click handling in place.
				if(g!=null){
					Intent intent=new Intent(StoreSearchActivity.this, StoreGoodsListNewFragmentManager.class);
					intent.putExtra("stc_id", g.getId());
					intent.putExtra("store_name", g.getName());
					intent.putExtra("store_id", store_id);
					startActivity(intent);
				}
				SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, view, groupPosition, childPosition);
				return false;
			}
		});
		
		editSearchID.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
		
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					searchKey();
					return true;
				}else{
					return false;
				}
				
			}
		});
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {

		
	}

	public void getData(String store_id){
		String url_StoreGoodsClass = Constant.URL_STORE_GOODS_CLASS + "&store_id=" + store_id;
		OkHttpUtils.get().url(url_StoreGoodsClass).build().execute(new CommonCallback() {

			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(e.toString());
			}

			@Override
			public void onResponse(ResponseResult result) {
				try{
					// An error result shows a toast and leaves the adapter as it was. A null or
					// empty list also keeps the old groups, and any parse failure is only printed.
					if (result.hasError()) {
						ToastUtil.toast(result.error);
						return;
					}
					JSONObject jo=new JSONObject(result.datas);

					store_goods_class=jo.getString("store_goods_class");
					ArrayList<StoreGoodsClassList> list= new Gson().fromJson(
							store_goods_class,
							new TypeToken<ArrayList<StoreGoodsClassList>>() {
							}.getType());
			
					//只保留一级分类
					ArrayList<StoreGoodsClassList> typeNextGList = new ArrayList<StoreGoodsClassList>();

					if(list !=null && !list.isEmpty()){
						for(int i=0;i<list.size();i++){
							StoreGoodsClassList gg = list.get(i);
							// Only level-1 entries become groups; for example, entries at levels
							// 1, 2, 1 give two groups. Deeper levels are found later through
							// store_goods_class.
							if(gg.getLevel()==1){
								typeNextGList.add(gg);
							}
						}
						adapter.setTypeNextGList(typeNextGList);
						adapter.notifyDataSetChanged();
					}

				}catch(Exception e){
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
			case R.id.iv_back:
				finish();
				break;
			case R.id.textSearchButton:
				searchKey();
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	private void searchKey(){
		String keyword=editSearchID.getText().toString();
		// A keyword of only spaces is rejected with a toast. Otherwise the untrimmed text is sent
		// together with the store's id and name.
		if(keyword.trim()==null || keyword.trim().equals("")){
			ToastUtil.toast(R.string.text_keyword_not_null);
		}else{
			Intent intent=new Intent(StoreSearchActivity.this, StoreGoodsListNewFragmentManager.class);
			intent.putExtra("keyword", keyword);
			intent.putExtra("store_name", store_name);
			intent.putExtra("store_id", store_id);
			startActivity(intent);
		}
	}
}
