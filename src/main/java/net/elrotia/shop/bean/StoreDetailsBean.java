/*
 * Holds a store with its voucher list. The nested StoreBean is observable, so its follow flag and
 * follower count reach bound views when they are changed through setFollow and setFollows; its
 * other fields send no notifications.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.BR;

public class StoreDetailsBean extends BaseObservable {

    public StoreBean              store;
    public List<VoucherCenterBean> voucherGens;

    public static class StoreBean extends BaseObservable {

        public int     id;
        public String  name;
        public int     status;
        public int     products;
        public int     authType;
        public float   starRating;
        public String  storeIcon;
        @Bindable
        public long    follows;
        @Bindable
        public boolean isFollow;

        /**
         * Only flips isFollow. The follows count is left as it is and is updated separately
         * through setFollows.
         */
        public void setFollow(boolean follow) {
            isFollow = follow;
            notifyPropertyChanged(BR.isFollow);

        }

        public void setFollows(long follows) {
            this.follows = follows;
            notifyPropertyChanged(BR.follows);
        }
    }
}
