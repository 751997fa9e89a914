/*
 * Serves a voucher goods list screen: the two list methods hand back the model's Observable
 * unsubscribed, so the caller subscribes and handles paging, while the two cart methods subscribe
 * here and push the cart summary to the view. The voucher and discount paths mirror each other and
 * differ only in which model call is made.
 */
package net.elrotia.shop.part.voucher.viewmodel;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.bean.SpendSaveInfoBean;
import net.elrotia.shop.part.voucher.contract.VoucherGoodsListContract;
import net.elrotia.shop.part.voucher.model.VoucherGoodsListModel;
import net.elrotia.shop.widget.mvvm.factory.CreateModel;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.ProgressObserver;

@CreateModel(VoucherGoodsListModel.class)
public class VoucherGoodsListViewModel extends VoucherGoodsListContract.ViewModel {


    @Override
    public Observable getVoucherGoodsListData(long voucherId, Map<String, Object> params) {
        return mModel.getVoucherGoodsListData(voucherId, params);
    }

    @Override
    public Observable getDiscountGoodsListData(long id, Map<String, Object> params) {
        return mModel.getDiscountGoodsListData(id, params);
    }

    @Override
    public void getVoucherShopCartData(long id) {
        // Only _onNext is overridden, so errors go to ProgressObserver's default handling and the
        // view gets no callback for them.
        mModel.getVoucherShopCartData(id).subscribe(new ProgressObserver<SpendSaveInfoBean>(false, this) {
            @Override
            public void _onNext(SpendSaveInfoBean dataBean) {
                handleCart(dataBean);
            }

            public void handleCart(SpendSaveInfoBean dataBean) {
                mView.returnShopCartVoucherBean(dataBean);
            }
        });
    }

    @Override
    public void getDiscountShopCartData(long id) {
        // Reports through the same returnShopCartVoucherBean callback as the voucher path, so the
        // view treats both results alike.
        mModel.getDiscountShopCartData(id).subscribe(new ProgressObserver<SpendSaveInfoBean>(false, this) {
            @Override
            public void _onNext(SpendSaveInfoBean dataBean) {
                handleCart(dataBean);
            }

            public void handleCart(SpendSaveInfoBean dataBean) {
                mView.returnShopCartVoucherBean(dataBean);
            }
        });
    }
}
