/*
 * Shows the user's vouchers in three tabs (available, expired and used), each a page of a
 * ViewPager2 fed by MyVoucherFragmentAdapter. initView fills the tab labels and colors first. A
 * TabLayoutMediator then builds one TextView per tab from them, and a page-change callback bolds
 * the label of the selected page. Each onResume fetches the counts from URL_VOUCHER_COUNT and
 * rewrites the three labels with the count in brackets. onDestroy detaches the mediator and
 * removes the callback.
 */
package net.elrotia.shop.ui.voucher;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.voucher.adapter.MyVoucherFragmentAdapter;

import okhttp3.Call;

import org.json.JSONObject;

public class MyVoucherListActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tablayout;
    private ViewPager2 voucherPager;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Labels for tab positions 0 to 2 in page order: filled by initTabs, then read when tabs are
     * configured and when counts arrive.
     */
    private final String[] tabTexts = new String[3];
    /**
     * Index 0 is the text color for the selected state and index 1 the color for every other
     * state, matching the order of the states array in onConfigureTab.
     */
    private final int[] tabColors = new int[2];


    @Override
    protected void initView() {
        setContentView(R.layout.activity_voucher_list);
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(true);
        voucherPager = findViewById(R.id.pager_voucher_list);
        tablayout = findViewById(R.id.tablayout_voucher_list);
        MyVoucherFragmentAdapter myPagerFragmentAdapter = new MyVoucherFragmentAdapter(this);
        voucherPager.setAdapter(myPagerFragmentAdapter);
        // -1 is ViewPager2's default offscreen limit, which leaves keeping off-screen pages to the
        // underlying RecyclerView.
        voucherPager.setOffscreenPageLimit(-1);
        // mOnPageChangeCallback is set by a field initializer, so it already exists when initView
        // registers it.
        voucherPager.registerOnPageChangeCallback(mOnPageChangeCallback);
        // Must run before attach, because attach configures the tabs at once and onConfigureTab
        // reads tabTexts and tabColors.
        initTabs();
        // With autoRefresh false, tabs are not rebuilt when the adapter's data changes. The custom
        // views made here therefore stay in place for getVoucherCount to write into.
        tabLayoutMediator = new TabLayoutMediator(tablayout, voucherPager, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView textView = new TextView(MyVoucherListActivity.this);
                // ColorStateList uses the first state set that matches. The empty set matches
                // anything, so it must come after state_selected or the selected color would never
                // apply.
                int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{},};
                ColorStateList colorStateList = new ColorStateList(states, tabColors);
                textView.setGravity(Gravity.CENTER);
                textView.setText(tabTexts[position]);
                textView.setTextSize(14);
                textView.setTextColor(colorStateList);
                tab.setCustomView(textView);
            }
        });
        tabLayoutMediator.attach();
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getText(R.string.text_my_voucher_zero));
        ivBack.setOnClickListener(this);
        findViewById(R.id.tv_voucher_list_go_center).setOnClickListener(this);
    }

    public void initTabs() {
        tabTexts[0] = getResources().getText(R.string.text_available).toString();
        tabTexts[1] = getResources().getText(R.string.text_expired_2).toString();
        tabTexts[2] = getResources().getText(R.string.text_used_2).toString();
        tabColors[0] = getResources().getColor(R.color.color_424040);
        tabColors[1] = getResources().getColor(R.color.color_font_explain_999);
    }


    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched each time the screen returns to the front, so changes made on other
        // screens show up here.
        getVoucherCount();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        } else if (v.getId() == R.id.tv_voucher_list_go_center) {
            PageControl.toFreeVoucherActivity(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void getVoucherCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.get().url(Constant.URL_VOUCHER_COUNT).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    JSONObject data = new JSONObject(result.datas);
                    String used_count = data.optString("used_count");
                    String available_count = data.optString("available_count");
                    String expired_count = data.optString("expired_count");
                    // Tab positions follow tabTexts: 0 available, 1 expired, 2 used.
                    TabLayout.Tab available = tablayout.getTabAt(0);
                    TabLayout.Tab expired = tablayout.getTabAt(1);
                    TabLayout.Tab used = tablayout.getTabAt(2);
                    if (available != null) {
                        // The cast holds because onConfigureTab sets a TextView as each tab's
                        // custom view.
                        TextView textView = (TextView) available.getCustomView();
                        if (textView != null) {
                            // The label is the resource text, a space and the count in brackets; a
                            // count of 3 appends " (3)" to the label.
                            textView.setText(String.format("%s (%s)", getString(R.string.text_available), available_count));
                        }
                    }
                    if (expired != null) {
                        TextView textView = (TextView) expired.getCustomView();
                        if (textView != null) {
                            textView.setText(String.format("%s (%s)", getString(R.string.text_expired_2), expired_count));
                        }
                    }
                    if (used != null) {
                        TextView textView = (TextView) used.getCustomView();
                        if (textView != null) {
                            textView.setText(String.format("%s (%s)", getString(R.string.text_used_2), used_count));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the mediator stops listening to the pager and its
        // adapter.
        tabLayoutMediator.detach();
        voucherPager.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        super.onDestroy();
    }

    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Every tab is reset, so only the tab at the selected position ends up bold; tabs
            // without a custom view are skipped.
            int tabCount = tablayout.getTabCount();
            for (int index = 0; index < tabCount; index++) {
                TabLayout.Tab tab = tablayout.getTabAt(index);
                if (tab != null) {
                    TextView customView = (TextView) tab.getCustomView();
                    if (customView != null) {
                        if (index == position) {
                            customView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            customView.setTypeface(Typeface.DEFAULT);
                        }
                    }
                }
            }
        }
    };
}
