/*
 * Shows a store's vouchers in a bottom dialog, with a claimed section above a to-be-claimed
 * section. The store id travels through the fragment arguments from newInstance to onCreate, and
 * then into the single voucher request made when the view is built. The response appends into two
 * lists that this class shares with the two section adapters, and the title shows their combined
 * count. onStart sizes the window as a bottom sheet two thirds of the screen tall, and the last
 * four lifecycle overrides only forward to the analytics helper.
 */
package net.elrotia.shop.ui.voucher;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.bean.vocher.VocherDatasBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.voucher.adapter.GetVoucherListDialogAdapter;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class CartVoucherDialogFragment extends DialogFragment implements View.OnClickListener {
    private RecyclerView rvContent;
    /**
     * Store whose vouchers are requested; read from the arguments in onCreate and sent as the
     * store_id query parameter.
     */
    private String store_id;

    /**
     * Receives the response's unused vouchers; adaClaimed holds the same list, so appending here
     * and notifying that adapter updates the claimed section.
     */
    private List<VoucherList> claimedList = new ArrayList();// 已领取的优惠券
    /**
     * Receives the response's available vouchers and is shared the same way with adaUnaccalimed.
     */
    private List<VoucherList> unaccalimedList = new ArrayList();// 未领取的优惠券
    private DelegateAdapter delegateAdapter;
    private GetVoucherListDialogAdapter adaClaimed;
    private GetVoucherListDialogAdapter adaUnaccalimed;
    private ImageView ivClose;
    private TextView tvTitle;
    private LoadPage loadPage;//空白页面

    public CartVoucherDialogFragment() {
    }

    /**
     * The id goes into the arguments bundle, which onCreate reads back; a fragment made with the
     * bare constructor has no arguments, so getArguments() in onCreate would return null and the
     * call on it would throw.
     */
    public static CartVoucherDialogFragment newInstance(String store_id) {
        CartVoucherDialogFragment fragment = new CartVoucherDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store_id = getArguments().getString("store_id");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here because the feature has to be set before the dialog's content is
        // installed, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_getvocher, null);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        rvContent = view.findViewById(R.id.rvContent);
        loadPage = view.findViewById(R.id.mLoadPage);
        loadPage.switchPage(3);
        // The adapters are built before the request starts because the response callback calls
        // notifyDataSetChanged on them.
        initsRecycleView();
        getNet_getVocher();
        return view;
    }

    /**
     * Sends the login key and store id. On a 200 with data, available vouchers go to the
     * to-be-claimed list and unused ones to the claimed list, each only when non-empty, and the
     * title is set from both counts. Transport errors, error results and non-200 codes only show a
     * toast and leave the lists and title as they are.
     */
    private void getNet_getVocher() {
        Map<String, String> params = new HashMap<>(2);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("store_id", store_id);

        OkHttpUtils.get().url(Constant.URL_VOCHER).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.toast("Server is Error");
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result.hasError()) {
                    ToastUtil.toast(result.error);
                    return;
                }
                // Checked after the error toast but before any use of views or getActivity(),
                // since the answer can arrive after the dialog is gone and getActivity() may then
                // be null.
                if (getActivity() == null || getActivity().isFinishing() || isRemoving()) {
                    return;
                }
                if (result.code == 200) {
                    if (!TextUtils.isEmpty(result.datas)) {
                        // Counts both kinds from this response: 3 available and 2 unused vouchers
                        // format the title with 5. If datas parses to null or both lists are
                        // empty, the title is still set, with 0.
                        int all = 0;
                        VocherDatasBean vocherDatasBean = JSON.parseObject(result.datas, VocherDatasBean.class);
                        if (vocherDatasBean != null && vocherDatasBean.availableVouchers != null && vocherDatasBean.availableVouchers.size() > 0
                        ) {
                            all += vocherDatasBean.availableVouchers.size();
                            unaccalimedList.addAll(vocherDatasBean.availableVouchers);
                            adaUnaccalimed.notifyDataSetChanged();
                        }
                        if (vocherDatasBean != null && vocherDatasBean.unusedVouchers != null && vocherDatasBean.unusedVouchers.size() > 0
                        ) {
                            all += vocherDatasBean.unusedVouchers.size();
                            claimedList.addAll(vocherDatasBean.unusedVouchers);
                            adaClaimed.notifyDataSetChanged();
                        }
                        String title = MessageFormat.format(getActivity().getResources().getString(R.string.text_vouncher_num), all);
                        tvTitle.setText(title);
                    } else {
                        if (!TextUtils.isEmpty(result.message)) {
                            ToastUtil.toast(result.message);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(result.message)) {
                        ToastUtil.toast(result.message);
                    }
                }

            }
        });

    }


    /**
     * The claimed adapter is added first, so its section is laid out above the to-be-claimed one;
     * each section gets its own SingleLayoutHelper in the same order.
     */
    private void initsRecycleView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        rvContent.setLayoutManager(virtualLayoutManager);


        List<LayoutHelper> helpers = new LinkedList<>();
        virtualLayoutManager.setLayoutHelpers(helpers);
        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        helpers.add(linearLayoutHelper);

        adaClaimed = new GetVoucherListDialogAdapter(getActivity(), claimedList, "Claimed", linearLayoutHelper);
        delegateAdapter.addAdapter(adaClaimed);


        SingleLayoutHelper linearLayoutHelper1 = new SingleLayoutHelper();
        helpers.add(linearLayoutHelper1);
        adaUnaccalimed = new GetVoucherListDialogAdapter(getActivity(), unaccalimedList, "To be Claimed", linearLayoutHelper1);
        delegateAdapter.addAdapter(adaUnaccalimed);


        rvContent.setAdapter(delegateAdapter);


    }


    @Override
    public void onClick(View v) {
        // Only the close icon dismisses, and only while the activity is not finishing; every click
        // is still passed to the analytics tracker.
        if (v.getId() == R.id.ivClose) {

            if (!getActivity().isFinishing()) {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = this.getDialog().getWindow();
            if (window == null) {
                return;
            }
            View decor = window.getDecorView();
            // Zero decor padding, together with MATCH_PARENT width and bottom gravity, lets the
            // sheet span the full width at the screen's bottom edge.
            decor.setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            float height = getResources().getDisplayMetrics().heightPixels;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Two thirds of the display height: a 1920 px tall screen gives a 1280 px dialog.
            attributes.height = (int) ((height * 2.0f) / 3.0f);
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.dialogAnim; // 添加动画
            window.setAttributes(attributes);
            // The no-argument ColorDrawable is transparent and replaces the default dialog
            // background, so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable());

        }
    }

    /**
     * This and the next three overrides call super and then pass the callback to the Sensors Data
     * auto-track helper; they keep no state.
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
