/*
 * Groups the rewards balance and rewards node data. Both objects are bindable, so setting either
 * one through its setter refreshes bound views.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import net.elrotia.shop.BR;

public class MineRewardsBean extends BaseObservable {

    @Bindable
    public MineBalanceBean rewardsBalanceBean;
    @Bindable
    public RewardsNodeBean rewardsNodeBean;
    /**
     * The two flags are plain fields, so changing them notifies nothing.
     */
    public boolean isRewardsBalance;
    public boolean isRewardsNodeError;

    public void setRewardsBalanceBean(MineBalanceBean rewardsBalanceBean) {
        this.rewardsBalanceBean = rewardsBalanceBean;
        notifyPropertyChanged(BR.rewardsBalanceBean);
    }

    public void setRewardsNodeBean(RewardsNodeBean rewardsNodeBean) {
        this.rewardsNodeBean = rewardsNodeBean;
        notifyPropertyChanged(BR.rewardsNodeBean);
    }

}
