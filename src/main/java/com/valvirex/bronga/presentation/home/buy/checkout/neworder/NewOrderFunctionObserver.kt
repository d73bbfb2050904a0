/*
 * Wraps a (Any?) -> Unit function as a LiveData Observer that passes each changed value to it.
 * Equality and hash follow the wrapped function, so separate wrappers around one function are
 * treated as the same observer.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.neworder

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class NewOrderFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter with an equal delegate, regardless
        // of its concrete class.
        return other is Observer<*> &&
                other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
