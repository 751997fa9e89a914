/*
 * Callback for a view click, passing whether it is collapsed.
 */
package net.elrotia.shop.interfaces;

public interface ArrowExpandableViewListener {
    void onViewClick(boolean isCollapsed);
}
