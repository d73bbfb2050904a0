package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverC<T>(
    private val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        callback(value)
    }

    /**
     * Compares by wrapped callback rather than by wrapper identity. Non-adapter observers never
     * match.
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
