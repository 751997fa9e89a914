/*
 * Shows one question with its paged answers and lets a logged-in user post an answer to it.
 * initView reads the comment id and the "from" extra from the intent, and initData then loads page
 * 1. onRefresh and onLoadMore change currentPage and reload. A page-1 response rebuilds the
 * adapter and the header from the question; later pages append to the shared reply list. Filling
 * the header also stores goodsId, contentsId and buyId, which getNet_Answer sends later. When
 * "from" is "push", both the back button and the back key open MainV3Activity before closing.
 */
package net.elrotia.shop.ui.ask;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ask.AskDetailAdapter;
import net.elrotia.shop.bean.ask.AskInfoBean;
import net.elrotia.shop.bean.ask.ReplyInfoBean;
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

import org.json.JSONObject;

/**
 * Serves as its own click listener for the back and send buttons, and as the XListView pull
 * listener that drives refresh and load-more.
 */
public class AskDetailsActivity extends BaseActivity implements XListView.IXListViewListener {
    private LoadPage mLoadPage;
    private XListView mlvAskList;
    /**
     * 1-based page number sent as pageNo. onLoadMore raises it before the request, onRefresh
     * resets it to 1, and failed requests step it back so a retry asks for the same page.
     */
    private int currentPage = 1;
    private EditText etInput;
    private Button btSend;
    private LinearLayout llEmptyView;
    private LinearLayout llBottom;
    private AskDetailAdapter askDetailAdapter;
    /**
     * The one list the adapter reads. Page 1 clears and refills it, and later pages append to it.
     */
    private List<ReplyInfoBean> replyList = new ArrayList<ReplyInfoBean>();
    private String commentId;
    /**
     * goodsId, contentsId and buyId are set only while the header is filled from a page-1
     * response, so they stay null until that first load succeeds.
     */
    private String goodsId;
    private String contentsId;
    private String buyId;
    /**
     * Kept so each page-1 reload can remove the old header before adding a new one, leaving a
     * single header in the list.
     */
    private View headerView = null;
    /**
     * Only the value "push" matters: it makes back navigation open the main screen first.
     */
    private String from;
    private ImageView iv_back;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask_detail);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        mLoadPage = findViewById(R.id.mLoadPage);
        mlvAskList = findViewById(R.id.mlvAskList);
        mlvAskList.setXListViewListener(this);
        llEmptyView = findViewById(R.id.llEmptyView);
        btSend = findViewById(R.id.btSend);
        etInput = findViewById(R.id.etInput);
        llBottom = findViewById(R.id.llBottom);
        btSend.setOnClickListener(this);
        if (getIntent() != null) {
            commentId = getIntent().getStringExtra("AskCOMMENTID");
            from = getIntent().getStringExtra("from");
        }
        // Sets up the load page after the comment id is read, because its retry callback requests
        // the detail by that id.
        initLoadView();
    }

    private void initLoadView() {
        mLoadPage.setNoDataText("No Answers yet, Be the frist one to answer");
        mLoadPage.switchPage(2);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // The retry reloads whatever page currentPage holds at that moment.
                getNet_Ask();
            }
        });
    }

    @Override
    protected void initData() {
        getNet_Ask();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSend:
                // The text check comes before the login check, so empty input shows the toast even
                // when the user is logged out.
                if (etInput.getText() != null && !TextUtils.isEmpty(etInput.getText().toString())) {
                    if (KiliUtils.isLogin())//判断登录
                        getNet_Answer();
                    else PageControl.toLoginNewNoLoginActivity(this);
                } else
                    ToastUtil.toast(getResources().getString(R.string.text_keyword_ans_not_null));
                break;
            case R.id.iv_back:
                finishToMain();
                break;
        }
        // Runs after the switch, so every click is tracked, including clicks that fall through no
        // case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRefresh() {
        KiliUtils.setRefreshTime(mlvAskList);
        currentPage = 1;
        // Resetting to 1 makes the response take the page-1 branch, which clears replyList and
        // rebuilds the header.
        getNet_Ask();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; both failure paths in getNet_Ask lower it again.
        currentPage++;
        getNet_Ask();
    }

    private void addHeardView(AskInfoBean askInfoBean) {
        // Without this removal, each refresh would stack another header above the list.
        if (headerView != null)
            mlvAskList.removeHeaderView(headerView);
        contentsId = askInfoBean.contentsId;
        if (askInfoBean.buyer != null)
            buyId = askInfoBean.buyer.buyerId;
        headerView = View.inflate(this, R.layout.hearder_ask_detail, null);
        // 头部控件与页面中同id的控件同时填充
        RoundedImageView ivGoodsImg = headerView.findViewById(R.id.ivGoodsImg);
        RoundedImageView ivPageGoodsImg = findViewById(R.id.ivGoodsImg);
        TextView tvGoodsName = headerView.findViewById(R.id.tvGoodsName);
        TextView tvPageGoodsName = findViewById(R.id.tvGoodsName);
        TextView tvAsk = headerView.findViewById(R.id.tvAsk);
        TextView tvPageAsk = findViewById(R.id.tvAsk);
        TextView tvReplyCount = headerView.findViewById(R.id.tvReplyCount);
        TextView tvNoAnswer = headerView.findViewById(R.id.tvNoAnswer);
        TextView tvViewProduct = headerView.findViewById(R.id.tvViewProduct);
        TextView tvPageViewProduct = findViewById(R.id.tvViewProduct);
        tvAsk.setText(askInfoBean.contents);
        tvPageAsk.setText(askInfoBean.contents);
        // A count of zero or less shows the no-answer label instead of the count text.
        if (askInfoBean.replyCount > 0) {
            tvReplyCount.setText(KiliUtils.getTotalReplyStr(askInfoBean.replyCount));
            tvReplyCount.setVisibility(View.VISIBLE);
            tvNoAnswer.setVisibility(View.GONE);
        } else {
            tvReplyCount.setVisibility(View.GONE);
            tvNoAnswer.setVisibility(View.VISIBLE);
        }
        // commentExtendContent holds a JSON object whose goodsName, goodsImageUrl and goodsId keys
        // are each optional. A parse error is printed and skips the remaining keys, and the header
        // is still added below.
        if (!TextUtils.isEmpty(askInfoBean.commentExtendContent)) {
            try {
                JSONObject jsonObject = new JSONObject(askInfoBean.commentExtendContent);
                if (jsonObject.has("goodsName")) {
                    tvGoodsName.setText(jsonObject.getString("goodsName"));
                    tvPageGoodsName.setText(jsonObject.getString("goodsName"));
                }
                if (jsonObject.has("goodsImageUrl")) {
                    ImageManager.loadWithDefault(this, jsonObject.getString("goodsImageUrl"), ivGoodsImg, R.drawable.ic_aftersale_buyer);
                    ImageManager.loadWithDefault(this, jsonObject.getString("goodsImageUrl"), ivPageGoodsImg, R.drawable.ic_aftersale_buyer);
                }
                if (jsonObject.has("goodsId")) {
                    // Stored in the field because the click listener reads goodsId when the view
                    // is clicked, not when the listener is created.
                    goodsId = jsonObject.getString("goodsId");
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageControl.toGoodsDetailsActivity(AskDetailsActivity.this, goodsId, "Questions_details", "Questions_details");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    };
                    tvViewProduct.setOnClickListener(onClickListener);
                    tvPageViewProduct.setOnClickListener(onClickListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Added only after every header view is filled, whether or not the JSON parse succeeded.
        mlvAskList.addHeaderView(headerView);
    }

    /*发布回答*/
    private void getNet_Answer() {
        // The progress dialog opened here is closed in both callbacks, so it never stays open
        // after the request ends.
        weixinDialogInit();
        Map<String, String> params = new HashMap<>();
        params.put("contentsId", contentsId);
        params.put("contents", etInput.getText().toString());
        // goodsId and buyId come from the last header fill; if that JSON had no goodsId, or the
        // question had no buyer, they are sent as null.
        params.put("goodsID", goodsId);
        params.put("buyerId", buyId);
        params.put("commentId", commentId);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/qaa/answer"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // On success the input is cleared and the bottom bar is hidden for the rest of
                // this screen. The new answer is not added to replyList; the toast says it appears
                // after approval.
                if (result.code == 200) {
                    ToastUtil.toast("Submit Succeed，View it after approved");
                    SystemHelper.hideInputMode(AskDetailsActivity.this);
                    etInput.setText("");
                    llBottom.setVisibility(View.GONE);//不再展示输入框
                } else if (!TextUtils.isEmpty(result.error))
                    ToastUtil.toast(result.error);
            }
        });
    }


    /*获取问答详情*/
    private void getNet_Ask() {
        Map<String, String> params = new HashMap<>();
        // The pageSize of 10 must match the 10 used in the end-of-data check in onResponse.
        params.put("pageNo", currentPage + "");
        params.put("pageSize", "10");
        // The login key is sent on both request paths, whether or not the user is logged in.
        params.put("key", myApplication.getLoginKey());
        params.put("commentId", commentId);
        CommonCallback commonCallback = new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                // Steps back only above page 1, so currentPage never drops below 1.
                if (currentPage > 1) currentPage--;
            }

            @Override
            public void onResponse(ResponseResult result) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                // A 200 with empty datas keeps the page number and renders nothing.
                if (result.code != 200 && currentPage > 1) currentPage--;
                if (result.code == 200 && !TextUtils.isEmpty(result.datas)) {
                    AskInfoBean askDetailInfo = JSON.parseObject(result.datas, AskInfoBean.class);
                    if (askDetailInfo != null) {
                        // The server's canAnswer flag decides whether the input bar is shown. When
                        // it is false, the no-data text is also replaced.
                        if (askDetailInfo.canAnswer)//可以回答，展示输入框
                            llBottom.setVisibility(View.VISIBLE);
                        else {
                            mLoadPage.setNoDataText("Oops! No answer yet. You will be invited to answer after you bought this product.");
                            llBottom.setVisibility(View.GONE);//不能回答，不再展示输入框
                        }
                        // Load-more is turned off once the pages fetched cover the total. With
                        // pageNo 2 and total 20, 20 >= 20 turns it off; with total 21 it stays on.
                        if ((askDetailInfo.pageNo * 10) >= askDetailInfo.total)
                            mlvAskList.setPullLoadEnable(false);
                        else mlvAskList.setPullLoadEnable(true);
                        // On page 1 the reply list is refilled and the list or the empty view is
                        // shown, whichever applies.
                        if (currentPage == 1) {//刷新
                            replyList.clear();
                            if (askDetailInfo.replyList == null || askDetailInfo.replyList.size() <= 0) {
                                llEmptyView.setVisibility(View.VISIBLE);
                                mlvAskList.setVisibility(View.GONE);
                            } else {
                                replyList.addAll(askDetailInfo.replyList);
                                llEmptyView.setVisibility(View.GONE);
                                mlvAskList.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built on every page-1 load over the same replyList.
                            // The header is added before setAdapter.
                            askDetailAdapter = new AskDetailAdapter(AskDetailsActivity.this, replyList);
                            addHeardView(askDetailInfo);//添加headerView
                            mlvAskList.setAdapter(askDetailAdapter);
                        } else {//加载更多
                            // Later pages only append and notify; the header and the empty view
                            // are left as they are.
                            if (askDetailInfo.replyList != null)
                                replyList.addAll(askDetailInfo.replyList);
                            askDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        // Logged-in users request through ApiManager; otherwise a plain OkHttpUtils GET is used.
        // Both send the same URL, params and callback.
        if (KiliUtils.isLogin())
            ApiManager.mGet(KiliUtils.getNewApiUrl("/v1/siteCode/qaa/qa-detail"), params, commonCallback);
        else
            OkHttpUtils.get().url(KiliUtils.getNewApiUrl("/v1/siteCode/qaa/qa-detail")).params(params).build().execute(commonCallback);
    }

    private void finishToMain() {
        // Coming from a push, the main screen is started so that closing this one does not leave
        // the app.
        if (!KiliUtils.isEmpty(from) && "push".equals(from)) {
            Intent intent = new Intent(this, MainV3Activity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same push handling as finishToMain, applied to the back key before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !KiliUtils.isEmpty(from) && "push".equals(from)) {
            Intent intent = new Intent(this, MainV3Activity.class);
            startActivity(intent);
            finish();
            // Returning true consumes the back key, so the default handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
