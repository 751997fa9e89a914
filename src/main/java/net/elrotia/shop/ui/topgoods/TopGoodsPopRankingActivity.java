/*
 * Shows the popularity ranking of top-selection goods. One request fetches a title, a description
 * and a goods list, which fill two text views and a grid inside a scroll view. A LoadPage overlay
 * switches between states and offers a retry that sends the same request again. The title kept
 * from the response is reused in the share button's text.
 */
package net.elrotia.shop.ui.topgoods;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.TopGoodsPopRankingAdapter;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.TopGoodsPopRankingResult;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyGridView;

import okhttp3.Call;

public class TopGoodsPopRankingActivity extends BaseActivity {

    private ScrollView sv_top_goods_pop_ranking;

    private LoadPage mLoadPage;

    private TopGoodsPopRankingAdapter mAdapter;
    private List<Goods> mPopGoodsz = new ArrayList<>();
    private TextView tv_top_goods_pop_ranking_desc;
    private TextView tv_top_goods_pop_ranking_title;
    /**
     * Starts empty, so sharing before the ranking has loaded adds nothing after the share prefix.
     */
    private String title="";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_top_goods_pop_ranking);
        KiliUtils.initTitle(this,R.string.text_top_selection_2);

        tv_top_goods_pop_ranking_title = findViewById(R.id.tv_top_goods_pop_ranking_title);
        tv_top_goods_pop_ranking_desc = findViewById(R.id.tv_top_goods_pop_ranking_desc);
        MyGridView gv_bargain = findViewById(R.id.mgv_top_goods_pop_ranking);
        // The adapter is given mPopGoodsz; loadData appends to that list and then notifies the
        // adapter.
        mAdapter = new TopGoodsPopRankingAdapter(mPopGoodsz);
        gv_bargain.setAdapter(mAdapter);
        sv_top_goods_pop_ranking = findViewById(R.id.sv_top_goods_pop_ranking);

        // The activity is its own click listener, handled in onClick.
        findViewById(R.id.iv_pop_ranking_share).setOnClickListener( this );

        initLoadPage();
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        // Shows the initial state until loadData's callback switches it.
        mLoadPage.switchPage(0);

    }

    private void loadData() {
        OkHttpUtils.get().url(Constant.URL_TOP_GOODS_POP_RANKING).build().execute(new CommonCallback() {
            @Override
            public void onError(Call request, Exception e) {
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    mLoadPage.switchPage(3);
                    if (response.hasError()) {
                        // A blank error message is not toasted, but the error state is still
                        // shown.
                        if (!KiliUtils.isEmpty(response.error))
                            ToastUtil.toast(response.error);
                        mLoadPage.switchPage(1);
                        return;

                    }
                    TopGoodsPopRankingResult result = new Gson().fromJson(response.datas, TopGoodsPopRankingResult.class);
                    // A null parse result, as Gson returns for null input, is treated as a
                    // failure.
                    if(result==null)
                    {
                        mLoadPage.switchPage(1);
                        return;
                    }

                    // The title is stored before the list check, so sharing includes it even when
                    // the list is empty.
                    title = result.title;
                    tv_top_goods_pop_ranking_title.setText(title);
                    tv_top_goods_pop_ranking_desc.setText(result.desc);

                    // Title and description are already set when the empty state is shown.
                    if (result.selected_goods_list == null || result.selected_goods_list.size() <= 0) {
                        mLoadPage.switchPage(2);
                        return;
                    }
                    mPopGoodsz.addAll(result.selected_goods_list);
                    mAdapter.notifyDataSetChanged();
                    // Scrolls back to the top after the grid grows, so the title and description
                    // are shown first.
                    sv_top_goods_pop_ranking.smoothScrollTo(0,0);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_pop_ranking_share) {
            // Share text is the localized prefix followed by the loaded title, and the link points
            // to the ranking page path.
            KiliUtils.share(this, getString(R.string.text_top_goods_ranking_share)+title, "", "", KiliUtils.getWholeUrlNew("/tselectionPopular") );
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
