/*
 * Shows a dialog listing the vouchers that can be applied to an order, fetched from the server for
 * the current item list and an optional address, and lets the user tick a combination of them.
 * Callers set the order context through the setters first. initData then loads the list through
 * requestVoucher, and PageManager switches between loading, error, empty and content views. Taps
 * go through onItemClick, which checks per-category limits and amount caps against the shared
 * selectedVouchers map. onSelect or notUsed then reports the result to the VoucherListener and
 * dismisses.
 */
package net.elrotia.shop.widget.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrotia.data.module.pay.bean.PayMethodItemBean;
import com.elrotia.widgets.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.OrderMyVoucherBean;
import net.elrotia.shop.databinding.DialogVoucherBinding;
import net.elrotia.shop.interfaces.VoucherListener;
import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.part.order.bean.PlaceOrderRequestItemsBean;
import net.elrotia.shop.part.voucher.adapter.MyVoucherListAdapter;
import net.elrotia.shop.part.voucher.bean.VoucherMineBean;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.pagemanage.PageManager;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.ProgressObserver;

public class VoucherDialogFragment extends BaseDialogFragment<DialogVoucherBinding> implements OnItemClickListener {
    public List vouchers;
    public MyVoucherListAdapter adapter;
    public PageManager pageManager;
    public long addressId;
    /**
     * Selected vouchers keyed by voucher id. The keys become the id list handed to the listener,
     * and the values feed the caps in onItemClick.
     */
    public Map selectedVouchers = new HashMap();
    /**
     * Goods amount that non-shipping vouchers may cover. It is compared with their selected total
     * only when the payment method id is 1.
     */
    public int payment;
    /**
     * Shipping fee that selected shipping vouchers (owner type 1, voucher type 3) may cover before
     * further ones are refused.
     */
    public int shippingFeePayment;
    public PayMethodItemBean paymentMethod;
    public boolean refreshVoucher;
    public VoucherListener listener;
    public List<PlaceOrderRequestItemsBean> requestData;

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setShippingFeePayment(int shippingFeePayment) {
        this.shippingFeePayment = shippingFeePayment;
    }

    public void setRefreshVoucher(boolean refreshVoucher) {
        this.refreshVoucher = refreshVoucher;
    }

    public void setRequestData(List<PlaceOrderRequestItemsBean> requestData) {
        this.requestData = requestData;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_voucher;
    }

    @Override
    public boolean isHeightMatchParent() {
        return false;
    }

