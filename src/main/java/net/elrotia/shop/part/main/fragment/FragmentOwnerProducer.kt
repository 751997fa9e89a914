/*
 * Supplies the same fragment, fixed at construction, on every invocation.
 */
package net.elrotia.shop.part.main.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
): () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
