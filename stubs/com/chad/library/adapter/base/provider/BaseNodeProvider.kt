// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library). The app calls its 3.x API (Kotlin
// screens) and its 2.x API (older Java screens) on the same class names, which no served version
// has together, so this one written from those calls takes both.
// Draws the nodes of one item type for a BaseNodeAdapter, and hears clicks on them.
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseNodeProvider {

    internal var adapter: BaseNodeAdapter? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    abstract val itemViewType: Int

    abstract val layoutId: Int

    val context: Context
        get() = adapter?.context ?: throw IllegalStateException("The provider has no adapter yet")

    open fun getAdapter(): BaseNodeAdapter? = adapter

    abstract fun convert(helper: BaseViewHolder, item: BaseNode)

    open fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {}

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    /** A click on the row; position within the data. */
    open fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {}

    open fun onLongClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int): Boolean = false

    /** A click on one of the views named by addChildClickViewIds. */
    open fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {}

    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach { childClickViewIds.add(it) }
    }

    fun getChildClickViewIds(): LinkedHashSet<Int> = childClickViewIds
}
