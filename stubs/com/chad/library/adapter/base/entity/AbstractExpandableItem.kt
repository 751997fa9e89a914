// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library). The app calls its 3.x API (Kotlin
// screens) and its 2.x API (older Java screens) on the same class names, which no served version
// has together, so this one written from those calls takes both.
// 2.x: an item with sub-items that the adapter's expand/collapse show under it or take away.
package com.chad.library.adapter.base.entity

abstract class AbstractExpandableItem<T> {

    private var expanded = false
    private var subItems: MutableList<T>? = null

    open fun isExpanded(): Boolean = expanded

    open fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    open fun getSubItems(): MutableList<T>? = subItems

    open fun hasSubItem(): Boolean = !subItems.isNullOrEmpty()

    open fun addSubItem(subItem: T) {
        (subItems ?: ArrayList<T>().also { subItems = it }).add(subItem)
    }

    /** Depth in the tree, 0 for the top. */
    abstract fun getLevel(): Int
}
