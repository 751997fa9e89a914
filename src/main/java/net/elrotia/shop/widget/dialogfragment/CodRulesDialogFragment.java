/*
 * Shows a dialog listing cash-on-delivery rules fetched from the server as a RecyclerView of city
 * and area rows under a header. initView binds the view, creates the PageManager and starts the
 * request. requestCodRules puts PageManager into loading, and the observer either shows the error
 * message or passes the bean to showCodRules, which builds the adapter and switches to content.
 * PageManager must exist before any request, which initView ensures by creating it first.
 */
package net.elrotia.shop.widget.dialogfragment;

import androidx.databinding.ViewDataBinding;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CodRulesBean;
import net.elrotia.shop.databinding.DialogFragmentCodRulesBinding;
import net.elrotia.shop.manager.retrofit.RetrofitJsonManager;
import net.elrotia.shop.rxjava.RxJavaHttpHelper;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;
import net.elrotia.shop.widget.pagemanage.PageManager;
import net.elrotia.shop.widget.retrofithelper.rxsubscriber.ProgressObserver;

public class CodRulesDialogFragment extends BaseDialogFragment<DialogFragmentCodRulesBinding>
        implements BaseBindingItemPresenter<Object> {

    public PageManager pageManager;
    public SingleTypeBindingAdapter adapter;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_cod_rules;
    }

    @Override
    public void initData(Context initView) {

    }

    @Override
    public void initEvent(Context initView) {
    }

    /**
     * Loading is shown before subscribing, so the list area stays covered until one of the
     * callbacks swaps it for content or an error.
     */
    public final void requestCodRules() {

        pageManager.showLoading();
        RetrofitJsonManager.getInstance().getApiService().getCodRules()
                .compose(RxJavaHttpHelper.applyTransformer())
                .subscribe(new ProgressObserver<CodRulesBean>(false, null) {
                    @Override
                    public void _onError(String msg, int stateCode) {
                        // The base observer's error handling runs first, then PageManager shows
                        // the message in place of the list.
                        super._onError(msg, stateCode);
                        pageManager.showError(msg);
                    }

                    @Override
                    public void _onNext(CodRulesBean codRulesBean) {
                        showCodRules(codRulesBean);
                    }
                });
    }

    public final void showCodRules(CodRulesBean codRulesBean) {
        // Header row shown above the city/area list
        CodRulesBean.CodAddressesBean codAddressesTitle = new CodRulesBean.CodAddressesBean();
        codAddressesTitle.city = getString(R.string.City);
        codAddressesTitle.area = getString(R.string.Area);
        codAddressesTitle.isTitle = true;
        // Changes the response's own list by inserting a row flagged isTitle at index 0, so [A, B]
        // becomes [title, A, B].
        codRulesBean.codAddresses.add(0,codAddressesTitle);

        adapter = new SingleTypeBindingAdapter<CodRulesBean.CodAddressesBean, ViewDataBinding>(UIUtils.getContext(), codRulesBean.codAddresses, R.layout.item_cod_rules_city);
        // The header layout is bound to the whole bean, and a new adapter is built on every
        // successful response.
        adapter.addSingleHeaderConfig(1, R.layout.head_cod_rules_city,codRulesBean);
        mBinding.reclerview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mBinding.reclerview.setAdapter(adapter);
        pageManager.showContent();

    }

    @Override
    public void initView(Context initView, View view, AttributeSet savedInstanceState) {
        mBinding.setView(this);
        // The Runnable lets PageManager start the request again itself.
        this.pageManager = PageManager.init(mBinding.reclerview, new Runnable() {
            @Override
            public void run() {
                requestCodRules();
            }
        });

        requestCodRules();
    }

    @Override
    public void onItemClick(int pos, Object o) {
        dismiss();
    }
}
