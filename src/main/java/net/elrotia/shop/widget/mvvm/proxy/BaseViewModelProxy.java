package net.elrotia.shop.widget.mvvm.proxy;

import net.elrotia.shop.widget.mvvm.factory.ViewModelFactory;
import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

/**
 * Gives a screen its view model, made by the screen's factory.
 */
public interface BaseViewModelProxy<VM extends BaseViewModel> {

    VM getViewModel();

    void setViewModelFactory(ViewModelFactory factory);

    ViewModelFactory getViewModelFactory();
}
