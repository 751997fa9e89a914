/*
 * Ties together the View, ViewModel and Model of the single-voucher screen. The ViewModel's
 * getVoucherData loads a voucher group by its genId through the Model, and the View receives it as
 * paged VoucherCenterDataBean data. onEarned claims one voucher through the Model. The list
 * position and the item go with the request, and the View gets them back in earnedVoucherSuccess,
 * while earnedVoucherError gets only the message and the position.
 */
package net.elrotia.shop.part.voucher.contract;

import androidx.databinding.ViewDataBinding;

import io.reactivex.Observable;

import net.elrotia.shop.interfaces.BasePageManageView;
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.part.voucher.bean.VoucherCenterDataBean;
import net.elrotia.shop.part.voucher.bean.VoucherMineBean;
import net.elrotia.shop.widget.mvvm.model.BaseModel;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

public class SingleVoucherContract {
    public interface View extends BasePageManageView<VoucherCenterDataBean> {
        void earnedVoucherError(String error,int position);
        /**
         * Row-level callbacks from the list; the position identifies which entry the action
         * concerns.
         */
        void onVoucher(int position,VoucherCenterBean itemBean);
        void onEarned(int position,VoucherCenterBean itemBean);
        void earnedVoucherSuccess(VoucherMineBean voucherResultBean,int position,VoucherCenterBean itemBean);
    }

    public static abstract class ViewModel extends BaseViewModel<View, ViewDataBinding, Model> {
        /**
         * 获取单个优惠券的详情列表
         */
        public abstract void getVoucherData(String genId);
        /**
         * 领取优惠券
         */
        public abstract void onEarned(int position,VoucherCenterBean bean);

    }

    public static abstract class Model extends BaseModel {
        public abstract Observable<VoucherCenterDataBean> getVoucherData(String genId);

        public abstract Observable<VoucherMineBean> onEarned(int position,VoucherCenterBean bean);
    }
}
