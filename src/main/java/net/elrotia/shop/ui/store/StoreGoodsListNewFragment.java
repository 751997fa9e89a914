/*
 * Shows one store's goods in a list with a LoadPage laid over it, and fetches the first page as
 * soon as the view is made. loadGoods builds the query from the public fields, parses goods_list
 * from the answer, and replaces the list for page 1 or appends for later pages. Scrolling to the
 * end calls onLoadMore, which raises pageno and fetches again. LoadPage gets state 0 while page 1
 * loads, 1 on any failure, 2 for an empty list and 3 otherwise.
 */
package net.elrotia.shop.ui.store;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.adapter.GoodsStoreAllAdapter;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The goods of a store's class or keyword search, sorted by the tab its page sets in key (and,
 * for the price tab, order), 10 a page. The page sets the fields and calls loadingGoodsListData to
 * load again from page 1.
 */
public class StoreGoodsListNewFragment extends BaseFragment implements XListView.IXListViewListener {

    public String key;
    public String order;
    public String store_id;
    public String store_name;
    public String stc_id;
    public String stc_name;
    public String keyword;
    /**
     * The page the next request asks for; 1 makes the answer replace the list instead of extending
     * it.
     */
    public int pageno = 1;

    private XListView mXListView;
    private LoadPage mLoadPage;
    private GoodsStoreAllAdapter mAdapter;
    private final List<Goods> mGoods = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        mXListView = new XListView(requireContext());
        // Only load-more is on, and onRefresh is empty, so pulling down does nothing.
        mXListView.setPullRefreshEnable(false);
        mXListView.setXListViewListener(this);
        mAdapter = new GoodsStoreAllAdapter(requireContext(), mGoods);
        mXListView.setAdapter(mAdapter);
        root.addView(mXListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadPage = new LoadPage(requireContext());
        // Retry on the LoadPage fetches the current pageno again.
        mLoadPage.setGetDataListener(view -> {
            mLoadPage.switchPage(0);
            loadGoods();
        });
        root.addView(mLoadPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mView = root;
        // The first load uses whatever fields the page set before the view was created.
        loadGoods();
        return root;
    }

    /** Loads the list again from the first page with the fields as they are now. */
    public void loadingGoodsListData() {
        // Resetting to 1 makes the answer clear mGoods before adding the new items.
        pageno = 1;
        loadGoods();
    }

    private void loadGoods() {
        // Before onCreateView there is no LoadPage, so an earlier call does nothing; the load in
        // onCreateView covers it.
        if (mLoadPage == null) return;
        // With pageno 2, store_id "7", key "3" and order "1" this appends
        // &curpage=2&page=10&store_id=7&key=3&order=1; only keyword is URI-encoded.
        StringBuilder url = new StringBuilder(Constant.URL_GOODSLIST).append("&curpage=").append(pageno).append("&page=10");
        url.append("&store_id=").append(store_id);
        if (!KiliUtils.isEmpty(stc_id)) url.append("&stc_id=").append(stc_id);
        if (!KiliUtils.isEmpty(keyword)) url.append("&keyword=").append(Uri.encode(keyword));
        if (!KiliUtils.isEmpty(key)) url.append("&key=").append(key);
        if (!KiliUtils.isEmpty(order)) url.append("&order=").append(order);
        // Later pages skip the loading state and rely on the list footer.
        if (pageno == 1) mLoadPage.switchPage(0);
        OkHttpUtils.get().url(url.toString()).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // stopLoadMore runs on both paths so the footer spinner always ends.
                mXListView.stopLoadMore();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                mXListView.stopLoadMore();
                if (response.hasError()) {
                    ToastUtil.toast(response.error);
                    mLoadPage.switchPage(1);
                    return;
                }
                try {
                    // A missing goods_list throws here and ends in the catch, showing state 1.
                    String goodsList = new JSONObject(response.datas).getString("goods_list");
                    List<Goods> page = new Gson().fromJson(goodsList, new TypeToken<ArrayList<Goods>>() {
                    }.getType());
                    // mGoods is cleared only after a good page-1 answer, so a failed reload keeps
                    // the old items.
                    if (pageno == 1) mGoods.clear();
                    if (page != null) mGoods.addAll(page);
                    mAdapter.notifyDataSetChanged();
                    // hasmore decides whether scrolling to the end can fetch another page.
                    mXListView.setPullLoadEnable(response.hasmore);
                    mLoadPage.switchPage(mGoods.isEmpty() ? 2 : 3);
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // pageno rises before the request, so the answer is appended, not treated as page 1.
        pageno++;
        loadGoods();
    }
}
