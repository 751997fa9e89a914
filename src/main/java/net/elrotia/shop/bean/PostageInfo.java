/*
 * Postage data: the fee, discount amounts, notices, a discount limit and a free-postage flag,
 * observable for data binding.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.List;
import net.elrotia.shop.BR;

/**
 * 运费
 */

public class PostageInfo extends BaseObservable implements Serializable {
    private static final long serialVersionUID = -1247873828918549560L;
    @Bindable
    public int fee;//运费

    public void setFee(int fee) {
        this.fee = fee;
        notifyPropertyChanged(BR.fee);
    }

    public int discount;//优惠价格
    public int codDiscount;//COD支付方式下优惠价格
    public List<String> info;
    public String notice;
    public int discountLimit;//优惠限制
    public boolean isDiscount;//是否免运费
}
