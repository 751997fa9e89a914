/*
 * Wraps a function as a LiveData observer whose equality and hash follow the wrapped function, so
 * a new wrapper around the same function matches an existing one.
 */
package net.elrotia.shop.part.goods.activity

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
