/*
 * Wraps a lambda taking Any? as an Observer of any T and passes it each changed value. Equality
 * and hash follow the wrapped lambda, so two adapters around one lambda match.
 */
package com.valvirex.bronga.presentation.home.buy.rewards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(
    private val function: (any: Any?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        // A non-null value always casts to Any; null stays null.
        val realT = value as? Any
        function.invoke(realT)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // A FunctionObserver wrapping the same lambda also counts as equal here.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
