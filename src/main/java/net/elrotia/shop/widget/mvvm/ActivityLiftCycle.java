package net.elrotia.shop.widget.mvvm;

/**
 * The set-up steps of a screen made from one layout: the layout to show, then its views, data and
 * listeners.
 */
public interface ActivityLiftCycle {

    int getLayoutId();

    void initView();

    void initData();

    void initEvent();
}
