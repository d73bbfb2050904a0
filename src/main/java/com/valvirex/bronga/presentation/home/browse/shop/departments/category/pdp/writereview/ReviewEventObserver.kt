/*
 * Adapts a lambda into a LiveData Observer: onChanged forwards each value to it, and equality and
 * hashing follow that lambda.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ReviewEventObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return when {
            other !is Observer<*> -> false
            // Any Observer that exposes an equal function delegate matches, whatever its class.
            other !is FunctionAdapter -> false
            else -> getFunctionDelegate() == other.functionDelegate
        }
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) = function(value)
}
