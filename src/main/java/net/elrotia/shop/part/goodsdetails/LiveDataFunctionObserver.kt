/*
 * Equality and hashing both follow the wrapped function, not the observer instance.
 */
package net.elrotia.shop.part.goodsdetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** LiveData observer that forwards events to a Kotlin lambda. */
class LiveDataFunctionObserver(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two observers wrapping the same function compare equal, so LiveData can match an existing
     * registration built from the same lambda. hashCode uses the same function to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.function == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
