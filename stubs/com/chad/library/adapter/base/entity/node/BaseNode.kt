// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library). The app calls its 3.x API (Kotlin
// screens) and its 2.x API (older Java screens) on the same class names, which no served version
// has together, so this one written from those calls takes both.
package com.chad.library.adapter.base.entity.node

/** A tree node for BaseNodeAdapter; its child nodes are listed right after it. */
abstract class BaseNode {
    abstract val childNode: MutableList<BaseNode>?
}
