package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverB<T>(
    private val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        callback(value)
    }

    /**
     * Two observers match when their function delegates are equal. hashCode uses the same
     * delegate, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false

        val functionAdapter = other as? FunctionAdapter
            ?: return false

        return this.getFunctionDelegate() == functionAdapter.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = callback
}
