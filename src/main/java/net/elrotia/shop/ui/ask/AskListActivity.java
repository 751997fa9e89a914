/*
 * Lists the paged questions for one product and lets a logged-in user post a new question about
 * it. initData reads the product from the intent extra, fills the product views and loads page 1.
 * onRefresh and onLoadMore change currentPage and reload. Each response adds to questionList,
 * which the adapter built once in initView reads, and then notifies the adapter. Tapping a
 * question opens its detail screen by commentId, after correcting the position for list headers.
 */
package net.elrotia.shop.ui.ask;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ask.AskListAdapter;
import net.elrotia.shop.bean.ask.AskDetailsBean;
import net.elrotia.shop.bean.ask.AskGoodsInfoBean;
import net.elrotia.shop.bean.ask.AskInfoBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

/**
 * Handles its own clicks for back, send and view-product, and listens for XListView
 * pull-to-refresh and load-more.
 */
public class AskListActivity extends BaseActivity implements XListView.IXListViewListener {
    private LoadPage mLoadPage;
    private XListView mlvAskList;
    private AskListAdapter askListAdapter;
    /**
     * Shared with the adapter created in initView. It is mutated in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<AskInfoBean> questionList = new ArrayList<AskInfoBean>();
    /**
     * Sent as pageNo. onRefresh resets it to 1 and onLoadMore increments it before each request.
     */
    private int currentPage = 1;
    /**
     * Set in initData from the intent. Its goodsId, goodsName and goodsImage feed the list
     * request, the question post and the view-product click.
     */
    private AskGoodsInfoBean askGoodsInfoBean;
    private ImageView ivGoodsImg;
    private TextView tvGoodsName;
    private TextView tvViewProduct;
    private Button btSend;
    private EditText etInput;
    private ImageView iv_back;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask_list);
        iv_back = findViewById(R.id.iv_back);
        btSend = findViewById(R.id.btSend);
        etInput = findViewById(R.id.etInput);
        btSend.setOnClickListener(this);
        ivGoodsImg = findViewById(R.id.ivGoodsImg);
        iv_back.setOnClickListener(this);
        tvGoodsName = findViewById(R.id.tvGoodsName);
        tvViewProduct = findViewById(R.id.tvViewProduct);
        tvViewProduct.setOnClickListener(this);
        mlvAskList = findViewById(R.id.mlvAskList);
        mlvAskList.setXListViewListener(this);
        askListAdapter = new AskListAdapter(this, questionList);
        mlvAskList.setAdapter(askListAdapter);
        mlvAskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With one header, tapping position 1 gives index 0, the first question; the size
                // check skips positions past the end.
                int index = position - mlvAskList.getHeaderViewsCount();//减去headerview的数量，不然position不正确
                if (questionList != null && questionList.size() > index) {
                    AskInfoBean dataBean = questionList.get(index);
                    PageControl.toAskDetailsActivity(AskListActivity.this, dataBean.commentId);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        initLoadPage();
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // On retry the load page is switched first, then the current page is requested
                // again.
                mLoadPage.switchPage(0);
                getNet_Ask();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        if(getIntent()!=null){
            // The product arrives as a Serializable extra under "ASKGOODSINFO" and is read before
            // any request, since getNet_Ask needs its goodsId.
            askGoodsInfoBean = (AskGoodsInfoBean)getIntent().getSerializableExtra("ASKGOODSINFO");
            tvGoodsName.setText(askGoodsInfoBean.goodsName);
            // The stored image path goes through getWholeUrl, with ic_goods_default as the
            // fallback image.
            ImageManager.load(this, KiliUtils.getWholeUrl(askGoodsInfoBean.goodsImage), R.drawable.ic_goods_default, ivGoodsImg);
            getNet_Ask();
        }
    }

    /*获取问题列表*/
    private void getNet_Ask() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", currentPage + "");
        params.put("pageSize", "10");
        params.put("key", myApplication.getLoginKey());
        params.put("goodsID", askGoodsInfoBean.goodsId);
        // Unlike the detail screen, this list always uses a plain OkHttpUtils GET, passing the
        // login key as a param.
        OkHttpUtils.get().url(KiliUtils.getNewApiUrl("/v1/siteCode/qaa/qa-list")).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                if (result.code == 200 && !TextUtils.isEmpty(result.datas)) {
                    // Any 200 response with data switches the load page before parsing, so an
                    // empty result then switches again below.
                    mLoadPage.switchPage(3);
                    AskDetailsBean askDetailsBean = JSON.parseObject(result.datas, AskDetailsBean.class);
                    // A null or empty questionList switches to the no-data state with the ask
                    // prompt, unless a later page finds none after the questions shown.
                    if (askDetailsBean != null && askDetailsBean.questionList != null && askDetailsBean.questionList.size() > 0) {
                        if (currentPage == 1)//刷新
                            questionList.clear();
                        // Same end check as the detail screen: with pageNo 3 and total 25, 30 >=
                        // 25 turns load-more off.
                        if ((askDetailsBean.pageNo * 10) >= askDetailsBean.total)
                            mlvAskList.setPullLoadEnable(false);
                        else mlvAskList.setPullLoadEnable(true);
                        // Page 1 was cleared just above, so a refresh replaces the list while
                        // later pages append.
                        questionList.addAll(askDetailsBean.questionList);
                        askListAdapter.notifyDataSetChanged();
                    } else if (currentPage == 1) {
                        mLoadPage.setNoDataText("Be the first to ask about the product");
                        mLoadPage.switchPage(2);
                    }
                } else mLoadPage.switchPage(1);
            }

        });
    }

    /*发布问题*/
    private void getNet_AskQuestion() {
        weixinDialogInit();
        Map<String, String> params = new HashMap<>();
        params.put("question", etInput.getText().toString());
        params.put("goodsName", askGoodsInfoBean.goodsName);
        // The raw goodsImage path is sent here, not the full URL built with getWholeUrl for
        // display.
        params.put("goodsImageUrl", askGoodsInfoBean.goodsImage);
        params.put("goodsID", askGoodsInfoBean.goodsId);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/qaa/question"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // Success only clears the input and hides the keyboard; the list is not reloaded,
                // since the toast says the question appears after approval.
                if (result.code == 200) {
                    ToastUtil.toast("Submit Succeed，View it after approved");
                    SystemHelper.hideInputMode(AskListActivity.this);
                    etInput.setText("");
                } else if (!TextUtils.isEmpty(result.error))
                    ToastUtil.toast(result.error);
            }
        });
    }

    @Override
    public void onRefresh() {
        KiliUtils.setRefreshTime(mlvAskList);
        // Page 1 makes the response clear questionList before adding, or show the no-data prompt
        // if the result is empty.
        currentPage = 1;
        getNet_Ask();
    }

    @Override
    public void onLoadMore() {
        // No page rollback happens here; the request uses the increased value as pageNo.
        currentPage++;
        getNet_Ask();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvViewProduct:
                PageControl.toGoodsDetailsActivity(this, askGoodsInfoBean.goodsId,"Questions_list","Questions_list");
                break;
            case R.id.btSend:
                // The text check comes first, so empty input shows the toast whether or not the
                // user is logged in.
                if (etInput.getText() != null && !TextUtils.isEmpty(etInput.getText().toString())) {
                    if (KiliUtils.isLogin())//判断登录
                        getNet_AskQuestion();
                    else PageControl.toLoginNewNoLoginActivity(this);
                } else
                    ToastUtil.toast(getResources().getString(R.string.text_keyword_question_not_null));
                break;
            case R.id.iv_back:
                // Unlike the detail screen, back here simply closes the activity.
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
