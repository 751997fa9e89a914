/*
 * Supplies two pages, passing each page position to MyCommentsFragment.newInstance; the count of 2
 * must match the two entries in MyCommentListActivity's tab arrays.
 */
package net.elrotia.shop.part.comment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import net.elrotia.shop.part.comment.fragment.MyCommentsFragment

class MyCommentListFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }
    override fun createFragment(position: Int): Fragment {
        return MyCommentsFragment.newInstance(position)
    }
}
