/*
 * Shows the steps of one after-sale request as a vertical timeline. initData reads the "returnId"
 * extra and closes the screen with a toast if it is empty; otherwise loadingData posts it to the
 * procedure endpoint, appends the parsed list to mProgresses and refreshes the inner adapter,
 * which draws one row per step. The LoadPage widget shows page 0 while loading, 1 on a network or
 * parse error, 2 for an empty list and 3 on success, and its retry hook runs loadingData again.
 * The response callback relies on myAdapter and mLoadPage, which initView sets.
 */
package net.elrotia.shop.ui.aftersale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AfterSaleProgress;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyListView;

import okhttp3.Call;

/**
 * 售后 - 进度
 */
public class AfterSaleProgressActivity extends BaseActivity {
    /**
     * Only loadingData's success callback fills this list, by appending, and the adapter reads it
     * for the count, the row data and the first/last checks.
     */
    private List<AfterSaleProgress> mProgresses = new ArrayList<>();
    /**
     * Kept so the response callback can call notifyDataSetChanged after appending.
     */
    private MyAdapter myAdapter;
    private String returnId;
    private LoadPage mLoadPage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_aftersale_progress);
        KiliUtils.initTitle(this, R.string.text_after_sale_progress);

        MyListView mlvAfterSaleProgress = findViewById(R.id.mlv_after_sale_progress);
        mlvAfterSaleProgress.setAdapter(myAdapter = new MyAdapter());

        initLoadPage();
    }

    /**
     * The retry hook shows page 0 again and repeats the request; page 0 is also shown right away,
     * so the screen starts in that state until the first response arrives.
     */
    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        // An empty id ends the screen before any request is made, so loadingData never runs
        // without a return_id.
        returnId = getIntent().getStringExtra("returnId");
        if (KiliUtils.isEmpty(returnId)) {
            ToastUtil.toast(getString(R.string.text_after_sale_null));
            finish();
            return;
        }
        loadingData();
    }

    private void loadingData() {
        Map<String, String> map = new HashMap<>();
        map.put("return_id", returnId);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/procedure"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Page 3 is set first, then replaced by 2 or 1 if the list turns out empty or
                // parsing throws.
                mLoadPage.switchPage(3);
                try {
                    // datas is parsed as an array of AfterSaleProgress; a null or empty result
                    // falls to page 2, while malformed JSON throws and lands in the catch on page
                    // 1.
                    List<AfterSaleProgress> list = new Gson().fromJson(result.datas, new TypeToken<ArrayList<AfterSaleProgress>>() {
                    }.getType());

                    if (list != null && list.size() > 0) {
                        mProgresses.addAll(list);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // 如果数据是空的
                        mLoadPage.switchPage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only reports the click to the Sensors Data tracker; this screen has no click actions of
        // its own.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each getView call inflates a fresh row and ignores convertView, so every row's visibilities
     * start from the layout defaults.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mProgresses.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the AfterSaleProgress; getView reads mProgresses
            // directly instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_aftersale_progress, viewGroup, false);

            ImageView ivIcon = convertView.findViewById(R.id.iv_item_after_sale_progress);
            TextView tvItemTitle = convertView.findViewById(R.id.tv_item_after_sale_progress_title);
            TextView tvItemDesc = convertView.findViewById(R.id.tv_item_after_sale_progress_desc);
            TextView tvItemTime = convertView.findViewById(R.id.tv_item_after_sale_progress_time);
            TextView tvItemManager = convertView.findViewById(R.id.tv_item_after_sale_progress_manager);

            View line1 = convertView.findViewById(R.id.line_item_after_sale_progress_1);
            View line2 = convertView.findViewById(R.id.line_item_after_sale_progress_2);

            AfterSaleProgress progress = mProgresses.get(i);

            // Each text hides its view when empty. Only the title sets VISIBLE explicitly; the
            // others keep the freshly inflated row's visibility.
            if (KiliUtils.isEmpty(progress.title)) {
                tvItemTitle.setVisibility(View.GONE);
            } else {
                tvItemTitle.setVisibility(View.VISIBLE);
                tvItemTitle.setText(progress.title);
            }

            if (KiliUtils.isEmpty(progress.desc)) {
                tvItemDesc.setVisibility(View.GONE);
            } else {
                tvItemDesc.setText(progress.desc);
            }

            if (KiliUtils.isEmpty(progress.date)) {
                tvItemTime.setVisibility(View.GONE);
            } else {
                tvItemTime.setText(progress.date);
            }

            if (KiliUtils.isEmpty(progress.manager)) {
                tvItemManager.setVisibility(View.GONE);
            } else {
                // The manager name is shown after the text_manager label.
                tvItemManager.setText(getString(R.string.text_manager) + progress.manager);
            }

            // 0未处理 1处理中 2已完成
            switch (progress.status) {
                // Any status outside 0 to 2 sets no icon, leaving whatever image the layout gives.
                case 0:
                    ivIcon.setImageResource(R.drawable.ic_after_sale_un_do);
                    break;

                case 1:
                    ivIcon.setImageResource(R.drawable.ic_after_sale_ing);
                    break;

                case 2:
                    ivIcon.setImageResource(R.drawable.ic_after_sale_end);
                    break;
            }

            // The upper connector is hidden on the first row and the lower on the last, so the
            // timeline stops at both ends. With 3 items, row 0 hides line1, row 2 hides line2, and
            // row 1 shows both; a single item hides both.
            if (i == 0) {
                line1.setVisibility(View.INVISIBLE);
            }

            if (i == mProgresses.size() - 1) {
                line2.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }
}
