/*
 * Holds one order's details (ids, timestamps, address, line items, amounts and status) as an
 * observable that can also be Java-serialized. status, applyCancelStatus and codPackageStatusText
 * are bindable and change through notifying setters. The nested CodPaymentBean carries the
 * cash-on-delivery payment state, package state and selectable pay channels, and has its own
 * bindable state and online-pay flag. PayChannelsBean and RefundSlipBean are plain holders.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import net.elrotia.shop.bean.OrderHasPayListInfo.PayAmountBean;

import java.io.Serializable;
import java.util.List;
import net.elrotia.shop.BR;

public class OrderDetailsInfo extends BaseObservable implements Serializable {
    /**
     * Fixed so that previously serialized orders still deserialize after compatible class changes.
     * Changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2649662657129271266L;
    public String code;
    public String createdAt;
    public String paidAt;
    public String saleOrderCreatedAt;
    public String automaticConfirmAt;//自动确认
    public ShoppingAddressInfo address;
    public List<String> delivery;
    /**
     * Line items reuse GoodsInfo, so each item carries that class's bindable checked state.
     */
    public List<GoodsInfo> items;
    public String storeName;
    public String storeIcon;
    public long orderId;
    public long shipOrderId;
    public long saleOrderId;
    public long batchId;
    public long billId;
    public long storeId;
    public String saleOrderCode;
    public int preAmount;// 预定金额
    public int discount;// 优惠金额
    public int dueAmount;// 应付金额
    public int itemTotal;// 原价总金额
    public int postage;// 运费
    public int region;//Amount of postage for area
    public int redeem;// 已使用积分 抵扣金额
    public int voucherAmount;// 优惠券抵扣金额
    public int codPaid;//已付现金(货到付款)
    public int onlinePaid;//已付(线上)
    public int payMethod;//付款方式
    /**
     * Uses PayAmountBean from OrderHasPayListInfo, so both order classes share the same amount and
     * type pair.
     */
    public List<PayAmountBean> payAmount;
    /**
     *  订单状态
     */
    @Bindable
    public int status;
    public List<GoodsInfo> outStocks;
    public int vat;//VAT
    public int needPayAmount;
    public int payStatus;
    public double taxRate;
    public boolean taxSwitch;
    public RefundSlipBean refundSlip;
    @Bindable
    public int applyCancelStatus;// 申请售后按钮状态
    public boolean isSelfDelivery;
    public int orderType;

    @Bindable
    private String codPackageStatusText;// 整个订单状态描述

    public String getCodPackageStatusText() {
        return codPackageStatusText;
    }

    /**
     * Each setter here assigns the field before notifying, so bound expressions read the new value
     * when they refresh.
     */
    public void setApplyCancelStatus(int applyCancelStatus) {
        this.applyCancelStatus = applyCancelStatus;
        notifyPropertyChanged(BR.applyCancelStatus);
    }

    public void setCodPackageStatusText(String codPackageStatusText) {
        this.codPackageStatusText = codPackageStatusText;
        notifyPropertyChanged(BR.codPackageStatusText);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }
    //COD 付款
    public CodPaymentBean codPayment;

    //COD 支付状态
    public static class CodPaymentBean extends BaseObservable implements Serializable {
        /**
         * setCodPaymentState is the only method that changes this field, and it notifies.
         * codPackageState and payChannels have getters but no setters.
         */
        @Bindable
        private int codPaymentState;// 订单状态 (COD)  -1:发货中,0：提交下单,1：待收款,5：已成交
        private int codPackageState;//包裹状态
        @Bindable
        private boolean isOnlinePay;
        /**
         * getPayChannels returns this list itself, so a caller that modifies the returned list
         * changes this bean's own list.
         */
        private List<PayChannelsBean> payChannels;// 支付列表

        public int getCodPaymentState() {
            return codPaymentState;
        }

        public void setCodPaymentState(int codPaymentState) {
            this.codPaymentState = codPaymentState;
            notifyPropertyChanged(BR.codPaymentState);
        }

        public int getCodPackageState() {
            return codPackageState;
        }

        public boolean isOnlinePay() {
            return isOnlinePay;
        }

        /**
         * Notifies BR.isOnlinePay because the bindable field is named isOnlinePay.
         */
        public void setOnlinePay(boolean onlinePay) {
            isOnlinePay = onlinePay;
            notifyPropertyChanged(BR.isOnlinePay);
        }

        public List<PayChannelsBean> getPayChannels() {
            return payChannels;
        }
    }

    /**
     * A selectable payment channel. isChecked is local selection state changed through setChecked,
     * which notifies nothing because this class is not observable.
     */
    public static class PayChannelsBean implements Serializable {
        private Long id;
        private boolean isChecked;//本地状态
        private boolean isDefault;
        private String name;
        private String logo;

        public Long getId() {
            return id;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

    }
    public static class RefundSlipBean {
        public int refundMethod;
        public int status;
    }
}
