/*
 * Shows one topic's articles in a paged pull-to-refresh list, and opens an article's share page in
 * WebViewActivity when a row is tapped. newInstance puts the topic id into the arguments, and
 * onCreate reads it back. onCreateView inflates the layout and calls initView, which wires the
 * LoadPage, the list and the adapter and sends the first request. loadDatas asks for the page
 * number held in page: onRefresh resets it to 1 and onLoadMore increments it, each after a short
 * delay. Results append to datas, which is cleared only for page 1, and the LoadPage state is
 * switched from the outcome.
 */
package net.elrotia.shop.ui.lifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.TopicListAdapter;
import net.elrotia.shop.bean.Article;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

public class TopicFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Read in onCreate, but newInstance never puts it, so fragments made there read it as 0.
     */
    private static final String ARG_POSITION = "position";
    private static final String TOPIC_ID = "topic_id";
    private TopicListAdapter adapter;
    private int position;
    private String topic_id;
    private List<Article> datas;
    /* 控件 */
    private XListView mListView;
    private LoadPage mLoadPage;
    /* 数据 */
    public int page = 1;
    /**
     * Posts the refresh and load-more runnables 300 ms later.
     */
    private Handler mXLHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过handler发送消息
        mXLHandler = new Handler();
        // getArguments must be non-null here, so the fragment should be created through
        // newInstance.
        position = getArguments().getInt(ARG_POSITION);
        topic_id = getArguments().getString(TOPIC_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_topic, container, false);
        initView();
        return mView;
    }

    public static TopicFragment newInstance(String topic_id) {
        TopicFragment topicFragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_ID, topic_id);
        topicFragment.setArguments(bundle);
        return topicFragment;
    }

    private void initView() {
        mLoadPage = mView.findViewById(R.id.mLoadPage);
        // State 0 is shown before each request, 1 after failures, 2 when the list ends up empty
        // and 3 after a successful response. Retry shows 0 again and repeats the request for the
        // current page.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadDatas();
            }
        });
        mLoadPage.switchPage(0);
        mListView = (XListView) mView.findViewById(R.id.mListView);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The adapter position counts header rows, so the header count is subtracted to
                // get the datas index. Taps on headers, or taps while datas is empty, open nothing
                // but are still tracked.
                if (arg2 - mListView.getHeaderViewsCount() >= 0 && datas.size() > 0) {
                    Article info = datas.get(arg2 - mListView.getHeaderViewsCount());

                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", info.share_title);
                    // The share id is appended to a URL whose query already ends in share_id=.
                    intent.putExtra("data", KiliUtils.getWholeUrlNew("/lifestyle/share?share_id=") + info.share_id);
                    intent.putExtra("isShowMenu", true);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
            }
        });
        // datas must exist before the first loadDatas, because the response callback appends to
        // it.
        datas = new ArrayList<>();
        adapter = new TopicListAdapter(getContext());
        mListView.setAdapter(adapter);
        loadDatas();
    }

    //----------业务代码
    private void loadDatas() {
        // The page number goes in curpage, while the page parameter is always the fixed text 3.
        String url = Constant.URL_ARTICLE_LIST + "&curpage=" + page + "&page=" + "3";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("topic_id", topic_id);
        KiliUtils.setRefreshTime(mListView);
        OkHttpUtils.get()//
                .url(url)//
                .params(params)//
                .build()//
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call arg0, Exception exception) {
                        // On a transport error datas is left as it was; only the LoadPage state
                        // and the pull indicators change.
                        mLoadPage.switchPage(1);
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                        exception.printStackTrace();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        // Both pull indicators stop for every response, and a null result changes
                        // nothing else.
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                        if (null != result) {
                            if (result.hasError()) {
                                mLoadPage.switchPage(1);
                                ToastUtil.toast(result.error);
                                return;
                            }
                            try {
                                if (result.code == 200) {
                                    mLoadPage.switchPage(3);
                                    // hasmore decides whether the next load-more pull is offered.
                                    if (!result.hasmore) {
                                        mListView.setPullLoadEnable(false);
                                    } else {
                                        mListView.setPullLoadEnable(true);
                                    }
                                    // Clearing happens only after a successful response, so a
                                    // failed refresh keeps the old rows.
                                    if (page == 1) {
                                        datas.clear();
                                    }
                                    // result.datas is a JSON string whose list field holds the
                                    // article array, which Gson parses. A missing list field
                                    // throws, and the catch then shows state 1.
                                    JSONObject jsonObject = new JSONObject(result.datas);

                                    String topics = jsonObject.getString("list");
                                    ArrayList<Article> list = new Gson().fromJson(topics, new TypeToken<ArrayList<Article>>() {
                                    }.getType());
                                    datas.addAll(list);
                                    adapter.setDatas(datas);
                                    adapter.notifyDataSetChanged();
                                    // State 2 replaces 3 only when nothing at all is held after
                                    // appending; on later pages the earlier rows keep state 3.
                                    if (datas.size() == 0) {
                                        mLoadPage.switchPage(2);
                                    }
                                } else {
                                    mLoadPage.switchPage(1);
                                }
                            } catch (Exception e) {
                                mLoadPage.switchPage(1);
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // page is changed inside the runnable, so the request uses the value it has 300 ms later.
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadDatas();
            }
        }, 300);
    }

    @Override
    public void onLoadMore() {
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page stays incremented whatever the outcome, so the next pull asks for the page
                // after it.
                page++;
                loadDatas();
            }
        }, 300);

    }
}
