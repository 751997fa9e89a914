/*
 * Shows the subcategories of one top-level category whose id arrives as the GCID intent extra.
 * initsRecycleView sets up a vlayout DelegateAdapter holding only the subtitle section;
 * getCategoryTwoData then fetches the children and, for each returned category, appends a title
 * row and a three-column grid, then a final keyword-input row. The adapter chain is set on
 * recyclerView only in addInputCategoryAdapter, so nothing is bound to the list until a response
 * with at least one category arrives. helpers, delegateAdapter and gcId are shared by these steps
 * and must be set before the response is handled.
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
import net.elrotia.shop.adapter.feedback.FeedbackAddKeyAdapter;
import net.elrotia.shop.adapter.feedback.FeedbackGridHelperAdapter;
import net.elrotia.shop.adapter.feedback.FeedbackGridTitleAdapter;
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

public class FeedbackCategory2Activity extends BaseActivity {

    private ImageView ivBack;
    private RecyclerView recyclerView;

    private LoadPage mLoadPage;

    private DelegateAdapter delegateAdapter;
    private FeedbackSubTitleAdapter titleListAdapter;
    private FeedbackAddKeyAdapter addKeyAdapter;
    /**
     * Kept as a field so the add methods can append layout helpers after initsRecycleView has
     * returned.
     */
    private List<LayoutHelper> helpers;
    private List<String> shTitleList = new ArrayList<>();

    private LoadMoreWrapper mWrapper;
    private String gcId;
    private String gcName;
    /**
     * Holds only the most recently created grid adapter; with several categories the earlier grids
     * are not referenced here.
     */
    private FeedbackGridHelperAdapter mCategoryTwoAdapter;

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
        // Without an intent neither the sections nor the request are set up, and the page stays in
        // state 3.
        if (getIntent() == null) return;
        gcId = getIntent().getStringExtra("GCID");
        gcName = getIntent().getStringExtra("GCNAME");

        initsRecycleView();
        getCategoryTwoData(gcId);
    }

    /**
     * 初始化RecyclerView
     */
    private void initsRecycleView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setLayoutManager(virtualLayoutManager);
        helpers = new LinkedList<>();
        virtualLayoutManager.setLayoutHelpers(helpers);


        // 标题
        shTitleList.add(FeedbackCategory2Activity.this.getResources().getString(R.string.text_category_buy));
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper);
        titleListAdapter = new FeedbackSubTitleAdapter(this, shTitleList, singleLayoutHelper, R.layout.item_feedback_subtitle_white);
        delegateAdapter.addAdapter(titleListAdapter);
    }

    /**
     * 获取二级分类数据
     */
    public void getCategoryTwoData(String class_id) {
        // A missing GCID extra leaves gcId null, and string concatenation then sends gc_id=null.
        String url = Constant.URL_MORE_CLASS + "&gc_id=" + class_id;
        OkHttpUtils.get()
                .url(url)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // State 3 is set before the try; the error branch below only shows a toast and
                // does not change the state.
                mLoadPage.switchPage(3);
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    JSONObject responseJson = new JSONObject(result.datas);
                    String class_list = responseJson.getString("class_list");
                    // The anonymous TypeToken subclass keeps the generic List<Category> type that
                    // erasure would otherwise drop, so Gson builds Category objects.
                    List<Category> category = new Gson().fromJson(class_list, new TypeToken<List<Category>>() {}.getType());

                    if (category != null && category.size() > 0) {
                        // Each iteration appends a title and then a grid, so for categories A and
                        // B the sections are subtitle, A title, A grid, B title, B grid, then the
                        // keyword row.
                        for (int i = 0; i < category.size(); i++) {
                            addCategoryAdapter(category.get(i).child, category.get(i).gc_name);
                        }

                        // Runs once, after all grids, so the keyword row is last and the wrapper
                        // is attached only when every section exists.
                        addInputCategoryAdapter();
                    } else {
                        // A null or empty list shows a toast and attaches no adapter, so
                        // recyclerView stays without content.
                        ToastUtil.toast(FeedbackCategory2Activity.this.getString(R.string.text_category_no_sub));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加二级的容器Adapter
     */
    private void addCategoryAdapter(List<Category> sons, String title) {
        //添加标题
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Each child list gets its own pair of sections; hlist wraps the single title string so
        // the title section receives a one-element list.
        List<String> hlist = new ArrayList<>();
        helpers.add(singleLayoutHelper);
        hlist.add(title);
        FeedbackGridTitleAdapter titleAdapter = new FeedbackGridTitleAdapter(this, hlist, singleLayoutHelper);
        delegateAdapter.addAdapter(titleAdapter);

        //添加子容器
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // With auto-expand off, a short last row keeps one-third-width cells: five children give
        // rows of 3 and 2, and the last two are not stretched to fill the row.
        gridLayoutHelper.setAutoExpand(false);
        helpers.add(gridLayoutHelper);
        // Every grid receives the same top-level gcId alongside its own children.
        mCategoryTwoAdapter = new FeedbackGridHelperAdapter(this, sons, gridLayoutHelper, gcId);
        delegateAdapter.addAdapter(mCategoryTwoAdapter);
    }

    private void addInputCategoryAdapter() {
        //添加输入关键词项
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // hlist gives this single section exactly one element.
        List<String> hlist = new ArrayList<>();
        helpers.add(singleLayoutHelper);
        hlist.add("title");
        addKeyAdapter = new FeedbackAddKeyAdapter(this, hlist, singleLayoutHelper, gcId);
        delegateAdapter.addAdapter(addKeyAdapter);

        // recyclerView receives its adapter here, after every section has been added to
        // delegateAdapter.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setLoadMoreEnabled(false).into(recyclerView);//不启用加载更多功能
        delegateAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();

        //返回时刷新界面
        if (mCategoryTwoAdapter != null) {
            mCategoryTwoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // 设置点击事件
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
