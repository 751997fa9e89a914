/*
 * Shows the top-level purchase categories as one subtitle row above a three-column grid.
 * initsRecycleView builds both sections on a vlayout DelegateAdapter and attaches it to
 * recyclerView through a LoadMoreWrapper with load-more turned off. loadingCategoryOneData then
 * fetches the categories, appends the subtitle text to titleList and the parsed entries to
 * categoryList, and notifies each section's adapter. initData relies on initView having already
 * set recyclerView and mLoadPage.
 */
package net.elrotia.shop.ui.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.feedback.FeedbackGridHelperAdapter;
import net.elrotia.shop.adapter.feedback.FeedbackSubTitleAdapter;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.json.JSONObject;

public class FeedbackCategory1Activity extends BaseActivity {
    private ImageView ivBack;
    private RecyclerView recyclerView;

    private LoadPage mLoadPage;

    private DelegateAdapter delegateAdapter;
    private FeedbackSubTitleAdapter titleListAdapter;
    private FeedbackGridHelperAdapter feedbackGridItemAdapter;
    /**
     * Holds the subtitle text; it stays empty until a response with at least one category arrives.
     */
    private List<String> titleList = new ArrayList<>();
    // 一级分类数据
    private List<Category> categoryList = new ArrayList<>();

    private LoadMoreWrapper mWrapper;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rv_base);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.White));
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        recyclerView = findViewById(R.id.rvContent);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.switchPage(3);
    }

    @Override
    protected void initData() {
        initsRecycleView();
        loadingCategoryOneData();//一级分类数据
    }

    /**
     * 初始化RecyclerView
     */
    private void initsRecycleView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        // The false argument is the hasConsistItemType flag, so view types of the two sub-adapters
        // are kept apart rather than shared.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setLayoutManager(virtualLayoutManager);
        final List<LayoutHelper> helpers = new LinkedList<>();
        virtualLayoutManager.setLayoutHelpers(helpers);

        //添加标题
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper);
        titleListAdapter = new FeedbackSubTitleAdapter(this, titleList, singleLayoutHelper, R.layout.item_feedback_subtitle);
        delegateAdapter.addAdapter(titleListAdapter);

        //添加分类
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        helpers.add(gridLayoutHelper);
        feedbackGridItemAdapter = new FeedbackGridHelperAdapter(this, categoryList, gridLayoutHelper);
        delegateAdapter.addAdapter(feedbackGridItemAdapter);

        // The wrapper, not delegateAdapter itself, is what into() sets on recyclerView.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setLoadMoreEnabled(false).into(recyclerView);//不启用加载更多功能
    }


    @Override
    protected void onResume() {
        super.onResume();
        //返回时刷新界面
        if (feedbackGridItemAdapter != null) {
            feedbackGridItemAdapter.notifyDataSetChanged();
        }
    }

    /*** 加载商品一级分类数据 */
    public void loadingCategoryOneData() {
        String url = Constant.URL_GOODSCLASS;
        OkHttpUtils.get()
                .url(url)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // The page is set to state 3 before the error check, so the error branch and
                    // the catch below replace it with state 1.
                    mLoadPage.switchPage(3);
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        mLoadPage.switchPage(1);
                        return;
                    }
                    // datas must parse as a JSON object with a class_list field; getString returns
                    // an array value as its JSON text, which Gson then parses, and a missing field
                    // or malformed text throws into the catch.
                    JSONObject responseJson = new JSONObject(result.datas);
                    String class_list = responseJson.getString("class_list");
                    List<Category> category = new Gson().fromJson(class_list, new TypeToken<ArrayList<Category>>() {}.getType());

                    // A null or empty list leaves both sections empty and the page in state 3.
                    // Both lists are appended to, not cleared, so each successful call adds
                    // another subtitle entry and another copy of the categories.
                    if (category != null && category.size() > 0) {
                        titleList.add(FeedbackCategory1Activity.this.getResources().getString(R.string.text_category_buy));
                        titleListAdapter.notifyDataSetChanged();

                        categoryList.addAll(category);
                        feedbackGridItemAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 设置点击事件
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // The click is reported to analytics for every view passed in, after finish() in the
        // back-button case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
