/*
 * Ties together the View, ViewModel and Model of the goods list for a voucher or a discount
 * action. The two kinds run side by side: one call fetches a product page by action id and query
 * map, and another fetches the cart summary for that action. Goods-list calls return their
 * Observable to the caller. The ViewModel's cart calls return nothing, and the View receives the
 * SpendSaveInfoBean through returnShopCartVoucherBean.
 */
package net.elrotia.shop.part.voucher.contract;

import androidx.databinding.ViewDataBinding;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.bean.SpendSaveInfoBean;
import net.elrotia.shop.widget.mvvm.model.BaseModel;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMView;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

public class VoucherGoodsListContract {
    public interface View extends BaseMVVMView {
        void toShoppingCart();
        void returnShopCartVoucherBean(SpendSaveInfoBean productCartNum);
    }

    public static abstract class ViewModel extends BaseViewModel<View, ViewDataBinding, Model> {
        /**
         * 这个获取基于最新券 商品优惠商品列表
         */
        public abstract Observable getVoucherGoodsListData(long actionId,Map<String, Object> map);
        /**
         * 获取基于最新券购物车数量
         */
        public abstract void getVoucherShopCartData(long id);
         /**
         * 这个获取 折扣商品列表
         */
        public abstract Observable getDiscountGoodsListData(long actionId,Map<String, Object> map);
        /**
         * 获取折扣商品购物车数量
         */
        public abstract void getDiscountShopCartData(long id);
    }

    public static abstract class Model extends BaseModel {
        public abstract Observable getVoucherGoodsListData(long actionId,Map<String, Object> map);

        /**
         * Cart summaries are typed as SpendSaveInfoBean, while the goods-list Observables above
         * are left raw.
         */
        public abstract Observable<SpendSaveInfoBean> getVoucherShopCartData(long id);

        public abstract Observable getDiscountGoodsListData(long actionId,Map<String, Object> map);

        public abstract Observable<SpendSaveInfoBean> getDiscountShopCartData(long id);
    }
}
