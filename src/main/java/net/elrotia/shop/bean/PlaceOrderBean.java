/*
 * Carries order amounts, stores, shipping address and payment breakdown; it is Serializable and
 * extends BaseObservable for data binding.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class PlaceOrderBean extends BaseObservable  implements Serializable{
    private static final long serialVersionUID = 7145853039328384168L;

    public int regionId;
    public String code;
    public int preOrderId;

    public long batchId;
    public long billId;
    public String timeCreated;
    public int orderAmount;
    public int postage;
    public int postageDiscount;
    public int itemTotal;
    public int orderTotal;
    public boolean enableRedeem;
    public int redeem;
    public int discount;
    public int coin;
    public int vat;
    public List<String> notice;
    public boolean taxSwitch;
    public double taxRate;
    @Bindable
    public ShoppingAddressInfo address;
    public int dueAmount;
    public int preAmount;
    public int voucherAmount;

    /**
     * Uses the PayAmountBean nested in OrderHasPayListInfo, not a top-level PayAmountBean.
     */
    public List<OrderHasPayListInfo.PayAmountBean> payAmount;

    public List<StoresBean> stores;

}
