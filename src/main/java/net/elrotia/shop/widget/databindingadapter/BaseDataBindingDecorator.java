package net.elrotia.shop.widget.databindingadapter;

/**
 * Called after a row's variables are bound, so the owner can finish the row in code. For item rows
 * the third argument is the view type; for header and foot rows it is the key they were added under.
 */
public interface BaseDataBindingDecorator<B, T> {

    void decorator(B binding, int position, int viewType, T item);
}
