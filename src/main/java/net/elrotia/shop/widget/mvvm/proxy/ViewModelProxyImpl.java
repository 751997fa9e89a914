/*
 * The proxy keeps the binding, activity, lifecycle provider and restored state that a screen hands
 * it, and applies them when getViewModel first builds the view model through the factory. Setters
 * called after that also update the existing view model. Every lifecycle forward does nothing
 * until a view model exists. A screen therefore calls setViewBinding, setActivity and onCreate
 * before the first getViewModel, because the view model's onCreate sees savedState only at
 * creation. onDestroy drops the view model, so a later getViewModel builds a fresh one from the
 * same factory.
 */
package net.elrotia.shop.widget.mvvm.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.ViewDataBinding;

import com.trello.rxlifecycle3.LifecycleProvider;

import net.elrotia.shop.widget.mvvm.factory.ViewModelFactory;
import net.elrotia.shop.widget.mvvm.view.BaseMVVMView;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

/**
 * Makes a screen's view model once, on first use, hands it the binding, activity and view, and
 * passes the screen's life cycle, keys and results on to it.
 */
public class ViewModelProxyImpl<VM extends BaseViewModel> implements BaseViewModelProxy<VM> {

    private ViewModelFactory<VM> factory;
    private VM viewModel;
    private ViewDataBinding binding;
    private Activity activity;
    private LifecycleProvider lifecycleProvider;
    /**
     * This is the bundle stored under "view_model_save_key", read in onCreate and passed to the
     * view model's onCreate when it is built. It stays null on a first start.
     */
    private Bundle savedState;

    public ViewModelProxyImpl(ViewModelFactory<VM> factory) {
        this.factory = factory;
    }

    @Override
    public void setViewModelFactory(ViewModelFactory factory) {
        // Swapping the factory after creation is refused because getViewModel would keep returning
        // the existing view model and the new factory would never be used.
        if (viewModel != null) {
            throw new IllegalStateException("The view model already exists");
        }
        this.factory = factory;
    }

    @Override
    public ViewModelFactory getViewModelFactory() {
        return factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VM getViewModel() {
        // With no factory this returns null, which is why onAttachViewModelView checks the result.
        if (viewModel == null && factory != null) {
            viewModel = factory.createViewModel();
            viewModel.mBinding = binding;
            viewModel.mActivity = activity;
            // mBinding and mActivity are set before onCreate, so the view model can use them
            // there. mView is not set yet; it arrives later through onAttachViewModelView.
            viewModel.onCreate(savedState);
        }
        return viewModel;
    }

    public void setViewBinding(ViewDataBinding binding) {
        this.binding = binding;
        // Keeps an already built view model in step with the new binding.
        if (viewModel != null) viewModel.mBinding = binding;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        if (viewModel != null) viewModel.mActivity = activity;
    }

    public void setLifecycleProvider(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A saved state without this key leaves savedState null, and the view model is then
            // created as on a first start.
            savedState = savedInstanceState.getBundle("view_model_save_key");
        }
    }

    @SuppressWarnings("unchecked")
    public void onAttachViewModelView(BaseMVVMView view) {
        VM vm = getViewModel();
        if (vm != null) vm.onAttachView(view);
    }

    public void onStart() {
        if (viewModel != null) viewModel.onStart();
    }

    public void onResume(Activity activity) {
        if (viewModel != null) viewModel.onResume(activity);
    }

    public void onPause() {
        if (viewModel != null) viewModel.onPause();
    }

    public void onStop() {
        if (viewModel != null) viewModel.onStop();
    }

    /**
     * After this the view model is released, but the binding and factory are kept.
     */
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
            viewModel = null;
        }
        activity = null;
        lifecycleProvider = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewModel != null) viewModel.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onBackPressed() {
        // Returns false when no view model exists, so the screen falls back to its own handling.
        return viewModel != null && viewModel.onBackPressed();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return viewModel != null && viewModel.onKeyDown(keyCode, event);
    }

    public Bundle onSaveInstanceState() {
        // A bundle is always returned, empty when there is no view model, so the caller can store
        // it under its key unconditionally.
        Bundle bundle = new Bundle();
        if (viewModel != null) viewModel.onSaveInstanceState(bundle);
        return bundle;
    }
}
