package net.elrotia.shop.part.main.fragment

import androidx.fragment.app.Fragment

/**
 * Always hands back the fragment it was built with, never another.
 */
private class FragmentOwnerProducer(private val owner: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = owner
}
