/*
 * Shows a paged list of new-user offer goods, with a rules page and a back button.
 * initsRecycleView wraps a single-column DelegateAdapter in a LoadMoreWrapper whose callback
 * raises curPage, keeps the Enabled handle and calls loadData. loadData fetches that page, appends
 * its goods_list to newUserGoodsOneArea and notifies both adapters. It turns load-more off when
 * the response says there is no more. The LoadPage retry action reloads the current page.
 */
package net.elrotia.shop.ui.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.NewUserListAdapter;
import net.elrotia.shop.bean.NewUserGoods;
import net.elrotia.shop.bean.NewUserGoodsList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class OneAreaActivity extends BaseActivity {
    private ImageView ivBack, ivRule;
    private LoadPage mLoadPage;
    private RecyclerView recyclerView;

    private DelegateAdapter delegateAdapter;
    private NewUserListAdapter newUserListAdapter;
    private List<NewUserGoods> newUserGoodsOneArea = new ArrayList<>();
    public String loginKey;
    private LoadMoreWrapper mWrapper;
    /**
     * Starts at 0 and is raised before each callback request, so the first page the load-more
     * callback asks for is 1.
     */
    public int curPage = 0;
    public final int PageSize = 10;
    /**
     * Enabled handle from the latest load-more callback; loadData uses it to switch load-more off.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_onearea);
        recyclerView = findViewById(R.id.rv_newuser_oneyuan);
        ivRule = findViewById(R.id.iv_rule);
        ivRule.setOnClickListener(this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        initLoadPage();
    }

    @Override
    protected void initData() {
        loginKey = MyShopApplication.getInstance().getLoginKey();
        // No request is sent here; pages are requested through the load-more callback installed in
        // initsRecycleView.
        initsRecycleView();

    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        mLoadPage.switchPage(0);
    }

    private void loadData() {
        // The page size goes into the query as the literal 10.
        String url = Constant.URL_NEWUSER_ONEAREA + "&curpage=" + curPage + "&page=10";
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("key", loginKey);
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new CommonCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result.hasError()) {
                            mLoadPage.switchPage(1);
                            ToastUtil.toast(result.error);
                        } else {
                            mLoadPage.switchPage(3);
                            if (result != null) {
                                // When the server reports no more pages, load-more is switched off
                                // through the handle from onLoadMore and the no-more footer is
                                // shown.
                                if (!result.hasmore) {
                                    loadMorenEnable.setLoadMoreEnabled(false);
                                    mWrapper.setShowNoMoreEnabled(true);
                                }
                                if (!TextUtils.isEmpty(result.datas)) {
                                    NewUserGoodsList newUserGoodsList = JSON.parseObject(result.datas, NewUserGoodsList.class);
                                    if (newUserGoodsList != null) {
                                        // Page 1 starts a fresh list; later pages append to it.
                                        if (1 == curPage) {
                                            newUserGoodsOneArea.clear();
                                        }
                                        newUserGoodsOneArea.addAll(newUserGoodsList.goods_list);
                                        // Both the inner list adapter and the DelegateAdapter are
                                        // told the data changed.
                                        newUserListAdapter.notifyDataSetChanged();
                                        delegateAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                });
    }

    private void initsRecycleView() {
        //创建VirtualLayoutManager对象
        VirtualLayoutManager lm = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        //创建DelegateAdapter对象
        delegateAdapter = new DelegateAdapter(lm, false);

        // One-column linear helper; its item count is set once here, from the list size at that
        // moment.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        linearLayoutHelper.setItemCount(newUserGoodsOneArea.size());
        newUserListAdapter = new NewUserListAdapter(this, newUserGoodsOneArea, linearLayoutHelper);
        delegateAdapter.addAdapter(newUserListAdapter);

        // The wrapper sits around the DelegateAdapter and is attached to the RecyclerView with
        // into, after the layout manager is set.
        mWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMorenEnable = enabled;
                        curPage++;
                        loadData();
                    }
                });
        mWrapper.into(recyclerView);
        mWrapper.setLoadMoreEnabled(true);

    }

    /**
     * Opens the new-user rules page in WebViewActivity with a fixed URL and title.
     */
    public void jumpToRule() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("data", "https://m.shop.example/novice_rule");
        intent.putExtra("title", "New User Offers");
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rule:
                jumpToRule();
                break;

            default:
                break;
        }
        // Runs for every click, including back, to report it to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
