/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists the vouchers given to
 * newInstance, with their count in the title, and lets the user claim each one. CouponAdapter
 * binds each row from mVouchers and marks it claimable or received by voucher_available. Tapping a
 * row's button sends a logged-out user to LoginActivity and otherwise calls receiveVoucher. That
 * method calls the host BaseActivity's weixinDialogInit and sends a GET to
 * Constant.URL_GET_VOUCHER. A successful reply with hasmore false turns the row to received and
 * zeroes voucher_available, so later rebinds keep that state.
 */
package net.elrotia.shop.view.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.MyViewHolder;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.LoginActivity;

import okhttp3.Call;

/**
 * 优惠券领取对话框
 */
public class VoucherDialogFragment extends DialogFragment {

    /**
     * Travels in the arguments, as in VoucherChooseDialogFragment, so a dialog the system restores
     * shows its own list.
     */
    List<VoucherList> mVouchers;

    public static VoucherDialogFragment newInstance(List<VoucherList> mVouchers) {
        VoucherDialogFragment fragment = new VoucherDialogFragment();
        Bundle args = new Bundle();
        // The cast needs a list class that implements Serializable, such as ArrayList; any other
        // List throws ClassCastException here.
        args.putSerializable("vouchers", (Serializable) mVouchers);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView depends on this argument, so the dialog has to be built through
        // newInstance.
        mVouchers = (List<VoucherList>) getArguments().getSerializable("vouchers");
        View view = inflater.inflate(R.layout.fragment_dialog_coupon, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ListView mListView = (ListView) view.findViewById(R.id.mListView);
        ((TextView) view.findViewById(R.id.tv_voucher_goods_detail_title)).setText(inflater.getContext().getResources().getString(R.string.text_voucher) + "(" + (mVouchers == null ? 0 : mVouchers.size()) + ")");
        // The adapter reads mVouchers from the fragment, so it is attached only after that field
        // is set.
        mListView.setAdapter(new CouponAdapter());

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }


    //底部弹出对话框，宽度铺满
    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then; the transparent ColorDrawable
        // removes the default frame so the layout fills the width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.windowAnimations = R.style.dialogAnim;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Inner class, so it reads the fragment's mVouchers, getActivity and receiveVoucher directly.
     */
    public class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView and getItem are never asked for a position.
            return mVouchers == null ? 0 : mVouchers.size();
        }

        @Override
        public Object getItem(int position) {
            return mVouchers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when the ListView has no recycled row; both branches
            // below set the background, text and enabled state, so a reused row does not keep
            // another voucher's look.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_voucher_goods_detail, null);
            }
            LinearLayout ll_item_voucher_list = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_item_voucher_list);
            TextView tv_vlist_shopname = (TextView) MyViewHolder.get(convertView, R.id.tv_goods_detail_voucher_store_name);
            TextView tv_voucher_desc = (TextView) MyViewHolder.get(convertView, R.id.tv_goods_detail_voucher_desc);
            TextView tv_voucher_scene = (TextView) MyViewHolder.get(convertView, R.id.tv_goods_detail_voucher_scene);
            TextView tv_voucher_time = (TextView) MyViewHolder.get(convertView, R.id.tv_goods_detail_voucher_time);
            TextView tv_item_voucher_list_use = (TextView) MyViewHolder.get(convertView, R.id.tv_item_voucher_list_use);
            try {
                VoucherList voucher = mVouchers.get(position);
                KiliUtils.showVoucherBasicInfo(tv_vlist_shopname, tv_voucher_desc, tv_voucher_scene, tv_voucher_time, voucher);
                // Any value other than 1 takes the received branch with the button disabled.
                if (voucher.voucher_available == 1) {//可领取
                    ll_item_voucher_list.setBackgroundResource(R.drawable.ic_voucher_store);
                    tv_item_voucher_list_use.setText(getString(R.string.text_get_now));
                    tv_item_voucher_list_use.setEnabled(true);
                } else {
                    ll_item_voucher_list.setBackgroundResource(R.drawable.ic_voucher_unavailable);
                    tv_item_voucher_list_use.setEnabled(false);
                    tv_item_voucher_list_use.setText(getString(R.string.text_received));
                }
                // A new listener is set on every bind and captures this position's voucher and
                // views, so a recycled row always acts on the voucher it now shows.
                tv_item_voucher_list_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (KiliUtils.isLogin()) {
                            receiveVoucher(voucher, tv_item_voucher_list_use, ll_item_voucher_list);
                        } else {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            // Tags the login start with the source claim_voucher; the claim is not
                            // sent on this path.
                            intent.putExtra("signUpLoginSource", "claim_voucher");
                            startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } catch (Exception e) {
                // A failing row is logged and returned as far as it was bound.
                e.printStackTrace();
            }
            return convertView;
        }
    }


    private void receiveVoucher(final VoucherList voucher, final TextView tv_item_voucher_list_use, final LinearLayout ll_item_voucher_list) {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.weixinDialogInit();
        Map<String, String> params = new HashMap<String, String>();
        params.put("is_seller", "1");
        // The claim request sends is_seller set to 1, the voucher's voucher_t_id as vid, and the
        // stored login key.
        params.put("vid", voucher.voucher_t_id);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(Constant.URL_GET_VOUCHER).params(params).build().execute(new CommonCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Undoes weixinDialogInit; the try stops a failure here from spreading out of
                    // the callback.
                    activity.cancelWeiXinDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows the exception text, and the row stays claimable.
                ToastUtil.toast(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // A server error shows result.error and returns before the row is touched.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (!KiliUtils.isEmpty(result.msg)) {
                        ToastUtil.toast(result.msg);
                    }
                    // Example: a row with voucher_available 1 gets hasmore false, so it turns grey
                    // and disabled and voucher_available becomes 0. On its next bind, getView
                    // takes the received branch. When hasmore is true, the button stays enabled.
                    if (!result.hasmore) {
                        ll_item_voucher_list.setBackgroundResource(R.drawable.ic_voucher_unavailable);
                        tv_item_voucher_list_use.setEnabled(false);
                        // getString needs the fragment to be attached; if the reply arrives after
                        // detach, the surrounding try catches the exception.
                        tv_item_voucher_list_use.setText(getString(R.string.text_received));
                        voucher.voucher_available = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
