/*
 * Model for the single-voucher screen: each method maps to one API call through the singleton
 * manager, with the shared RxJava HTTP transformer applied to the result.
 */
package net.elrotia.shop.part.voucher.model;

import io.reactivex.Observable;

import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.part.voucher.bean.VoucherCenterDataBean;
import net.elrotia.shop.part.voucher.bean.VoucherMineBean;
import net.elrotia.shop.part.voucher.contract.SingleVoucherContract;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;

public class SingleVoucherModel extends SingleVoucherContract.Model {
    @Override
    public Observable<VoucherCenterDataBean> getVoucherData(String genId) {
            return RetrofitJsonManager.getInstance().apiService.getVoucherForGenId(genId).compose(RxJavaHttpHelper.<VoucherCenterDataBean>applyTransformer());
    }


    @Override
    public Observable<VoucherMineBean> onEarned(int  position, VoucherCenterBean itemBean) {
        // Only the item's genId is sent to claim the voucher; the response is typed as the
        // VoucherMineBean that the View receives on success.
        return RetrofitJsonManager.getInstance().apiService.earnedVoucher(itemBean.getGenId()).compose(RxJavaHttpHelper.<VoucherMineBean>applyTransformer());
    }

}
