/*
 * Callback for an item click, giving its position and typed data.
 */
package net.elrotia.shop.interfaces;

public interface BaseItemClickListener<T> {
    void onItemClick(int position, T data);
}
