/*
 * Shows the home search bar, which holds either a static search text or a rotating banner of hot
 * search words parsed from JSON. setData defers the parsing to a posted task, and that task picks
 * which of the two views is shown. Tapping a hot word opens SearchActivity with that word and
 * reports the tap. setSearchThemeBackground and setSearchDefaultBackground swap the bar's shape
 * and the surrounding color.
 */
package net.elrotia.shop.ui.home.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.HomeSearchKeywordsAdapter;
import net.elrotia.shop.bean.HotKeyBean;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.home.SearchActivity;

public class HomeSearchView extends HomeBaseView {

    private TextView tvMainSearch;
    private Banner icbSearchKeywords;
    private View viewMainSearch;

    public HomeSearchView(Context context) {
        super(context);
    }

    public HomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layout() {
        return R.layout.layout_home_search;
    }

    public void setData(String jsonArray) {
        // Parsing runs in a task posted to the view's message queue rather than immediately, so it
        // happens after the current UI pass.
        post(() -> setSearchHotWordsView(jsonArray));
    }

    @Override
    protected void initView() {
        super.initView();
        setBackgroundColor(getResources().getColor(R.color.transparent));
        tvMainSearch = findViewById(R.id.tv_main_search);
        icbSearchKeywords = findViewById(R.id.icb_search_keywords);
        viewMainSearch = findViewById(R.id.view_main_search);
    }

    /**
     * 首页热搜词
     */
    private void setSearchHotWordsView(String jsonArray) {
        try {
            Gson gson = new Gson();
            // A null JSON string gives a null list and malformed JSON throws; both cases end with
            // the static text shown and the banner hidden.
            ArrayList<HotKeyBean> mHotKeyList = gson.fromJson(jsonArray, new TypeToken<ArrayList<HotKeyBean>>() {
            }.getType());
            if (mHotKeyList != null && mHotKeyList.size() > 0) {
                tvMainSearch.setVisibility(GONE);
                icbSearchKeywords.setVisibility(VISIBLE);
                // The banner cycles the words every 5000 ms, and each tap passes the tapped word
                // to enterSearch.
                icbSearchKeywords.setAdapter(new HomeSearchKeywordsAdapter(mHotKeyList), true).setOrientation(1).setLoopTime(5000L)
                        .setOnBannerListener(new OnBannerListener<HotKeyBean>() {
                            @Override
                            public void OnBannerClick(HotKeyBean data, int position) {
                                enterSearch(data);
                            }
                        });
            } else {
                tvMainSearch.setVisibility(VISIBLE);
                icbSearchKeywords.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvMainSearch.setVisibility(VISIBLE);
            icbSearchKeywords.setVisibility(GONE);
        }
    }

    private void enterSearch(HotKeyBean data) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        String term = "Search";
        // A hot word is passed whole as the hotKeyBean extra. Without one, the static text's hint
        // is passed as preSearchContent unless it contains Search.
        if (data != null) {
            intent.putExtra("hotKeyBean", data);
        } else {
            CharSequence hint = tvMainSearch.getHint();
            if (hint != null && !hint.toString().contains("Search"))
                intent.putExtra("preSearchContent", hint);
        }
        getContext().startActivity(intent);
        // The tracked term is the word's own term, or Search when there is no word or the word has
        // no term.
        KiliTracker.getInstance().trackGoodsClick("navigation", "home_page"
                , "enterSearch"
                , data == null || data.getTerm() == null ? term : data.getTerm(), "search_page");
    }


    /**
     * Switches the bar to the special shape over the given color; setSearchDefaultBackground
     * undoes both with the normal shape on white.
     */
    public void setSearchThemeBackground(int bgColor) {
        viewMainSearch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_home_search_special, null));
        setBackgroundColor(bgColor);
    }

    public void setSearchDefaultBackground() {
        viewMainSearch.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_home_search_normal, null));
        setBackgroundColor(getResources().getColor(R.color.color_white));
    }

}
