// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library). The app calls its 3.x API (Kotlin
// screens) and its 2.x API (older Java screens) on the same class names, which no served version
// has together, so this one written from those calls takes both.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
