package net.elrotia.shop.widget.mvvm.view;

/**
 * The screen side of a view model: the view model calls back through the screen's own contract,
 * which extends this.
 */
public interface BaseMVVMView {
}
