/*
 * Lets the user pick order vouchers in a bottom dialog and reports every pick through a
 * no-argument callback. The voucher list and a shipping-mode flag arrive in the arguments and are
 * read in onCreate, before the view is built. Tapping a row flips that voucher's isSelected flag.
 * In shipping mode every other voucher is also cleared, so at most one stays selected, while goods
 * vouchers can be picked in any number. The OK and close buttons both just dismiss the dialog.
 * onStart sizes the window by the voucher count.
 */
package net.elrotia.shop.ui.voucher;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.voucher.adapter.VoucherChooseDialogAdapter;

public class VoucherChooseDialogFragment extends DialogFragment {

    private List<VoucherList> mVouchers;
    private boolean mIsShippingVoucher;
    /**
     * Kept only in this field and not in the arguments, so a recreated fragment has no listener
     * until the setter is called again. It is null-checked before use.
     */
    private OnVoucherUseStateChangeListener listener;

    public void setVoucherUseStateChangeListener(OnVoucherUseStateChangeListener listener){
        this.listener = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments both fields keep their defaults: a null list and goods mode.
            // onStart allows for the null list.
            mVouchers = (ArrayList<VoucherList>) bundle.getSerializable("vouchers_data");
            mIsShippingVoucher = bundle.getBoolean("shipping_voucher");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_coupon_order_confirm, null);
        Button btnOk = view.findViewById(R.id.btn_ok);
        TextView tvVoucherType = view.findViewById(R.id.tv_vouchers_type);
        // The heading is fixed English text and only shows which of the two modes is open.
        if (mIsShippingVoucher) {
            tvVoucherType.setText("Shipping Vouchers");
        } else {
            tvVoucherType.setText("Goods Vouchers");
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        RecyclerView rvPayVoucher = view.findViewById(R.id.rv_pay_voucher);
        rvPayVoucher.setLayoutManager(new LinearLayoutManager(getActivity()));
        final VoucherChooseDialogAdapter adapter = new VoucherChooseDialogAdapter(R.layout.item_voucher_choose_dialog, mVouchers);
        rvPayVoucher.setAdapter(adapter);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Selection lives on the VoucherList objects themselves, and every tap redraws all rows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    VoucherList voucherList = (VoucherList) adapter.getData().get(position);
                    voucherList.isSelected = !voucherList.isSelected;
                    // Shipping mode keeps a single pick, compared with equals. If A is selected
                    // and B is tapped, B turns on and A turns off. Tapping B again leaves nothing
                    // selected. In goods mode other rows are left as they are.
                    if (mIsShippingVoucher) {
                        for (VoucherList vc : mVouchers) {
                            if (!vc.equals(voucherList)) {
                                vc.isSelected = false;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (listener != null) listener.onChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //取出该Dialog的Window
        Window window = getDialog().getWindow();

        int screenHeight = SystemHelper.getScreenHeight(window.getContext());
        //得到该Window的布局参数
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fraction of the screen: more than two vouchers get 70%, otherwise 50%,
        // including a null list. On a 2000-pixel screen, three vouchers give 1400 and two give
        // 1000.
        if (mVouchers != null && mVouchers.size() > 2) {
            params.height = (int) (screenHeight * 0.7);
        } else {
            params.height = (int) (screenHeight * 0.5);
        }
        params.gravity = Gravity.BOTTOM;//将窗口置于底部
        params.windowAnimations = R.style.dialogAnim;
        window.setAttributes(params);
        //设置Dialog的背景,去掉Dialog自身的背景
        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * These four overrides each call super first and then pass the same event to
     * SensorsDataAutoTrackHelper for analytics.
     */
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Called after each successful selection toggle. It carries no data, so the receiver has to
     * read the vouchers' isSelected flags itself.
     */
    public interface OnVoucherUseStateChangeListener{
        void onChanged();
    }
}