    public void setPaymentMethod(PayMethodItemBean paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void initView(Context ctx, View view, AttributeSet attrs) {
    }

    @Override
    public void initData(Context ctx) {
        mBinding.setView(this);
        // Fetches only when forced by refreshVoucher or when no item data is set; otherwise the
        // adapter and selection already held are kept.
        if (refreshVoucher || requestData == null || requestData.size() == 0) {
            // PageManager is created once and reused on later initialisation; its callback re-runs
            // requestVoucher.
            if (pageManager == null) {
                pageManager = PageManager.init(mBinding.rlContent, () -> {
                    requestVoucher();
                });
            }
            requestVoucher();
        }
    }

    @Override
    public void initEvent(Context ctx) {
    }

    public void onSelect() {
        // An empty selection is still reported as an empty list with 0; notUsed differs by passing
        // -1.
        if (selectedVouchers.size() == 0) {
            if (listener != null) {
                listener.voucher(new ArrayList(), 0);
            }
            dismiss();
            return;
        }
        // Ids come out in HashMap iteration order, not in the order they were tapped.
        List<Long> voucherIds = new ArrayList<>(selectedVouchers.keySet());
        if (listener != null) {
            listener.voucher(voucherIds, 0);
        }
        dismiss();
    }

    //不使用优惠券
    public void notUsed() {
        // Both the map and every row's check flag are reset so they stay in step. If no list has
        // loaded yet, the listener is not called and the dialog stays open.
        selectedVouchers.clear();
        if (adapter != null) {
            List<VoucherMineBean> listVoucherMineBeans = adapter.getData();
            for (VoucherMineBean voucherMineBean : listVoucherMineBeans) {
                voucherMineBean.setCheck(false);
            }
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.voucher(new ArrayList(), -1);
            }
            dismiss();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (adapter == null) {
            return;
        }
        VoucherMineBean voucherMineBean = adapter.getData().get(position);
        // Tapping a ticked row only removes it from the map; the flag is flipped at the end in
        // both branches.
        if (voucherMineBean.isCheck()) {
            selectedVouchers.remove(voucherMineBean.getVoucherId());
        } else {
            // Sums amounts over the current selection, split into shipping and all other vouchers.
            // It also counts platform goods (owner 1, type 1), platform shipping (owner 1, type 3)
            // and store goods (owner 2, type 1) vouchers; the counts ignore the check flag.
            int totalAmount = 0;
            int shippingAmount = 0;
            int countPlatform = 0;
            int countShipping = 0;
            int countStore = 0;

            Collection<VoucherMineBean> list = selectedVouchers.values();
            for (VoucherMineBean item : list) {
                if (item.isCheck()) {
                    if (item.getOwnerType() == 1 && item.getVoucherType() == 3) {
                        shippingAmount += item.getAmount();
                    } else {
                        totalAmount += item.getAmount();
                    }
                }

                if (item.getOwnerType() == 1 && item.getVoucherType() == 1) {
                    countPlatform = countPlatform + 1;
                }

                if (item.getOwnerType() == 1 && item.getVoucherType() == 3) {
                    countShipping = countShipping + 1;
                }

                if (item.getOwnerType() == 2 && item.getVoucherType() == 1) {
                    countStore = countStore + 1;
                }
            }

            // Example: with shippingFeePayment 20 and selected shipping vouchers totalling 20,
            // another shipping voucher is refused here. At 15 it passes this cap but is refused by
            // the one-per-category check below. A goods tap with payment 100 and goods vouchers
            // totalling 100 is refused only when the payment method id is 1.
            if (voucherMineBean.getOwnerType() == 1 && voucherMineBean.getVoucherType() == 3) {
                if (shippingAmount >= shippingFeePayment) {
                    ToastUtil.INSTANCE.toast("The shipping vouchers you chose are enough");
                    return;
                }
            } else {
                if (paymentMethod.getId() == 1 && totalAmount >= payment) {
                    ToastUtil.INSTANCE.toast("The Goods vouchers you chose are enough");
                    return;
                }
            }

            // At most one voucher per counted category; other owner/type combinations have no
            // count limit.
            if (countPlatform >= 1 && voucherMineBean.getOwnerType() == 1 && voucherMineBean.getVoucherType() == 1) {
                ToastUtil.INSTANCE.toast("You can only choose one platform voucher");
                return;
            }

            if (countStore >= 1 && voucherMineBean.getOwnerType() == 2 && voucherMineBean.getVoucherType() == 1) {
                ToastUtil.INSTANCE.toast("You can only choose one store voucher");
                return;
            }

            if (countShipping >= 1 && voucherMineBean.getOwnerType() == 1 && voucherMineBean.getVoucherType() == 3) {
                ToastUtil.INSTANCE.toast("You can only choose one shipping voucher");
                return;
            }
            selectedVouchers.put(voucherMineBean.getVoucherId(), voucherMineBean);
        }
        // Flipping after the map update keeps each row's flag matching its membership in
        // selectedVouchers.
        voucherMineBean.setCheck(!voucherMineBean.isCheck());
        baseQuickAdapter.notifyDataSetChanged();
    }

    public void requestVoucher() {
        // Relies on the pageManager that initData creates before the first call. Items are sent as
        // a JSON tree under skuItems, and addressId only when positive, so 0 means no address.
        pageManager.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("skuItems", JSON.toJSON(requestData));
        if (addressId > 0) {
            params.put("addressId", addressId);
        }
        RetrofitJsonManager.getInstance().apiService.getOrderMyVoucher(params)
                .compose(RxJavaHttpHelper.applyTransformer())
                .subscribe(new ProgressObserver(false, null) {
                    @Override
                    public void _onError(String errorMsg, int code) {
                        super._onError(errorMsg, code);
                        // On failure, the list and selection from any earlier load are left as
                        // they were.
                        pageManager.showError();
                    }

                    @Override
                    public void _onNext(Object data) {
                        OrderMyVoucherBean orderMyVoucherBean = (OrderMyVoucherBean) data;
                        showVouchers(orderMyVoucherBean);
                    }

                    public void showVouchers(OrderMyVoucherBean bean) {
                        // Each successful load, empty or not, drops the previous selection before
                        // the list is replaced.
                        selectedVouchers.clear();
                        if (bean == null || bean.getVouchers() == null || bean.getVouchers().size() == 0) {
                            pageManager.showEmpty(UIUtils.getString(R.string.voucher_used_empty), R.drawable.ic_voucher_empty);
                            mBinding.tvSelect.setBackgroundResource(R.drawable.shape_graydc_4dp);
                            return;
                        }
                        mBinding.tvSelect.setBackgroundResource(R.drawable.shape_button_red_bg);
                        pageManager.showContent();
                        vouchers = bean.getVouchers();
                        // A fresh adapter is built for each load with this fragment as its click
                        // handler, so onItemClick reads the latest list.
                        adapter = new MyVoucherListAdapter(vouchers, true);
                        mBinding.recyclerView.setAdapter(adapter);
                        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
                        adapter.setOnItemClickListener(VoucherDialogFragment.this);
                    }
                });
    }

    public void clearSelect() {
        // Same reset as notUsed, but without notifying the listener or dismissing. Before any list
        // has loaded, only the map is emptied.
        selectedVouchers.clear();
        if (adapter != null) {
            List<VoucherMineBean> listVoucherMineBeans = adapter.getData();
            for (VoucherMineBean voucherMineBean : listVoucherMineBeans) {
                voucherMineBean.setCheck(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setVoucherListener(VoucherListener listener) {
        this.listener = listener;
    }
}
