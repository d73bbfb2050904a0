package com.valvirex.wallet.barclays.app.presentation.card.transactions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function]; equality and hash code follow the wrapped function.
 */
internal class TransactionsListObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any Observer adapter wrapping an equal function, so two wrappers of one lambda
     * match; hashCode must stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
