/*
 * Declares the three roles of a paged list screen as nested types: a ViewModel bound to
 * ActivityBaseListBinding that builds the list's refresh config, a Model that returns an
 * Observable for a parameter map, and a View that adds nothing to BasePageManageView.
 */
package net.elrotia.shop.part.goods.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.databinding.ActivityBaseListBinding;
import net.elrotia.shop.interfaces.BasePageManageView;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerNetConfig;
import net.elrotia.shop.widget.databindingadapter.MultiTypeBindingAdapter;
import net.elrotia.shop.widget.mvvm.model.BaseModel;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

public class GoodsSelectedListContract {
    public static abstract class ViewModel extends BaseViewModel<View, ActivityBaseListBinding, Model> {

        public abstract RefreshRecyclerNetConfig getRefreshRecyclerNetConfig(MultiTypeBindingAdapter adapter);
    }

    public static abstract class Model extends BaseModel {
        public abstract Observable getListData(Map<String, Object> params);
    }

    public interface View extends BasePageManageView {
    }
}
