/*
 * Wraps a plain function as a LiveData Observer for the summary screen, passing each new value to
 * that function unchanged.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Two instances are equal when their delegates are equal, and hashCode uses the same delegate.
     * Removing an observer built around the same function value therefore matches the registered
     * one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
