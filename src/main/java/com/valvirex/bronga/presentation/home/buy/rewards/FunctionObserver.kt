package com.valvirex.bronga.presentation.home.buy.rewards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Create an instance of [Observer] interface from a lambda
 */
internal class FunctionObserver<T>(
    private val function: (value: T) -> Unit
) : Observer<T>, FunctionAdapter {
    /**
     * equals and hashCode both use this lambda, so two wrappers of one lambda match.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter can match, including
        // FunctionObserverAdapter.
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
