package net.elrotia.shop.widget.databindingadapter;

/**
 * Receives item clicks from the data-binding layouts, which bind it as the "presenter" variable and
 * call onItemClick(itemPosition, itemData).
 */
public interface BaseBindingItemPresenter<T> {

    void onItemClick(int position, T itemData);
}
