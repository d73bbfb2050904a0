/*
 * Adapts a one-argument function into a LiveData Observer, passing each emitted value straight to
 * that function.
 */
package com.valvirex.bronga.presentation.home.profile.wallet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function.
internal class FunctionObserver(private val callback:Function1<Any?, Unit>):Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value:Any?) {
        this.callback.invoke(value)
    }

    /**
     * Equality depends only on the wrapped function, so two adapters built around the same
     * function count as the same observer.
     */
    override fun equals(other:Any?): Boolean {
        val isAdapter = other is Observer<*> && other is FunctionAdapter

        return isAdapter && this.callback == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Hashes only the wrapped function, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return this.callback.hashCode()
    }
}
