/*
 * Wraps a plain function as a LiveData Observer, forwarding each emitted value to it unchanged.
 */
package com.valvirex.bronga.presentation.store.profile.locator

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

@Suppress("FunctionName")
internal class LiveDataFunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Two adapters around the same function compare equal and hash alike, since only the delegate
     * is compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
}
