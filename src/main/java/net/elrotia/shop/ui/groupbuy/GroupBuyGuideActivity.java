/*
 * Shows a swipeable set of group-buy guide images fetched from the server and closes itself once
 * the user is done or nothing can be shown. initData starts the image request and adds a page
 * listener. A successful response inflates one view per GroupBuyGuideBean into viewLists and sets
 * the pager adapter. A failed or empty load, a click on the last page, or a swipe past the last
 * page all go through finishPage, which stores true under "groupbuyguide" before finishing.
 */
package net.elrotia.shop.ui.groupbuy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.groupbuy.GroupBuyGuideAdapter;
import net.elrotia.shop.bean.groupbuy.GroupBuyGuideBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class GroupBuyGuideActivity extends BaseActivity implements View.OnClickListener {
	private BaseActivity           ac;
	private ViewPager              vpGuide;
	private View                   cView;
	/**
	 * One inflated view per guide image, in server order. Both the adapter and the click handler
	 * read its size.
	 */
	private List<View>             viewLists = new ArrayList<>();
	/**
	 * Index of the page on screen, updated both by onPageSelected and by onClick.
	 */
	private int                    curIndex  = 0;
	//是否滑动了
	private boolean                isScrolled     = false;

	@Override protected void initView() {
		setContentView(R.layout.activity_groupbuy_guide);
		ac = this;
		vpGuide = findViewById(R.id.vpGuide);
		cView = findViewById(R.id.cView);
		cView.setOnClickListener(this);
	}

	@Override protected void initData() {
		getNetGuidePic();
		vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrolled(int i, float v, int i1) {
			}

			@Override public void onPageSelected(int i) {
				curIndex = i;
			}

			@Override public void onPageScrollStateChanged(int state) {
				switch (state){
					case ViewPager.SCROLL_STATE_IDLE:
						// Example with three pages, on page 2: dragging left clears the flag, but
						// the pager cannot move, so it goes straight to idle and the page
						// finishes. Swiping from page 1 to page 2 passes through settling, so
						// arriving on the last page does not finish.
						if (vpGuide.getCurrentItem() == vpGuide.getAdapter().getCount() - 1 && !isScrolled) {
							finishPage();
						}
						// Set after the check so a later idle with no new drag does not finish
						// again.
						isScrolled = true;
						break;
					case ViewPager.SCROLL_STATE_DRAGGING:
						isScrolled = false;
						break;
					case ViewPager.SCROLL_STATE_SETTLING:
						isScrolled = true;
						break;
				}
			}
		});
	}

	//获取引导图
	private void getNetGuidePic() {
		weixinDialogInit();
		Map<String, String> map = new HashMap<>(10);
		// Asks for images of type "1" for the activity id held in NewConstant.Str.actId.
		map.put("actId", NewConstant.Str.actId);
		map.put("imgType","1");
		OkHttpUtils.post().url(KiliUtils.getJavaApiUrl("/group/api/getActivityImg")).params(map).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				cancelWeiXinDialog();
				finishPage();
			}

			@Override public void onResponse(ResponseResult result) {
				cancelWeiXinDialog();
				if (result != null) {
					if (result.hasError()) {
						finishPage();
						return;
					}
					if (result.code == 200) {
						if (!TextUtils.isEmpty(result.datas)) {
							List<GroupBuyGuideBean> bannerBeans = JSON.parseArray(result.datas, GroupBuyGuideBean.class);
							// A missing or empty list closes the guide at once instead of showing
							// an empty pager.
							if (bannerBeans == null || bannerBeans.size() == 0) {
								finishPage();
								return;
							}
							for (int i = 0; i < bannerBeans.size(); i++) {
								// All views are built before the adapter is created, so the
								// adapter starts with the full list.
								viewLists.add(getGuideView(bannerBeans.get(i)));
							}
							GroupBuyGuideAdapter adapter = new GroupBuyGuideAdapter(ac, viewLists);
							//使adapter生效
							vpGuide.setAdapter(adapter);
						} else {
							finishPage();
						}
					} else {
						finishPage();
					}
				} else {
					finishPage();
				}
			}
		});

	}

	private void finishPage() {
		// Stored on every exit path, including failed loads and a null result.
		SpUtil.setBoolean(ac, "groupbuyguide", true);
		finish();
	}

	private View getGuideView(GroupBuyGuideBean bean) {
		View iv = View.inflate(this, R.layout.item_groupbuyitem_guide, null);
		ImageView image = iv.findViewById(R.id.ivGuide);
		ImageManager.load(ac, bean.imgUrl, R.drawable.ic_category_def, image);

		return iv;
	}

	@Override public void onClick(View v) {
		if (v.getId() == R.id.cView) {
			// Clicks before any images have loaded do nothing, because viewLists is still empty.
			if (viewLists != null && viewLists.size() > 0) {
				// With three views, curIndex 0 or 1 moves on to the next page with animation. At
				// 2, the check 2+1 < 3 fails and the page finishes.
				if (curIndex+1 < viewLists.size()) {
					// The pre-increment updates curIndex right away instead of waiting for
					// onPageSelected.
					vpGuide.setCurrentItem(++curIndex, true);
				} else {
					//最后一页不跳了
					finishPage();
				}
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
