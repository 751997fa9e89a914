/*
 * Shows the signed-in user's saved addresses in a bottom sheet and passes the chosen one to the
 * bargain or group-buy activity hosting it. Arguments from newInstanceWithPickUp are read in
 * onCreate. onCreateView wires the list and buttons, then starts the address request. The response
 * fills addressList, which the adapter shares. Tapping a row hands that Address to the host
 * through noticeBinderAc and closes the sheet. The add button instead opens the address form for a
 * result on the host activity. onStart sizes the window to the bottom half of the screen.
 */
package net.elrotia.shop.ui.groupbuy;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.AddressDialogAdapter;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.bargain.BargainActivity;
import net.elrotia.shop.ui.bargain.BargainGoodsInfoActivity;
import net.elrotia.shop.ui.commonactivity.InfomationConfirmDialogFragment;
import net.elrotia.shop.ui.type.AddressAddActivity;

import okhttp3.Call;

public class ChoiceAddressDialogFragment extends DialogFragment implements View.OnClickListener {

    private ListView mListView;
    private LinearLayout llLoading;

    private AddressDialogAdapter mAdapter;
    /**
     * Handed to the adapter by setAddressLists, so adapter rows and this list share indexes; the
     * row click relies on that to read the tapped Address by position.
     */
    private List<Address> addressList = new ArrayList<>();
    /**
     * Both prices are read from the arguments and are only passed to the confirmation dialog's
     * setdata.
     */
    private String minPrice;
    private String originPrice;
    /**
     * Created on the first showNoticeAddress call and reused by later calls, which replace its
     * confirm listener each time.
     */
    private InfomationConfirmDialogFragment confirmDialog;

    // pickup delivery type
    private String dlypType;

