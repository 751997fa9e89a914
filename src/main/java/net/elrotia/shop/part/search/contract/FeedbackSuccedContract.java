/*
 * Declares the contract of the feedback-success screen. The view offers three navigation actions:
 * going home, continuing the search and opening the cart. The view model and the model add no
 * members to their base classes.
 */
package net.elrotia.shop.part.search.contract;

import net.elrotia.shop.databinding.ActivityFeedbackSucceedBinding;
import net.elrotia.shop.widget.mvvm.model.BaseModel;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMView;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

public class FeedbackSuccedContract {

    public interface View extends BaseMVVMView {

        void backHome();

        void continueSearch();

        void toCar();
    }

    public static abstract class ViewModel extends BaseViewModel<View, ActivityFeedbackSucceedBinding, Model> {
    }

    public static abstract class Model extends BaseModel {
    }
}
