/*
 * Page view contract adding error, empty, loading and content states, the content state carrying
 * typed data.
 */
package net.elrotia.shop.interfaces;

import net.elrotia.shop.widget.mvvm.view.BaseMVVMView;

public interface BasePageManageView<E> extends BaseMVVMView {
    void showError(String message, int code);

    void showEmpty(String message);

    void showLoading(String message);

    void showContent(E data);
}
