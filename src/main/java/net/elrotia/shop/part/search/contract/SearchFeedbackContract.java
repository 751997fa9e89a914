/*
 * Declares the contract of the search-feedback screen. The view model's feedback takes a map of
 * request fields, and the model returns that server call as an Observable. The view gets callbacks
 * for an error message with a code, for success, and for count information with a seller flag. It
 * also has callbacks for submitting, viewing a larger version and opening the cart.
 */
package net.elrotia.shop.part.search.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.bean.CountInfo;
import net.elrotia.shop.databinding.ActivitySearchFeebackBinding;
import net.elrotia.shop.widget.mvvm.model.BaseModel;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMView;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public class SearchFeedbackContract {

    public interface View extends BaseMVVMView {

        void toViewALargerVersion();

        void showErrMsg(String data, int code);

        void submitTo();

        void feedbackSucceed();

        void returnCountInfo(@NotNull CountInfo countInfo, boolean isSeller);

        void toCar();
    }

    public static abstract class ViewModel extends BaseViewModel<View, ActivitySearchFeebackBinding, Model> {
        public abstract void feedback(Map<String, Object> map);
    }

    public static abstract class Model extends BaseModel {
        public abstract Observable<Object> feedback(Map<String, Object> map);
    }
}
