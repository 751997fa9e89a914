/*
 * ViewModel for the feedback-success screen; it adds no behavior and is tied to
 * FeedbackSucceedModel through the CreateModel annotation.
 */
package net.elrotia.shop.part.search.viewmodel;

import net.elrotia.shop.part.search.contract.FeedbackSuccedContract;
import net.elrotia.shop.part.search.model.FeedbackSucceedModel;
import net.elrotia.shop.widget.mvvm.factory.CreateModel;

@CreateModel(FeedbackSucceedModel.class)
public class FeedbackSuccdeViewModel extends FeedbackSuccedContract.ViewModel {
}
