/*
 * Lists one category of the user's vouchers, chosen by the voucherType argument, in a
 * pull-to-refresh RecyclerView backed by MyVoucherListAdapter. loadVoucherList requests a page of
 * 10 from URL_VOUCHER with the login key and a state_type for the category. Page 1 replaces the
 * adapter data and later pages are appended, with load-more enabled only while full pages arrive.
 * Pull-to-refresh, load-more, the LoadPage retry and both EventBus subscribers drive it through
 * curPage. For available vouchers, tapping an item or a child view opens a screen chosen from the
 * voucher's fields.
 */
package net.elrotia.shop.ui.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.GetVoucherEvent;
import net.elrotia.shop.event.VoucherReceivedEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.airtimetopup.TopUpCenterActivity;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import net.elrotia.shop.ui.voucher.adapter.MyVoucherListAdapter;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyVoucherListFragment extends BaseFragment {
    /**
     * 1, 2 or 3 select the available, expired or used list in loadVoucherList, and only 1 makes
     * items navigate in itemClick. It stays 0 when the fragment has no arguments.
     */
    private int voucherType;


    /**
     * The type goes into the arguments Bundle so it survives the system recreating the fragment.
     */
    public static MyVoucherListFragment newInstance(int voucherType) {
        MyVoucherListFragment fragment = new MyVoucherListFragment();
        Bundle args = new Bundle();
        args.putInt("voucherType", voucherType);
        fragment.setArguments(args);
        return fragment;
    }

    private MyVoucherListAdapter mAdapter;
    private LoadPage mLoadPage;

    private RecyclerView mRecyclerView;
    /**
     * 1-based. Reset to 1 for a refresh or a received voucher, and incremented for load-more
     * (stepped back when that load fails).
     */
    public int curPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving across
        // view recreation for as long as the fragment lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            voucherType = getArguments().getInt("voucherType");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherReceivedEvent(VoucherReceivedEvent event) {
        // Reloads from the first page without LoadPage's loading state, so the list refreshes in
        // place.
        curPage = 1;
        loadVoucherList(false);
    }

    private SmartRefreshLayout refreshVoucherList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_voucher_list, container,
                false);
        mLoadPage = view.findViewById(R.id.mLoadPage);
        mLoadPage.setNoDataImage(R.drawable.img_no_vouchers);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // The LoadPage retry reloads with the loading state shown and keeps curPage as it
                // is.
                loadVoucherList(true);
            }
        });

        refreshVoucherList = view.findViewById(R.id.refresh_voucher_list);
        ClassicsFooter refreshFooter = new ClassicsFooter(getActivity()).setDrawableSize(20);
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(getActivity());
        refreshFooter.setProgressDrawable(progressDrawable);
        refreshFooter.setFinishDuration(150);
        refreshFooter.setDrawableMarginRight(10);
        refreshFooter.setPrimaryColor(getActivity().getResources().getColor(R.color.app_bg_color));
        refreshVoucherList.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshVoucherList.setRefreshFooter(refreshFooter);
        refreshVoucherList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                curPage = 1;
                loadVoucherList(false);
            }
        });
        refreshVoucherList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so loadVoucherList sends the next page number;
                // onError steps it back if the load fails.
                curPage++;
                loadVoucherList(false);
            }
        });

        mRecyclerView = view.findViewById(R.id.xlv_voucher_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list that loadVoucherList fills.
        mAdapter = new MyVoucherListAdapter(R.layout.item_my_voucher_list, new ArrayList<>(), voucherType);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    itemClick(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first load shows LoadPage's loading state.
        loadVoucherList(true);
        return view;
    }

    private void itemClick(int position) {
        // Only the available list navigates; taps in the expired and used lists do nothing.
        if (voucherType != 1) {
            return;
        }
        List<VoucherList> voucherLists = mAdapter.getData();
        // Ignores a position outside the adapter's current data.
        if (voucherLists.size() > position) {
            VoucherList voucherList = voucherLists.get(position);
            // Vouchers sent at registration go to the new-user area unless their voucher_type is
            // "6" or "2"; those types and all other vouchers follow redirect_type.
            if (voucherList.voucher_t_is_register_send == 1 && !"6".equals(voucherList.voucher_type) && !"2".equals(voucherList.voucher_type)) {
                NewUserAreaListActivity.goNewUserListActivity(getActivity(), "voucherlist");
            } else {
                // 2 opens the voucher's store, 3 its goods detail, 4 a goods list for the category
                // in redirect_type_value, and 5 the top-up center. Any other value returns to the
                // home page and closes the host activity.
                switch (voucherList.redirect_type) {
                    case 2:
                        KiliUtils.enterStore(voucherList.voucher_store_id);
                        break;
                    case 3:
                        KiliUtils.enterGoodsDetails(voucherList.goods_id, "voucher", "my_voucher_list");
                        break;
                    case 4:
                        // Without a redirect_type_value, redirect type 4 does nothing.
                        if (voucherList.redirect_type_value != null) {
                            VoucherList.RedirectTypeValue redirectTypeValue = voucherList.redirect_type_value;
                            Intent intent = new Intent(getActivity(), GoodsListNewActivity.class);
                            intent.putExtra("gc_id", redirectTypeValue.gc_id);
                            intent.putExtra("gc_name", redirectTypeValue.gc_name);
                            intent.putExtra("goods_list_page_track_from_key", "goods_list_page_from_voucher_list");
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        KiliUtils.startAct(getActivity(), TopUpCenterActivity.class);
                        break;
                    default:
                        KiliUtils.enterHomePage(getActivity());
                        getActivity().finish();
                        break;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadVoucherList(boolean isLoading) {
        // Only callers passing true show the loading page; refresh, load-more and events keep the
        // list visible.
        if (isLoading)
            mLoadPage.switchPage(0);
        // page=10 pairs with the size check in onResponse, where fewer than 10 items back means no
        // further page. For example, curPage 3 asks for the third page of 10.
        String url = Constant.URL_VOUCHER + "&curpage=" + curPage + "&page=10";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // Any other voucherType sends no state_type.
        switch (voucherType) {
            case 1://available
                params.put("state_type", "state_available");
                break;
            case 2://expired
                params.put("state_type", "state_expired");
                break;
            case 3://used
                params.put("state_type", "state_used");
                break;
        }
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                // Both finishers are called because the request may have come from either a
                // refresh or a load-more.
                refreshVoucherList.finishRefresh(false);
                refreshVoucherList.finishLoadMore(false);
                // Undoes the increment from onLoadMore, so a failed load of page 3 leaves curPage
                // at 2; the value never drops below 1.
                if (curPage > 1)
                    curPage--;
                if (isLoading)
                    mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Leaves the loading state before any checks, including when the response
                    // carries an error.
                    mLoadPage.switchPage(3);
                    refreshVoucherList.finishRefresh(true);
                    refreshVoucherList.finishLoadMore(true);
                    // On a server error the message is toasted and the list already shown is left
                    // as it is.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    JSONObject data = new JSONObject(result.datas);
                    // getString throws when voucher_list is absent, and that exception lands in
                    // the catch below.
                    String jsonArray = data.getString("voucher_list");
                    List<VoucherList> voucherList = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<VoucherList>>() {
                    }.getType());
                    // Load-more stays on only after a full page: 10 items enable it and 7 disable
                    // it, so the footer stops at a short last page.
                    if (voucherList != null && voucherList.size() >= 10)
                        refreshVoucherList.setEnableLoadMore(true);
                    else
                        refreshVoucherList.setEnableLoadMore(false);

                    // On page 1 the new data replaces what the adapter held, so a refresh drops
                    // any pages loaded before.
                    if (curPage == 1) {//first page
                        if (voucherList == null || voucherList.size() == 0) {
                            // An empty first page switches LoadPage to state 2 and stops.
                            mLoadPage.switchPage(2);
                            return;
                        }
                        mAdapter.setNewData(voucherList);
                    } else {//next page
                        // An empty later page adds nothing, and the size check above has already
                        // turned load-more off.
                        if (voucherList == null || voucherList.size() == 0)
                            return;
                        mAdapter.addData(voucherList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure switches to LoadPage state 1 only for calls that showed the
                    // loading page.
                    if (isLoading)
                        mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVoucherEvent(GetVoucherEvent event) {
        // Handled like VoucherReceivedEvent: page 1 is reloaded in place.
        curPage = 1;
        loadVoucherList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
