/*
 * Shows one of two record lists in an XRecyclerView, chosen by the first argument. When that
 * argument equals ARG_PARAM1, the fragment posts is_invite=1 to the topup_list endpoint and fills
 * mRecords through the invited adapter. Otherwise it posts an empty map to top_up_list and fills
 * mWithdrawRecords through the withdraw adapter. onCreate reads the arguments, and onCreateView
 * then builds the list and its adapter before starting the request, so the response callback finds
 * the adapter it updates. Each list object is shared with its adapter and is refilled in place,
 * followed by notifyDataSetChanged.
 */
package net.elrotia.shop.ui.contactstopup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ContactsTopUpRecord;
import net.elrotia.shop.bean.ContactsWithdrwaRecord;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 充值记录和邀请奖励记录的 fragment
 *
 */
public class AirtimeRecordsFragment extends BaseFragment {

    /**
     * Used both as the bundle key and as the value compared against the first argument:
     * newInstance("InvitedRecords", ...) selects the invite records, while any other value, null
     * included, selects the top-up records.
     */
    public static final String ARG_PARAM1 = "InvitedRecords";
    public static final String ARG_PARAM2 = "WithdrawRecords";

    private String mParam1;
    private String mParam2;

    /**
     * Handed to the adapters at construction, so they are cleared and refilled rather than
     * replaced, keeping the rows shown tied to these same objects.
     */
    private ArrayList<ContactsTopUpRecord> mRecords = new ArrayList<>();
    private ArrayList<ContactsWithdrwaRecord> mWithdrawRecords = new ArrayList<>();

    private AirtimeWithdrawRecordAdapter mWithdrawRecordAdapter;
    private AirtimeInvitedRecordAdapter mInvitedAdapter;
    private XRecyclerView mXRecyclerView;

    public AirtimeRecordsFragment() {
    }

    /**
     * Stores both values in the arguments bundle, which Android keeps when it recreates the
     * fragment, so onCreate can read them back.
     */
    public static AirtimeRecordsFragment newInstance(String param1, String param2) {
        AirtimeRecordsFragment fragment = new AirtimeRecordsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as with the empty constructor, both fields stay null and the fragment
        // falls into top-up mode.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_airtime_records, container, false);
        // initView creates the adapter that the request callbacks notify, so it has to run before
        // initData.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        if (ARG_PARAM1.equals(mParam1)) {
            getInviteRecordsData();
        } else {
            getWithdrawRecordsData();
        }
    }

    private void initView(View view) {

        mXRecyclerView = view.findViewById(R.id.rv_airtime_record);
        initRecyclerView();
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mXRecyclerView.setLayoutManager(manager);
        mXRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (ARG_PARAM1.equals(mParam1)) {
            mInvitedAdapter = new AirtimeInvitedRecordAdapter(getContext(), mRecords);
            mXRecyclerView.setAdapter(mInvitedAdapter);
        } else {
            mWithdrawRecordAdapter = new AirtimeWithdrawRecordAdapter(getContext(), mWithdrawRecords);
            mXRecyclerView.setAdapter(mWithdrawRecordAdapter);
        }

        // Refresh and load-more are switched off and the listener does nothing, so the records are
        // fetched once per view creation.
        mXRecyclerView.setPullRefreshEnabled(false);//下拉控件

        mXRecyclerView.setLoadingMoreEnabled(false);//加载更多
        mXRecyclerView.setLoadingMoreProgressStyle(17);
        mXRecyclerView.setFootViewText("Loading...","No more");
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * 邀请记录
     */
    private void getInviteRecordsData() {
        Map<String,String> map = new HashMap<>(5);
        map.put("is_invite","1");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/topup_list"), map,
                new CommonCallback(){
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The loading dialog opened here is closed in both onError and onResponse.
                        loadDialogInit("");
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.getMessage());
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        try {
                            cancelWeiXinDialog();
                            if (result.code == 200) {
                                List<ContactsTopUpRecord> list = new Gson().fromJson(result.datas, new TypeToken<List<ContactsTopUpRecord>>(){}.getType());
                                // A null or empty result keeps the rows already shown instead of
                                // clearing them.
                                if (list != null && list.size()>0) {
                                    mRecords.clear();
                                    mRecords.addAll(list);
                                    mInvitedAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.toast(result.error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 充值记录
     */
    private void getWithdrawRecordsData() {
        // Sends no parameters and, unlike the invite request, shows no loading dialog.
        HashMap<String, String> map = new HashMap<>(5);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/top_up_list"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.code == 200) {
                        List<ContactsWithdrwaRecord> list = new Gson().fromJson(result.datas, new TypeToken<List<ContactsWithdrwaRecord>>(){}.getType());
                        if (list != null && list.size()>0) {
                            mWithdrawRecords.clear();
                            mWithdrawRecords.addAll(list);
                            mWithdrawRecordAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any code other than 200 shows the server's error text as a toast and
                        // leaves the list unchanged.
                        ToastUtil.toast(result.error);
                    }
                } catch (Exception e) {
                    // Parsing failures are only printed, because parsing happens before the list
                    // is touched, so it is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

}