    /**
     * Sets dlypType to "1", so the address request and the add-address intent both carry that
     * type; a fragment built without this factory sends neither.
     */
    public static ChoiceAddressDialogFragment newInstanceWithPickUp(String minPrice, String originPrice) {
        ChoiceAddressDialogFragment f = new ChoiceAddressDialogFragment();
        Bundle args = new Bundle();
        args.putString("dlypType", "1");
        args.putString("originPrice", originPrice);
        args.putString("minPrice", minPrice);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments all three fields stay null; the request then omits dlypType and the
        // confirmation dialog receives null prices.
        Bundle args = getArguments();
        if (args != null) {
            dlypType = args.getString("dlypType");
            originPrice = args.getString("originPrice");
            minPrice = args.getString("minPrice");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which DialogFragment does only after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's size comes from the window attributes set in
        // onStart.
        View v = inflater.inflate(R.layout.address_list_view_dialog, null);
        ImageView ivShare = (ImageView) v.findViewById(R.id.iv_close);
        ivShare.setOnClickListener(this);
        ((TextView) v.findViewById(R.id.textAddID)).setOnClickListener(this);
        llLoading = (LinearLayout) v.findViewById(R.id.llLoading);
        mListView = (ListView) v.findViewById(R.id.listViewID);

        mAdapter = new AddressDialogAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p, View v, int position, long id) {

                // Indexes addressList directly because the adapter was given the same list.
                Address address = addressList.get(position);
                String true_name = address.true_name;
                String area_code = address.area_code;
                String mob_phone = address.mob_phone;
                String address1 = address.address;
                String area_info = address.area_info;
                // The host receives the address first, then the sheet closes.
                noticeBinderAc(address);
                ChoiceAddressDialogFragment.this.dismiss();
                SensorsDataAutoTrackHelper.trackListView(p, v, position);
            }
        });
        initData();
        return v;
    }

    /**
     * Shows a confirmation with the given text; on confirm the address goes to the host just as a
     * row tap would, and both dialogs close.
     */
    public void showNoticeAddress(String content, final Address address) {
        if (confirmDialog == null) {
            confirmDialog = new InfomationConfirmDialogFragment(getActivity());
        }
        confirmDialog.setOnConfirmListener(new InfomationConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                noticeBinderAc(address);
                confirmDialog.cancel();
                ChoiceAddressDialogFragment.this.dismiss();
            }
        });

        confirmDialog.setdata("Information Confirmation", content, originPrice, minPrice);
        confirmDialog.show();
    }

    /**
     * Picks the callback by the host's concrete class; a host of any other type gets no address.
     */
    private void noticeBinderAc(Address address) {
        if (getActivity() instanceof BargainActivity) {
            ((BargainActivity) getActivity()).bargainGoodsWithAddress(address);
        } else if (getActivity() instanceof BargainGoodsInfoActivity) {
            ((BargainGoodsInfoActivity) getActivity()).bargainGoodsWithAddress(address);
        } else if (getActivity() instanceof GroupBuyDetailActivity) {
            ((GroupBuyDetailActivity) getActivity()).groupGoodsWithAddress(address);
        } else if (getActivity() instanceof GroupBuyResultActivity) {
            ((GroupBuyResultActivity) getActivity()).groupGoodsWithAddress(address);
        } else if (getActivity() instanceof GroupBuyConfirmOrderActivity) {
            ((GroupBuyConfirmOrderActivity) getActivity()).groupGoodsWithAddress(address);
        }
    }

    private void initData() {
        loadingAddressListData();
    }

    public void loadingAddressListData() {
        // The spinner stays up until onError or onResponse hides it.
        llLoading.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams();
        // fastjson writes only the public fields and by default leaves out nulls, so a missing
        // dlypType sends just the login key.
        requestParams.key = MyShopApplication.getInstance().getLoginKey();
        if (!TextUtils.isEmpty(dlypType)) {
            requestParams.dlypType = dlypType;
        }
        String dataJson = JSON.toJSONString(requestParams);

        // The server receives a form with the method name and the JSON body in "data".
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("re_method", "userAddress");
        params.put("data", dataJson);

        final String url = KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post");
        ApiManager.mPost(url, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(ResponseResult result) {
                llLoading.setVisibility(View.GONE);
                // A null result or empty datas leaves the list and adapter unchanged.
                if (result != null && !TextUtils.isEmpty(result.datas)) {
                    // datas must be a JSON array of Address objects; each entry is appended to
                    // addressList, not swapped in.
                    List<Address> list_data = JSONArray.parseArray(result.datas, Address.class);
                    if (getActivity() instanceof GroupBuyDetailActivity) {
                        addressList.addAll(new ArrayList<>(list_data));
                        mAdapter.setAddressLists(addressList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        addressList.addAll(new ArrayList<>(list_data));
                        mAdapter.setAddressLists(addressList);
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The form is started from the host activity with request code 1000, so its result
            // goes to the host's onActivityResult, not to this fragment, which is dismissed at
            // once.
            case R.id.textAddID:
                Intent intent = new Intent(getActivity(), AddressAddActivity.class);
                intent.putExtra("fromPageType", "bargin_address");
                if (!TextUtils.isEmpty(dlypType)) {
                    intent.putExtra("DLYPTYPE", dlypType);
                }
                getActivity().startActivityForResult(intent, 1000);
                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Serialized by fastjson in loadingAddressListData, so its public field names become the JSON
     * keys.
     */
    public static class RequestParams {
        public String dlypType;
        public String key;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog starts, so sizing happens here rather than in
        // onCreateView.
        Window window = getDialog().getWindow();
        int windowHeight = SystemHelper.getScreenHeight(window.getContext());
        // Removing decor padding lets MATCH_PARENT reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height, e.g. 1920 px gives a 960 px sheet anchored at the bottom.
        layoutParams.height = windowHeight / 2;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.dialogAnim;
        window.setAttributes(layoutParams);
        // A plain ColorDrawable has colour 0 (transparent), replacing the dialog's default framed
        // background.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * This override and the three below only forward lifecycle events to Sensors Data
     * auto-tracking after calling super.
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
