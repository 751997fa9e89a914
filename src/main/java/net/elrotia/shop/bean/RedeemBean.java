/*
 * Coin redemption settings: the chosen, minimum and maximum coin amounts, the deductible amount,
 * the balance, an enable flag and an observable selection flag.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import net.elrotia.shop.BR;

public class RedeemBean extends BaseObservable implements Serializable {
    private static final long serialVersionUID = -7613896803852093630L;

    public int useCoin;         //用户选择使用多少币种
    public int deductAmount;    //可以抵用金额分币单位
    public int availableBalance;//用户可用余额
    public boolean enable;      //是否可用
    /**
     * setSelectCoin notifies BR.isSelectCoin so bound views update; assigning the field directly
     * does not.
     */
    @Bindable
    public boolean isSelectCoin;
    public int minUseCoin;//最小币种
    public int maxUseCoin;//最大币种

    public void setSelectCoin(boolean selectCoin) {
        isSelectCoin = selectCoin;
        notifyPropertyChanged(BR.isSelectCoin);
    }
}
