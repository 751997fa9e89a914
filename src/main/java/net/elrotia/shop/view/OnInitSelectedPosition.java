/*
 * Lets a tag layout ask which positions start out selected.
 */
package net.elrotia.shop.view;

public interface OnInitSelectedPosition {

    boolean isSelectedPosition(int position);
}
