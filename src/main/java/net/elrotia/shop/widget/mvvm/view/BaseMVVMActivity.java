/*
 * Base activity that inflates a data-binding layout and, when proxying is enabled, builds a view
 * model proxy and forwards lifecycle, activity-result, key and back events to it. onCreate fixes
 * the order: set the binding, build the proxy and give it the binding, fetch the view model, wire
 * activity and lifecycle, run the proxy's onCreate and attach, then call the subclass hooks
 * initView, initData, initEvent and registerEvent. Subclasses share mBinding and mViewModel.
 */
package net.elrotia.shop.widget.mvvm.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.base.BaseActivity;
import net.elrotia.shop.base.BaseRefreshViewLayout;
import net.elrotia.shop.widget.mvvm.ActivityLiftCycle;
import net.elrotia.shop.widget.mvvm.factory.ViewModelFactory;
import net.elrotia.shop.widget.mvvm.factory.ViewModelFactoryImpl;
import net.elrotia.shop.widget.mvvm.proxy.BaseViewModelProxy;
import net.elrotia.shop.widget.mvvm.proxy.ViewModelProxyImpl;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

public abstract class BaseMVVMActivity<VM extends BaseViewModel, D extends ViewDataBinding> extends BaseActivity implements BaseViewModelProxy<VM>, ActivityLiftCycle, BaseMVVMView {
    /**
     * Taken from the proxy in onCreate; stays null when isUseProxy returns false.
     */
    protected VM mViewModel;
    protected D mBinding;
    /**
     * Created only in onCreate and only when proxying is on; the view model and factory accessors
     * use it unchecked, so calling them earlier or with proxying off throws NullPointerException.
     */
    public ViewModelProxyImpl viewModelProxy;

    @Override
    public VM getViewModel() {
        return (VM) viewModelProxy.getViewModel();
    }

    @Override
    public void setViewModelFactory(ViewModelFactory factory) {
        viewModelProxy.setViewModelFactory(factory);
    }

    @Override
    public ViewModelFactory getViewModelFactory() {
        return viewModelProxy.getViewModelFactory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isUseProxy()) viewModelProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // the proxy may consume the back press; otherwise fall back to default handling once
        if (isUseProxy() && viewModelProxy.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-positive id, such as 0, fails before setContentView is reached.
        if (getLayoutId() <= 0)
            throw new NullPointerException("layout Id is null ");
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());

        if (isUseProxy()) {
            // The factory is built from the runtime subclass, not from this base class.
            viewModelProxy = new ViewModelProxyImpl(ViewModelFactoryImpl.createViewModelFactory(this.getClass()));
            // The binding must be on the proxy before getViewModel on the next line, and the hooks
            // below run after this block so they can use mViewModel.
            viewModelProxy.setViewBinding(mBinding);
            mViewModel = getViewModel();

            viewModelProxy.setActivity(this);
            viewModelProxy.setLifecycleProvider(this);
            viewModelProxy.onCreate(savedInstanceState);
            viewModelProxy.onAttachViewModelView(this);
        }

        initView();
        initData();
        initEvent();
        registerEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isUseProxy()) viewModelProxy.onDestroy();
        // Only layouts returned by a subclass override are destroyed; the default null skips this.
        if (getRecyclerLayoutView() != null) {
            getRecyclerLayoutView().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result means the proxy consumed the key, so super is not called.
        if (isUseProxy() && viewModelProxy.onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isUseProxy()) viewModelProxy.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUseProxy()) viewModelProxy.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a nested bundle, while onCreate hands the proxy the whole saved bundle.
        if (isUseProxy()) outState.putBundle("view_model_save_key", viewModelProxy.onSaveInstanceState());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isUseProxy()) viewModelProxy.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isUseProxy()) viewModelProxy.onStop();
    }



    /**
     * 是否使用ViewModelProxy代理
     */
    public  boolean isUseProxy(){
        // Overriding to return false skips proxy creation and all forwarding.
        return true;
    }

    public BaseRefreshViewLayout getRecyclerLayoutView() {
        return null;
    }

}
