/*
 * Shows a title, a row of action buttons and a two-column grid of recommended goods under a "maybe
 * like" heading. initsRecycleView lays out the four sections on a vlayout DelegateAdapter and
 * attaches it through a LoadMoreWrapper with load-more off. onResume rebuilds the button list from
 * the current notification setting, and loadingGoodsListData requests recommendations filtered by
 * the category ids or keyword from the intent, then fills the title, heading and goods lists. Each
 * section's data sits in a list field that the code changes and then notifies the matching adapter
 * about.
 */
package net.elrotia.shop.ui.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.feedback.FeedbackOpeButtonAdapter;
import net.elrotia.shop.adapter.feedback.FeedbackRecomandAdapter;
import net.elrotia.shop.adapter.feedback.FeedbackSuccessTitleAdapter;
import net.elrotia.shop.adapter.feedback.SafeTitleCenterWhiteAdapter;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.feedback.RecomandResultBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.NotificationUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class FeedbackSuccessActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ImageView ivBack;
    private LoadPage mLoadPage;

    private DelegateAdapter delegateAdapter;
    private FeedbackSuccessTitleAdapter feedbackSubTitleAdapter;
    private FeedbackOpeButtonAdapter feedbackOpeButtonAdapter;
    /**
     * Receives the single "title" entry on a non-error response; empty until then.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Rebuilt on every onResume with one or two entries.
     */
    private List<String> buttonList = new ArrayList<>();

    private LoadMoreWrapper mWrapper;
    private SafeTitleCenterWhiteAdapter alsoLikeAdapter;
    /**
     * Holds the recommendation heading, added only when at least one product comes back.
     */
    private ArrayList<String> alsoLikeList = new ArrayList<>();

    private FeedbackRecomandAdapter recomandAdapter;
    private List<GoodsList> recomandList = new ArrayList<>();

    /**
     * gcId1 and gcId3 come from the GC1ID and GC3ID extras and searchKey from SEARCHKEY; each is
     * null when its extra is absent.
     */
    private String gcId1;
    private String gcId3;
    private String searchKey;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rv_base);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        recyclerView = findViewById(R.id.rvContent);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.switchPage(3);
    }

    @Override
    protected void initData() {

        // The sections are built before the request starts, so the adapters the response callback
        // notifies already exist.
        initsRecycleView();

        if (getIntent() != null) {
            Intent intent = getIntent();
            gcId1 = intent.getStringExtra("GC1ID");
            gcId3 = intent.getStringExtra("GC3ID");
            searchKey = intent.getStringExtra("SEARCHKEY");
        }

        loadingGoodsListData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initsRecycleView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setLayoutManager(virtualLayoutManager);
        final List<LayoutHelper> helpers = new LinkedList<>();
        virtualLayoutManager.setLayoutHelpers(helpers);
        //标题
        SingleLayoutHelper titleBarHelper = new SingleLayoutHelper();
        helpers.add(titleBarHelper);
        feedbackSubTitleAdapter = new FeedbackSuccessTitleAdapter(this, titleList, titleBarHelper);
        delegateAdapter.addAdapter(feedbackSubTitleAdapter);
        //按钮
        SingleLayoutHelper buttonBarHelper = new SingleLayoutHelper();
        helpers.add(buttonBarHelper);
        feedbackOpeButtonAdapter = new FeedbackOpeButtonAdapter(this, buttonList, buttonBarHelper);
        delegateAdapter.addAdapter(feedbackOpeButtonAdapter);
        // 猜你喜欢标题
        SingleLayoutHelper alsoLikeLayoutHelper = new SingleLayoutHelper();
        helpers.add(alsoLikeLayoutHelper);
        alsoLikeAdapter = new SafeTitleCenterWhiteAdapter(this, alsoLikeList, alsoLikeLayoutHelper);
        delegateAdapter.addAdapter(alsoLikeAdapter);
        // 猜你喜欢
        GridLayoutHelper recomandGridLayoutHelper = new GridLayoutHelper(2);
        recomandGridLayoutHelper.setAutoExpand(false);
        helpers.add(recomandGridLayoutHelper);
        recomandAdapter = new FeedbackRecomandAdapter(this, recomandList, recomandGridLayoutHelper);
        delegateAdapter.addAdapter(recomandAdapter);

        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setLoadMoreEnabled(false).into(recyclerView);//不启用加载更多功能
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts as allowed, so below API 19, where the check is skipped, the notification button
        // is never added.
        boolean isAllow = true;
        if (Build.VERSION.SDK_INT >= 19) {
            isAllow = NotificationUtil.isNotificationEnabled(FeedbackSuccessActivity.this);
        }
        // Clearing first keeps the list from growing on each resume; with notifications off it
        // becomes "notifycation" then "go shopping", otherwise just "go shopping".
        buttonList.clear();
        if (!isAllow) {
            buttonList.add("notifycation");
        }
        buttonList.add("go shopping");
        // The null check covers a resume before initsRecycleView has created the adapter.
        if (feedbackOpeButtonAdapter != null) {
            feedbackOpeButtonAdapter.notifyDataSetChanged();

        }
    }

    /* 请求反馈推荐商品数据 */
    public void loadingGoodsListData() {
        String url = Constant.URL_GET_GOODS_FEEDBACK_RECOMAND;
        // Example: GC1ID "5", an empty GC3ID and SEARCHKEY "red shoes" give the base URL followed
        // by "&cid_1=5&keyword=red%20shoes".
        if (!TextUtils.isEmpty(gcId1)) {
            url += "&cid_1=" + gcId1;
        }
        // cid_3 and keyword are exclusive: a non-empty gcId3 drops the keyword even when one was
        // passed.
        if (!TextUtils.isEmpty(gcId3)) {
            url += "&cid_3=" + gcId3;
        } else if (!TextUtils.isEmpty(searchKey)) {
            url += "&keyword=" + Uri.encode(searchKey);
        }

        // The login key is sent as the key parameter through params() rather than appended to the
        // URL; 10 is only the map's initial capacity.
        final Map<String, String> map = new HashMap<>(10);
        map.put("key", MyShopApplication.getInstance().getLoginKey());

        OkHttpUtils.get()
                .params(map)
                .url(url)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                // On an error flag the page switches to state 1 and no section is filled.
                if (result.hasError()) {
                    ToastUtil.toast(result.error);
                    mLoadPage.switchPage(1);
                    return;
                }
                mLoadPage.switchPage(3);
                RecomandResultBean bean = JSON.parseObject(result.datas, RecomandResultBean.class);
                // 首标题
                titleList.clear();
                titleList.add("title");
                feedbackSubTitleAdapter.notifyDataSetChanged();

                // A null bean, null goods or an empty list leaves the heading and grid empty.
                // recomandList is appended without clearing, so it holds one response's goods only
                // while the request runs once.
                if (bean != null && bean.goods != null && bean.goods.size() > 0) {
                    // 猜你喜欢标题
                    alsoLikeList.clear();
                    alsoLikeList.add(FeedbackSuccessActivity.this.getResources().getString(R.string.text_maybe_like));
                    alsoLikeAdapter.notifyDataSetChanged();
                    // 商品列表
                    recomandList.addAll(bean.goods);
                    recomandAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // Every click is reported to analytics, the back button included, after finish() has been
        // called for it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
