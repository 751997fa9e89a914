// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library). The app calls its 3.x API (Kotlin
// screens) and its 2.x API (older Java screens) on the same class names, which no served version
// has together, so this one written from those calls takes both.
// Rows of several view types: each item names its type and each type its layout (addItemType).
package com.chad.library.adapter.base

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutId = layouts.get(viewType, 0)
        require(layoutId != 0) { "ViewType: $viewType found layoutResId，please use addItemType() first!" }
        return createBaseViewHolder(parent, layoutId)
    }
}
