/*
 * Wraps a plain function as a LiveData Observer whose equals and hashCode follow the wrapped
 * function, so two wrappers around the same function compare equal.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChangedObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        return function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that also exposes an equal function delegate, not only
        // ChangedObserver instances.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
