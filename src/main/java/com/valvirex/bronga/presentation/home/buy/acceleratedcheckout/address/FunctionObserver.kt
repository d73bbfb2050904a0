/*
 * Wraps a plain Kotlin function as a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two wrappers around the same lambda count as the same observer.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    /**
     * Compares only against objects that are both an Observer and a FunctionAdapter, by their
     * delegate functions.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = getFunctionDelegate().hashCode()
}
