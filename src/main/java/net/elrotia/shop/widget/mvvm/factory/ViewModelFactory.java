package net.elrotia.shop.widget.mvvm.factory;

import net.elrotia.shop.widget.mvvm.viewmodel.BaseViewModel;

/**
 * Makes the view model of a screen.
 */
public interface ViewModelFactory<VM extends BaseViewModel> {

    VM createViewModel();
}
