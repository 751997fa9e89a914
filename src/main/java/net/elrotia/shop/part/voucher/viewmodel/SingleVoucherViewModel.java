/*
 * Drives a voucher screen from its model: getVoucherData asks the model for one voucher's data and
 * routes the result to showContent or showError, while onEarned sends an earn request for a listed
 * voucher and reports success or failure back to the view. Both methods subscribe to the model's
 * Observable themselves and pass this view model into ProgressObserver; mModel and mView come from
 * the contract base class.
 */
package net.elrotia.shop.part.voucher.viewmodel;

import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.part.voucher.bean.VoucherCenterDataBean;
import net.elrotia.shop.part.voucher.bean.VoucherMineBean;
import net.elrotia.shop.part.voucher.contract.SingleVoucherContract;
import net.elrotia.shop.part.voucher.model.SingleVoucherModel;
import net.elrotia.shop.widget.mvvm.factory.CreateModel;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.ProgressObserver;

@CreateModel(SingleVoucherModel.class)
public class SingleVoucherViewModel extends SingleVoucherContract.ViewModel {
    @Override
    public void getVoucherData(String voucherID) {
        // The loading state set here is ended by the observer below, through either showContent or
        // showError.
        mView.showLoading("");
        mModel.getVoucherData(voucherID)
                .subscribe(new ProgressObserver<VoucherCenterDataBean>(false, this) {
                    @Override
                    public void _onError(String message, int code) {
                        // The observer's own error handling runs first; the view then gets the
                        // same message and code.
                        super._onError(message, code);
                        mView.showError(message, code);
                    }

                    @Override
                    public void _onNext(VoucherCenterDataBean beanList) {
                        handleContent(beanList);
                    }

                    public void handleContent(VoucherCenterDataBean beanList) {
                        mView.showContent(beanList);
                    }
                });
    }

    @Override
    public void onEarned(final int position, VoucherCenterBean dataBean) {
        // position and dataBean are captured by the observer so a success can name the exact list
        // row and item that was earned.
        mModel.onEarned(position, dataBean)
                .subscribe(new ProgressObserver<VoucherMineBean>(true, false, false, this) {

                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        mView.earnedVoucherError(message, code);
                    }

                    @Override
                    public void _onNext(VoucherMineBean beanList) {
                        handleEarned(beanList);
                    }

                    public void handleEarned(VoucherMineBean beanList) {
                        mView.earnedVoucherSuccess(beanList, position, dataBean);
                    }
                });
    }
}
