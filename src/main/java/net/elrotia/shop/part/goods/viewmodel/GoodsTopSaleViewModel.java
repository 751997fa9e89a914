/*
 * Wires the top-sale list screen to GoodsTopSaleModel, named by the CreateModel annotation, by
 * returning a refresh config that turns each network request into a model call.
 */
package net.elrotia.shop.part.goods.viewmodel;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.part.goods.contract.GoodsTopSaleContract;
import net.elrotia.shop.part.goods.model.GoodsTopSaleModel;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerNetConfig;
import net.elrotia.shop.widget.databindingadapter.MultiTypeBindingAdapter;
import net.elrotia.shop.widget.mvvm.factory.CreateModel;

@CreateModel(GoodsTopSaleModel.class)
public class GoodsTopSaleViewModel extends GoodsTopSaleContract.ViewModel {
    @Override
    public RefreshRecyclerNetConfig getRefreshRecyclerNetConfig(MultiTypeBindingAdapter adapter) {
        return new RefreshRecyclerNetConfig() {
            @Override
            public Observable getNetObservable(Map postParams, int pageNum) {
                // mModel comes from BaseViewModel, typed by the contract as the top-sale Model.
                return mModel.getListData(postParams);
            }
        };
    }
}
