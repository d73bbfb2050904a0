/*
 * Wraps a lambda as an Observer whose identity is the lambda itself, so two wrappers around one
 * function compare equal and hash alike.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function]; equal to any adapter wrapping the same function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T?>, FunctionAdapter {
        override fun onChanged(value: T?) {
            // The unchecked cast passes a null value on to function unchanged.
            function(value as T)
        }

        override fun equals(other: Any?): Boolean {
            // A match needs both interfaces; equality then rests on the wrapped functions' own
            // equals.
            if ((other is Observer<*>) && other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }
