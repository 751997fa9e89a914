/*
 * Shows one of three question-and-answer lists for the signed-in buyer, chosen once from the
 * fragment arguments, and opens the detail screen for a tapped row. onCreateView reads the type,
 * sets the empty-page text and starts the first request. Pull-to-refresh, load-more and the load
 * page's retry all go through getNet_Data, which attaches an adapter and calls the request for the
 * current type. Each request callback stops the list's indicators, fills the matching field list
 * and switches the load page. Only the wait-reply list is paged; the other two replace their whole
 * list on each response and turn load-more off.
 */
package net.elrotia.shop.ui.ask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ask.MyAnswerAdapter;
import net.elrotia.shop.adapter.ask.MyQuestionAdapter;
import net.elrotia.shop.adapter.ask.MyWaitReplyAdapter;
import net.elrotia.shop.bean.ask.AskInfoBean;
import net.elrotia.shop.bean.ask.MyReplyBean;
import net.elrotia.shop.bean.ask.WaitReplyBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

/**
 * 描述	 我的提问、待回答、我的问答 fragment界面
 */
public class AskReviewFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Argument key under which the caller stores one of the three type constants below;
     * onCreateView reads it once into currentType.
     */
    public static final String bundleTypeKey = "TYPEKEY";
    /**
     *  bundleTypeQuestion: 我的提问
     *  bundleTypeApply  : 待回复
     *  bundleTypeAnswer : 我的问答
     *
     */
    public static final int bundleTypeQuestion = 1;
    public static final int bundleTypeApply = 2;
    public static final int bundleTypeAnswer = 3;

    /**
     * Only the adapter for currentType is created, by getNet_Data, and the response handlers call
     * notifyDataSetChanged on it, so it must exist before a response arrives.
     */
    private MyQuestionAdapter myQuestionAdapter;
    private MyWaitReplyAdapter myReplyAdapter;
    private MyAnswerAdapter myAnswerAdapter;

    /**
     * Backing lists handed to the adapters; the click handler indexes into the one for
     * currentType, so it must hold the same rows the adapter shows.
     */
    private List<AskInfoBean> questionList = new ArrayList<>();
    private List<AskInfoBean> waitReplyList = new ArrayList<>();
    private List<MyReplyBean> answerList = new ArrayList<>();
    private XListView mlvAskList;
    private LoadPage mLoadPage;

    /**
     * Stays 0 until onCreateView reads the arguments, and 0 matches none of the three types.
     */
    private int currentType = 0;
    /**
     * 1-based page number, sent only by the wait-reply request; onRefresh resets it to 1 and
     * onLoadMore advances it before requesting.
     */
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_ask, container, false);
        mlvAskList = view.findViewById(R.id.mlvAskList);
        mLoadPage = view.findViewById(R.id.mLoadPage);
        mlvAskList.setXListViewListener(this);
        mlvAskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows come first in the list positions, so they are subtracted; e.g. with
                // one header, tapping position 3 opens item 2. The size checks ignore positions
                // past the end of the data.
                int index = position - mlvAskList.getHeaderViewsCount();
                AskInfoBean askInfoBean = null;
                if (index < 0) {
                    // Header row tapped; there is no data item behind it.
                } else if (bundleTypeQuestion == currentType && index < questionList.size()) {
                    askInfoBean = questionList.get(index);
                    PageControl.toAskDetailsActivity(getActivity(), askInfoBean.commentId);
                } else if (bundleTypeApply == currentType && index < waitReplyList.size()) {
                    askInfoBean = waitReplyList.get(index);
                    PageControl.toAskDetailsActivity(getActivity(), askInfoBean.commentId);
                } else if (bundleTypeAnswer == currentType && index < answerList.size()) {
                    MyReplyBean myReplyBean = answerList.get(index);
                    PageControl.toAskDetailsActivity(getActivity(), myReplyBean.commentId);
                }
                // The tracking call runs for every tap, including header rows and positions with
                // no item.
                SensorsDataAutoTrackHelper.trackListView(parent,view,position);
            }
        });

        // The type must be read before initLoadView and getNet_Data, since both branch on it;
        // getInt returns 0 when the key is absent, so no branch in either runs.
        currentType = getArguments().getInt(bundleTypeKey);
        initLoadView();
        getNet_Data();
        return view;
    }

    /**
     * 加载布局
     */
    private void initLoadView() {
        if (bundleTypeQuestion == currentType) {
            mLoadPage.setNoDataText("You haven't asked any questions yet");
        } else if (bundleTypeApply == currentType) {
            mLoadPage.setNoDataText("Oops! No answer yet. You will be invited to answer after you bought this product.");
        } else if (bundleTypeAnswer == currentType) {
            mLoadPage.setNoDataText("No Answers yet");
        }
        // 0 is set before the first request. Elsewhere 1 is used when a request fails with no rows
        // shown, 2 whenever there is nothing to show and 3 once rows are present.
        mLoadPage.switchPage(0);
        // The retry action repeats the request for the current type without changing currentPage.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                getNet_Data();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the wait-reply response clear its list before adding rows.
        KiliUtils.setRefreshTime(mlvAskList);
        currentPage = 1;
        getNet_Data();
    }

    @Override
    public void onLoadMore() {
        // Advancing before the request makes the wait-reply call ask for the next page; its
        // handlers step the page back on failure, so the next load-more retries the same page.
        currentPage++;
        getNet_Data();
    }

    /**
     * A new adapter is built and attached on every load or refresh, except for the wait-reply list,
     * which keeps the adapter already attached to the list view. The backing lists are fields,
     * so rows already loaded carry over to it.
     */
    private void getNet_Data() {
        if (bundleTypeQuestion == currentType) {
            //我的提问 MyQuestionAdapter
            myQuestionAdapter = new MyQuestionAdapter(getActivity(), questionList);
            mlvAskList.setAdapter(myQuestionAdapter);
            // The question request ignores currentPage, so refresh and load-more both fetch the
            // full list.
            getNet_Question();
        } else if (bundleTypeApply == currentType) {
            //待我回答 bundleTypeApply
            if (mlvAskList.getAdapter() == null) {
                myReplyAdapter = new MyWaitReplyAdapter(getActivity(), waitReplyList);
                mlvAskList.setAdapter(myReplyAdapter);
            }
            getNet_WaitReply();
        } else if (bundleTypeAnswer == currentType) {
            //我的问答  MyAnswerAdapter
            myAnswerAdapter = new MyAnswerAdapter(getActivity(), answerList);
            mlvAskList.setAdapter(myAnswerAdapter);
            getNet_answer();
        }
    }

    /**
     * 我的提问
     */
    private void getNet_Question() {
        // No parameters are sent; the whole list comes back in one response.
        Map<String, String> map = new HashMap<String, String>();
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/qaa/question-list"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request stops the refresh and load-more indicators; with no rows yet the
                // error page offers a retry, otherwise the list stays as it was.
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                if (questionList.isEmpty()) mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                // Load-more is turned off because there is no further page to fetch for this list.
                mlvAskList.setPullLoadEnable(false);
                // A non-200 code or empty data shows the empty page while leaving questionList as
                // it was.
                if (response.code == 200 && !TextUtils.isEmpty(response.datas)) {
                    List<AskInfoBean> questions = JSON.parseArray(response.datas, AskInfoBean.class);
                    // Cleared before the size check, so an empty array also removes rows from an
                    // earlier response.
                    questionList.clear();
                    if (null != questions && questions.size() > 0) {
                        questionList.addAll(questions);
                        myQuestionAdapter.notifyDataSetChanged();
                        mLoadPage.switchPage(3);
                    } else {
                        mLoadPage.switchPage(2);
                    }
                } else {
                    mLoadPage.switchPage(2);
                }
            }
        });
    }

    private void getNet_WaitReply() {
        Map<String, String> map = new HashMap<String, String>();
        // The page size of 10 must match the 10 used in the end-of-list test in onResponse.
        map.put("pageNo", currentPage + "");
        map.put("pageSize", "10");
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/qaa/wait-answer-list"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                // Undoes onLoadMore's increment; page 1 is never lowered, so currentPage stays at
                // least 1.
                if (currentPage > 1) currentPage--;
                if (waitReplyList.isEmpty()) mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                if (response.code == 200 && !TextUtils.isEmpty(response.datas)) {
                    WaitReplyBean data = JSON.parseObject(response.datas, WaitReplyBean.class);
                    // Load-more stays on only while the rows up to the returned page fall short of
                    // the total; e.g. pageNo 1 with total 15 gives 10 < 15, so it stays on, and
                    // pageNo 2 gives 20 >= 15, so it turns off.
                    if (data.pageNo * 10 >= data.total) {
                        mlvAskList.setPullLoadEnable(false);
                    } else {
                        mlvAskList.setPullLoadEnable(true);
                    }
                    List<AskInfoBean> dataList = data.waitAnswerList;
                    if (null != dataList) {
                        // Only the first page clears the list and chooses between the empty and
                        // content pages; later pages just append.
                        if (currentPage == 1) {
                            waitReplyList.clear();
                            if (dataList.size() == 0) {
                                mLoadPage.switchPage(2);
                            } else {
                                mLoadPage.switchPage(3);
                            }
                        }
                        waitReplyList.addAll(dataList);
                        myReplyAdapter.notifyDataSetChanged();
                    } else if (currentPage == 1) {
                        mLoadPage.switchPage(2);
                    }
                } else if (currentPage == 1) {
                    mLoadPage.switchPage(2);
                }
                // On a non-200 code the counter steps back as in onError, so a later load-more
                // repeats the page that failed.
                if (response.code != 200 && currentPage > 1) currentPage--;
            }
        });
    }

    /**
     * 我的问答
     */
    private void getNet_answer() {
        HashMap<String, String> map = new HashMap<String, String>();
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/qaa/answer-list"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                if (answerList.isEmpty()) mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                mlvAskList.stopLoadMore();
                mlvAskList.stopRefresh();
                mlvAskList.setPullLoadEnable(false);
                if (response.code == 200 && !TextUtils.isEmpty(response.datas)) {
                    List<MyReplyBean> questions = JSON.parseArray(response.datas, MyReplyBean.class);
                    // Replaced rather than appended, so each refresh shows only the latest rows.
                    answerList.clear();
                    if (null != questions && questions.size() > 0) {
                        answerList.addAll(questions);
                        myAnswerAdapter.notifyDataSetChanged();
                        mLoadPage.switchPage(3);
                    } else {
                        mLoadPage.switchPage(2);
                    }
                } else {
                    mLoadPage.switchPage(2);
                }
            }
        });
    }

    /**
     * These lifecycle overrides call super first and then pass the event to the analytics helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
