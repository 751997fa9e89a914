/*
 * Lists the new-arrival goods of one category in a two-column staggered grid, with paging through
 * the SmartRefreshLayout footer. newInstance packs the category and an optional goods id into the
 * arguments, and onCreateView reads them back before building the views. The first onResume
 * triggers the first load, and later pages follow from load-more. loadNewArrivalData requests page
 * page, ten items at a time, and sends the goods id only once. The page counter is advanced before
 * a load-more and rolled back when a later page fails. Favorite taps update the item and icon at
 * once and then post the add or delete.
 */
package net.elrotia.shop.ui.newarrival;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.SpacesItemDecoration;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class NewArrivalGoodsListFragment extends BaseFragment  {
    private RecyclerView rvNewArrivals;
    private NewArrivalGoodsAdapter newArrivalGoodsAdapter;
    private SmartRefreshLayout smartGoodsLayout;
    private LoadPage mLoadPage;
    /**
     * This is a 1-based page number sent as curpage. Page 1 replaces the adapter data and drives
     * LoadPage, while later pages append.
     */
    private int page = 1;
    /**
     * This flag limits the automatic load to the first onResume; returning to the fragment does
     * not refetch.
     */
    private boolean isFirstVisible = true;
    private NewArrivalCategoryBean category;
    /**
     * This is sent with the first request that sees it non-empty and is then cleared.
     */
    private String goodsId;

    public static NewArrivalGoodsListFragment newInstance(NewArrivalCategoryBean category, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        bundle.putString("goodsId", goodsId);
        NewArrivalGoodsListFragment fragment = new NewArrivalGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_arrival_goods_list, container, false);
        Bundle bundle = getArguments();
        // Without arguments, category stays null and loadNewArrivalData returns without any
        // request.
        if (bundle != null) {
            category = (NewArrivalCategoryBean) bundle.getSerializable("category");
            goodsId = bundle.getString("goodsId");
        }
        initView();
        return mView;
    }

    private void initView() {
        rvNewArrivals = mView.findViewById(R.id.rv_new_arrivals);
        mLoadPage = mView.findViewById(R.id.load_page_new_arrival_goods);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // The LoadPage listener reruns the load for the current page value.
                loadNewArrivalData();
            }
        });
        smartGoodsLayout = mView.findViewById(R.id.smart_new_arrival_goods);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setProgressDrawable(new CircularProgressDrawable(getActivity()));
        classicsFooter.setDrawableSize(14);
        classicsFooter.setFinishDuration(150);
        classicsFooter.setDrawableMarginRight(10f);
        classicsFooter.setPrimaryColor(getResources().getColor(R.color.app_bg_color_f5f5f5));
        smartGoodsLayout.setRefreshFooter(classicsFooter);
        // Load-more stays off until a response reports hasmore, and pull-to-refresh is never
        // enabled here.
        smartGoodsLayout.setEnableLoadMore(false);//默认false
        smartGoodsLayout.setEnableRefresh(false);//默认false
        smartGoodsLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError and failed responses step it
                // back so the next attempt asks for the same page.
                page++;
                loadNewArrivalData();
            }
        });
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, items are not shifted between columns, whose heights are set per
        // image at bind time.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvNewArrivals.setLayoutManager(staggeredGridLayoutManager);
        SpacesItemDecoration spaceItemDecoration = new SpacesItemDecoration(0);
        rvNewArrivals.addItemDecoration(spaceItemDecoration);
        rvNewArrivals.setAnimation(null);
        newArrivalGoodsAdapter = new NewArrivalGoodsAdapter(R.layout.item_new_arrival_goods_list, new ArrayList<>());
        newArrivalGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, and the details screen gets the
                // goods id plus the source tag "new_arrivals".
                GoodsList item = newArrivalGoodsAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("goods_id", item.getGoods_id());
                intent.putExtra("trafficSourceType", "new_arrivals");
                getActivity().startActivity(intent);
            }
        });
        newArrivalGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsList item = newArrivalGoodsAdapter.getData().get(position);
                // The favorite icon is the only child view registered for clicks, so the clicked
                // view is that ImageView.
                ImageView ivFav = (ImageView) view;
                doClickFav(item, ivFav);
            }
        });
        rvNewArrivals.setAdapter(newArrivalGoodsAdapter);
        rvNewArrivals.scrollTo(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is loaded here rather than in onCreateView, so each tab fetches only when it first
        // resumes.
        if (isFirstVisible) {
            isFirstVisible = false;
            initData();
        }

    }

    private void initData() {
        loadNewArrivalData();
    }

    public void loadNewArrivalData() {
        // A missing category or gc_id means no request is made and the footer and LoadPage are
        // left untouched.
        if (category == null || TextUtils.isEmpty(category.getGcId())) {
            return;
        }
        // The page size of 10 and curpage are appended to the URL; key, gc_id and the optional
        // goods_id go as params.
        String url = Constant.URL_GET_GOODS_NEWARRIVAL_INFO + "&curpage=" + page + "&page=10";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("gc_id", category.getGcId());
        if (!TextUtils.isEmpty(goodsId)) {
            // Clearing goodsId after adding it keeps later pages and retries from sending goods_id
            // again.
            params.put("goods_id", goodsId);//首次需加入此参数
            goodsId = "";
        }
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Only the first page switches LoadPage; later pages show progress through the
                // footer alone.
                if (page == 1) {
                    mLoadPage.setVisibility(View.VISIBLE);
                    mLoadPage.switchPage(0);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (page == 1) {
                    mLoadPage.switchPage(1);
                }
                // The footer is marked as failed, and the page is stepped back so the next
                // load-more retries the same page.
                smartGoodsLayout.finishLoadMore(false);
                if (page > 1) page--;
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // The footer is finished before any checks, so it stops spinning even when result
                // is null or an error.
                smartGoodsLayout.finishLoadMore();
                if (result == null) return;
                // A server error on page 1 switches LoadPage; on later pages it undoes the page
                // advance. Either way, the error text is shown.
                if (result.hasError()) {
                    if (page == 1) {
                        mLoadPage.switchPage(1);
                    } else {
                        page--;
                    }
                    ToastUtil.toast(result.error);
                    return;
                }
                try {
                    if (result.code == 200) {
                        mLoadPage.switchPage(3);
                        // The goods_list field of datas is parsed with Gson into GoodsList items.
                        JSONObject jo = new JSONObject(result.datas);
                        String qh = jo.getString("goods_list");
                        Gson gson = new Gson();
                        ArrayList<GoodsList> recommendList = gson.fromJson(qh, new TypeToken<ArrayList<GoodsList>>() {
                        }.getType());
                        // An empty or missing list on page 1 switches LoadPage to a separate
                        // state, while an empty later page adds nothing.
                        if (recommendList != null && recommendList.size() > 0) {
                            if (page == 1) {
                                newArrivalGoodsAdapter.setNewData(recommendList);
                            } else {
                                newArrivalGoodsAdapter.addData(recommendList);
                            }
                        } else {
                            if (page == 1) {
                                mLoadPage.switchPage(2);
                            }
                        }
                        // Load-more follows hasmore from every 200 response, so a response with
                        // hasmore false turns the footer off.
                        smartGoodsLayout.setEnableLoadMore(result.hasmore);
                    } else {
                        if (page == 1) {
                            mLoadPage.switchPage(1);
                        }
                        if (page > 1) page--;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void doClickFav(GoodsList goods, ImageView ivFav) {
        // Without a login, the tap does nothing and the icon is unchanged.
        if (!KiliUtils.checkLogin(getActivity()))
            return;
        //if already fav do del fav
        if (goods.is_collected) {
            ivFav.setImageResource(R.drawable.ic_not_favorited);
            goods.is_collected = false;
            // The goods id is what deleteFav sends as fav_id.
            deleteFav(goods.getGoods_id());
        } else {
            ivFav.setImageResource(R.drawable.ic_favorited);
            goods.is_collected = true;
            addFav(goods.getGoods_id());
        }
    }
    //add favorite
    public void addFav(String goodsId) {
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    // Only datas equal to "1" shows the confirmation toast; other successful
                    // values stay silent.
                    if ("1".equals(result.datas)) {
                        ToastUtil.toast(R.string.text_store_ok);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    //delete favorite
    public void deleteFav(String favId) {
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("fav_id", favId);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    // As in addFav, only "1" confirms the removal with a toast.
                    if ("1".equals(result.datas)) {
                        ToastUtil.toast(R.string.text_cancel_collection);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

}
