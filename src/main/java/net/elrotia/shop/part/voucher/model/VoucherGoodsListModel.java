/*
 * Model for voucher and discount goods lists. Each method forwards its action id, and for list
 * calls the query map too, to the API service from the singleton manager. The two goods-list calls
 * return the raw API Observable without RxJavaHttpHelper's transformer. The two cart-summary calls
 * apply it and are typed to SpendSaveInfoBean.
 */
package net.elrotia.shop.part.voucher.model;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.bean.SpendSaveInfoBean;
import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.part.voucher.contract.VoucherGoodsListContract;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;

public class VoucherGoodsListModel extends VoucherGoodsListContract.Model {
    @Override
    public Observable getVoucherGoodsListData(long actionId, Map<String, Object> map) {
        return RetrofitJsonManager.getInstance().getApiService().getVoucherGoodsListData(actionId, map);
    }

    @Override
    public Observable<SpendSaveInfoBean> getVoucherShopCartData(long actionId) {
        return RetrofitJsonManager.getInstance().getApiService().getVoucherShopCartData(actionId).compose(RxJavaHttpHelper.<SpendSaveInfoBean>applyTransformer());
    }

    @Override
    public Observable getDiscountGoodsListData(long actionId, Map<String, Object> map) {
        return RetrofitJsonManager.getInstance().getApiService().getDiscountGoodsListData(actionId, map);
    }

    @Override
    public Observable<SpendSaveInfoBean> getDiscountShopCartData(long actionId) {
        return RetrofitJsonManager.getInstance().getApiService().getDiscountShopCartData(actionId).compose(RxJavaHttpHelper.<SpendSaveInfoBean>applyTransformer());
    }
}
