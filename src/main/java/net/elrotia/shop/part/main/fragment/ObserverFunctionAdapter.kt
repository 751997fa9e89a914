/*
 * Adapts a (T) -> Unit function into a lifecycle Observer that forwards each value to it.
 */
package net.elrotia.shop.part.main.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
): Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Any other Observer and FunctionAdapter wrapping an equal function matches, whatever its
        // class.
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // Hashes the delegate, matching equals.
        return getFunctionDelegate().hashCode()
    }
}
