/*
 * Bottom-anchored dialog that lists the signed-in user's saved addresses, loaded by one POST when
 * its view is created. Tapping an address builds a summary text and shows a confirmation dialog;
 * on confirm the address is passed to the host activity's bargain or group-buy method and both
 * dialogs close. On a bargain host a bind check runs first, and an unbound phone gets a prompt to
 * bind instead. The add link opens the address-add screen from the host activity so the result
 * goes there, carrying the optional dlypType argument along.
 */
package net.elrotia.shop.ui.bargain;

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
import net.elrotia.shop.ui.airtimetopup.TopupCenterDialog;
import net.elrotia.shop.ui.groupbuy.GroupBuyDetailActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;
import net.elrotia.shop.ui.mine.BindPhoneActivity;
import net.elrotia.shop.ui.type.AddressAddActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class AddressListDialogFragment extends DialogFragment implements View.OnClickListener {
    private ListView mListView;
    private AddressDialogAdapter mAdapter;
    private List<Address> addressList = new ArrayList<Address>();
    private LinearLayout llLoading;
    private TopupCenterDialog mTopupCenterDialog;
    private TopupCenterDialog bindPhoneDialog;
    /**
     * Null unless the fragment came from newInstanceWithPickUp, which stores "1"; when set it is
     * sent with the address request and passed to the add-address screen.
     */
    private String dlypType;
    // 确认对话框当前对应的地址
    private Address pendingAddress;

    /**
     * No arguments are set, so dlypType stays null.
     */
    public static AddressListDialogFragment newInstance() {
        return new AddressListDialogFragment();
    }

    public static AddressListDialogFragment newInstanceWithPickUp() {
        AddressListDialogFragment fragment = new AddressListDialogFragment();
        Bundle args = new Bundle();
        args.putString("dlypType", "1");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only for newInstanceWithPickUp, hence the null check.
        if (getArguments() != null) {
            dlypType = getArguments().getString("dlypType");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is added, so it is
        // done first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.address_list_view_dialog, null);
        ImageView closeIv = view.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(this);
        TextView addTextView = view.findViewById(R.id.textAddID);
        addTextView.setOnClickListener(this);
        llLoading = view.findViewById(R.id.llLoading);
        mListView = view.findViewById(R.id.listViewID);
        // The adapter starts empty and gets its data through setAddressLists once the request
        // returns.
        mAdapter = new AddressDialogAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto addressList because the adapter is handed this same
                // list and no header rows are added here.
                Address address = addressList.get(position);
                // Three lines: name; area code (empty when null) and phone; address and area info.
                // With a null area code the second line begins with a space before the phone
                // number.
                String tips = address.true_name + "\n" + (address.area_code == null ? "" : address.area_code) + " " + address.mob_phone + "\n" + address.address + " " + address.area_info;
                // Only the two bargain hosts require a bound phone before confirming; any other
                // host goes straight to the confirmation.
                if (getActivity() instanceof BargainActivity || getActivity() instanceof BargainGoodsInfoActivity) {
                    checkBindPhone(tips, address);

                } else {
                    showNoticeAddress(tips, address);
                }

                SensorsDataAutoTrackHelper.trackListView(parent,view,position);
            }
        });

        initData();
        return view;
    }

    public void showNoticeAddress(String tips, Address address) {
        // The confirm listener is built only once with the dialog, so it reads this field instead
        // of capturing an address; setting it on every call makes the reused dialog act on the
        // latest tap.
        pendingAddress = address;
        // Created on first use and reused; title and content are set on each call since the
        // content changes per address.
        if (mTopupCenterDialog == null) {
            mTopupCenterDialog = new TopupCenterDialog(getActivity());
            mTopupCenterDialog.setCancelText("Cancel");
            mTopupCenterDialog.setOkText("Continue");
            mTopupCenterDialog.setOnConfirmListener(new TopupCenterDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {

                    // The instanceof chain picks the host's own method; for any other host nothing
                    // is passed on, but both dialogs still close.
                    if (getActivity() instanceof BargainActivity) {
                        ((BargainActivity) getActivity()).bargainGoodsWithAddress(pendingAddress);
                    } else if (getActivity() instanceof BargainGoodsInfoActivity) {
                        ((BargainGoodsInfoActivity) getActivity()).bargainGoodsWithAddress(pendingAddress);
                    } else if (getActivity() instanceof GroupBuyDetailActivity) {
                        ((GroupBuyDetailActivity) getActivity()).groupGoodsWithAddress(pendingAddress);
                    } else if (getActivity() instanceof GroupBuyResultActivity) {
                        ((GroupBuyResultActivity) getActivity()).groupGoodsWithAddress(pendingAddress);
                    }
                    mTopupCenterDialog.cancel();
                    dismiss();
                }
            });
        }

        mTopupCenterDialog.setTitle("Address Confirmation");
        mTopupCenterDialog.setContent(tips);
        mTopupCenterDialog.show();
    }

    public void showBindPhoneTips() {
        // Created once and reused like the confirmation dialog; its texts are fixed.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new TopupCenterDialog(getActivity());
            bindPhoneDialog.setCancelText("Cancel");
            bindPhoneDialog.setOkText("Bind Now");
            bindPhoneDialog.setOnConfirmListener(new TopupCenterDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // getActivity returns null once the fragment is detached; then nothing starts
                    // and the prompt stays open.
                    if (getActivity() != null) {
                        KiliUtils.startAct(getActivity(), BindPhoneActivity.class);
                        bindPhoneDialog.dismiss();
                    }
                }
            });
        }

        bindPhoneDialog.setTitle("Mobile bind tips");
        bindPhoneDialog.setContent("You need bind mobile phone to do this!");
        bindPhoneDialog.show();
    }


    private void initData() {
        loadingAddressListData();
    }

    private void checkBindPhone(final String tips, final Address address) {
        HashMap<String, String> params = new HashMap<>();
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/check-bind"), params, new CommonCallback() {
            @Override
            public void onResponse(ResponseResult response) {
                // Only a 200 with data leads anywhere; another code, a failed request or
                // unparsable JSON shows nothing, so the tap has no visible effect.
                if (200 == response.code && !TextUtils.isEmpty(response.datas)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.datas);
                        String phoneIsBind = jsonObject.optString("phoneIsBind");
                        // optString gives an empty string when the field is missing, so only "1",
                        // in any letter case, counts as bound.
                        if ("1".equalsIgnoreCase(phoneIsBind)) {
                            showNoticeAddress(tips, address);
                        } else {
                            showBindPhoneTips();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    public void loadingAddressListData() {
        // The loading view stays visible until either callback hides it.
        llLoading.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams();
        requestParams.key = (MyShopApplication.getInstance().getLoginKey());
        // When dlypType is null the field is left unset, and fastjson leaves null fields out by
        // default, so the JSON then carries only key.
        if (!TextUtils.isEmpty(dlypType)) {
            requestParams.dlypType = (dlypType);
        }
        String param = JSON.toJSONString(requestParams);

        // The form has two fields: re_method naming the operation and data holding the JSON from
        // RequestParams.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("re_method", "userAddress");
        params.put("data", param);

        ApiManager.mPost(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                llLoading.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(ResponseResult result) {

                llLoading.setVisibility(View.GONE);
                if (result != null && !TextUtils.isEmpty(result.datas)) {
                    // Results are appended without clearing addressList, so each call adds the
                    // returned addresses after any already listed; a null result or empty data
                    // leaves the list unchanged.
                    List<Address> addresses = new ArrayList<Address>(JSONArray.parseArray(result.datas, Address.class));

                    if (getActivity() instanceof GroupBuyDetailActivity) {
                        addressList.addAll(addresses);
                        mAdapter.setAddressLists(addressList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        addressList.addAll(addresses);
                        mAdapter.setAddressLists(addressList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.textAddID:
                Intent addIntent = new Intent(getActivity(), AddressAddActivity.class);
                addIntent.putExtra("fromPageType", "bargin_address");
                if (!TextUtils.isEmpty(dlypType)) {
                    addIntent.putExtra("DLYPTYPE", dlypType);
                }
                // Started from the host activity with BargainActivity's request code, so the host
                // receives the result; the dialog is dismissed right after.
                getActivity().startActivityForResult(addIntent, BargainActivity.requestCodeAddAddress);
                this.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, when the dialog and its window already exist.
        Window dWindow = getDialog().getWindow();
        //计算屏幕高度
        int screenHeight = SystemHelper.getScreenHeight(dWindow.getContext());
        // Zero decor padding and a new ColorDrawable, which is transparent, let the layout reach
        // the window edges without the default dialog background.
        dWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height, e.g. 1920 px gives a 960 px dialog, pinned to the bottom at full
        // width.
        lp.height = screenHeight / 2;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.dialogAnim;
        dWindow.setAttributes(lp);
        dWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * These lifecycle overrides call super first and then pass the event to the analytics helper.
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

    /**
     * 地址列表接口请求参数
     */
    public static class RequestParams {
        /**
         * fastjson turns these fields into the JSON keys of the request; key holds the login key
         * from the application.
         */
        public String key;
        public String dlypType;
    }

}
