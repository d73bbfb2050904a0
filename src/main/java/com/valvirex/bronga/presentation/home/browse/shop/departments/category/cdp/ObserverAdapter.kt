/*
 * Adapts a (T?) -> Unit lambda to the Observer interface, invoking it with every value that
 * onChanged receives.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Compares only the delegate lambda, and hashCode uses the same lambda, so any adapter built
     * from the same function equals this one.
     */
    override fun equals(other: Any?): Boolean = (other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate)

    override fun hashCode(): Int = functionDelegate.hashCode()
}
