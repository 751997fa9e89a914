/*
 * The fragment records its host activity in onAttach. In onCreateView it inflates the layout,
 * builds a proxy with a factory for its own class and hands over the binding, activity, itself as
 * lifecycle provider and the restored state. It then creates the view model and attaches itself as
 * the view. Each later callback calls super first and then the proxy. Because the proxy is only
 * made in onCreateView, getViewModel, the factory accessors and the lifecycle forwards all rely on
 * that method having run.
 */
package net.elrotia.shop.widget.mvvm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

import net.elrotia.shop.base.BaseRefreshViewLayout;
import net.elrotia.shop.widget.mvvm.ActivityLiftCycle;
import net.elrotia.shop.widget.mvvm.factory.ViewModelFactory;
import net.elrotia.shop.widget.mvvm.factory.ViewModelFactoryImpl;
import net.elrotia.shop.widget.mvvm.proxy.BaseViewModelProxy;
import net.elrotia.shop.widget.mvvm.proxy.ViewModelProxyImpl;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

/**
 * The fragment form of BaseMVVMActivity: it inflates its data-binding layout, gets the view model
 * named by @CreateViewModel through a ViewModelProxyImpl, passes its life cycle on to it and then
 * runs initView, initData and initEvent.
 */
public abstract class BaseMVVMFragment<VM extends BaseViewModel, D extends ViewDataBinding> extends RxFragment implements BaseViewModelProxy<VM>, ActivityLiftCycle, BaseMVVMView {
    /**
     * This is the same object the proxy holds, cached once in onCreateView.
     */
    protected VM mViewModel;
    protected D mBinding;
    protected FragmentActivity mActivity;
    public ViewModelProxyImpl viewModelProxy;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context fails this cast.
        mActivity = (FragmentActivity) context;
    }

    @SuppressWarnings("unchecked")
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of zero or below stops here, before any binding or proxy is made.
        if (getLayoutId() <= 0)
            throw new NullPointerException("layout Id is null ");
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // getClass() is the concrete subclass, so each screen gets a factory built for its own
        // class rather than for this base.
        viewModelProxy = new ViewModelProxyImpl(ViewModelFactoryImpl.createViewModelFactory(getClass()));
        viewModelProxy.setViewBinding(mBinding);
        viewModelProxy.setActivity(mActivity);
        viewModelProxy.setLifecycleProvider(this);
        // The state is restored before getViewModel so that the view model's onCreate receives it.
        viewModelProxy.onCreate(savedInstanceState);
        mViewModel = getViewModel();
        // The view can only be attached once the view model exists.
        viewModelProxy.onAttachViewModelView(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after onCreateView, so mBinding and mViewModel are already set.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModelProxy.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModelProxy.onResume(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModelProxy.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModelProxy.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModelProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The proxy is null if state is saved before onCreateView has run. The nested bundle goes
        // under the key that ViewModelProxyImpl.onCreate reads back.
        if (viewModelProxy != null) outState.putBundle("view_model_save_key", viewModelProxy.onSaveInstanceState());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model's life is tied to the view, not the fragment. It is destroyed here, and
        // the next onCreateView builds a new proxy and view model.
        viewModelProxy.onDestroy();
        if (getRecyclerLayoutView() != null) {
            getRecyclerLayoutView().onDestroy();
        }
    }

    /**
     * Subclasses that return a layout have its onDestroy called when the view goes.
     */
    public BaseRefreshViewLayout getRecyclerLayoutView() {
        // The default of null means no layout is destroyed.
        return null;
    }
}
