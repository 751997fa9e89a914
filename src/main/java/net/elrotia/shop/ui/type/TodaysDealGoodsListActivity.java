/*
 * Hosts one goods-list fragment for the deal type passed as a serializable "type" extra, under a
 * header with a transparent status bar, a back button, a menu popup and a cart icon with a count
 * badge. initView sets up the window and views, picks the title from the type and adds the
 * fragment. onResume refreshes the badge each time the screen comes back to the front, so changes
 * made on the cart screen show on return.
 */
package net.elrotia.shop.ui.type;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.GoodsListType;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.CartNewActivity;
import net.elrotia.shop.view.FunctionPopWindow;

import q.rorbin.badgeview.QBadgeView;

public class TodaysDealGoodsListActivity extends BaseActivity {

	private FragmentManager fragmentManager;
	private GoodsListType category;
	/**
	 * Built on the first menu tap and reused for later taps.
	 */
	private FunctionPopWindow functionPopWindow;
	private QBadgeView cartBadgeView;
	private ImageView ivCart, ivMenu;

	@Override
	protected void initView() {
		// The status bar is made transparent with dark icons before the layout is inflated, so the
		// header draws under it.
		setStatusBarFullTransparent();
		StatusBarUtil.setTransparentForImageView(this, null);
		setAndroidNativeLightStatusBar(true);
		setContentView(R.layout.activity_type_fragment);
		fragmentManager = getSupportFragmentManager();
		ivCart = (ImageView) findViewById(R.id.iv_cart);
		ivMenu = (ImageView) findViewById(R.id.iv_menu);
		cartBadgeView = new QBadgeView(this);
		// The badge hangs off the top-end corner of the cart icon, with its own colours, text size
		// and offset.
		cartBadgeView.bindTarget(ivCart).setBadgeBackgroundColor(getResources().getColor(R.color.color_orange_F76900)).setBadgeTextColor(getResources().getColor(R.color.White)).setBadgeTextSize(7, true).setBadgeGravity(Gravity.TOP | Gravity.END).setGravityOffset(3, 7, true);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		ivMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (functionPopWindow == null) {
					// Only the first tap builds the popup; later taps show the same instance
					// again.
					functionPopWindow = new FunctionPopWindow(TodaysDealGoodsListActivity.this, null, 4, false);
				}
				// The popup is anchored to the cart icon, not to the menu icon that was tapped.
				functionPopWindow.showPopWindow(findViewById(R.id.iv_cart));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		ivCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(), CartNewActivity.class);
				// The cart screen is opened with its "showfulldialog" flag turned off.
				intent.putExtra("showfulldialog", false);
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		// Without a "type" extra, category stays null and the title keeps the layout's text; the
		// fragment is then created with null.
		if (getIntent().hasExtra("type")) {
			category = (GoodsListType) getIntent().getSerializableExtra("type");
			// Only the type "todaysdeal" gets the "Trending Deals" title; any other type value
			// gets "New Arrivals".
			if (category.type.equals("todaysdeal")) {
				((TextView) findViewById(R.id.tv_title)).setText("Trending Deals");
			} else {
				((TextView) findViewById(R.id.tv_title)).setText("New Arrivals");
			}
		}
		// The fragment is added only when the container is empty, so re-running initView after
		// recreation does not stack a second copy.
		if (fragmentManager.findFragmentById(R.id.fl_common_fragment) == null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fl_common_fragment, TodaysDealGoodsListFragment.newInstance(category));
			fragmentTransaction.commit();
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is hidden only for the exact string "0"; any other value is shown as its text,
		// e.g. "3" shows a badge reading 3.
		String cart_count = Cart.getCartNum(this);
		if ("0".equals(cart_count)) {
			cartBadgeView.setVisibility(View.GONE);
		} else {
			cartBadgeView.setVisibility(View.VISIBLE);
			cartBadgeView.setBadgeText(cart_count);
		}
	}

	@Override
	public void onClick(View view) {
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

}
