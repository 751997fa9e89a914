/*
 * Bottom-sheet dialog fragment that lists invalid flash-sale goods and lets the user cancel or
 * continue. The host context must implement OnFragmentInteractionListener: onAttach enforces this
 * by throwing, and both buttons report the choice through it before dismissing. The goods list can
 * be pushed with updateData before the view exists, in which case onViewCreated builds an
 * InvalidFlashSaleAdapter from it, or afterwards, when it goes to the adapter's refreshData.
 * onStart stretches the window to full width at the bottom with an enter/exit animation, and
 * lifecycle overrides report to Sensors Data.
 */
package net.elrotia.shop.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.orderconfirm.InvalidFlashSaleAdapter;
import net.elrotia.shop.bean.flashsale.InvalidFlashGoodsBean;
import net.elrotia.shop.common.ToastUtil;

public class CheckFlashSaleFragment extends DialogFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private Button mBtnCancel;
    private Button mBtnContinue;

    private RecyclerView mRecyclerView;
    /**
     * Starts as an empty list so the adapter gets a non-null list even if updateData was never
     * called.
     */
    private List<InvalidFlashGoodsBean> mOrderGoods = new ArrayList<>();
    private InvalidFlashSaleAdapter mInvalidFlashSaleAdapter;


    public CheckFlashSaleFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle, which the framework keeps across fragment
     * recreation; onCreate reads them back.
     */
    public static CheckFlashSaleFragment newInstance(String param1, String param2) {
        CheckFlashSaleFragment fragment = new CheckFlashSaleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the given reference so a later onViewCreated builds the adapter from it; once the
     * adapter exists the list is also forwarded to refreshData.
     */
    public void updateData(List<InvalidFlashGoodsBean> orderGoods) {
        mOrderGoods = orderGoods;
        if (mInvalidFlashSaleAdapter != null) {
            mInvalidFlashSaleAdapter.refreshData(orderGoods);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * attachToRoot is false so the dialog adds the view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_check_flash_sale, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBtnCancel = view.findViewById(R.id.btn_check_flashsale_cancel);
        mBtnContinue = view.findViewById(R.id.btn_check_flashsale_continue);
        mRecyclerView = view.findViewById(R.id.rv_invalid_flashsale_goods);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports false for cancel; the null check covers a click arriving after onDetach
                // cleared the listener.
                if (mListener != null) {
                    mListener.onFragmentInteraction(false);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports true for continue, then dismisses, so the host hears the choice before
                // the dialog closes.
                if (mListener != null) {
                    mListener.onFragmentInteraction(true);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mInvalidFlashSaleAdapter = new InvalidFlashSaleAdapter(getContext(), mOrderGoods);
        mRecyclerView.setAdapter(mInvalidFlashSaleAdapter);

        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * The window is adjusted in onStart, once the dialog window exists; any exception here,
     * including getDialog() returning null, is shown as a toast and the fragment is dismissed, and
     * a failure of that fallback is only logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.dialogAnim;
            window.setAttributes(lp);
            // A ColorDrawable with no color is transparent, replacing the theme's dialog
            // background.
            window.setBackgroundDrawable(new ColorDrawable());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ToastUtil.toast(e.getMessage());
                dismiss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Throws a RuntimeException if the host does not implement the listener, so while attached the
     * button callbacks always have a receiver.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the old host.
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(boolean isContinue);
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
