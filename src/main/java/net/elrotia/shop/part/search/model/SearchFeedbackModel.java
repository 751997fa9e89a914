/*
 * Sends search feedback to the server. The caller's parameter map goes to the JSON API service,
 * and the response stream is returned after the shared RxJava HTTP transformer.
 */
package net.elrotia.shop.part.search.model;

import io.reactivex.Observable;

import java.util.Map;

import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.part.search.contract.SearchFeedbackContract;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;

public class SearchFeedbackModel extends SearchFeedbackContract.Model {

    @Override
    public Observable<Object> feedback(Map<String, Object> params) {
        // The service comes from the singleton manager, and the transformer is applied here so
        // every caller gets the same response handling.
        return RetrofitJsonManager
                .getInstance()
                .getApiService()
                .searchFeedback(params)
                .compose(RxJavaHttpHelper.<Object>applyTransformer());
    }
}
