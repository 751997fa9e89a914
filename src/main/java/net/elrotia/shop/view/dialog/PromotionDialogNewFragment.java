/*
 * Shows a dialog anchored to the bottom of the screen with one scrolling list of promotions:
 * buy-and-get rules, then gifts, then vouchers. Callers create it with newInstance and hand over
 * the three lists through the setters before the view is built, because initData reads their sizes
 * and wraps them in adapters only once, inside onCreateView. The list uses a virtual layout
 * manager whose three linear helpers pair, in the same order, with three adapters joined by a
 * delegate adapter. onStart then fixes the window at full width along the bottom, with a height
 * chosen from the voucher count.
 */
package net.elrotia.shop.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BuyGetGiftAdapter;
import net.elrotia.shop.adapter.GiftListPromotionAdapter;
import net.elrotia.shop.bean.Gift;
import net.elrotia.shop.bean.ManSongRules;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.voucher.adapter.GetVoucherListDialogAdapter;

public class PromotionDialogNewFragment extends DialogFragment {
    private RecyclerView recyclerView;
    /**
     * The lists start empty, so a dialog shown without calling the setters renders an empty list.
     */
    private List<ManSongRules> manSongRules = new ArrayList<>();
    private List<Gift> gifts = new ArrayList<>();
    private List<VoucherList> vouchers = new ArrayList<>();
    private DelegateAdapter delegateAdapter;
    private GetVoucherListDialogAdapter mGetVoucherListDialogAdapter;
    private GiftListPromotionAdapter giftListPromotionAdapter;
    private BuyGetGiftAdapter buyGetGiftAdapter;

    public static PromotionDialogNewFragment newInstance() {
        return new PromotionDialogNewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is attached, which is why
        // this call comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.fragment_dialog_promotion_new, null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        recyclerView = (RecyclerView) v.findViewById(R.id.rv_newuser);
        initData();
        return v;
    }

    private void initData() {
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(manager, false);
        recyclerView.setLayoutManager(manager);

        List<LayoutHelper> helpers = new LinkedList<>();
        // Each helper gets a 5-pixel gap between items and an item count equal to its list's size
        // at this moment; later changes to a list do not update these counts.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(5);
        linearLayoutHelper.setItemCount(manSongRules.size());

        LinearLayoutHelper giftsLayoutHelper = new LinearLayoutHelper(5);
        giftsLayoutHelper.setItemCount(gifts.size());

        LinearLayoutHelper voucher = new LinearLayoutHelper(5);
        voucher.setItemCount(vouchers.size());

        // Helpers are registered as rules, gifts, vouchers, and the adapters are added below in
        // the same order, each also holding its own helper, so the two orders must stay aligned.
        helpers.add(linearLayoutHelper);
        helpers.add(giftsLayoutHelper);
        helpers.add(voucher);
        manager.setLayoutHelpers(helpers);

        buyGetGiftAdapter = new BuyGetGiftAdapter(getActivity(), manSongRules, linearLayoutHelper);
        mGetVoucherListDialogAdapter = new GetVoucherListDialogAdapter(getActivity(), vouchers, "Get Voucher", voucher);
        giftListPromotionAdapter = new GiftListPromotionAdapter(getActivity(), gifts, giftsLayoutHelper);

        delegateAdapter.addAdapter(buyGetGiftAdapter);
        delegateAdapter.addAdapter(giftListPromotionAdapter);
        delegateAdapter.addAdapter(mGetVoucherListDialogAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // Screen height sets the dialog height: on a 2000-pixel screen, three or more vouchers
        // give 1400 pixels (70%), while zero to two give 1000 (50%).
        int height = SystemHelper.getScreenHeight(dialogWindow.getContext());
        // Clearing the decor padding lets the full-width window reach both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (vouchers != null && vouchers.size() > 2) {
            lp.height = (int) (height * 0.7);
        } else {
            lp.height = (int) (height * 0.5);
        }
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.dialogAnim;  //添加动画
        dialogWindow.setAttributes(lp);
        // A ColorDrawable with no color is transparent and replaces the framework dialog
        // background, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * The setters replace the list reference; only lists set before onCreateView reach the
     * adapters and item counts, though onStart reads vouchers again when choosing the height.
     */
    public void setVouchers(List<VoucherList> vouchers) {
        this.vouchers = vouchers;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public void setManSongRules(List<ManSongRules> manSongRules) {
        this.manSongRules = manSongRules;
    }

    /**
     * This override and the ones below call the superclass and then forward the lifecycle or
     * visibility change to the analytics helper.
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
