/*
 * Declares the pieces of the pay-result screen. The view receives OrderCheckPayStatusBean results.
 * The view model and the model both expose checkOrderStatus with the same order ID,
 * cash-on-delivery flag and sale order ID, and the model returns the status as an Observable.
 */
package net.elrotia.shop.part.pay.contract;

import io.reactivex.Observable;

import net.elrotia.shop.bean.OrderCheckPayStatusBean;
import net.elrotia.shop.databinding.ActivityPayResultJumpBinding;
import net.elrotia.shop.interfaces.BasePageManageView;
import net.elrotia.shop.widget.mvvm.model.BaseModel;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

public class PayResultContract {

    public interface View extends BasePageManageView<OrderCheckPayStatusBean> {

    }

    public static abstract class ViewModel extends BaseViewModel<View, ActivityPayResultJumpBinding, Model> {
        public abstract void checkOrderStatus(long orderId, boolean isCod,long saleOrderId);
    }

    public static abstract class Model extends BaseModel {
        public abstract Observable<OrderCheckPayStatusBean> checkOrderStatus(long orderId, boolean isCod,long saleOrderId);
    }
}
