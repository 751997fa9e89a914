/*
 * Builds the network request that checks an order's payment status and picks one of two endpoints
 * by the cash-on-delivery flag. Both requests pass through the shared RxJavaHttpHelper
 * transformer.
 */
package net.elrotia.shop.part.pay.model;

import io.reactivex.Observable;

import java.util.HashMap;

import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.part.pay.contract.PayResultContract;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;

public class PayResultModel extends PayResultContract.Model {

    @Override
    public Observable checkOrderStatus(long orderId, boolean isCod,long saleOrderId) {
        Observable observable;
       // Only the cash-on-delivery call sends a fixed paymentStage and the sale order ID as
       // strings; the other call uses orderId alone and ignores saleOrderId.
       if(isCod){
           HashMap<String,String> map = new HashMap<>();
           map.put("paymentStage","2");
           map.put("saleOrderId",saleOrderId+"");
           observable = RetrofitJsonManager.getInstance().apiService.checkCodOrderStatus(orderId,map).compose(RxJavaHttpHelper.applyTransformer());
        }else {
           observable = RetrofitJsonManager.getInstance().apiService.checkOrderStatus(orderId).compose(RxJavaHttpHelper.applyTransformer());
       }
       return observable;
    }
}
