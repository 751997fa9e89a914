/*
 * Runs the product search screen. A text field sends an auto-complete request on each change and
 * shows the returned words in a drop-down popup. Below the field are the most recent searches,
 * read from a local ORMLite table, and a ranked list of hot search terms, loaded from a tagged
 * cache or from the network. Each way of searching (typed text, a suggestion, a history chip, a
 * hot term or the launch hint) either opens a web page or goes through enterSearchResult, which
 * opens the goods list and closes this screen. Term searches also move the term to the front of
 * the stored history. initData uses views and listeners that initView sets up, so initView must
 * run first.
 */
package net.elrotia.shop.ui.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.search.SearchSuggestWordAdapter;
import net.elrotia.shop.adapter.search.SearchTopRankAdapter;
import net.elrotia.shop.bean.HotKeyBean;
import net.elrotia.shop.bean.Search;
import net.elrotia.shop.bean.SearchSuggest;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.common.cache.NetCacheCallback;
import net.elrotia.shop.common.cache.NetCacheManager;
import net.elrotia.shop.db.OrmliteDbHelper;
import com.elrotia.data.db.entity.CdnCacheEntity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import com.elrotia.widgets.flow.FlowLayout;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    /**
     * Intent extra key for a HotKeyBean. When it is present, its term becomes the field's hint,
     * and a search with an empty field searches that bean.
     */
    public static final String HOT_KEY_BEAN_KEY = "hotKeyBean";
    /**
     * DAO for the local search-history table with integer ids. It is assigned in initData, and
     * every history method below relies on that.
     */
    private RuntimeExceptionDao<Search, Integer> mSearchDao;
    private TextView tvSearchHotKeyTitle;
    private FlowLayout flowSearchHistory;
    private ImageView ivSearchDelHistory;
    private AutoCompleteTextView actvSearch;
    /**
     * The same list instance is passed to the top-rank adapter. setHotWordsView later replaces
     * this field and refreshes the adapter separately.
     */
    private ArrayList<HotKeyBean> mHotKeyBeanArrayList = new ArrayList<>();//热点搜索词
    private RecyclerView mRecyclerView;
    private SearchTopRankAdapter mSearchTopRankAdapter;
    /**
     * Hot key from the launch intent, or null. The search button and the IME search action fall
     * back to it when the field is empty.
     */
    private HotKeyBean mSearchHotKeyBean;
    /**
     * The suggestion popup's view, list, adapter and window are built on the first non-empty
     * suggestion list and then reused for later lists.
     */
    private View mAssociationalWordView;
    private RecyclerView mWordRecyclerView;
    private SearchSuggestWordAdapter mSuggestWordAdapter;
    private PopupWindow mSuggetWordPopupWindow;
    /**
     * Suggestions parsed from the latest auto-complete response that was handled.
     */
    private List<SearchSuggest> mSuggests;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_goods);
        // From API 23 on, the status bar is painted white and given the light flag, so its icons
        // draw dark and stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvSearchHotKeyTitle = (TextView) findViewById(R.id.tv_search_hot_key_title);
        flowSearchHistory = (FlowLayout) findViewById(R.id.flow_search_history);
        actvSearch = (AutoCompleteTextView) findViewById(R.id.actv_search);
        // The field takes focus and the soft keyboard is forced visible, so the user can type as
        // soon as the screen opens.
        actvSearch.setFocusable(true);
        actvSearch.setFocusableInTouchMode(true);
        actvSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ImageView textSearchButton = findViewById(R.id.textSearchButton);
        ivSearchDelHistory = findViewById(R.id.iv_search_del_history);
        ivSearchDelHistory.setOnClickListener(this);
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        mRecyclerView = findViewById(R.id.rv_top_search);
        mSearchTopRankAdapter = new SearchTopRankAdapter(this, mHotKeyBeanArrayList);
        mSearchTopRankAdapter.setOnHotItemClickListener(new SearchTopRankAdapter.OnHotItemClickListener() {
            @Override
            public void onHotItemClick(HotKeyBean hotKeyBean) {
                topSearchClick(hotKeyBean, false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mSearchTopRankAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        textSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = actvSearch.getText().toString();
                // The hint search is taken only when the field is empty, the hint is not the
                // default placeholder string and a launch bean exists. Example: launched with bean
                // term "shoes" and the user taps search without typing; the hint "shoes" differs
                // from the placeholder, so topSearchClick(bean, true) runs. In every other case
                // the typed text goes to searchKey, which rejects empty text with a toast.
                if (TextUtils.isEmpty(key) && !getResources().getString(R.string.text_search_goods).equals(actvSearch.getHint().toString()) && mSearchHotKeyBean != null) {
                    topSearchClick(mSearchHotKeyBean, true);
                } else {
                    searchKey(key, "query");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        actvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same rule as the search button. Returning true consumes the search action; any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = actvSearch.getText().toString();
                    if (TextUtils.isEmpty(key) && !getResources().getString(R.string.text_search_goods).equals(actvSearch.getHint().toString()) && mSearchHotKeyBean != null) {
                        topSearchClick(mSearchHotKeyBean, true);
                    } else {
                        searchKey(key, "query");
                    }
                    return true;
                }
                return false;
            }
        });
        actvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.e("devtag", v.hasFocus() + "======" + hasFocus);
                // When the field regains focus with text still in it, suggestions are requested
                // again so the popup can come back.
                if (hasFocus) {
                    String content = actvSearch.getText().toString();
                    LogUtils.e("devtag", content + "======" + hasFocus);

                    if (!KiliUtils.isEmpty(content)) {
                        getAutoKey(content);
                    }
                }
            }
        });
        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change, including the setText call in initData, sends its own suggestion
                // request with the whole current text.
                getAutoKey(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // Two launch modes. A hot key bean takes precedence and only sets the hint. Otherwise,
        // prefilled text is placed in the field with the cursor at its end. Both modes select all
        // on focus, so typing replaces the content.
        String preSearchContent = getIntent().getStringExtra("preSearchContent");
        HotKeyBean hotKeyBean = getIntent().getParcelableExtra(HOT_KEY_BEAN_KEY);
        mSearchHotKeyBean = hotKeyBean;
        if (hotKeyBean != null) {
            actvSearch.setHint(hotKeyBean.getTerm());
            actvSearch.setSelectAllOnFocus(true);//全选内容
        } else if (!KiliUtils.isEmpty(preSearchContent)) {
            actvSearch.setText(preSearchContent);
            actvSearch.setSelectAllOnFocus(true);
            actvSearch.setSelection(preSearchContent.length());
        }
        mSearchDao = OrmliteDbHelper.getHelper(MyShopApplication.getInstance()).getSearchDataDao();
        // Only the newest ten records are shown. With no records, the delete-history icon is
        // hidden and no chips are added.
        List<Search> list = queryAll(false);
        if (list == null || list.size() == 0) {
            ivSearchDelHistory.setVisibility(View.GONE);
        } else {
            showSearchHistoryViews(list);
        }
        loadHotWords();
    }


    /**
     * A hot term with a url opens that page in the web view, tracked as top_search or, for the
     * hint path, keywords_associated. A hot term without a url searches its term instead.
     */
    private void topSearchClick(HotKeyBean hotKeyBean, boolean hintKey) {
        if (!TextUtils.isEmpty(hotKeyBean.url)) {
            if (hotKeyBean != null) {
                String clickFrom = "top_search";
                if (hintKey) {
                    clickFrom = "keywords_associated";
                }
                KiliTracker.getInstance()
                        .trackGoodsClick("search",
                                "search_page",
                                clickFrom,
                                hotKeyBean.getTerm(), "search_page");
            }
            PageControl.toWebViewActivity(this, hotKeyBean.url, "");
        } else {
            // The labels depend on hintKey. Example with hintKey false and term "bag": track key
            // goods_list_page_from_hot_key_list, click source top_search, type "top_search_bag".
            // The term is then added to history.
            enterSearchResult(hotKeyBean.getTerm(), hintKey ? "goods_list_page_from_hot_key_search" : "goods_list_page_from_hot_key_list", !hintKey ? "top_search" : "keywords_associated", (hintKey ? "associated _search_" : "top_search_") + hotKeyBean.getTerm());//点击到了搜索结果列表页
            addSearchRecord(hotKeyBean.getTerm());
        }
    }

    private void getAutoKey(String content) {
        // The content is URI-encoded and appended as a term parameter. Errors are ignored, so the
        // popup keeps whatever it showed before.
        OkHttpUtils.get().url(Constant.URL_SEARCH_AUTO_COMPLETE + "&term=" + Uri.encode(content)).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // datas is parsed as a list of SearchSuggest, and only each value string is
                    // passed on. A null or empty list produces no words, which dismisses the
                    // popup. A parse failure is caught and leaves the popup unchanged.
                    mSuggests = new Gson().fromJson(response.datas, new TypeToken<ArrayList<SearchSuggest>>() {
                    }.getType());
                    List<String> words = new ArrayList<>();
                    if (mSuggests != null && mSuggests.size() > 0) {
                        for (SearchSuggest suggest : mSuggests) {
                            words.add(suggest.value);
                        }

                    }
                    showAssociationalWordPopupWindow(words);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAssociationalWordPopupWindow(List<String> words) {
        // No words means nothing to show: an existing popup is dismissed unless the activity is
        // already finishing.
        if (words.isEmpty()) {
            if (mSuggetWordPopupWindow != null && !this.isFinishing()) mSuggetWordPopupWindow.dismiss();
            return;
        }
        if (mAssociationalWordView == null)
            mAssociationalWordView = View.inflate(this, R.layout.layout_search_associational_word_popupwindow, null);
        // Built once. The adapter starts with the first word list. A tapped word closes the popup
        // and is searched with type keywords_recommender.
        if (mWordRecyclerView == null) {
            mWordRecyclerView = mAssociationalWordView.findViewById(R.id.rv_search_associational_word);
            mWordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mSuggestWordAdapter = new SearchSuggestWordAdapter(words);
            mWordRecyclerView.setAdapter(mSuggestWordAdapter);
            mSuggestWordAdapter.setOnWordItemClickListener(new SearchSuggestWordAdapter.OnWordItemClickListener() {
                @Override
                public void onWordItemClick(String s) {
                    if (mSuggetWordPopupWindow != null) {
                        mSuggetWordPopupWindow.dismiss();
                    }
                    if (!TextUtils.isEmpty(s)) {
                        searchKey(s, "keywords_recommender");
                    }
                }
            });
        }
        if (mSuggetWordPopupWindow == null) {
            //设置PopupWindow的宽度为屏幕的宽度
            mSuggetWordPopupWindow = new PopupWindow(mAssociationalWordView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mSuggetWordPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mSuggetWordPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            //设置PopupWindow可以响应点击事件
            mSuggetWordPopupWindow.setOutsideTouchable(true);
            //设置PopupWindow的背景
            mSuggetWordPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (mSuggestWordAdapter != null) {
            // Each word list is handed to the adapter, including the first one it was constructed
            // with.
            mSuggestWordAdapter.notifyData(words);
        }

        //7.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // On API 24 only, the popup is placed by hand at screen coordinates taken from the
            // field; other versions use showAsDropDown.
            int[] location = new int[2];
            actvSearch.getLocationOnScreen(location);
            int wifiListWindowHeight = mSuggetWordPopupWindow.getHeight();
            // 计算布局的位置
            //如果是-1或不小于屏幕高度，需要指定一个高度
            if (wifiListWindowHeight == -1 || SystemHelper.getScreenHeight(MyShopApplication.getInstance()) <=
                    wifiListWindowHeight) {
                // The height is the space from the field's bottom edge to the screen's bottom
                // edge. Example: screen height 1920, field top at 200 and field height 120 give
                // 1920 − 200 − 120 = 1600.
                mSuggetWordPopupWindow.setHeight(SystemHelper.getScreenHeight(MyShopApplication.getInstance()) - location[1] - actvSearch.getHeight());
            }
            // x lines up with the field's left edge, and y sits just below its bottom edge.
            mSuggetWordPopupWindow.showAtLocation(actvSearch, Gravity.NO_GRAVITY, location[0], location[1] + actvSearch.getHeight());
            mSuggetWordPopupWindow.update();
        } else {
            mSuggetWordPopupWindow.showAsDropDown(actvSearch);
        }
    }

    private void enterSearchResult(String key, String trackFromKey, String trackFromKeyWord, String type) {
        // A null, empty or whitespace-only key gives a toast and no navigation.
        if (key == null || KiliUtils.isEmpty(key.trim())) {
            ToastUtil.toast(getString(R.string.text_search_null));
            return;
        }
        // A broadcast with action "80012" is sent before the results screen starts.
        sendBroadcast(new Intent("80012"));
        Intent it = new Intent(this, GoodsListNewActivity.class);
        // The keyword extra is trimmed, but gc_name keeps the raw key. Example: "  bag " gives
        // keyword "bag" and gc_name "  bag ".
        it.putExtra("keyword", key.trim());//搜索关键词
        it.putExtra("gc_name", key);
        it.putExtra("goods_list_page_track_from_key", trackFromKey);
        it.putExtra("search_type_forphp", type);
        startActivity(it);
        if (mSuggetWordPopupWindow != null) mSuggetWordPopupWindow.dismiss();
        // Finishing here means back navigation from the results does not return to this screen.
        // The click is tracked afterwards with trackFromKeyWord as its source.
        finish();//关闭搜索页面
        KiliTracker.getInstance().trackGoodsClick("search",
                "search_page",
                trackFromKeyWord,
                key, "search_page");
    }


    private void loadHotWords() {
        // Cache tag "hot_search_terms". Local data is shown at once, and fresher data is shown
        // only when writeCache is set and the data is non-empty. If neither is available,
        // loadHotKeyData fetches from the network and is told whether cached data exists.
        NetCacheManager.getInstance().getCacheInfoListByTag("hot_search_terms", new NetCacheCallback() {
            @Override
            public void localCache(String tag, CdnCacheEntity cache) {
                if (cache != null && !TextUtils.isEmpty(cache.getData())) {
                    setHotWordsView(cache.getData());
                }
            }

            @Override
            public void cacheAvailable(String tag, boolean writeCache, CdnCacheEntity cache) {
                if (writeCache && !TextUtils.isEmpty(cache.getData())) {
                    setHotWordsView(cache.getData());
                }
            }

            @Override
            public void unavailable(String tag, CdnCacheEntity cache) {
                boolean hasCache = cache != null && !TextUtils.isEmpty(cache.getData());
                loadHotKeyData(hasCache);
            }
        });


    }

    private void loadHotKeyData(boolean hasCache) {
        // On success, datas is a JSON object whose "tops" string holds the same hot-key array
        // format that the cache stores.
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/search/tops");
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                        // The hot-term title is hidden on failure only when no cached data exists;
                        // otherwise the cached terms stay visible.
                        if (!hasCache) {
                            hideHotKey();
                        }
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        // A null response changes nothing.
                        if (response != null) {
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                                if (!hasCache) {
                                    hideHotKey();
                                }
                            } else {
                                try {
                                    JSONObject obj = new JSONObject(response.datas);
                                    String tops = obj.getString("tops");
                                    setHotWordsView(tops);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (!hasCache) {
                                        hideHotKey();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void setHotWordsView(String data) {
        try {
            ArrayList<HotKeyBean> hotKeys = new Gson().fromJson(data, new TypeToken<ArrayList<HotKeyBean>>() {
            }.getType());
            // An empty array or unparsable data leaves the previous list and adapter content as
            // they were.
            if (hotKeys != null && hotKeys.size() > 0) {
                mHotKeyBeanArrayList = hotKeys;
                if (mSearchTopRankAdapter != null) {
                    mSearchTopRankAdapter.refreshData(hotKeys);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏搜索热卖词标题
     */
    private void hideHotKey() {
        // Only the title is hidden; the list itself is left alone.
        tvSearchHotKeyTitle.setVisibility(View.GONE);
    }

    private void showSearchHistoryViews(List<Search> list) {
        // Chips follow queryAll's order, newest first. Each chip captures its own key, and the
        // padding is 15 dp horizontally and 7 dp vertically.
        for (int i = 0; i < list.size(); i++) {
            final String key = list.get(i).getSearchKeyWord();
            TextView view = (TextView) View.inflate(this, R.layout.item_city_select_btn, null);
            view.setText(key);
            view.setPadding(
                    KiliUtils.dip2px(MyShopApplication.getInstance(), 15),
                    KiliUtils.dip2px(MyShopApplication.getInstance(), 7),
                    KiliUtils.dip2px(MyShopApplication.getInstance(), 15),
                    KiliUtils.dip2px(MyShopApplication.getInstance(), 7));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip searches its key with history labels, then stores the key
                    // again so it becomes the newest record.
                    enterSearchResult(key, "goods_list_page_from_search_history", "search_history", "history_search");//点击到了搜索结果列表页
                    addSearchRecord(key);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            flowSearchHistory.addView(view);
        }
    }

    private void searchKey(final String key, final String type) {
        // KiliUtils.isEmpty rejects empty keys with a toast before anything is logged or stored.
        if (KiliUtils.isEmpty(key)) {
            ToastUtil.toast(R.string.text_content_null);
            return;
        }
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SEARCH_TERM, (TextUtils.isEmpty(key) ? actvSearch.getHint().toString() : key));
            // The term is logged to Firebase Analytics as a VIEW_SEARCH_RESULTS event before
            // navigation.
            MyShopApplication.getInstance().mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, params);//记录用户的搜索词

            // Suggestion taps get the recommend-list track key and type enter_recommender_search.
            // All other types, such as "query", get custom-key labels with type query_search.
            if ("keywords_recommender".equalsIgnoreCase(type)) {
                enterSearchResult((TextUtils.isEmpty(key) ? actvSearch.getHint().toString() : key), "goods_list_page_from_search_recommend_list", type, "enter_recommender_search");//点击到了搜索结果列表页
            } else {
                enterSearchResult((TextUtils.isEmpty(key) ? actvSearch.getHint().toString() : key), "goods_list_page_from_custom_key_search", type, "query_search");//点击到了搜索结果列表页
            }
            addSearchRecord(TextUtils.isEmpty(key) ? actvSearch.getHint().toString() : key);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If any step above throws, the term is still written with createIfNotExists,
                // without the duplicate removal that addSearchRecord does.
                Search search = new Search(TextUtils.isEmpty(key) ? actvSearch.getHint().toString() : key);
                mSearchDao.createIfNotExists(search);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    private void addSearchRecord(String key) {
        try {
            Search search = new Search(key);
            // queryForMatching finds stored rows whose fields match a new Search for the key. Any
            // matches are deleted and the term is inserted again, so the table holds one fresh row
            // for the term.
            List<Search> list = mSearchDao.queryForMatching(search);
            if (list == null || list.size() == 0) {
                mSearchDao.createIfNotExists(search);
            } else {
                LogUtils.e("搜索过...");
                mSearchDao.delete(list);
                mSearchDao.createIfNotExists(search);
            }
        } catch (Exception e) {
            // Any failure is only logged, so a search still goes ahead even if history could not
            // be written.
            LogUtils.e(e.toString());
        }
    }


    /**
     * isAll false limits the result to 10 rows; true returns every row. Both sort by id
     * descending. A SQLException gives null.
     */
    private List<Search> queryAll(boolean isAll) {
        List<Search> list = null;
        try {
            if (isAll)
                list = mSearchDao.queryBuilder().orderBy("id", false).query();
            else
                list = mSearchDao.queryBuilder().orderBy("id", false).limit((long) 10).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Deleting history removes every stored row, clears the chips, hides the icon and confirms
        // with a toast.
        if (v.getId() == R.id.iv_search_del_history) {
            mSearchDao.delete(queryAll(true));
            flowSearchHistory.removeAllViews();
            ivSearchDelHistory.setVisibility(View.GONE);
            ToastUtil.toast(getString(R.string.text_del_success));
        }
        // The click is reported to Sensors Data for every view routed here, not only the delete
        // icon.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
