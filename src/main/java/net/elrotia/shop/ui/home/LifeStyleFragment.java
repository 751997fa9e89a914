/*
 * Shows a paged list of lifestyle articles fetched over HTTP, with a header of topics and subject
 * tabs built from a successful response. loadData reads the shared fields page and subject_id,
 * sends them as query parameters, and merges the parsed shareList into articles, clearing it first
 * when page is 1. Pull-to-refresh, load-more and tab selection only change page, subject_id or
 * hasShow and then call loadData again. showHeader builds the header at most once until onRefresh
 * clears hasShow, and the tab listener it installs is what switches subjects. Tapping an article
 * opens its share page in WebViewActivity.
 */
package net.elrotia.shop.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ArticleAdapter;
import net.elrotia.shop.adapter.TopicAdapter;
import net.elrotia.shop.bean.Article;
import net.elrotia.shop.bean.LifeStyleResult;
import net.elrotia.shop.bean.Subject;
import net.elrotia.shop.bean.Topic;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.lifestyle.TopicListActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

public class LifeStyleFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {
    public List<Article> articles;
    ArticleAdapter adapter;
    private XListView mListView;
    private TabLayout tabs;
    /**
     * 1-based page number sent as curpage; reset to 1 whenever the list is reloaded from the
     * start.
     */
    private int page = 1;
    /**
     * Selected subject: "-1" asks for recommended shares, "-2" for followed shares, and any other
     * value is sent as a subject id; the list starts on recommended.
     */
    private String subject_id = "-1";
    private LoadPage mLoadPage;
    private View headView;
    private ImageView iv_publish;
    /**
     * Set once the header has been added, so later pages and responses do not rebuild it;
     * onRefresh clears it.
     */
    boolean hasShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_lifestyle, container, false);
        initView(mView);
        initData();
        return mView;
    }

    private void initData() {
        loadData();
    }

    public void initView(View view) {
        initLoadPage(view);
        // articles must exist before loadData's callback runs; the adapter is attached to the list
        // only when a page carrying shares arrives.
        articles = new ArrayList<>();
        mListView = view.findViewById(R.id.mListView);
        adapter = new ArticleAdapter(getActivity(), getChildFragmentManager(), mListView);
        iv_publish = view.findViewById(R.id.iv_publish);

        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // List positions include header views, so the header count is subtracted to get
                // the article index; with one header, position 1 opens articles[0]. Taps on the
                // header itself give a negative index and are ignored.
                if (position - mListView.getHeaderViewsCount() >= 0 && articles.size() > 0) {
                    Article article = articles.get(position - mListView.getHeaderViewsCount());
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("data", KiliUtils.getWholeUrlNew("/lifestyle/share?share_id=") + article.share_id);
                    i.putExtra("title", article.share_title);
                    i.putExtra("isShowMenu", true);
                    startActivity(i);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        iv_publish.setOnClickListener(this);
        ImageView backView = (ImageView) view.findViewById(R.id.iv_back);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_lifestyle_2));
        backView.setOnClickListener(this);
    }

    private void initLoadPage(View view) {
        mLoadPage = view.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry shows the initial state again and repeats the request with the current
                // page and subject.
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        mLoadPage.switchPage(0);
    }

    private void loadData() {
        // curpage carries the page number and page the page size of 10; for page 2 the query ends
        // with &curpage=2&page=10.
        String url = Constant.URL_LIFESTYLE_HOME + "&curpage=" + page + "&page=10";
        // Captured so the callback can tell whether the user switched subject while this request
        // was in flight.
        final String requestSubjectId = subject_id;
        HashMap<String, String> map = new HashMap<>();
        // An empty subject_id sends none of the three filters.
        if (!TextUtils.isEmpty(subject_id)) {
            if ("-1".equals(subject_id)) {
                map.put("share_recommend", "1");
            } else if ("-2".equals(subject_id)) {
                map.put("share_followed", "1");
            } else {
                map.put("subject_id", subject_id);
            }
        }
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        KiliUtils.setRefreshTime(mListView);
        OkHttpUtils.get().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request ends both list animations so a later pull or scroll can start a
                // new one.
                mLoadPage.switchPage(1);
                mListView.stopLoadMore();
                mListView.stopRefresh();
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                mListView.stopLoadMore();
                mListView.stopRefresh();
                // Responses for a subject other than the current one are dropped after the
                // animations stop, so a slow reply cannot mix its articles into the newly selected
                // subject.
                if (result == null || !TextUtils.equals(requestSubjectId, subject_id)) {
                    return;
                }
                if (result.hasError()) {
                    mLoadPage.switchPage(1);
                    ToastUtil.toast(result.error);
                } else {
                    try {
                        if (result.code == 200) {
                            mLoadPage.switchPage(3);
                            // The server's hasmore flag alone decides whether scrolling to the end
                            // can fetch another page.
                            if (!result.hasmore) {
                                mListView.setPullLoadEnable(false);
                            } else {
                                mListView.setPullLoadEnable(true);
                            }

                            // Page 1 replaces the list; higher pages append to it.
                            if (page == 1) {
                                articles.clear();
                            }

                            Type type = new TypeToken<LifeStyleResult>() {
                            }.getType();
                            Gson gson = new Gson();
                            // datas holds the payload that Gson maps onto LifeStyleResult; a parse
                            // failure is caught below and shows the error state.
                            LifeStyleResult lifeStyleResult = gson.fromJson(result.datas, type);
                            if (lifeStyleResult != null) {
                                mLoadPage.switchPage(3);
                                // Called on every successful response, but showHeader returns at
                                // once while hasShow is set.
                                showHeader(lifeStyleResult.topicList, lifeStyleResult.subjectList);
                                if (lifeStyleResult.allowPost == 1) {
                                    iv_publish.setVisibility(View.VISIBLE);
                                } else {
                                    iv_publish.setVisibility(View.GONE);
                                }
                                if (lifeStyleResult.shareList != null) {
                                    articles.addAll(lifeStyleResult.shareList);
                                    adapter.setDatas(articles);
                                    // The adapter is attached on the first page that carries
                                    // shares; later responses only notify it.
                                    if (mListView.getAdapter() == null) {
                                        mListView.setAdapter(adapter);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A missing shareList leaves the adapter showing the
                                    // articles list as it stands.
                                    adapter.setDatas(articles);
                                    adapter.notifyDataSetChanged();
                                }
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

    /**
     * Builds the header from the topic and subject lists and adds it to the list view. If both
     * lists are null or empty, no header is added and hasShow stays false, so the next response
     * tries again.
     */
    private void showHeader(final List<Topic> topicList, final List<Subject> subjectList) {
        if (hasShow) return;
        // Removes a header left from before the last refresh, so the list never carries two.
        if (headView != null) {
            mListView.removeHeaderView(headView);
        }
        headView = View.inflate(getContext(), R.layout.header_lifestyle, null);
        LinearLayout ll_topic = headView.findViewById(R.id.ll_topic);
        if ((topicList != null && topicList.size() > 0) || (subjectList != null && subjectList.size() > 0)) {
            if (topicList != null && topicList.size() > 0) {
                ll_topic.setVisibility(View.VISIBLE);
                RecyclerView rv_topic = headView.findViewById(R.id.rv_topic);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_topic.setLayoutManager(linearLayoutManager);
                TopicAdapter topicAdapter = new TopicAdapter(getActivity(), topicList);
                rv_topic.setAdapter(topicAdapter);
                topicAdapter.setOnItemClickLitener(new TopicAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Topic topic = topicList.get(position);
                        if (topic != null) {
                            Intent intent = new Intent(getContext(), TopicListActivity.class);
                            intent.putExtra("position", position);
                            // The full topic list and the tapped index are passed so
                            // TopicListActivity can start at that topic; the cast requires
                            // topicList to be an ArrayList at runtime.
                            intent.putExtra("topics", (ArrayList) topicList);
                            getActivity().startActivity(intent);
                        }
                    }
                });
            } else {
                ll_topic.setVisibility(View.GONE);
            }

            if (subjectList != null && subjectList.size() > 0) {
                tabs = headView.findViewById(R.id.tabs);
                tabs.removeAllTabs();
                // The synthetic Recommended entry is inserted at index 0 of the server's list
                // itself, so tab positions line up with subjectList indexes.
                Subject subject = new Subject();
                subject.subject_title = "Recommended";
                subject.subject_id = "-1";
                subjectList.add(0, subject);


                // Following is added at index 1 only when a login key is present, since it asks
                // for the user's followed shares.
                if(!KiliUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())){
                    subject = new Subject();
                    subject.subject_title = "Following";
                    subject.subject_id = "-2";
                    subjectList.add(1, subject);
                }

                // Tabs are added in list order; when logged in with server subjects A and B the
                // tabs read Recommended, Following, A, B, and tab 2 maps to A.
                for (Subject subject1 : subjectList) {
                    TabLayout.Tab tab = tabs.newTab().setText(subject1.subject_title);
                    tabs.addTab(tab);
                }

                // Attached after all tabs exist, so the first tab being selected during addTab
                // does not trigger a load.
                tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        Subject subject = subjectList.get(tab.getPosition());
                        if (subject != null) {
                            LogUtils.e("old subject_id==" + subject_id);
                            LogUtils.e("new subject_id==" + subject.subject_id);
                            // Reselecting the current subject does nothing; a new subject restarts
                            // from page 1, and articles are cleared once its first page arrives.
                            if (!subject_id.equals(subject.subject_id)) {
                                subject_id = subject.subject_id;
                                page = 1;
                                loadData();
                            }
                        }
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

                tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            mListView.addHeaderView(headView);
            hasShow = true;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes back to page 1 of the recommended subject and lets the next
        // response rebuild the header with fresh tabs.
        page = 1;
        subject_id = "-1";
        hasShow = false;
        loadData();
        KiliUtils.setRefreshTime(mListView);
    }

    @Override
    public void onLoadMore() {
        // Because page is no longer 1, the response is appended to articles instead of replacing
        // them.
        page = page + 1;
        loadData();
    }


    @Override
    public void onClick(View v) {
        // Only the back button has an action here; every click is passed to the tracking helper.
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
