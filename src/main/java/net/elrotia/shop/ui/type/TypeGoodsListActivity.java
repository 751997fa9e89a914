/*
 * Hosts TypeGoodsListFragment for the GoodsListType passed in the "type" extra, leaving it null
 * when the extra is absent. The fragment is added only when the container is empty, so recreation
 * does not stack a second copy. Clicks are only passed to tracking.
 */
package net.elrotia.shop.ui.type;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsListType;
import net.elrotia.shop.ui.BaseActivity;

public class TypeGoodsListActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * 顶部Goods  列表
	 */
	public static final int FRAGMENT_TOP_GOODS_LIST = 0x08;
	private FragmentManager fragmentManager;
	private GoodsListType category;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_common_fragment);
		fragmentManager = getSupportFragmentManager();
		if (getIntent().hasExtra("type")) {
			category = (GoodsListType) getIntent().getSerializableExtra("type");
		}
		// Checking the container first keeps re-running initView from adding a duplicate fragment.
		if (fragmentManager.findFragmentById(R.id.fl_common_fragment) == null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fl_common_fragment, TypeGoodsListFragment.newInstance(category));
			fragmentTransaction.commit();
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View view) {
		// Clicks routed here are only recorded by the tracking helper.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

}
