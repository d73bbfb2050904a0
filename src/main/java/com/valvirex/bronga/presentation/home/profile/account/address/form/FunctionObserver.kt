/*
 * Wraps a lambda as a LiveData Observer, and each emitted value goes straight to it.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form

import androidx.lifecycle.Observer

class FunctionObserver<T>(
    private val callback: (T?) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) = callback(value)

    // Observers wrapping the same callback are considered equal.
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && callback == other.callback

    /**
     * The hash matches equals, so hash-based collections treat wrappers of one callback as the
     * same key.
     */
    override fun hashCode(): Int = callback.hashCode()
}
