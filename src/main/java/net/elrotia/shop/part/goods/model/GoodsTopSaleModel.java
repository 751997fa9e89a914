/*
 * Fetches the top-sale goods list by handing the parameter map straight to getGoodsTopSale on the
 * singleton Retrofit service, returning the Observable for the caller to subscribe to.
 */
package net.elrotia.shop.part.goods.model;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.part.goods.contract.GoodsTopSaleContract;

public class GoodsTopSaleModel extends GoodsTopSaleContract.Model {
    @Override
    public Observable getListData(Map<String, Object> params) {
        return RetrofitJsonManager.getInstance().apiService.getGoodsTopSale(params);
    }
}
