/*
 * Wraps a lambda as a LiveData Observer: each changed value goes to the lambda, and equality and
 * hashing are keyed on it.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FeaturedObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean {
        return when {
            other !is Observer<*> -> false
            // Matches any Observer that exposes an equal function delegate, not only a
            // FeaturedObserver.
            other !is FunctionAdapter -> false
            else -> getFunctionDelegate() == other.functionDelegate
        }
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
